/*
 * Parses doctor records from JSON. valueOf walks an array and hands each element to valueOfParam,
 * which fills that instance's fields. valueOfParam accepts alternate key names for four fields, so
 * differently shaped responses map onto the same fields.
 */
package com.syvatix.aphone.baseapp.model.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorInfo {
    public String doctorId;
    public String doctorUserId;
    public String realName;
    public String doctorRank;
    public String hospital;
    public String hdcName;
    public String goodAt;
    public int registerCount;
    public int diagnosisCount;
    public int fansCount;
    public int prestige;
    public int grade;
    public int certifie;
    public String certifieName;
    public String upyunUrl;
    public int haveDiagnosis;

    /**
     * A null array gives an empty list. optJSONObject yields null for a non-object element;
     * valueOfParam then leaves every field at its Java default, and that blank doctor is still
     * added.
     */
    public static List<DoctorInfo> valueOf(JSONArray json) throws JSONException{
        List<DoctorInfo> doctorList = new ArrayList<DoctorInfo>();

        if(json != null){
            JSONObject jsonItem;

            for(int i = 0; i < json.length(); i++){
                jsonItem = json.optJSONObject(i);

                DoctorInfo doctorInfo = new DoctorInfo().valueOfParam(jsonItem);
                doctorList.add(doctorInfo);
            }

            return doctorList;
        }

        return doctorList;
    }

    /**
     * Returns this for chaining; on null input nothing is set.
     */
    public DoctorInfo valueOfParam(JSONObject paramJSONObject) throws JSONException{
        if(paramJSONObject != null){

            this.doctorId = paramJSONObject.optString("id");

            // optString gives "" when "id" is absent, which triggers the "doctorId" fallback. The
            // same pattern covers realName/doctorName, hospital/hospitalName and
            // certifieName/attestName; if both keys are missing the field stays "".
            if(this.doctorId.equals(""))
                this.doctorId = paramJSONObject.optString("doctorId");

            this.doctorUserId = paramJSONObject.optString("doctorUserId");
            this.realName = paramJSONObject.optString("realName");

            if(this.realName.equals(""))
                this.realName = paramJSONObject.optString("doctorName");

            this.upyunUrl = paramJSONObject.optString("upyunUrl");
            this.doctorRank = paramJSONObject.optString("doctorRank");
            this.hospital = paramJSONObject.optString("hospital");

            if(this.hospital.equals(""))
                this.hospital = paramJSONObject.optString("hospitalName");

            this.hdcName = paramJSONObject.optString("hdcName");
            this.goodAt = paramJSONObject.optString("goodAt");
            // Counts and flags read as 0 when their keys are absent.
            this.registerCount = paramJSONObject.optInt("registerCount");
            this.diagnosisCount = paramJSONObject.optInt("diagnosisCount");
            this.fansCount = paramJSONObject.optInt("fansCount");
            this.prestige = paramJSONObject.optInt("prestige");
            this.grade = paramJSONObject.optInt("grade");
            this.certifie = paramJSONObject.optInt("certifie");
            this.certifieName = paramJSONObject.optString("certifieName");

            if(this.certifieName.equals(""))
                this.certifieName = paramJSONObject.optString("attestName");

            this.haveDiagnosis = paramJSONObject.optInt("haveDiagnosis");
        }

        return this;
    }
}
