/*
 * Opens PublishEvaluate for order 501 through the open helper, which also checks the doctor's name
 * and types the review text. The first test sets three ratings and publishes. It then follows the
 * review into the store's healthOrders row and onto DoctorDetails, whose three rating rows must
 * show the stored values. The second test publishes with no stars and checks that the review is
 * refused and nothing is written.
 */
package com.syvatix.aphone.baseapp.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.Screens;
import com.syvatix.aphone.baseapp.activity.hospital.DoctorDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rating the doctor of a finished appointment (order 501 of user 1001, doctor 李医生) as its callers open it; his profile shows it. */
@RunWith(RobolectricTestRunner.class)
public class PublishEvaluateTest {
	@Rule
	public final Backend backend = new Backend("13800000001");

	/**
	 * Shared by both tests. The name check runs before typing, so a failure here means the order
	 * details did not load on open.
	 */
	private PublishEvaluate open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishEvaluate.class);
		intent.putExtra("serviceId", "501");
		PublishEvaluate screen = Screens.open(PublishEvaluate.class, intent);
		assertEquals("李医生", Screens.text(screen, R.id.txt_doctorname));
		Screens.type(screen, R.id.edt_evaluate, "李医生讲解很清楚");
		return screen;
	}

	@Test
	public void starsAndTextReachTheServer() {
		// The bars are set directly. appraiseList positions 0, 1 and 2 then hold service 5, effect
		// 4 and recommend 3, in that order.
		PublishEvaluate screen = open();
		((RatingBar) screen.findViewById(R.id.rating_service)).setRating(5);
		((RatingBar) screen.findViewById(R.id.rating_effect)).setRating(4);
		((RatingBar) screen.findViewById(R.id.rating_recommend)).setRating(3);
		Screens.tap(screen, R.id.txt_publish);

		assertEquals("评价成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		JSONObject comment = backend.server.store.byId("healthOrders", 501).getJSONObject("commentInfo");
		assertEquals("李医生讲解很清楚", comment.getString("content"));
		JSONArray values = comment.getJSONArray("appraiseList");
		// The first entry is tagged type 22001 and carries the service rating.
		assertEquals("22001", values.getJSONObject(0).getString("type"));
		assertEquals(5, values.getJSONObject(0).getIntValue("appraiseValue"));
		assertEquals(4, values.getJSONObject(1).getIntValue("appraiseValue"));
		assertEquals(3, values.getJSONObject(2).getIntValue("appraiseValue"));

		DoctorDetails doctor = Screens.open(DoctorDetails.class, new Intent().putExtra("doctorId", "1"));
		List<String> shown = new ArrayList<String>();
		// Each bar's parent row holds the label at child 0 and the value at child 2, and the rows
		// are read from bar 1 to bar 3.
		for (int bar : new int[] { R.id.ratbar_start1, R.id.ratbar_start2, R.id.ratbar_start3 }) {
			ViewGroup row = (ViewGroup) doctor.findViewById(bar).getParent();
			shown.add(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(2)).getText());
		}
		// The bars list in reverse order of appraiseList (recommend, effect, service), and a
		// stored 3 shows as 3.0.
		assertEquals(Arrays.asList("总推荐度 3.0", "治疗效果 4.0", "服务态度 5.0"), shown);
	}

	@Test
	public void withoutStarsItIsRefused() {
		PublishEvaluate screen = open();
		// With no rating set every bar stays at 0, and the service rating is the one the refusal
		// names.
		Screens.tap(screen, R.id.txt_publish);

		assertEquals("服务态度评价不能为0星！", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		// commentInfo stays null, so nothing reached the server.
		assertNull(backend.server.store.byId("healthOrders", 501).getJSONObject("commentInfo"));
	}
}
