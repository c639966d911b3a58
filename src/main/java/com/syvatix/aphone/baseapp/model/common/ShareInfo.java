/*
 * Fills the share topic, text, image and link fields from a JSON object.
 */
package com.syvatix.aphone.baseapp.model.common;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareInfo {
    public String topic = "";
    public String content = "";
    public String imgUrl;
    public String url;

    public ShareInfo valueOfParam(JSONObject paramJSONObject) throws JSONException {
        // Null input throws NullPointerException; absent keys give empty strings.
        this.topic = paramJSONObject.optString("customTopic");
        this.content = paramJSONObject.optString("content");
        // The suffix is appended unconditionally, so a missing upyunUrl still yields "!ss".
        this.imgUrl = paramJSONObject.optString("upyunUrl") + "!ss";
        this.url = paramJSONObject.optString("shareUrl");

        return this;
    }
}
