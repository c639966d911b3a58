/*
 * Turns a JSON array of advert objects into a list of AdvertInfo records with public fields, one
 * per element, in array order.
 */
package com.syvatix.aphone.baseapp.model.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertInfo {
    public long id;         //id
    public String name;     //广告名称
    public int type;
    public String value;
    public String upyunUrl;
    public String contentUrl;
    public int classType;

    /**
     * Returns an empty list, never null, when the array is null. Missing keys fall back to the
     * org.json defaults: 0 for the numeric fields and an empty string for text. getJSONObject
     * throws JSONException if an element is not an object, so one bad entry aborts the whole
     * parse.
     */
    public static List<AdvertInfo> valueOfAdvert(JSONArray parmJsonArray) throws JSONException {
        List<AdvertInfo> adverts = new ArrayList<AdvertInfo>();

        if(parmJsonArray != null){
            JSONObject jsonObject;

            for (int i = 0; i < parmJsonArray.length(); i++){
                jsonObject = parmJsonArray.getJSONObject(i);

                AdvertInfo _advert = new AdvertInfo();
                _advert.id = jsonObject.optLong("id");
                _advert.name = jsonObject.optString("name");
                _advert.type = jsonObject.optInt("type");
                _advert.value = jsonObject.optString("value");
                _advert.upyunUrl = jsonObject.optString("upyunUrl");
                _advert.contentUrl = jsonObject.optString("contentUrl");
                _advert.classType = jsonObject.optInt("classType");

                adverts.add(_advert);
            }
        }

        return adverts;
    }
}
