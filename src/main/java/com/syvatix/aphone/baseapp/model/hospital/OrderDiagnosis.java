package com.syvatix.aphone.baseapp.model.hospital;

/**
 * Holds the person being consulted, as described for each field.
 */
public class OrderDiagnosis {
	public String id;//	问诊人档案Id
	public String age;//	问诊人年龄
	public boolean sex;// 	问诊人性别
	public String real_name;//	 问诊人姓名

}
