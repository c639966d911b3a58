/*
 * Parses hospital records from JSON. The static valueOf reads flat keys to build a list.
 * valueOfParam fills one instance and understands a richer shape, with an upyunUrl fallback for
 * the image and a nested gradeInfo object for the grade.
 */
package com.syvatix.aphone.baseapp.model.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HospitalInfo {
    public String id;
    public String name;
    public String  address;
    public String hospitalImgUrl;
    public String grade;
    public String gradeImgUrl;
    public int registerCount;
    public String introduction;

    /**
     * A null array gives an empty list; a non-object element makes getJSONObject throw. Only the
     * flat grade and gradeImgUrl keys are read here, with no fallbacks.
     */
    public static List<HospitalInfo> valueOf(JSONArray parmJsonArray) throws JSONException{
        List<HospitalInfo> list = new ArrayList<HospitalInfo>();

        if(parmJsonArray != null){
            JSONObject item;

            for (int i = 0; i < parmJsonArray.length(); i++){
                item = parmJsonArray.getJSONObject(i);

                HospitalInfo info = new HospitalInfo();

                info.id = item.optString("id");
                info.name = item.optString("name");
                info.address = item.optString("address");
                info.hospitalImgUrl = item.optString("hospitalImgUrl");
                info.grade = item.optString("grade");
                info.gradeImgUrl = item.optString("gradeImgUrl");
                info.registerCount = item.optInt("registerCount");
                info.introduction = item.optString("introduction");

                list.add(info);
            }

            return list;
        }

        return list;
    }

    public HospitalInfo valueOfParam(JSONObject paramJsonObject) throws JSONException{
        if(paramJsonObject != null){
            this.id = paramJsonObject.optString("id");
            this.name = paramJsonObject.optString("name");
            this.address = paramJsonObject.optString("address");
            this.hospitalImgUrl = paramJsonObject.optString("hospitalImgUrl");

            // optString returns "" when hospitalImgUrl is absent, and upyunUrl is then used
            // instead.
            if(this.hospitalImgUrl.equals(""))
                this.hospitalImgUrl = paramJsonObject.optString("upyunUrl");

            this.registerCount = paramJsonObject.optInt("registerCount");
            this.introduction = paramJsonObject.optString("introduction");

            // When gradeInfo is an object, its name becomes grade, and its gradeImgUrl, or
            // upyunUrl if that is empty, becomes gradeImgUrl; the top-level grade keys are then
            // ignored. Otherwise the flat keys are used.
            JSONObject gradeObject = paramJsonObject.optJSONObject("gradeInfo");

            if(gradeObject != null){
                this.grade = gradeObject.optString("name");
                this.gradeImgUrl = gradeObject.optString("gradeImgUrl");

                if(this.gradeImgUrl.equals(""))
                    this.gradeImgUrl = gradeObject.optString("upyunUrl");
            }
            else{
                this.grade = paramJsonObject.optString("grade");
                this.gradeImgUrl = paramJsonObject.optString("gradeImgUrl");
            }
        }

        // Returns this; null input leaves every field untouched.
        return this;
    }
}
