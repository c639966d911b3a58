/*
 * Seeds three follows through the Forum DAO, one each of types 0, 1 and 2. It then checks that
 * each tab of the attention screen shows its one item, and that tapping the item starts the
 * matching screen with the right extra. The last steps switch tabs twice in a row, so a late
 * answer for the first tab must not land in the second.
 */
package com.syvatix.aphone.baseapp.activity.mine;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.rowTexts;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.started;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.find.PediatricObstetrics;
import com.syvatix.aphone.baseapp.activity.find.UserDetails;
import com.syvatix.aphone.baseapp.activity.hospital.DoctorDetails;
import com.syvatix.aphone.baseapp.dao.find.Forum;

/** 张三 follows doctor 李医生 and the 儿科 board and collects a community post; each shows in its tab of 关注与收藏 and opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class AttentionAndCollectionTest {
	@Rule
	public final Backend backend = new Backend("13800000001");

	@Test
	public void followedDoctorAndBoardShowInTheirTabs() {
		// Type 0 follows doctor 1, type 1 follows board 19200, and type 2 collects post 132.
		assertTrue(Forum.getInstance().FocusHealthCollect("1", 0).isOk);
		assertTrue(Forum.getInstance().FocusHealthCollect("19200", 1).isOk);
		assertTrue(Forum.getInstance().FocusHealthCollect("132", 2).isOk);
		// The doctor tab is shown on opening, so its one row is listed before any tab is tapped.
		AttentionAndCollection screen = open(AttentionAndCollection.class, null);
		ListView list = list(screen, R.id.forum_pulllist);
		assertEquals(1, shown(list));
		// The joined row text also serves as the failure message.
		assertTrue(rowTexts(list, 0), rowTexts(list, 0).startsWith("李医生|主任医师|"));
		tap(list, 0);
		assertEquals("1", started(screen, DoctorDetails.class).getStringExtra("doctorId"));

		tap(screen, R.id.rb_attentionplate);
		// the chosen tab's text stands out
		assertNotEquals(((RadioButton) screen.findViewById(R.id.rb_attentiondoctor)).getCurrentTextColor(),
				((RadioButton) screen.findViewById(R.id.rb_attentionplate)).getCurrentTextColor());
		assertEquals("儿科|", rowTexts(list, 0));
		tap(list, 0);
		// The board row passes 19200 as an int extra, while the doctor and post ids travel as
		// strings.
		assertEquals(19200, started(screen, PediatricObstetrics.class).getIntExtra("discoveryType", 0));

		tap(screen, R.id.rb_collectionarticle);
		tap(list, 0);
		assertEquals("132", started(screen, UserDetails.class).getStringExtra("communityId"));

		// a second tab chosen before the first one's answer has come: its answer is not shown in the second
		screen.findViewById(R.id.rb_attentionplate).performClick();
		tap(screen, R.id.rb_attentiondoctor);
		// Still one row, the doctor's, even though the board tab was chosen first.
		assertEquals(1, shown(list));
		assertTrue(rowTexts(list, 0), rowTexts(list, 0).startsWith("李医生|主任医师|"));
	}
}
