/*
 * Turns a JSON array of users who liked something into LikeUserList entries, mapping userId,
 * realName and upyunPhotoUrl onto id, name and upyunUrl.
 */
package com.syvatix.aphone.baseapp.model.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeUserList {
    public long id;
    public String name;
    public String upyunUrl;

    /**
     * The receiver's own fields are unused. A null array gives an empty list, and a non-object
     * element makes getJSONObject throw.
     */
    public List<LikeUserList> valueOfParam(JSONArray paramJSONArray) throws JSONException {

        List<LikeUserList> list = new ArrayList<LikeUserList>();
        if (paramJSONArray != null) {

            for (int i = 0; i < paramJSONArray.length(); i++) {
                LikeUserList info = new LikeUserList();
                JSONObject item = paramJSONArray.getJSONObject(i);
                info.id = item.optLong("userId");
                info.name = item.optString("realName");
                info.upyunUrl = item.optString("upyunPhotoUrl");
                list.add(info);
            }
            return list;
        }

        return list;
    }

}
