// Stand-in for the app's own server (which can't be had here): one endpoint. Returns the envelope's "data"
// (a fastjson JSONObject, JSONArray or null), a Whole for extra top-level keys, or a Raw for a non-JSON answer.
package standin;

public interface Handler {
	Object handle(Req r) throws Fail;
}
