/*
 * Takes a search keyword and opens a results screen chosen by the discoveryType received from the
 * caller, passing that type and the keyword along.
 */
package com.syvatix.aphone.baseapp.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;

public class SearchList extends ThreadActivity {

	private ImageView imgSearch;
	private EditText editKey;

	private int tab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findsearchlist);
		createImageLoaderInstance(true);
		initView();
		setListener();
	}

	private void initView() {

		editKey = (EditText) findViewById(R.id.edit_key);
		imgSearch = (ImageView) findViewById(R.id.img_search);

		// Keeps the caller's discoveryType, -1 if none was given; it picks the results screen and
		// is forwarded unchanged.
		tab = getIntent().getIntExtra("discoveryType", -1);

	}

	private void setListener() {

		findViewById(R.id.btn_return).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View arg0) {
						SearchList.this.back();
					}
				});

		imgSearch.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Only an exactly empty field is rejected; a keyword of spaces passes through as
				// typed.
				if (editKey.getText().toString().equals("")) {
					toastMessage("请输入关键字");
				} else {
					Intent it = new Intent();
					it.putExtra("discoveryType", tab);
					it.putExtra("key", editKey.getText().toString());
					// Type 19100 goes to FreedomSearch; every other value, -1 included, goes to
					// FindSearchTag.
					if (tab == 19100) {
						it.setClass(SearchList.this, FreedomSearch.class);
					} else {
						it.setClass(SearchList.this, FindSearchTag.class);
					}
					startActivity(it);
				}
			}
		});
	}
}
