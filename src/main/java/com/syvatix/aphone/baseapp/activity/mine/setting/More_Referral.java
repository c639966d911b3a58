/*
 * Static explanation page: it shows the more_referral layout, and its return button calls back();
 * there are no data or requests.
 */
package com.syvatix.aphone.baseapp.activity.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 转介说明
 */
public class More_Referral extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_referral);
		findViewById(R.id.btn_return).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
}
