/*
 * Builds the screen for setting a payment password in code rather than from an XML layout, and
 * returns its root view. The root is a vertical LinearLayout with two children. The first is a
 * fixed-height title bar holding a back button and a centered title. The second is a ScrollView
 * holding the form column: a header line, a verification-code field with a get-code button, a
 * pre-checked quick-payment checkbox, two masked password rows separated by 1dp dividers, a
 * message line, and a Next button with a notice under it. Every color, size and most strings are
 * read through ResLoader during the build, and each widget other code needs to reach gets an id
 * from an R constant.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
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

public class sdk_step3_view_layout {

    /**
     * The constructor does nothing and the class has no fields, so one instance can build any
     * number of views.
     */
    public sdk_step3_view_layout() {

    }

    /**
     * Builds a new, independent view tree from contextval on every call. Widgets found later by id
     * belong only to the tree this call returned.
     */
    public View createView(Context contextval) {
        LinearLayout rootLayout = null;

        rootLayout = new LinearLayout(contextval);

        rootLayout.setBackgroundColor(ResLoader.getColor(R.anim.push_top_in));
        // Orientation 1 is LinearLayout.VERTICAL, so the title bar sits above the scroll area in
        // the order the two are added.
        rootLayout.setOrientation(1);
        {
            LinearLayout titleLayout = new LinearLayout(contextval);
            {
                // The title bar's id comes from an R constant, and other code must use that same
                // constant to find it.
                titleLayout.setId(com.syvatix.aphone.baseapp.R.dimen.slidingmenu_offset);
                titleLayout.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
                titleLayout.setOrientation(LinearLayout.VERTICAL);
                {
                    RelativeLayout mTopLayout = new RelativeLayout(contextval);
                    {
                        mTopLayout.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
                        // Horizontal padding comes from getDim(2131034123) and vertical padding is
                        // zero. The same pair is the side inset for most rows below, so changing
                        // it in one place without the others leaves the form's edges uneven.
                        mTopLayout.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
                        ImageButton back_btn = new ImageButton(contextval);
                        {
                            back_btn.setId(com.syvatix.aphone.baseapp.R.dimen.size_body);
                            back_btn.setBackgroundDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.abc_spinner));
                            // The back button's width and height come from two getDim lookups.
                            // ALIGN_PARENT_LEFT together with CENTER_VERTICAL pins it to the bar's
                            // left edge, halfway down.
                            RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.beep), ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.com_ico_43));
                            layoutParam2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            layoutParam2.addRule(RelativeLayout.CENTER_VERTICAL);
                            // FIT_CENTER scales the button image to fit inside the button while
                            // keeping its aspect ratio.
                            back_btn.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            mTopLayout.addView(back_btn, layoutParam2);
                        }
                        {
                            TextView mTopText = new TextView(contextval);
                            // The title text is opaque white: the leading FF is full alpha.
                            mTopText.setTextColor(0xFFFFFFFF);
                            mTopText.setText("收银台-易极付");
                            // COMPLEX_UNIT_PX treats the getDim result as raw pixels, so getDim
                            // must already return a pixel size here. The same holds for every
                            // setTextSize call in this method.
                            mTopText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034135));
                            RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // CENTER_IN_PARENT centers the title across the whole bar, not just in
                            // the space to the right of the back button.
                            layoutParam2.addRule(RelativeLayout.CENTER_IN_PARENT);
                            mTopLayout.addView(mTopText, layoutParam2);
                        }
                        // This inner bar and titleLayout (added at the root below) both take their
                        // height from getDim(R.raw.db_clean), so the bar fills its container
                        // exactly. Change the two together.
                        titleLayout.addView(mTopLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(R.raw.db_clean)));
                    }
                }
            }
            rootLayout.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(R.raw.db_clean)));
        }
        // A ScrollView accepts only one direct child, so the whole form is built inside
        // relativeLayout and that single view is added to it.
        ScrollView scrollView = new ScrollView(contextval);

        RelativeLayout relativeLayout = new RelativeLayout(contextval);
        {
            LinearLayout textLayout = new LinearLayout(contextval);
            {
                // textLayout is the vertical column holding every form section, stacked top to
                // bottom in the order they are added below.
                textLayout.setId(com.syvatix.aphone.baseapp.R.dimen.sidebar_text_size);
                textLayout.setOrientation(LinearLayout.VERTICAL);
                {
                    {
                        // The header row shows one line of text loaded through
                        // ResLoader.getString.
                        LinearLayout accBankLayout = new LinearLayout(contextval);

                        // CENTER gravity centers the header text both ways inside the fixed-height
                        // row set below.
                        accBankLayout.setGravity(Gravity.CENTER);
                        accBankLayout.setBackgroundColor(ResLoader.getColor(R.anim.slide_in_from_left));
                        accBankLayout.setOrientation(LinearLayout.HORIZONTAL);
                        {
                            TextView accBankTitleText = new TextView(contextval);
                            {
                                accBankTitleText.setId(com.syvatix.aphone.baseapp.R.dimen.size_body_dp);
                                accBankTitleText.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
                                accBankTitleText.setText(ResLoader.getString(com.syvatix.aphone.baseapp.R.color.vlgrey));
                                accBankTitleText.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
                                accBankTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
                                LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                accBankLayout.addView(accBankTitleText, layoutParam2);
                            }
                        }
                        // The header row spans the full width and has a fixed height from
                        // getDim(2131034124).
                        textLayout.addView(accBankLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(2131034124)));
                    }
                    {
                        View view20 = new View(contextval);
                        view20.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
                        // A plain View 1dp tall with a background color draws a full-width divider
                        // line. The same pattern repeats between the password rows.
                        textLayout.addView(view20, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(1.0, "dp")));
                    }
                    {
                        // This row holds the verification-code entry ("fill in verification code")
                        // and the get-code button side by side.
                        LinearLayout linearLayout = new LinearLayout(contextval);
                        {
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
                            {
                                EditText mEditVerifyCode = new EditText(contextval);
                                // The key listener limits typed characters to 0-9. The number
                                // input type set below also asks the soft keyboard for digits.
                                mEditVerifyCode.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                                {
                                    mEditVerifyCode.setId(com.syvatix.aphone.baseapp.R.dimen.size_body_s);
                                    // IME_ACTION_NEXT shows a Next action on the keyboard, which
                                    // moves focus on to the following field.
                                    mEditVerifyCode.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    mEditVerifyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    mEditVerifyCode.setBackgroundColor(ResLoader.getColor(R.anim.push_left_in));
                                    mEditVerifyCode.setHintTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
                                    // Only the left padding is non-zero, which pulls the typed
                                    // code in from the field's left edge.
                                    mEditVerifyCode.setPadding(ResLoader.getDim(2131034151), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
                                    mEditVerifyCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
                                    mEditVerifyCode.setHint("填写验证码");
                                    // With zero width and weight 1, the row measures the button
                                    // first and gives the code field all the width left over. For
                                    // example, a 300px content width, a 100px button and a 10px
                                    // margin leave the field 190px.
                                    LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.FILL_PARENT);
                                    // Single-line mode keeps the code on one line, so Enter
                                    // triggers the IME action instead of inserting a line break.
                                    mEditVerifyCode.setSingleLine();
                                    layoutParam2.weight = 1;
                                    linearLayout.addView(mEditVerifyCode, layoutParam2);
                                }
                                {
                                    Button mBtnGetVC = new Button(contextval);
                                    // The get-code button has its own id, through which other code
                                    // can find it and attach behavior. Nothing is attached here.
                                    mBtnGetVC.setId(com.syvatix.aphone.baseapp.R.dimen.size_body_sdp);

                                    mBtnGetVC.setBackgroundColor(ResLoader.getColor(R.anim.push_top_out));
                                    mBtnGetVC.setTextColor(ResLoader.getColor(R.anim.push_left_in));
                                    mBtnGetVC.setText("获取验证码");
                                    // The 10dp padding on every side sets the button's inner
                                    // spacing. Its height still follows the row through the
                                    // FILL_PARENT height set below.
                                    mBtnGetVC.setPadding(ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"));
                                    mBtnGetVC.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
                                    LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
                                    mBtnGetVC.setSingleLine();
                                    // A 10dp left margin keeps the button apart from the code
                                    // field.
                                    layoutParam2.setMargins(ResLoader.getDim(10.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
                                    linearLayout.addView(mBtnGetVC, layoutParam2);
                                }
                            }
                        }
                        // The code row has a fixed height from getDim(2131034148). Its top margin
                        // from getDim(2131034147) separates it from the header row.
                        LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(2131034148));
                        layoutParam2.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034147), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
                        textLayout.addView(linearLayout, layoutParam2);
                    }

                    {

                        // This section holds only the quick-payment checkbox, inset by the shared
                        // side padding.
                        LinearLayout msgLayout = new LinearLayout(contextval);
                        {
                            msgLayout.setOrientation(LinearLayout.VERTICAL);
                            msgLayout.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
                            {
                                CheckBox mCheckBox = new CheckBox(contextval);
                                {
                                    mCheckBox.setId(com.syvatix.aphone.baseapp.R.dimen.activity_horizontal_margin);
                                    mCheckBox.setText("  开通快捷支付");
                                    // The quick-payment option starts checked, so a user who
                                    // leaves it alone opts in.
                                    mCheckBox.setChecked(true);
                                    // Left padding from getDim(2131034153) moves the label text
                                    // clear of the check mark drawable set below.
                                    mCheckBox.setPadding(ResLoader.getDim(2131034153), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
                                    mCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
                                    LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // The check mark drawable comes from ResLoader and replaces
                                    // the platform default.
                                    mCheckBox.setButtonDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.acc_ico_02));
                                    msgLayout.addView(mCheckBox, layoutParam2);
                                }
                            }
                        }
                        LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Equal top and bottom margins from getDim(2131034142) space the checkbox
                        // section from its neighbors.
                        layoutParam2.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034142), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034142));
                        textLayout.addView(msgLayout, layoutParam2);
                    }
                    {
                        LinearLayout linearLayout = new LinearLayout(contextval);
                        {
                            // This container holds both password rows, their dividers and the
                            // message line, and it has its own id so the whole group can be
                            // reached as one view.
                            linearLayout.setId(com.syvatix.aphone.baseapp.R.dimen.activity_vertical_margin);
                            linearLayout.setOrientation(LinearLayout.VERTICAL);

                            {
                                View view20 = new View(contextval);
                                view20.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
                                linearLayout.addView(view20, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(1.0, "dp")));
                            }
                            // 密码
                            {
                                LinearLayout bankAccLayout = new LinearLayout(contextval);
                                {
                                    // CENTER_VERTICAL lines the label and the field up on the
                                    // row's middle.
                                    bankAccLayout.setGravity(Gravity.CENTER_VERTICAL);
                                    bankAccLayout.setBackgroundColor(ResLoader.getColor(R.anim.push_left_in));
                                    bankAccLayout.setOrientation(LinearLayout.HORIZONTAL);
                                    bankAccLayout.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
                                    {

                                        {
                                            TextView accBankTitleText = new TextView(contextval);
                                            accBankTitleText.setText("设置密码");
                                            accBankTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
                                            LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
                                            // The label has weight 3 and the field has weight 9,
                                            // both with zero width, so the label gets 3/12 of the
                                            // row and the field 9/12. For a 480px content width
                                            // that is 120px and 360px.
                                            layoutParam2.weight = 3;
                                            bankAccLayout.addView(accBankTitleText, layoutParam2);
                                        }
                                        {
                                            EditText mTxtPassword = new EditText(contextval);
                                            {
                                                mTxtPassword.setId(com.syvatix.aphone.baseapp.R.dimen.size_note_dp);

                                                // Next moves keyboard focus from this field on to
                                                // the confirmation field.
                                                mTxtPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                                // Password input, so the keyboard treats the text as
                                                // a password; masking also uses the transformation
                                                // method set below.
                                                mTxtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                                // Removing the background drops the default EditText
                                                // styling, so the field shows the row color set at
                                                // the top of this row.
                                                mTxtPassword.setBackgroundDrawable(null);
                                                mTxtPassword.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
                                                mTxtPassword.setHintTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
                                                mTxtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                mTxtPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
                                                mTxtPassword.setHint("请输入密码");
                                                LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
                                                layoutParam2.weight = 9;
                                                bankAccLayout.addView(mTxtPassword, layoutParam2);
                                            }
                                        }
                                    }

                                    // Both password rows use the same fixed height from
                                    // getDim(2131034141), which keeps them equal.
                                    linearLayout.addView(bankAccLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(2131034141)));
                                }
                            }

                            {
                                View view20 = new View(contextval);
                                view20.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
                                linearLayout.addView(view20, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(1.0, "dp")));
                            }

                            // 密码
                            {
                                // This row repeats the first password row's layout for the
                                // "confirm password" entry. Keep the two blocks in step so their
                                // labels and fields line up.
                                LinearLayout bankAccLayout = new LinearLayout(contextval);
                                {
                                    bankAccLayout.setGravity(Gravity.CENTER_VERTICAL);
                                    bankAccLayout.setBackgroundColor(ResLoader.getColor(R.anim.push_left_in));
                                    bankAccLayout.setOrientation(LinearLayout.HORIZONTAL);
                                    bankAccLayout.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
                                    {

                                        {
                                            TextView accBankTitleText = new TextView(contextval);
                                            accBankTitleText.setText("确认密码");
                                            accBankTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
                                            LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
                                            layoutParam2.weight = 3;
                                            bankAccLayout.addView(accBankTitleText, layoutParam2);
                                        }
                                        {


                                            EditText mTxtPasswordNc = new EditText(contextval);
                                            {
                                                // This id comes from the jiankangcheng R class
                                                // imported at the top, unlike most ids here, which
                                                // come from com.syvatix.aphone.baseapp.R. A lookup
                                                // must use this same constant.
                                                mTxtPasswordNc.setId(R.dimen.image_thumbnail_size);
                                                // DONE marks this as the last field of the form, so
                                                // the keyboard shows a finish action instead of
                                                // Next.
                                                mTxtPasswordNc.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                                mTxtPasswordNc.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                                mTxtPasswordNc.setBackgroundDrawable(null);
                                                mTxtPasswordNc.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
                                                mTxtPasswordNc.setHintTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
                                                mTxtPasswordNc.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                mTxtPasswordNc.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
                                                mTxtPasswordNc.setHint("请再次输入密码");
                                                LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
                                                layoutParam2.weight = 9;
                                                bankAccLayout.addView(mTxtPasswordNc, layoutParam2);
                                            }
                                        }
                                    }
                                    linearLayout.addView(bankAccLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(2131034141)));
                                }
                            }
                            {
                                View view20 = new View(contextval);
                                view20.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
                                linearLayout.addView(view20, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(1.0, "dp")));
                            }
                            {
                                // No orientation is set here, so this row uses LinearLayout's
                                // default horizontal layout.
                                LinearLayout msgLayout = new LinearLayout(contextval);
                                {
                                    msgLayout.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
                                    {
                                        TextView msgLbl = new TextView(contextval);
                                        {
                                            msgLbl.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
                                            // The message text is read through
                                            // ResLoader.getString. Its text size uses
                                            // getDim(2131034137), not the value used by the form
                                            // fields.
                                            msgLbl.setText(ResLoader.getString(com.syvatix.aphone.baseapp.R.color.dgrey_end));
                                            msgLbl.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034137));
                                            LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            layoutParam2.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034142), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034142));
                                            msgLayout.addView(msgLbl, layoutParam2);
                                        }
                                    }
                                }
                                linearLayout.addView(msgLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                        }
                        LinearLayout.LayoutParams layoutParam5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // A top margin from getDim(2131034146) separates the password group from
                        // the checkbox section above it.
                        layoutParam5.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034146), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
                        textLayout.addView(linearLayout, layoutParam5);
                    }


                    {
                        // The bottom section stacks the Next button above a centered notice line.
                        LinearLayout linearLayout = new LinearLayout(contextval);
                        {
                            linearLayout.setOrientation(LinearLayout.VERTICAL);
                            linearLayout.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
                            {
                                Button mNextBtn = new Button(contextval);
                                {
                                    // The Next button carries an id so other code can find it. Its
                                    // colors come from ResLoader.
                                    mNextBtn.setId(com.syvatix.aphone.baseapp.R.dimen.padding_top);

                                    mNextBtn.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_in2));
                                    mNextBtn.setTextColor(ResLoader.getColor(R.anim.push_left_in));
                                    mNextBtn.setText("下一步");
                                    mNextBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034135));
                                    // The Next button spans the column width with a fixed height
                                    // from getDim(2131034129).
                                    LinearLayout.LayoutParams layoutParam21 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(2131034129));

                                    linearLayout.addView(mNextBtn, layoutParam21);
                                }
                            }
                            // 最后一行注意信息
                            {
                                TextView tipsTxt = new TextView(contextval);
                                {
                                    // CENTER gravity centers the notice text inside its full-width
                                    // box.
                                    tipsTxt.setGravity(Gravity.CENTER);
                                    tipsTxt.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_out_to_left));
                                    tipsTxt.setText(ResLoader.getString(com.syvatix.aphone.baseapp.R.color.lgrey_end));
                                    tipsTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034137));
                                    LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // A top margin from getDim(2131034131) places the notice below
                                    // the button.
                                    layoutParam2.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034131), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
                                    linearLayout.addView(tipsTxt, layoutParam2);
                                }
                            }
                        }

                        LinearLayout.LayoutParams layoutParam3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // A top margin from getDim(2131034154) separates the button section from
                        // the password group.
                        layoutParam3.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034154), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
                        textLayout.addView(linearLayout, layoutParam3);
                    }
                }

                // textLayout fills relativeLayout in both directions.
                RelativeLayout.LayoutParams layoutParam1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                relativeLayout.addView(textLayout, layoutParam1);
            }
            FrameLayout.LayoutParams layoutParam1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(0.0, "dp"));
            scrollView.addView(relativeLayout, layoutParam1);
        }
        {
            LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The scroll area goes under the title bar as the root's second child, full width,
            // with WRAP_CONTENT height.
            rootLayout.addView(scrollView, layoutParam2);
        }

        LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // The caller receives the root and owns the whole tree; this class keeps no reference to
        // it.
        return rootLayout;
    }

}
