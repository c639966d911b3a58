/*
 * Models a notice shown to the user, built from JSON by one of two static valueOf overloads. The
 * first reads message notices and calls setContent, which fills placeholders in the template with
 * coloured HTML from params and converts the result to a Spanned. The second reads banner-style
 * items. It stores the title in template, chooses an image key by screen width and leaves content
 * unset.
 */
package com.syvatix.aphone.baseapp.model.common;

import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeInfo {

    /**
     * These defaults matter only for fields a parse path does not set. objectId "0", userId -1 and
     * type -1 survive the screen-width overload, while the first overload overwrites them with
     * JSON values.
     */
    private long id;
    private String objectId = "0";
    private long userId = -1;
    private String createTime;
    private String template;
    private JSONObject params = null;
    /**
     * Stays null until setContent runs, and only the first valueOf overload calls it.
     */
    private Spanned content;// 解析之后的解析结果
    private int type = -1;
    private String avatarUrl;
    private String contentUrl = "";

    /**
     * 解析返回的json
     *
     * @param arrJson
     * @return List<NoticeInfo>
     * @throws JSONException
     */
    public static List<NoticeInfo> valueOf(JSONArray arrJson)
            throws JSONException {
        // Null input returns null rather than an empty list.
        List<NoticeInfo> _list = null;
        JSONObject _data;
        if (arrJson != null) {
            _list = new ArrayList<NoticeInfo>();
            for (int i = 0; i < arrJson.length(); i++) {
                NoticeInfo _info = new NoticeInfo();
                _data = arrJson.optJSONObject(i);
                _info.setId(_data.optLong("id"));
                // Missing keys override the field defaults: objectId becomes "" and userId becomes
                // 0, since optString and optLong return those when a key is absent.
                _info.setObjectId(_data.optString("objectId"));
                _info.setUserId(_data.optLong("userId"));
                _info.setCreateTime(_data.optString("createTime"));
                _info.setTemplate(_data.optString("template"));
                // params and template must both be set before setContent, which reads them; type
                // is set afterwards and does not affect content.
                _info.setParams(_data.optJSONObject("params"));
                _info.setContent();
                _info.setType(_data.optInt("type"));
                _info.setAvatarUrl(_data.optString("upyunPhotoUrl"));
                _list.add(_info);
            }
            return _list;
        }
        return _list;
    }

    /**
     * Follows the same null-input contract as the other overload. Screen widths below 720 read
     * imgUrlAndroid, so 480 picks it and 720 picks imgUrlAndroid1. setContent is not called, so
     * getContent returns null for these items.
     */
    public static List<NoticeInfo> valueOf(JSONArray arrJson, int screenX)
            throws JSONException {
        List<NoticeInfo> _list = null;
        JSONObject _data;
        if (arrJson != null) {
            _list = new ArrayList<NoticeInfo>();
            for (int i = 0; i < arrJson.length(); i++) {
                NoticeInfo _info = new NoticeInfo();
                _data = arrJson.optJSONObject(i);
                _info.setId(_data.optLong("id"));
                _info.setCreateTime(_data.optString("createTime"));
                // The title is stored as the template text, and this path does no placeholder
                // substitution.
                _info.setTemplate(_data.optString("title"));
                _info.setContentUrl(_data.optString("contentUrl"));
                if (screenX < 720) {
                    _info.setAvatarUrl(_data.optString("imgUrlAndroid"));
                } else {
                    _info.setAvatarUrl(_data.optString("imgUrlAndroid1"));
                }
                _list.add(_info);
            }
            return _list;
        }
        return _list;
    }

    /**
     * 获取id
     *
     * @return long
     */
    public long getId() {
        return id;
    }

    /**
     * 设置id
     *
     * @param id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * 获取关联对象的ID
     *
     * @return
     */
    public String getObjectId() {
        return objectId;
    }

    /**
     * 设置关联对象的ID
     *
     * @param objectId
     */
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * 推送所用到的用户的ID
     *
     * @return
     */
    public long getUserId() {
        return userId;
    }

    /**
     * 设置推送所用到的用户的ID
     *
     * @param userId
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * 获取创建时间
     *
     * @return
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 设置创建时间
     *
     * @param createTime
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 设置推送消息体内容template
     *
     * @param template
     */
    public void setTemplate(String template) {
        this.template = template;
    }

    /**
     * Holds the filled HTML text after setContent, or the raw title on the screen-width path.
     */
    public String getTemplate() {
        return template;
    }

    /**
     * 设置消息推送时的参数
     *
     * @param params
     */
    public void setParams(JSONObject params) {
        this.params = params;
    }

    /**
     * 解析模板内容
     */
    public void setContent() {
        // Each key found in params ({fromUser}, {product}, {points}, {content}, {toUser}, {date})
        // replaces its placeholder with the value wrapped in a font tag of a fixed colour. For
        // example, the template "{points} earned" with points "5" becomes "<font
        // color='#FE7509'>5</font> earned".
        if (params != null) {
            if (params.optString("fromUser") != "")
                template = template.replace("{fromUser}",
                        "<font color='#5F7B11'>" + params.optString("fromUser")
                                + "</font>");
            if (params.optString("product") != "")
                template = template.replace("{product}",
                        "<font color='#86B60E'>" + params.optString("product")
                                + "</font>");
            if (params.optString("points") != "")
                template = template.replace("{points}",
                        "<font color='#FE7509'>" + params.optString("points")
                                + "</font>");
            if (params.optString("content") != "")
                template = template.replace("{content}",
                        "<font color='#5F7B11'>" + params.optString("content")
                                + "</font>");
            if (params.optString("toUser") != "") {
                template = template.replace("{toUser}",
                        "<font color='#5F7B11'>" + params.optString("toUser")
                                + "</font>");
            }
            if (params.optString("date") != "") {
                template = template.replace("{date}",
                        "<font color='#86B60E'>" + params.optString("date")
                                + "</font>");
            }
        }
        // Runs even when params is null, so an unfilled template is still converted from HTML.
        content = Html.fromHtml(template); // 解析HTML标签
    }

    /**
     * 获取解析后的消息体
     *
     * @return Spanned
     */
    public Spanned getContent() {
        return content;
    }

    /**
     * 获取消息类型type
     *
     * @return
     */
    public int getType() {
        return type;
    }

    /**
     * 设置消息类型type
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 获取图片链接
     *
     * @return
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * 设置图片链接
     *
     * @param avatarUrl
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * contentUrl starts as "" and is set only by the screen-width overload.
     */
    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
