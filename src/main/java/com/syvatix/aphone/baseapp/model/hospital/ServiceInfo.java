/*
 * One service entry; DoctorDetail maps its JSON code key to serviceCode.
 */
package com.syvatix.aphone.baseapp.model.hospital;

public class ServiceInfo {
	public String id;
	public String name;
	public String serviceCode;

}
