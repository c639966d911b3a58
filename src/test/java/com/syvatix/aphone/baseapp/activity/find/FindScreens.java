package com.syvatix.aphone.baseapp.activity.find;

import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;

import standin.StandIn;

/** What the find tests share: posts added to the stand-in, a list's rows, scrolling a list to its end. */
class FindScreens {

	/** A post by user 1002 under the tab (and its section), created now. */
	static JSONObject addPost(StandIn server, int tab, String title) {
		JSONObject p = new JSONObject(true);
		p.put("tab", tab);
		p.put("tabs", new JSONArray(java.util.Arrays.<Object>asList(tab, tab / 1000 * 1000)));
		p.put("title", title);
		p.put("content", title + "的内容");
		p.put("topic", "");
		p.put("userId", 1002);
		p.put("author", "李医生");
		p.put("upyunUrlList", new JSONArray());
		p.put("createTime", StandIn.now());
		return server.store.add("forum", p);
	}

	/** Rows the list shows (without its load-more footer). */
	static int shown(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The text of view id in row i. */
	static String text(ListView list, int i, int id) {
		View row = list.getAdapter().getView(i, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Scrolls the last row to the top, so that it asks for more, and waits for the answer. */
	static void loadMore(ListView list) {
		list.setSelectionFromTop(list.getCount() - 2, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Backend.settle();
	}

	static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
