/*
 * Builds and sends a new forum post made of a title, body text, optional photos and an optional
 * reward in points. Photos come back from AddPhoto through onActivityResult. They land in
 * listAffix, which the grid adapter reads directly, and tapping a photo removes it after a
 * confirmation. On publish, bindInfoByView copies the inputs into forumInfo and validates them.
 * With the reward switch on, a dialog first asks for 100 to 200 points. doWork then queues an
 * HttpItem whose get() sends the post and whose update() shows the outcome.
 */
package com.syvatix.aphone.baseapp.activity.find;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.AddPhoto;
import com.syvatix.aphone.baseapp.activity.common.IPhotoActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.dao.find.Forum;
import com.syvatix.aphone.baseapp.model.common.AffixInfo;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布图文
 */
public class Edit_To_Publish extends ThreadActivity implements IPhotoActivity
{
	private GridView gridView;
	private EditText edtTitle,edtContent,edtFraction;
	private TextView txtPublish;
	private ImageView imgCamrea;
	private GridAdapter adapter;
	/**
	 * Photos picked by the user, newest first. The grid adapter reads this list directly, and
	 * bindInfoByView copies the entries that have a path into forumInfo.affix at publish time.
	 */
	private List<AffixInfo> listAffix;
	private ForumHomeInfo forumInfo;
	/**
	 * Reward points sent with the post. It is set to 0 for a plain post and set from the dialog
	 * otherwise, so it is always assigned just before doWork runs PUBLISH.
	 */
	private Double integral = 0.00;              //悬赏积分
	private ToggleButton togglebutton;
	private boolean isOfferareward = false;      //判断是否悬赏
	
	/** 当前工作（线程） */
	public DoWork mDoWork;

