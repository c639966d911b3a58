// Stand-in for the app's own server (which can't be had here): an answer that needs top-level keys beside "data".
package standin;

import com.alibaba.fastjson.JSONObject;

public class Whole {
	final Object data;
	final JSONObject extra = new JSONObject(true);

	public Whole(Object data) {
		this.data = data;
	}

	public Whole put(String key, Object value) {
		extra.put(key, value);
		return this;
	}
}
