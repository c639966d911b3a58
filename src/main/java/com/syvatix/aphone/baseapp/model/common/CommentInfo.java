/*
 * Builds CommentInfo records from a JSON array of comment objects, mapping the server's userId and
 * userName keys onto creatorId and creatorRealName.
 */
package com.syvatix.aphone.baseapp.model.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentInfo {
    public String id;          //评论ID
    public long creatorId;
    public String creatorRealName;
    public String content;      //内容
    public String createTime;
    public boolean isAdopt;
    public String upyunUrl;     //评论人用户头像

    public CommentInfo(){}

    public CommentInfo(String id, long creatorId, String creatorRealName, String content, String createTime, boolean isAdopt, String upyunUrl) throws JSONException {
        this.id = id;
        this.creatorId = creatorId;
        this.creatorRealName = creatorRealName;
        this.content = content;
        this.createTime = createTime;
        this.isAdopt = isAdopt;
        this.upyunUrl = upyunUrl;
    }

    /**
     * Reads nothing from the instance it is called on, so any instance returns a fresh list. The
     * array must be non-null and each element must be a JSONObject, or the cast throws. "id" is
     * read with getString, so a comment without an id aborts the parse with JSONException.
     */
    public List<CommentInfo> valueOfParam(JSONArray paramJSONObject) throws JSONException {

        List<CommentInfo> arrFriend = new ArrayList<CommentInfo>();
        for(int i = 0; i < paramJSONObject.length(); i++) {
            JSONObject jsonItem  = (JSONObject ) paramJSONObject.get(i);
            arrFriend.add(new CommentInfo(jsonItem.getString("id"), jsonItem.optLong("userId"), jsonItem.optString("userName"), jsonItem.optString("content"), jsonItem.optString("createTime"), jsonItem.optBoolean("isAdopt"), jsonItem.optString("upyunUrl")));
        }

        return arrFriend;
    }
}
