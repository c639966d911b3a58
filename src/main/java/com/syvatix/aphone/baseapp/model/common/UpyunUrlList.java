/*
 * Wraps each string of a JSON array in its own UpyunUrlList, held as upyunUrl, in array order.
 */
package com.syvatix.aphone.baseapp.model.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class UpyunUrlList {
    public String upyunUrl;

    /**
     * The receiver's fields are unused. A null array gives an empty list, and getString throws
     * JSONException for an element it cannot read.
     */
    public List<UpyunUrlList> valueOfParam(JSONArray paramJSONArray) throws JSONException {

        List<UpyunUrlList> list = new ArrayList<UpyunUrlList>();

        if(paramJSONArray != null)
        {
            for (int i = 0; i < paramJSONArray.length(); i++) {
                UpyunUrlList item = new UpyunUrlList();
                item.upyunUrl = paramJSONArray.getString(i);
                list.add(item);
            }

            return list;
        }

        return list;
    }
}
