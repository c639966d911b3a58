/*
 * Converts a JSON array of history records into OrderHistoryList objects, each with its text
 * fields and a list of picture strings. valueOfParam is an instance method that returns new
 * objects, and a null array gives an empty list.
 */
package com.syvatix.aphone.baseapp.model.hospital;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryList {
	public String id;
	public String description;
	public String createTime;
	public String information;
	public List<String> pictureList=new ArrayList<String>() ;
	
	public List<OrderHistoryList> valueOfParam(JSONArray jsonArray) throws JSONException{
		List<OrderHistoryList> orderHistoryList=new ArrayList<OrderHistoryList>();
		if(jsonArray!=null){
		for(int i=0;i<jsonArray.length();i++){
			JSONObject JsonItem=jsonArray.getJSONObject(i);
			OrderHistoryList orderHistory=new OrderHistoryList();
			orderHistory.id=JsonItem.optString("id");
			orderHistory.description= JsonItem.optString("description");
			orderHistory.createTime=JsonItem.optString("createTime");
			orderHistory.information=JsonItem.optString("information");
			if(JsonItem.optJSONArray("pictureList").length()!=0){
				for(int j=0;j<JsonItem.optJSONArray("pictureList").length();j++){
					// optString does not throw here; each entry is stored as its string form.
					orderHistory.pictureList.add(JsonItem.optJSONArray("pictureList").optString(j));
				}
			}
			orderHistoryList.add(orderHistory);
		}
		return orderHistoryList;
	}
		return orderHistoryList;
	}
}
