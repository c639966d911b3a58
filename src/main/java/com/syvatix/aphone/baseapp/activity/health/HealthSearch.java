/*
 * Offers keyword search within the category handed over in the "category" extra. It loads the
 * category's suggested keywords once into a grid and hides the keyword box when none arrive. Both
 * a tapped keyword and the typed text are passed to HealthSearchResult along with the category.
 */
package com.syvatix.aphone.baseapp.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.adapter.CommonAdapter;
import com.syvatix.aphone.baseapp.common.adapter.CommonHolder;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.health.Health;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

public class HealthSearch extends ThreadActivity {

	private ImageButton btnReturn;
	private ImageView btnSearch;
	private EditText edtKey;
	private GridView gdKey;
	/**
	 * Shared with the adapter; doWork only appends to it and is called once, from initData.
	 */
	private List<String> keys;
	private CommonAdapter<String> adapter;
	/**
	 * Stays 0 when the starting intent carries no "category" extra.
	 */
	private int category = 0;
	private String key;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_search);
		initView();
		setListener();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		btnReturn = (ImageButton)findViewById(R.id.hs_btnreturn);
		btnSearch = (ImageView)findViewById(R.id.hs_btnsearch);
		edtKey = (EditText)findViewById(R.id.hs_edtkey);
		gdKey = (GridView)findViewById(R.id.hs_gdkey);
	}

	/**
	 * 设置监听事件
	 */
	private void setListener() {
		/*返回*/
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		/*搜索*/
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trimmed text is sent as is, so an empty box still opens the result screen
				// with an empty key.
				key = edtKey.getText().toString().trim();
				searchResult();
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		category = this.getIntent().getIntExtra("category", 0);
		keys = new ArrayList<String>();
		adapter = new CommonAdapter<String>(context,keys,android.R.layout.simple_list_item_1){

			@Override
			public void convert(CommonHolder holder, final String _keyWord) {
				holder.setText(android.R.id.text1,_keyWord);
				// The listener sits on the whole row view, so a tap anywhere on a suggestion
				// searches for that keyword.
				holder.getConvertView().setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						key = _keyWord;
						searchResult();
					}
				});
			}
		};
		gdKey.setAdapter(adapter);
		doWork();
	}

	/**
	 * 独立线程获取数据
	 */
	@Override
	public void doWork() {
		HttpItemDownLoad(new HttpItem.OnDownLoadListener<String>() {
			@Override
			public void onSuccess(MessageBag<String> msgBag) {
				keys.addAll(msgBag.list);
				adapter.notifyDataSetChanged();
				// The whole keyword box, not just the grid, is hidden while the list is empty.
				findViewById(R.id.hs_boxkey).setVisibility(keys.size()>0 ? View.VISIBLE : View.GONE);
			}
			@Override
			public MessageBag<String> onStart() {
				return Health.getInstance().getKeyByCategory(category);
			}
		});
	}
	
	/**
	 * Reads the key field at call time, so each caller sets key first.
	 */
	private void searchResult(){
		Intent intent = new Intent(context,HealthSearchResult.class);
		intent.putExtra("category", category);
		intent.putExtra("key", key);
		startActivity(intent);
	}

}
