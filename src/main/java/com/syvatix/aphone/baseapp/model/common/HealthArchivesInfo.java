/*
 * Reads health-archive summaries (id, name, avatar URL, sex, age) from JSON, either as a list
 * built from an array or by filling one instance from an object.
 */
package com.syvatix.aphone.baseapp.model.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthArchivesInfo {
    public String id;
    public String realName;
    public String upyunUrl;
    public boolean sex;
    public int age;

    /**
     * Unlike the instance overload, this has no null check: a null array throws
     * NullPointerException, and a non-object element fails the JSONObject cast.
     */
    public static List<HealthArchivesInfo> valueOfParam(JSONArray paramJSONObject) throws JSONException {

        List<HealthArchivesInfo> _list = new ArrayList<HealthArchivesInfo>();
        for(int i = 0; i < paramJSONObject.length(); i++) {

            JSONObject jsonItem  = (JSONObject ) paramJSONObject.get(i);
            HealthArchivesInfo _info = new HealthArchivesInfo();
            _info.id = jsonItem.optString("id");
            _info.realName = jsonItem.optString("realName");
            _info.upyunUrl = jsonItem.optString("upyunUrl");
            // sex is false and age is 0 when the keys are absent.
            _info.sex = jsonItem.optBoolean("sex");
            _info.age = jsonItem.optInt("age");
            _list.add(_info);
        }

        return _list;
    }

    /**
     * Fills this instance in place and returns it; null input leaves the fields unchanged.
     */
    public HealthArchivesInfo valueOfParam(JSONObject paramJsonObject) throws JSONException {

        if(paramJsonObject != null){
            this.id = paramJsonObject.optString("id");
            this.realName = paramJsonObject.optString("realName");
            this.upyunUrl = paramJsonObject.optString("upyunUrl");
            this.sex = paramJsonObject.optBoolean("sex");
            this.age = paramJsonObject.optInt("age");
        }

        return this;
    }
}
