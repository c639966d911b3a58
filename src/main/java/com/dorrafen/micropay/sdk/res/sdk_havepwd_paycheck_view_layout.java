/*
 * Builds in code, without an XML layout, the view tree of a payment check form. The tree has a
 * header bar with an image button and a fixed title, then a scrolling column: a verification code
 * row with its request button, a forgot-password link, a password row, a text block, an
 * ID-carrying group holding expiry date and CVN2 rows, and a next-step button. Colors, dimensions
 * and two strings come from ResLoader, keyed by resource constants, while the other labels and
 * hints are literals. Interactive views get resource IDs so code holding the returned root can
 * find them with findViewById. The class keeps no state, so every createView call yields a fresh
 * tree.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvatix.aphone.jiankangcheng.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Holds no fields; its single method does all the work and can be called once for each screen that
 * needs this layout.
 */
public class sdk_havepwd_paycheck_view_layout {
	/**
	 * Creates each child, configures it and adds it to its parent, then returns the outer
	 * RelativeLayout. That root has no parent yet, so the caller can attach it or set it as
	 * content.
	 */
	public View createView(Context context) {
		// The outer root holds only lt0 at full size, so lt0 lays out everything visible.
		RelativeLayout rt0 = new RelativeLayout(context);
		LinearLayout lt0 = new LinearLayout(context);
		// lt0 stacks the header bar above the scrolling body.
		lt0.setBackgroundColor(ResLoader.getColor(R.anim.push_top_in));
		lt0.setOrientation(LinearLayout.VERTICAL);
		// As a RelativeLayout, the header bar lets the button and the title be placed
		// independently of each other.
		RelativeLayout rt = new RelativeLayout(context);
		rt.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
		// Padding from this dimension key is reused on most rows below, so their left and right
		// edges line up.
		rt.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		ImageButton ib0 = new ImageButton(context);
		// This ID lets the caller find the button and attach a click handler.
		ib0.setId(com.syvatix.aphone.baseapp.R.dimen.size_body);
		ib0.setBackgroundDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.abc_spinner));
		// Width and height both come from ResLoader dimensions, and FIT_CENTER scales the drawable
		// to fit inside that box while keeping its aspect ratio.
		RelativeLayout.LayoutParams ib0Params = new RelativeLayout.LayoutParams(ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.beep), ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.com_ico_43));
		// The button is pinned to the left edge and centered vertically. The title below is
		// centered in the whole bar, so it stays centered whatever the button's width.
		ib0Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ib0Params.addRule(RelativeLayout.CENTER_VERTICAL);
		ib0.setScaleType(ImageView.ScaleType.FIT_CENTER);
		rt.addView(ib0, ib0Params);
		
		TextView tv0 = new TextView(context);
		// 0xffffffff is ARGB with full alpha, so the title is opaque white.
		tv0.setTextColor(0xffffffff);
		tv0.setText("收银台-易极付");
		// COMPLEX_UNIT_PX makes the value from getDim count as raw pixels, with no further
		// scaling; the same holds for every setTextSize call in this method.
		tv0.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034135));
		RelativeLayout.LayoutParams tv0Params = new RelativeLayout.LayoutParams(-2, -2);
		tv0Params.addRule(RelativeLayout.CENTER_IN_PARENT);
		rt.addView(tv0, tv0Params);
		// The header's height is fixed by a ResLoader dimension, and its width fills lt0.
		lt0.addView(rt, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.raw.db_clean)));
		ScrollView sv0 = new ScrollView(context);
		// lt is the one column placed in the ScrollView; body rows are added to it in
		// top-to-bottom order.
		LinearLayout lt = new LinearLayout(context);
		lt.setOrientation(LinearLayout.VERTICAL);
		// In this banner row, Gravity.CENTER centers its only child, tv, both ways within the
		// row's fixed height.
		LinearLayout lt2 = new LinearLayout(context);
		lt2.setGravity(Gravity.CENTER);
		lt2.setBackgroundColor(ResLoader.getColor(R.anim.slide_in_from_left));
		lt2.setOrientation(LinearLayout.HORIZONTAL);
		TextView tv = new TextView(context);
		tv.setId(com.syvatix.aphone.baseapp.R.dimen.size_body_dp);
		tv.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
		// The text comes from ResLoader rather than from a literal, unlike most labels here.
		tv.setText(ResLoader.getString(com.syvatix.aphone.baseapp.R.color.vlgrey));
		tv.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
		lt2.addView(tv, new LinearLayout.LayoutParams(-2, -2));
		lt.addView(lt2, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034124)));
		// A full-width view one dp high serves as a divider line; vc, vd, ve, vf and vg repeat it
		// with the same color.
		View v = new View(context);
		v.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
		lt.addView(v, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
		// In the verification code row, the code field takes the spare width and the request
		// button sits to its right.
		LinearLayout lt00 = new LinearLayout(context);
		lt00.setOrientation(LinearLayout.HORIZONTAL);
		lt00.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		EditText et0 = new EditText(context);
        et0.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
		et0.setId(com.syvatix.aphone.baseapp.R.dimen.size_body_s);
		// NEXT moves focus onward from this field, while the two card fields below use DONE
		// instead.
		et0.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		et0.setInputType(InputType.TYPE_CLASS_NUMBER);
		// A solid color replaces EditText's default background; the other fields clear theirs with
		// null.
		et0.setBackgroundColor(ResLoader.getColor(R.anim.push_left_in));
		et0.setHintTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		et0.setPadding(ResLoader.getDim(2131034151), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		et0.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
		et0.setHint("填写验证码");
		// Weight 1 hands this field all the width left after the button and its margin. For
		// example, a 320 px content width with a button and margin of 150 px leaves 170 px for the
		// field.
		LinearLayout.LayoutParams et0Params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.MATCH_PARENT);
		et0.setSingleLine();
		et0Params.weight = 1;
		lt00.addView(et0, et0Params);
		Button btn = new Button(context);
		// This ID lets the caller attach the handler that requests a code.
		btn.setId(com.syvatix.aphone.baseapp.R.dimen.size_body_sdp);
		btn.setBackgroundColor(ResLoader.getColor(R.anim.push_top_out));
		btn.setTextColor(ResLoader.getColor(R.anim.push_left_in));
		btn.setText("获取验证码");
		btn.setPadding(ResLoader.getDim(10, "dp"), ResLoader.getDim(10, "dp"), ResLoader.getDim(10, "dp"), ResLoader.getDim(10, "dp"));
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
		// MATCH_PARENT height makes the button as tall as the row, whose height is fixed by a
		// ResLoader dimension.
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		btn.setSingleLine();
		// The 10 dp left margin keeps the button from touching the field.
		btnParams.setMargins(ResLoader.getDim(10, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		lt00.addView(btn, btnParams);
		LinearLayout.LayoutParams lt00Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034148));
		lt00Params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034147), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		lt.addView(lt00, lt00Params);
		
		
		// The link spans the full width with right gravity, so its text sits at the right edge
		// while the whole row is its touch area.
		TextView tv1 = new TextView(context);
		tv1.setGravity(Gravity.RIGHT);
		tv1.setId(com.syvatix.aphone.baseapp.R.dimen.size_note);
		tv1.setBackgroundDrawable(null);
		tv1.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
		tv1.setText("忘记密码?");
		// Clickable lets the view react to presses, and its ID lets the caller attach the
		// forgot-password action.
		tv1.setClickable(true);
		tv1.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
		LinearLayout.LayoutParams tv1Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, -2);
		// Equal top and bottom margins from one dimension key space the link between the code row
		// and the next divider.
		tv1Params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034157), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034157));
		lt.addView(tv1, tv1Params);
		View vc = new View(context);
		vc.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
		lt.addView(vc, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
		LinearLayout lt4 = new LinearLayout(context);
		lt4.setGravity(Gravity.CENTER_VERTICAL);
		lt4.setBackgroundColor(ResLoader.getColor(R.anim.push_left_in));
		lt4.setOrientation(LinearLayout.HORIZONTAL);
		lt4.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		TextView tv4 = new TextView(context);
		tv4.setText("密码");
		tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
		// Weight 2 for the label against 9 for the field splits the row 2/11 to 9/11. With zero
		// base widths and 330 px of content width, the label gets 60 px and the field 270 px.
		LinearLayout.LayoutParams tv4Params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
		tv4Params.weight = 2;
		lt4.addView(tv4, tv4Params);
		EditText et1 = new EditText(context);
		et1.setId(com.syvatix.aphone.baseapp.R.dimen.size_note_dp);
		et1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		et1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Clearing the background removes EditText's default frame, so the row's color shows
		// through.
		et1.setBackgroundDrawable(null);
		et1.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		et1.setHintTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		// The masking comes from the transformation method. The input type is a password variation,
		// and IME_ACTION_NEXT moves focus on to the next field.
		et1.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
		et1.setHint("请输入密码");
		LinearLayout.LayoutParams et1Params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
		et1Params.weight = 9;
		lt4.addView(et1, et1Params);
		// The row height comes from a ResLoader dimension that the expiry and CVN2 rows share.
		lt.addView(lt4, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034141)));
		View vd = new View(context);
		vd.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
		lt.addView(vd, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
		// lt5 holds one line of text loaded from ResLoader, set in a slightly different text-size
		// key than the rows.
		LinearLayout lt5 = new LinearLayout(context);
		lt5.setOrientation(LinearLayout.VERTICAL);
		lt5.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		TextView tv5 = new TextView(context);
		tv5.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		tv5.setText(ResLoader.getString(com.syvatix.aphone.baseapp.R.color.dgrey_end));
		tv5.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034137));
		LinearLayout.LayoutParams tv5Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tv5Params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034142), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034142));
		lt5.addView(tv5, tv5Params);
		lt.addView(lt5, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout lt6 = new LinearLayout(context);
		// This ID makes the whole group (dividers, expiry row and CVN2 row) reachable as one view,
		// so code holding the tree can act on the group without touching each child.
		lt6.setId(R.dimen.pulldown_headerview_height);
		lt6.setOrientation(LinearLayout.VERTICAL);
		View ve = new View(context);
		ve.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
		lt6.addView(ve, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
		// The expiry row uses the same 2:9 weights as the password row, so labels and fields line
		// up in one column.
		LinearLayout lt7 = new LinearLayout(context);
		lt7.setGravity(Gravity.CENTER_VERTICAL);
		lt7.setBackgroundColor(ResLoader.getColor(R.anim.push_left_in));
		lt7.setOrientation(LinearLayout.HORIZONTAL);
		lt7.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		TextView tv7 = new TextView(context);
		tv7.setText("有效期");
		tv7.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
		LinearLayout.LayoutParams tv7Params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
		tv7Params.weight = 2;
		lt7.addView(tv7, tv7Params);
		EditText et2 = new EditText(context);
        et2.setKeyListener(DigitsKeyListener.getInstance("1234567890/"));
		et2.setId(R.dimen.pulldown_move_deviation);
		// Both card fields use DONE rather than NEXT.
		et2.setImeOptions(EditorInfo.IME_ACTION_DONE);
		et2.setInputType(InputType.TYPE_CLASS_NUMBER);
		et2.setBackgroundDrawable(null);
		et2.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		et2.setHintTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		et2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
		// The hint shows the expected input as month and year digits with no separator.
		et2.setHint("卡正面有效期，如03/13就输入0313");
		LinearLayout.LayoutParams et2Params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
		et2Params.weight = 9;
		lt7.addView(et2, et2Params);
		lt6.addView(lt7, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034141)));
		View vf = new View(context);
		vf.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
		lt6.addView(vf, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
		LinearLayout lt8 = new LinearLayout(context);
		lt8.setGravity(Gravity.CENTER_VERTICAL);
		lt8.setBackgroundColor(ResLoader.getColor(R.anim.push_left_in));
		lt8.setOrientation(LinearLayout.HORIZONTAL);
		lt8.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		TextView tv8 = new TextView(context);
		tv8.setText("CVN2");
		tv8.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
		LinearLayout.LayoutParams tv8Params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
		tv8Params.weight = 2;
		lt8.addView(tv8, tv8Params);
		EditText et3 = new EditText(context);
        et3.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
		et3.setId(com.syvatix.aphone.baseapp.R.dimen.pulldown_auto_incremental);
		et3.setImeOptions(EditorInfo.IME_ACTION_DONE);
		et3.setInputType(InputType.TYPE_CLASS_NUMBER);
		et3.setBackgroundDrawable(null);
		et3.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		et3.setHintTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		et3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
		// The hint asks for the last three or four digits printed on the card's back.
		et3.setHint("银行卡背面末三位或四位数字");
		LinearLayout.LayoutParams et3Params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
		et3Params.weight = 9;
		lt8.addView(et3, et3Params);
		lt6.addView(lt8, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034141)));
		View vg = new View(context);
		vg.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
		lt6.addView(vg, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
		// With WRAP_CONTENT, lt6 is as tall as its two fixed-height rows plus three one-dp
		// dividers.
		lt.addView(lt6, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout lt10 = new LinearLayout(context);
		lt10.setOrientation(LinearLayout.VERTICAL);
		lt10.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		// The button fills lt10's padded width, so it spans the column minus the padding on both
		// sides.
		Button btn0 = new Button(context);
		// This ID lets the caller attach the handler for the next step.
		btn0.setId(com.syvatix.aphone.baseapp.R.dimen.padding_top);
		btn0.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_in2));
		btn0.setTextColor(ResLoader.getColor(R.anim.push_left_in));
		btn0.setText("下一步");
		// This uses the same text-size key as the header title.
		btn0.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034135));
		lt10.addView(btn0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034129)));
		LinearLayout.LayoutParams lt10Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lt10Params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034154), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		lt.addView(lt10, lt10Params);
		
		// ScrollView accepts only one direct child, which is why every row was first gathered in
		// lt; adding a second child would throw IllegalStateException.
		sv0.addView(lt, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The ScrollView fills what remains of lt0 below the fixed-height header and scrolls the
		// column when it is taller.
		lt0.addView(sv0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rt0.addView(lt0, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LinearLayout.LayoutParams lt1Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// The caller receives a root that is not yet attached to any window.
		return rt0;
	}
}
