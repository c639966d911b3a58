/*
 * Data holder with an app enum id, two counts, an image URL and an isCollect flag that starts as
 * false.
 */
package com.syvatix.aphone.baseapp.model.find;

public class IndexInfo {
	public String appEnumId ;
	
	public int count;
	
	public String upyunUrl;
	
	public int allCollect;
	
	public boolean isCollect = false;
}
