/*
 * Carries the fields an appointment order is submitted with, including attachments; no parsing or
 * validation happens here.
 */
package com.syvatix.aphone.baseapp.model.hospital;

import com.syvatix.aphone.baseapp.model.common.AffixInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderSubmitInfo {
	public String  haId;
	public String  dateTime;
	public String  diseaseName;
	public String  hbId;
	public int type;
	public String  doctorId;
	public boolean isDiagnosis=false;
	/**
	 * Starts as an empty list, not null.
	 */
	public List<AffixInfo> affixs=new ArrayList<AffixInfo>();
	public boolean status=true;
	public String  hospitalId;
	public String  information;
	public String scheduleId;
	public int dateStatus; //1-上午, 2-下午 (专家预约)
	

}