	/** 工作列表 */
	public static enum DoWork
	{
		LOADINTEGRAL,
		PUBLISH;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_to_publish);
		initView();
		setListener();
	}

	private void initView()
	{
		gridView = (MyGridView) findViewById(R.id.gv_piclist);
		edtTitle = (EditText) findViewById(R.id.edt_title);
		edtContent = (EditText) findViewById(R.id.edt_content);
		txtPublish = (TextView) findViewById(R.id.txt_publish);
		imgCamrea = (ImageView) findViewById(R.id.img_camrea);
		togglebutton = (ToggleButton) findViewById(R.id.togglebutton);
		
		listAffix = new ArrayList<AffixInfo>();
		forumInfo = new ForumHomeInfo();
		// Post category handed in by the caller; it is -1 when the extra is absent.
		forumInfo.type = getIntent().getIntExtra("discoveryType", -1);
		adapter = new GridAdapter(this);
		gridView.setAdapter(adapter);
		
		// The request queue and the image loader must exist before doWork queues a request or the
		// grid draws a photo.
		mHttpQueue = HttpQueue.getInstance();
		createImageLoaderInstance(true);
	}
	
	private void setListener()
	{
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				back();
			}
		});
		txtPublish.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Validation comes first, so only a complete post reaches either the reward dialog
				// or the direct publish path.
				if(bindInfoByView()){
					if(isOfferareward){
						Diolog();
					}
					else{
						// Reset so that a value typed into an earlier reward dialog is not sent
						// with a post whose reward switch is now off.
						integral = 0.00;
						mDoWork = DoWork.PUBLISH;
						doWork();
					}
				}
			}
		});
		
		togglebutton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(Edit_To_Publish.this.togglebutton.isChecked()){
					isOfferareward = true;
				}
				else{
					isOfferareward = false;
				}
			}
		});
		
		imgCamrea.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AddPhoto.take(Edit_To_Publish.this, true);
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
			{
				// position is captured as final so the confirm handler removes the photo that was
				// tapped. The adapter is notified afterwards because it reads listAffix directly.
				AlertDialog dialog = new AlertDialog.Builder(Edit_To_Publish.this).setTitle("提示").setMessage("是否删除该图片").setPositiveButton("确定",new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						listAffix.remove(position);
						adapter.notifyDataSetChanged();
						dialog.dismiss();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				}).create();
				dialog.show();
			}
		});
	}
	
	private boolean bindInfoByView(){
		forumInfo.title = edtTitle.getText().toString();
		forumInfo.content = edtContent.getText().toString();
		// 重新填充附件，避免重复提交时附件重复
		forumInfo.affix.clear();
		// Entries with an empty path are skipped, so only photos with a file path are attached;
		// checkData then decides whether the post may be sent.
		for (int i = 0; i < listAffix.size(); i++){
			if (!StrUtil.isEmpty(listAffix.get(i).path)){
				forumInfo.affix.add(listAffix.get(i));
			}
		}
		return forumInfo.checkData(this);
	}
	
	@Override
	public void doWork()
	{
		showProgressDialog("...");
		HttpItem item=new HttpItem();
		// Only PUBLISH has a case here. The queue calls get() to perform the request and then
		// update() with item.msgBag: success toasts and closes the screen, and failure shows the
		// message and leaves the inputs in place for another try.
		switch (mDoWork)
		{
			case PUBLISH:
				item.callback = new HttpCallback()
				{
					@Override
					public MessageBag get()
					{
						return Forum.getInstance().publishForun(forumInfo,integral);
					}
					@Override
					public void update()
					{
						updateProgressDialog();
						if (!item.msgBag.isOk)
						{
							tipMessage(item.msgBag);
						}
						else
						{
							toastMessage("发表成功");
							back();
						}
					}
				};
				mHttpQueue.download(item);
				break;
		}
	}
	
	@Override
	public void cropPhoto(final Intent data, final int requestCode)
	{
		AddPhoto.GetImage(this, data, requestCode, 0);
	}

	@Override
	public void setPicture(final Intent data)
	{
		if (data != null)
		{
			loadImage(data);
		}
	}

	private void loadImage(Intent data)
	{
		String imgPath=data.getStringExtra("imagePath");
		// Inserting at index 0 makes the grid show the most recent photo first.
		listAffix.add(0,new AffixInfo(-1, imgPath));
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK)
		{
			// Results other than RESULT_OK are ignored. Codes 21001 and 21002 carry a raw pick
			// that cropPhoto passes to AddPhoto.GetImage, and 21003 carries the finished image
			// path, which goes to setPicture.
			switch (requestCode)
			{
				case 21001:
					cropPhoto(data, requestCode);
					break;
				case 21002:
					cropPhoto(data, requestCode);
					break;
				case 21003:
					setPicture(data);
					break;
			}
		}
	}
	
	public class GridAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;
		public GridAdapter(Context context)
		{
			inflater = LayoutInflater.from(context);
		}
		public int getCount()
		{
			return listAffix.size();
		}
		public Object getItem(int position)
		{
			return listAffix.get(position);
		}
		public long getItemId(int position)
		{
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.forumlist_gridview_item, null);
				holder = new ViewHolder();
				holder.indexitemImg = (ImageView) convertView.findViewById(R.id.check_indexitem_imgone);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			final AffixInfo affixInfo = listAffix.get(position);
			imageLoader.displayImage("file://" + affixInfo.path, holder.indexitemImg, imageOptions);
			return convertView;
		}
		private class ViewHolder
		{
			ImageView indexitemImg;
		}
	}
	
	
	/**
	 * 悬赏积分
	 */
	public void Diolog(){
		LayoutInflater mInflater = LayoutInflater.from(context);
		View reportview = mInflater.inflate(R.layout.therewardpoints_diolog, null);
		edtFraction = (EditText) reportview.findViewById(R.id.edt_fraction);
		reportview.findViewById(R.id.update_dialog_btnsubmit).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				try{
					// Double.valueOf throws before the assignment, so on bad input integral keeps
					// its earlier value and the dialog stays open.
					integral = Double.valueOf(edtFraction.getText().toString());
				}catch(NumberFormatException e){
					toastMessage("请输入100-200的悬赏积分");
					return;
				}
				// Accepts 100 to 200 inclusive: 150 passes, while 99.5 and 200.5 are refused with
				// a toast and the dialog stays open.
				if(integral - 100.0 >= 0.0 && integral - 200.0 <= 0.0){
					// Uses the same dialog id 2 that showDialog below opens it with.
					removeCustomDialog(2);
					mDoWork = DoWork.PUBLISH;
					doWork();
				}else{
					toastMessage("请输入100-200的悬赏积分");
				}
			}
		});
		reportview.findViewById(R.id.update_dialog_btncancel).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				removeCustomDialog(2);
			}
		});
		showDialog(2, reportview, 200, 40, true, true, false, true);									
	}
}
