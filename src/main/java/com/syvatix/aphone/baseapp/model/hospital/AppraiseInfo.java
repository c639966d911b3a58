/*
 * One rating entry; DoctorDetail fills averageValue, comment parsers fill averageValueD.
 */
package com.syvatix.aphone.baseapp.model.hospital;

public class AppraiseInfo {
	public String type;
	public Double averageValue;
	public int averageValueD;
}
