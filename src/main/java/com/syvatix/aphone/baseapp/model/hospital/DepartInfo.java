/*
 * Builds a tree of departments from a JSON array, each node holding its id, name and a child list
 * parsed the same way.
 */
package com.syvatix.aphone.baseapp.model.hospital;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepartInfo {
    public String id = "";
    public String name = "";
    
    /**
     * Not read from JSON; it starts false.
     */
    public boolean selected = false;
    public List<DepartInfo> subsetList = new ArrayList<DepartInfo>();

    public static List<DepartInfo> valueOfParam(JSONArray paramJSONArray) throws JSONException {
        List<DepartInfo> list = new ArrayList<DepartInfo>();
        if (paramJSONArray != null) {
            int length = paramJSONArray.length();
            for (int index = 0; index < length; index++) {
                JSONObject item = paramJSONArray.optJSONObject(index);
                DepartInfo info = new DepartInfo();
                info.id = item.optString("id");
                info.name = item.optString("name");
                // Recursion stops where an item has no subsetList array: optJSONArray then gives
                // null, and a null array yields an empty list rather than null.
                info.subsetList = valueOfParam(item.optJSONArray("subsetList"));
                list.add(info);
            }
        }
        return list;
    }
    
    public List<DepartInfo> getSubsetList(){
    	return subsetList;
    }
}
