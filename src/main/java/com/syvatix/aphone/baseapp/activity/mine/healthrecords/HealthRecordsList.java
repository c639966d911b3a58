/*
 * Lists the health archives of the user and either opens one or, in select mode, hands the chosen
 * person back to the caller. The list and the add/remaining counts are reloaded from the server on
 * every resume. A long press deletes an archive after confirmation. The single doWork method
 * serves both the load and the delete requests. It picks the request from mDoWork, so that field,
 * and clickPosition for deletes, must be set before each call. RecordAdapter reads whatever
 * recordInfo currently holds, so a load replaces the object and then refreshes the list.
 */
package com.syvatix.aphone.baseapp.activity.mine.healthrecords;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.mine.HealthRecord;
import com.syvatix.aphone.baseapp.model.mine.HealthRecordInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

/**
 * 健康档案
 * 
 */
public class HealthRecordsList extends ThreadActivity {
	/** 界面操作 */
	private enum DoWork {
		/**
		 * Selects which request doWork builds.
		 */
		LOAD, DELETE
	}

	/** 返回 */
	private ImageButton btnReturn;

	/** 标题 */
	private TextView txtTitle;
	/** 添加 */
	private TextView txtAdd;
	/** 描述 */
	private TextView txtDescribe;
	/** 列表 */
	private ListView lvRecords;

	/** 档案信息 */
	private HealthRecordInfo recordInfo;
	/** ListView Adapter */
	private RecordAdapter adapter;
	/** 是否选择患者 */
	private boolean isSelect = false;

