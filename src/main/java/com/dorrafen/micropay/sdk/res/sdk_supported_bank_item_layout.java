/*
 * Builds one row for a list of supported banks and returns its root view. On the left is a 10dp
 * colored strip. To its right is a column whose top part is a RelativeLayout holding a bank
 * picture, a bank name placed right of the picture, and a right-aligned pair of limit labels, with
 * a 1dp divider beneath. The picture and name get no content here and carry ids, so other code can
 * fill them per row by those same R constants.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_supported_bank_item_layout {


    /**
     * The constructor does nothing and no fields exist, so one instance can build any number of
     * rows.
     */
    public sdk_supported_bank_item_layout() {
    }

    /**
     * Each call returns a new row. The limit labels start with the fixed placeholder texts
     * "per-transaction limit" and "daily limit".
     */
    public View createView(Context contextval) {
        LinearLayout rootLayout = null;

        rootLayout = new LinearLayout(contextval);

            // CENTER_VERTICAL centers the strip and the content column within the row's height.
            rootLayout.setGravity(Gravity.CENTER_VERTICAL);
            rootLayout.setOrientation(LinearLayout.HORIZONTAL);
            {
                View leftView = new View(contextval);
                {
                    leftView.setId(R.dimen.margin22);

                    leftView.setBackgroundColor(ResLoader.getColor(R.anim.fade_in));
                    // The strip is 10dp wide and as tall as the content column, since both heights
                    // use getDim(2131034158). Keep them matched so the strip spans the whole row.
                    LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ResLoader.getDim(10.0, "dp"), ResLoader.getDim(2131034158));

                    rootLayout.addView(leftView, layoutParam2);
                }
            }
            {
                LinearLayout contentLayout = new LinearLayout(contextval);

                    contentLayout.setGravity(Gravity.CENTER_VERTICAL);
                    contentLayout.setOrientation(LinearLayout.VERTICAL);
                    {
                        RelativeLayout bankLayout = new RelativeLayout(contextval);

                        {
                            ImageView bankPic = new ImageView(contextval);
                            {
                                // This id is also the anchor of the RIGHT_OF rule on the bank
                                // name, so both must use the same constant.
                                bankPic.setId(com.syvatix.aphone.jiankangcheng.R.dimen.image_thumbnail_spacing);
                                RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(ResLoader.getDim(2131034160), ResLoader.getDim(2131034159));
                                layoutParam2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                layoutParam2.addRule(RelativeLayout.CENTER_VERTICAL);
                                // FIT_XY stretches the image to exactly the size given above,
                                // ignoring its aspect ratio.
                                bankPic.setScaleType(ImageView.ScaleType.FIT_XY);
                                // There are 15dp margins on both sides. The right margin is also
                                // the gap before the bank name, which sits RIGHT_OF this image.
                                layoutParam2.setMargins(ResLoader.getDim(15.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(15.0, "dp"), ResLoader.getDim(0.0, "dp"));
                                bankLayout.addView(bankPic, layoutParam2);
                            }
                            {
                                TextView bankNameText = new TextView(contextval);
                                {
                                    bankNameText.setId(R.dimen.margin21);
                                    bankNameText.setTextColor(ResLoader.getColor(R.anim.umeng_socialize_fade_in));
                                    bankNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034136));
                                    RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    layoutParam2.addRule(RelativeLayout.RIGHT_OF, com.syvatix.aphone.jiankangcheng.R.dimen.image_thumbnail_spacing);
                                    layoutParam2.addRule(RelativeLayout.CENTER_VERTICAL);
                                    bankLayout.addView(bankNameText, layoutParam2);
                                }
                            }
                            {
                                LinearLayout limitLayout = new LinearLayout(contextval);
                                {
                                    limitLayout.setGravity(Gravity.CENTER_VERTICAL);
                                    // The two limit labels stack vertically and sit centered on
                                    // the column's height.
                                    limitLayout.setOrientation(LinearLayout.VERTICAL);
                                    {
                                        TextView oneLimitText = new TextView(contextval);
                                        {
                                            oneLimitText.setId(R.dimen.alphabet_size);
                                            oneLimitText.setTextColor(ResLoader.getColor(R.anim.slide_in_from_right));
                                            oneLimitText.setText("笔限");
                                            oneLimitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034137));
                                            LinearLayout.LayoutParams layoutParam32 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            limitLayout.addView(oneLimitText, layoutParam32);
                                        }
                                        {
                                            TextView dayLimitText = new TextView(contextval);
                                            {
                                                dayLimitText.setId(R.dimen.umeng_socialize_pad_window_height);
                                                dayLimitText.setTextColor(ResLoader.getColor(R.anim.slide_in_from_right));
                                                dayLimitText.setText("日限");
                                                dayLimitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(2131034137));
                                                LinearLayout.LayoutParams layoutParam32 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                limitLayout.addView(dayLimitText, layoutParam32);
                                            }
                                        }

                                        // The limit column is as tall as bankLayout and pinned to
                                        // its right edge, with a 15dp right margin.
                                        RelativeLayout.LayoutParams layoutParam31 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
                                        layoutParam31.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                        layoutParam31.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(15.0, "dp"), ResLoader.getDim(0.0, "dp"));
                                        bankLayout.addView(limitLayout, layoutParam31);
                                    }
                                }

                                LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(0.0, "dp"));
                                // Zero height with weight 1 gives bankLayout all the column height
                                // left after the divider. For example, a 60px column with a 2px
                                // divider leaves 58px.
                                layoutParam2.weight = 1;
                                contentLayout.addView(bankLayout, layoutParam2);
                            }
                        }
                        {
                            View view21 = new View(contextval);
                            {
                                view21.setBackgroundColor(ResLoader.getColor(R.anim.slide_in_from_right));
                                LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(1.0, "dp"));
                                contentLayout.addView(view21, layoutParam2);
                            }
                        }
                        {
                            LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034158));
                            // contentLayout is the only weighted child of the row, so it gets all
                            // the width left after the 10dp strip. The weight value 3 would matter
                            // only if another weighted child were added.
                            layoutParam2.weight = 3;
                            rootLayout.addView(contentLayout, layoutParam2);
                        }
                    }
            }
            {
                LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        // The caller receives the new row; nothing is kept here.
        return rootLayout;
    }
}
