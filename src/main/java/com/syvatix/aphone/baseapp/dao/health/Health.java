/*
 * Wraps the community forum HTTP endpoints in blocking calls that each return a MessageBag instead
 * of throwing. Every method builds a list of name-value query parameters, fetches the path with
 * HttpUtil.getString, parses the body with JsonParser and hands the JsonBag to bagMap from BaseAPI
 * before reading isOk. The payload is turned into list or item entries only when isOk is true. Any
 * exception along the way, including a missing "data" array, is caught and turned into isOk false
 * with a fixed message. Callers reach the methods through the shared object returned by
 * getInstance.
 */
package com.syvatix.aphone.baseapp.dao.health;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.syvatix.aphone.baseapp.model.health.ForumInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class Health extends BaseAPI {
    /**
     * Created on the first getInstance call and reused by every later call; the null check and the
     * assignment run without any locking.
     */
    private static Health instance = null;

    public static Health getInstance() {
        if (instance == null) {
            instance = new Health();
        }

        return instance;
    }

    public MessageBag<ForumHomeInfo> getForumsByCategory(int category, int page, int pageSize) {
        MessageBag<ForumHomeInfo> msgBag = new MessageBag<>();

        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("tab", Integer.toString(category)));
            params.add(new BasicNameValuePair("page", Integer.toString(page)));
            params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/community/forum/home/info", params));
            bagMap(msgBag, jsonBag);

            // Parsing runs only when bagMap has left isOk true, so a reply that reports failure
            // leaves list as MessageBag created it.
            if (msgBag.isOk) {
                // getJSONArray throws when "data" is absent or is not an array, so a success reply
                // without it falls into the catch and is reported as a failure.
                msgBag.list = new ForumHomeInfo().parseJson(jsonBag.dataJson.getJSONArray("data"));
            }
        } catch (Exception ex) {
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";

            Log.write(ex);
        }

        return msgBag;
    }

    public MessageBag<ForumHomeInfo> getForumsByCategoryAndKey(int category,String key, int page, int pageSize) {
        MessageBag<ForumHomeInfo> msgBag = new MessageBag<>();

        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("tab", Integer.toString(category)));
            params.add(new BasicNameValuePair("key", key));
            params.add(new BasicNameValuePair("page", Integer.toString(page)));
            params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));


            // Differs from getForumsByCategory only by the search path and the extra key
            // parameter; results are parsed into the same ForumHomeInfo type.
            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/search/community/key", params));
            bagMap(msgBag, jsonBag);

            if (msgBag.isOk) {
                msgBag.list = new ForumHomeInfo().parseJson(jsonBag.dataJson.getJSONArray("data"));
            }
        } catch (Exception ex) {
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";

            Log.write(ex);
        }

        return msgBag;
    }

    public MessageBag<ForumInfo> getForumsDetailById(String id) {
        MessageBag<ForumInfo> msgBag = new MessageBag<>();

        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("communityId", id));
            // Uses parseJson rather than parseWholeJson and reads a single item straight from
            // dataJson rather than from a "data" array.
            JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/community/forum/detail", params));
            bagMap(msgBag, jsonBag);

            if (msgBag.isOk) {
                msgBag.item = new ForumInfo().valueOfParam(jsonBag.dataJson);
            }
        } catch (Exception ex) {
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";

            Log.write(ex);
        }

        return msgBag;
    }

    public MessageBag<String> getKeyByCategory(int category) {
        MessageBag<String> msgBag = new MessageBag<>();

        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("tab", Integer.toString(category)));

            // Same endpoint as getForumsByCategory, but with no page or pageSize. The "data" array
            // holds the keywords as strings.
            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/community/forum/home/info", params));
            bagMap(msgBag, jsonBag);

            if (msgBag.isOk) {
                JSONArray data = jsonBag.dataJson.getJSONArray("data");
                // Entries are appended one at a time, so an exception partway through leaves the
                // earlier keywords in list while the catch marks the bag as failed.
                for (int i = 0; i < data.length(); i++) {
                    msgBag.list.add(data.getString(i));
                }
            }
        } catch (Exception ex) {
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";

            Log.write(ex);
        }

        return msgBag;
    }

    /**
     * 论坛帖子分享
     */
    public MessageBag ForumarticleRShare(String communityId){
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("communityId", communityId));

            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/community/forum/article/share", params));
            // Only the status and message left by bagMap are returned; no payload is read.
            bagMap(msgBag, jsonBag);
        } catch (Exception e){
            // On an exception the message names the share failure, and unlike the other methods
            // here nothing is written to Log.
            msgBag.isOk=false;
            msgBag.message="分享帖子失败";
        }
        return msgBag;
    }

    /**
     * 查看全部
     */
    public MessageBag<Object> lookAllContent(String id) {
        MessageBag<Object> msgBag = new MessageBag<>();

        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("communityId", id));

            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/community/open/content", params));
            // The caller gets only the outcome from bagMap, with no list or item filled in.
            bagMap(msgBag, jsonBag);
        } catch (Exception ex) {
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";

            Log.write(ex);
        }

        return msgBag;
    }
}
