package com.syvatix.aphone.baseapp.activity.mine.personal;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.loadAll;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.row;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

import java.util.ArrayList;
import java.util.List;

/** Points and prestige records: scrolling to the end loads page after page, each record once and none left out. */
@RunWith(RobolectricTestRunner.class)
public class MyIntegralTest {

	private static final int RECORDS = 45;

	@Rule
	public final Backend backend = new Backend("13800000001");

	@Test
	public void pointsAndPrestigePageOnWithoutAGap() {
		// the Mine tab opens points with isIntegral true; the doctor's page opens prestige without it
		assertEquals(titles("integrals", "integralContent"), scrollThrough(new Intent().putExtra("isIntegral", true)));
		assertEquals(titles("prestiges", "prestigeContent"), scrollThrough(new Intent()));
	}

	/** Gives the user RECORDS rows in all, newest first, and returns their titles in that order. */
	private List<String> titles(String table, String contentKey) {
		List<String> expected = new ArrayList<String>();
		int own = 0;
		for (Object o : backend.server.store.table(table)) {
			own += ((JSONObject) o).getLongValue("userId") == 1001 ? 1 : 0;
		}
		for (int i = RECORDS - own; i > 0; i--) {
			JSONObject row = new JSONObject();
			row.put("userId", 1001);
			row.put("title", "记录" + i);
			row.put(contentKey, "+1");
			row.put("value", 1);
			row.put("createTime", String.format("2030-01-01 00:%02d:00", i));
			backend.server.store.add(table, row);
			expected.add("记录" + i);
		}
		return expected;
	}

	/** Opens the list and scrolls to its end until nothing more comes; the titles shown, seeded ones left out. */
	private List<String> scrollThrough(Intent extras) {
		MyIntegral screen = open(MyIntegral.class, extras.setClass(RuntimeEnvironment.getApplication(), MyIntegral.class));
		ListView list = list(screen, R.id.braze_pulllist);
		loadAll(list);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < shown(list); i++) {
			if (row(list, i, R.id.txt_title).startsWith("记录")) {
				titles.add(row(list, i, R.id.txt_title));
			}
		}
		assertEquals(RECORDS, shown(list));
		return titles;
	}
}
