/*
 * Parses a JSON array of expert schedule days into ExpertServiceDate objects, one per item,
 * keeping each day's labels and three per-period integer values.
 */
package com.syvatix.aphone.baseapp.model.hospital;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpertServiceDate {
    public String id = "";
    public String date = "";
    public String textDate = "";
    public String textWeek = "";
    /**
     * -1 marks a period that the JSON left null or omitted; isNull is true in both cases, so any
     * other value is read as given.
     */
    public int morning = -1;
    public int afternoon = -1;
    public int night = -1;

    public static List<ExpertServiceDate> valueOfParam(JSONArray paramJSONArray) throws JSONException,
        ParseException {
        List<ExpertServiceDate> list = new ArrayList<ExpertServiceDate>();
        if (paramJSONArray != null) {
            int length = paramJSONArray.length();
            for (int index = 0; index < length; index++) {
                ExpertServiceDate info = new ExpertServiceDate();
                JSONObject item = paramJSONArray.optJSONObject(index);
                info.id = item.optString("id");
                info.date = item.optString("date");
                info.textDate = item.optString("textDate");
                info.textWeek = item.optString("textWeek");
                // getInt accepts numbers and numeric strings but throws JSONException for other
                // text, and that exception propagates out of valueOfParam.
                info.morning = item.isNull("morning") ? -1 : item.getInt("morning");
                info.afternoon = item.isNull("afternoon") ? -1 : item.getInt("afternoon");
                info.night = item.isNull("night") ? -1 : item.getInt("night");
                list.add(info);
            }
        }
        return list;
    }
}
