/*
 * Builds three payment views in code through their layout classes' createView, lays each out at an
 * exact 320dp width with free height, and checks the widget type, text and state of children found
 * by id. Positions are compared in root coordinates: left and top add each view's offset to those
 * of all its parents, so views in different containers can be compared. Every position check
 * relies on laidOut having run first.
 */
package com.dorrafen.micropay.sdk.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syvatix.aphone.baseapp.R;

@RunWith(RobolectricTestRunner.class)
public class PayViewsTest {

	/**
	 * Taken from the jiankangcheng R class rather than the imported R, so it is held in a
	 * constant; both the block and one of the fields inside it are looked up by such ids.
	 */
	private static final int JKC_LT6 = com.syvatix.aphone.jiankangcheng.R.dimen.pulldown_headerview_height;

	@Test
	public void havepwdPaycheckHoldsFormAndNextButtonBelowCardFields() {
		// Without laidOut every height and coordinate stays 0, so a check such as top(next) >=
		// top(lt6) + 0 would hold whatever the layout.
		View root = laidOut(new sdk_havepwd_paycheck_view_layout().createView(RuntimeEnvironment.getApplication()));

		assertTrue(root.findViewById(R.dimen.size_body) instanceof ImageButton);
		assertTrue(root.findViewById(R.dimen.size_body_s) instanceof EditText);
		assertEquals("获取验证码", ((Button) root.findViewById(R.dimen.size_body_sdp)).getText().toString());
		TextView forgot = root.findViewById(R.dimen.size_note);
		assertEquals("忘记密码?", forgot.getText().toString());
		assertTrue(forgot.isClickable());
		EditText password = root.findViewById(R.dimen.size_note_dp);
		// getInstance returns one shared object, so assertSame shows the field masks its input
		// rather than having some other transformation.
		assertSame(PasswordTransformationMethod.getInstance(), password.getTransformationMethod());
		// expiry and CVN2 fields sit inside the lt6 block, the next button below it
		View lt6 = root.findViewById(JKC_LT6);
		assertTrue(lt6.findViewById(com.syvatix.aphone.jiankangcheng.R.dimen.pulldown_move_deviation) instanceof EditText);
		assertTrue(lt6.findViewById(R.dimen.pulldown_auto_incremental) instanceof EditText);
		Button next = root.findViewById(R.dimen.padding_top);
		assertEquals("下一步", next.getText().toString());
		// The button must start at or below the block's bottom edge; equality is allowed, so the
		// two may touch.
		assertTrue(top(next) >= top(lt6) + lt6.getHeight());
	}

	@Test
	public void step3HoldsCheckedQuickPayAndPasswordsAboveNextButton() {
		View root = laidOut(new sdk_step3_view_layout().createView(RuntimeEnvironment.getApplication()));

		View title = root.findViewById(R.dimen.slidingmenu_offset);
		assertTrue(title.findViewById(R.dimen.size_body) instanceof ImageButton);
		View form = root.findViewById(R.dimen.sidebar_text_size);
		// The form must begin at or below the title bar's bottom edge, the same bottom-edge rule
		// used for the buttons.
		assertTrue(top(form) >= top(title) + title.getHeight());
		assertTrue(form.findViewById(R.dimen.size_body_s) instanceof EditText);
		assertEquals("获取验证码", ((Button) form.findViewById(R.dimen.size_body_sdp)).getText().toString());
		CheckBox quickPay = form.findViewById(R.dimen.activity_horizontal_margin);
		assertEquals("  开通快捷支付", quickPay.getText().toString());
		// The quick-pay box must already be ticked when the view is built, before anything is
		// tapped.
		assertTrue(quickPay.isChecked());
		View passwords = form.findViewById(R.dimen.activity_vertical_margin);
		assertTrue(passwords.findViewById(R.dimen.size_note_dp) instanceof EditText);
		assertTrue(passwords.findViewById(com.syvatix.aphone.jiankangcheng.R.dimen.image_thumbnail_size) instanceof EditText);
		Button next = form.findViewById(R.dimen.padding_top);
		assertEquals("下一步", next.getText().toString());
		assertTrue(top(next) >= top(passwords) + passwords.getHeight());
	}

	@Test
	public void bankItemPutsNameRightOfLogoAndLimitsAtRight() {
		View root = laidOut(new sdk_supported_bank_item_layout().createView(RuntimeEnvironment.getApplication()));

		View strip = root.findViewById(R.dimen.margin22);
		ImageView logo = root.findViewById(com.syvatix.aphone.jiankangcheng.R.dimen.image_thumbnail_spacing);
		TextView name = root.findViewById(R.dimen.margin21);
		TextView oneLimit = root.findViewById(R.dimen.alphabet_size);
		TextView dayLimit = root.findViewById(R.dimen.umeng_socialize_pad_window_height);
		// The logo must start at or right of the strip's right edge, so the strip comes first in
		// the row.
		assertTrue(left(logo) >= left(strip) + strip.getWidth());
		// the logo's 15dp right margin lies between logo and name
		int margin = Math.round(15 * root.getResources().getDisplayMetrics().density);
		// Exact equality, so the margin is the only gap: at density 2 the margin is 30 px, and a
		// logo at left 20 that is 80 px wide puts the name at 130.
		assertEquals(left(logo) + logo.getWidth() + margin, left(name));
		assertEquals("笔限", oneLimit.getText().toString());
		assertEquals("日限", dayLimit.getText().toString());
		assertTrue(top(dayLimit) >= top(oneLimit) + oneLimit.getHeight());
		// getParent returns a ViewParent, hence the cast; this container holds both limit texts.
		View limits = (View) oneLimit.getParent();
		// The limits container must end exactly one 15dp gap short of the root's right edge.
		assertEquals(root.getWidth() - margin, left(limits) + limits.getWidth());
	}

	private static View laidOut(View view) {
		// The 320dp width is converted to pixels and rounded, e.g. 480 px at density 1.5.
		int width = Math.round(320 * view.getResources().getDisplayMetrics().density);
		// Width is forced exactly; an UNSPECIFIED height lets the view take its natural height,
		// and the 0 size is ignored in that mode.
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Placing the root at the origin makes its own left and top 0, the base of every left and
		// top sum.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		return view;
	}

	private static int left(View v) {
		// Adds the offset of each parent until one that is not a View; e.g. a view at 10 inside a
		// parent at 20 inside the root at 0 gives 30.
		return v.getParent() instanceof View ? v.getLeft() + left((View) v.getParent()) : v.getLeft();
	}

	private static int top(View v) {
		return v.getParent() instanceof View ? v.getTop() + top((View) v.getParent()) : v.getTop();
	}
}