	/**
	 * Read by doWork on each call. Every caller sets it just before calling.
	 */
	private DoWork mDoWork;
	/**
	 * Row chosen for deletion. It is read both when the delete request is made and again after it
	 * succeeds.
	 */
	private int clickPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.health_records);

		// 初始化控件
		initView();
		// 设置事件
		setListener();
		// 数据初始化
		initData();
	}

	/** 初始化控件 */
	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.btn_return);

		txtTitle = (TextView) findViewById(R.id.txt_title);
		txtAdd = (TextView) findViewById(R.id.txt_add);
		txtDescribe = (TextView) findViewById(R.id.txt_describe);
		lvRecords = (ListView) findViewById(R.id.lv_records);
	}

	/** 设置事件 */
	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		lvRecords.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// In select mode a tap returns the person's id, name, sex and age and closes the
				// screen. Otherwise it opens that archive's details.
				if (isSelect) {
					Intent intent = new Intent();
					intent.putExtra("id", recordInfo.listRecord.get(position).id);
					intent.putExtra("realName", recordInfo.listRecord.get(position).name);
					intent.putExtra("sex", recordInfo.listRecord.get(position).sex);
					intent.putExtra("age", recordInfo.listRecord.get(position).age);
					setResult(RESULT_OK, intent);
					back();
				} else {
					Intent intent = new Intent(HealthRecordsList.this,
							HealthRecordDetails.class);
					intent.putExtra("id", recordInfo.listRecord.get(position).id);
					startActivity(intent);
				}
			}
		});

		txtAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The server-reported remaining quota gates the add screen. Any new archive
				// appears on return because onResume reloads the list.
				if (recordInfo.canAddCount > 0) {
					Intent intent = new Intent(HealthRecordsList.this,
							NewlyBuildRecord.class);
					startActivity(intent);
				} else {
					toastMessage("添加人数已达上限！");
				}
			}
		});

		// 长按事件
		lvRecords
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {

						// Nothing is deleted until the user confirms. The position is captured
						// only then.
						tipConfirmMessage("确定删除?", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 删除档案
								clickPosition = position;
								mDoWork = DoWork.DELETE;
								doWork();
							}
						});

						// Returning true consumes the long press, so the normal item-click action
						// does not also fire.
						return true;
					}
				});
	}

	/** 数据初始化 */
	private void initData() {
		// Select mode is chosen by the caller through the "isSelect" extra and defaults to
		// browsing.
		isSelect = getIntent().getBooleanExtra("isSelect", false);

		if(isSelect){
			txtTitle.setText("选择患者");
		}else{
			txtTitle.setText("健康档案");
		}
		
		// Gives the adapter an object to read until the first load replaces it.
		recordInfo = new HealthRecordInfo();

		adapter = new RecordAdapter(this);
		lvRecords.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Loading here rather than in onCreate refreshes the list each time the screen comes back
		// into view, for example after adding or editing an archive.
		mDoWork = DoWork.LOAD;
		doWork();
	}

	/** 执行操作 */
	@Override
	public void doWork() {
		// 显示等待层
		showProgressDialog("...");

		HttpItem item = new HttpItem<HealthRecordInfo>();

		// Both branches follow the same pattern: get makes the request, and update closes the
		// progress dialog and handles item.msgBag.
		switch (mDoWork) {
		case LOAD:
			item.callback = new HttpCallback() {

				@Override
				public void update() {
					// 取消显示等待层
					updateProgressDialog();

					if (!item.msgBag.isOk) {
						// 显示错误信息
						tipMessage(item.msgBag);
					} else {
						// 获取成功
						recordInfo = (HealthRecordInfo) item.msgBag.item;
						// A successful load replaces the whole recordInfo object, counts and list
						// together, before the adapter is told to redraw.
						txtDescribe.setText("已经添加"+recordInfo.haveAddCount+"人，还能添加"+recordInfo.canAddCount+"人");
						adapter.notifyDataSetChanged();
					}
				}

				@Override
				public MessageBag get() {
					return HealthRecord.getInstance().getArchivesList(0, 100);
				}
			};

			mHttpQueue.download(item);
			break;
		case DELETE:
			item.callback = new HttpCallback() {

				@Override
				public void update() {
					// 取消显示等待层
					updateProgressDialog();

					if (!item.msgBag.isOk) {
						// 显示错误信息
						tipMessage(item.msgBag);
					} else {
						// 删除成功，移除列表项
						toastMessage("删除成功!");
						// The row is removed locally after the server confirms the delete, then the
						// list and counts are reloaded. clickPosition must still point at the same row
						// it pointed at when the request was built.
						recordInfo.listRecord.remove(clickPosition);
						adapter.notifyDataSetChanged();
						mDoWork = DoWork.LOAD;
						doWork();
					}
				}

				@Override
				public MessageBag get() {
					// The id is read from the row at clickPosition in the list that was current
					// when the user confirmed.
					return HealthRecord.getInstance().DeleteArchives(recordInfo.listRecord.get(clickPosition).id);
				}
			};

			mHttpQueue.download(item);
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the recordInfo field on each call rather than keeping its own list, so it follows the
	 * object that the last load put in place.
	 */
	private class RecordAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public RecordAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return recordInfo.listRecord.size();
		}

		@Override
		public Object getItem(int position) {
			return recordInfo.listRecord.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.health_records_item,null);
				holder = new ViewHolder();
				holder.imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
				holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
				holder.txtSex = (TextView) convertView.findViewById(R.id.txt_sex);
				holder.txtAge = (TextView) convertView.findViewById(R.id.txt_age);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			HealthRecordInfo item = recordInfo.listRecord.get(position);
			imageLoader.displayImage(item.imgUrl,holder.imgAvatar, getImageAvatarOptions(200));
			holder.txtName.setText(item.name);
			// sex is a boolean: true shows "男" and false shows "女".
			if(item.sex){
				holder.txtSex.setText("男");
			}else{
				holder.txtSex.setText("女");
			}
			holder.txtAge.setText(item.age);
			
			return convertView;
		}
		private class ViewHolder {
			ImageView imgAvatar;
			TextView txtName;
			TextView txtSex;
			TextView txtAge;
		}
	}
}
