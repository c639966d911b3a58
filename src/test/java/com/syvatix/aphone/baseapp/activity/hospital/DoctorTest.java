package com.syvatix.aphone.baseapp.activity.hospital;

import static com.syvatix.aphone.baseapp.activity.hospital.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandIn;

/** Finding a doctor and his profile page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { DoctorTest.RealTabHost.class, DoctorTest.RealTabSpec.class })
public class DoctorTest {
	/** Robolectric's TabHost looks for its tabs in the activity only; the department popup's TabHost works as on a device. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void searchDoctorsByKeywordAndByDepartment() {
		ChooseADoctor search = Screens.open(ChooseADoctor.class, new Intent());
		ListView list = ((PullDownView) search.findViewById(R.id.pulldownview)).getListView();
		assertEquals(Arrays.asList("李医生", "王芳", "刘洋", "陈静"), names(list));

		EditText key = (EditText) search.findViewById(R.id.edt_search);
		key.setText("妇科");
		search.findViewById(R.id.img_search).performClick();
		Backend.settle();
		assertEquals(Arrays.asList("王芳"), names(list));

		key.setText("");
		search.findViewById(R.id.img_search).performClick();
		Backend.settle();
		search.findViewById(R.id.box_keshi).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView subs = (ListView) popup.getContentView().findViewById(R.id.list_search);
		assertEquals("消化内科", text(Screens.row(subs, 1), R.id.txt_name));
		subs.performItemClick(Screens.row(subs, 1), 1, 0);
		Backend.settle();
		assertEquals(Arrays.asList("刘洋"), names(list));
	}

	@Test
	public void followDoctorAndReadTheWholeIntroduction() {
		Backend.login("13800000001", "123456");
		DoctorDetails doctor = Screens.open(DoctorDetails.class, new Intent().putExtra("doctorId", "1"));
		assertEquals("关注", text(doctor, R.id.txt_guanzhu));
		doctor.findViewById(R.id.box_translate).performClick();
		Backend.settle();
		assertEquals("已关注", text(doctor, R.id.txt_guanzhu));
		JSONObject focus = server.store.table("focus").getJSONObject(server.store.table("focus").size() - 1);
		assertEquals(1001, focus.getLongValue("userId"));
		assertEquals(0, focus.getIntValue("type"));
		assertEquals("1", focus.getString("objectId"));

		String introduction = server.store.byId("doctors", 1).getString("introduction");
		assertEquals(introduction.substring(0, 29) + "...", text(doctor, R.id.txt_introduction));
		doctor.findViewById(R.id.box_ckqb).performClick();
		assertEquals(introduction, text(doctor, R.id.txt_introduction));
	}

	/** The doctors' names the list shows. */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			names.add(text(Screens.row(list, i), R.id.txt_name));
		}
		return names;
	}
}
