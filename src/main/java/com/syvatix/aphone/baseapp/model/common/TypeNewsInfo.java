/*
 * Holds unread-notice counts per category, filled from the "data" array of a response and summed
 * by getTotalCount.
 */
package com.syvatix.aphone.baseapp.model.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeNewsInfo {
    public int newGoodsCount = 0;       //noticeType: 4
    public int recommendCount = 0;      //noticeType: 1
    public int transactionCount = 0;    //noticeType: 2
    public int socialCount = 0;         //noticeType: 3
    public int lightCount = 0;          //noticeType: 5

    /**
     * For example, items with noticeType 1 and count 3 and noticeType 3 and count 2 give a total
     * of 5.
     */
    public int getTotalCount() {
        return newGoodsCount + recommendCount + transactionCount + socialCount + lightCount;
    }

    /**
     * Each item's noticeType, 1 to 5, picks the counter that receives its noticeCount, and other
     * types are skipped. A repeated type keeps the last value, and counters for absent types keep
     * what they held before, which is 0 on a fresh instance. A missing "data", noticeType or
     * noticeCount throws JSONException.
     */
    public TypeNewsInfo valueOfParam(JSONObject paramJSONObject) throws JSONException {
        JSONArray jsonArray = paramJSONObject.getJSONArray("data");
        JSONObject jsonItem;

        for (int i = 0; i < jsonArray.length(); i++) {
            jsonItem = (JSONObject) jsonArray.get(i);

            switch (jsonItem.getInt("noticeType")) {
                case 1:
                    this.recommendCount = jsonItem.getInt("noticeCount");
                    break;
                case 2:
                    this.transactionCount = jsonItem.getInt("noticeCount");
                    break;
                case 3:
                    this.socialCount = jsonItem.getInt("noticeCount");
                    break;
                case 4:
                    this.newGoodsCount = jsonItem.getInt("noticeCount");
                    break;
                case 5:
                    this.lightCount = jsonItem.getInt("noticeCount");
                    break;
                default:
                    break;
            }
        }

        return this;
    }
}
