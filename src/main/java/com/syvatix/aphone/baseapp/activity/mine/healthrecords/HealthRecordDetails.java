/*
 * Shows one health archive across three tabs (personal information, living habits, medical
 * records), lets the user edit it and saves it back. onCreate finds the views, attaches listeners
 * and prepares empty state. Every onResume queues two loads keyed by the id extra: one fills the
 * shared info object and the form through bindViewByInfo, the other replaces the record list
 * behind the adapter. Saving runs CheckData, copies the form into info with bindInfoByView and
 * queues an add or change request. Yes/no fields are set through one shared popup and stored as 0,
 * 1 or 2.
 */
package com.syvatix.aphone.baseapp.activity.mine.healthrecords;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.mine.HealthRecord;
import com.syvatix.aphone.baseapp.model.mine.MedicalRecordInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能描述：健康档案信息详情
 */
public class HealthRecordDetails extends ThreadActivity {
	private LinearLayout boxAll;
	private ImageButton btnReturn;
	private ImageView imgAvatar;
	private TextView txtName;
	private TextView txtSex;
	private TextView txtAge;
	private TextView txtSave;
	
	/**
	 * Tab selector whose checked button decides which of boxPersonal, boxHabit or boxMedical is
	 * visible and which status bar is highlighted.
	 */
	private ImageView imgStatus;
	private RadioGroup rg;
	
	/**
	 * 个人信息
	 */
	private LinearLayout boxHead;
	private LinearLayout boxPersonal;
	private LinearLayout boxMenstruation;
	private LinearLayout boxBirth;
	
	private EditText edtHeight;
	private EditText edtWeight;
	private EditText edtCycle;
	private EditText edtLast;
	
	private RadioGroup rgMarry;
	private RadioButton rbUnmarried;
	private RadioButton rbMarried;
	private TextView txtLastMenstruation;
	private TextView txtBirth;
	private TextView txtPregnant;
	
	private TextView txtInfomationStatus;
	/**
	 * 生活习惯
	 */
	private LinearLayout boxHabit;
	private TextView txtSmoking;
	private TextView txtDrink;
	private TextView txtDiet;
	private TextView txtSleep;
	private TextView txtDefecation;
	private TextView txtMedication;
	
	private TextView txtHabitStatus;
	/**
	 * 病历档案
	 */
	private static final int ADDCASE=1;
	private static final int DELETECASE=2;
	private LinearLayout boxMedical;
	private ListView lvMedicalRecord;
	private TextView txtAdd;
	
	private TextView txtMedicalStatus;
	
	/**
	 * Archive currently shown. It is replaced by each successful info load and written by
	 * bindInfoByView before a save, so the load and save callbacks share this one object.
	 */
	private MedicalRecordInfo info;
	private List<MedicalRecordInfo> listMedicalRecord;
	private MedicalRecordAdapter adapter;
	private DoWork mDoWork;
	/**
	 * Archive id taken from the "id" extra. It keys both load requests and is forwarded to
	 * NewlyBuildRecord; it is separate from info.archivesId, which AddMedicalRecord receives.
	 */
	private String id_2="";
	
	/**
	 * Date shown in txtLastMenstruation. month is zero-based as in Calendar and DatePicker; it
	 * starts at today and changes only through the date picker.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Marriage code sent on save: 1 married, 2 unmarried, 0 when neither button is checked. It
	 * changes only through the rgMarry listener.
	 */
	private int marryType=0;

	/**
	 * Row of the medical record last opened, kept so the DELETECASE result can remove that row. It
	 * stays -1 until a row is clicked.
	 */
	private int clickPosition=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before setListener, because the listeners attach to the views it
		// finds. initData runs last because it needs the list view for the adapter and
		// txtLastMenstruation for the date.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_details);
		
		initView();
		setListener();
		initData();
	}
	private void initView(){
		boxAll=(LinearLayout)findViewById(R.id.box_all);
		btnReturn=(ImageButton)findViewById(R.id.btn_return);
		txtSave=(TextView)findViewById(R.id.txt_save);
		
		boxHead=(LinearLayout)findViewById(R.id.box_head);
		imgAvatar=(ImageView)findViewById(R.id.img_avatar);
		txtName=(TextView)findViewById(R.id.txt_name);
		txtSex=(TextView)findViewById(R.id.txt_sex);
		txtAge=(TextView)findViewById(R.id.txt_age);
		
		imgStatus=(ImageView)findViewById(R.id.img_status);
		rg=(RadioGroup)findViewById(R.id.rg);
		txtInfomationStatus=(TextView)findViewById(R.id.txt_infomationstatus);
		txtHabitStatus=(TextView)findViewById(R.id.txt_habitstatus);
		txtMedicalStatus=(TextView)findViewById(R.id.txt_medicalstatus);
		
		
		boxPersonal=(LinearLayout)findViewById(R.id.box_personal);
		edtHeight=(EditText)findViewById(R.id.edt_heights);
		edtWeight=(EditText)findViewById(R.id.edt_weights);
		rgMarry=(RadioGroup)findViewById(R.id.rg_marry);
		rbUnmarried=(RadioButton)findViewById(R.id.rb_unmarried);
		rbMarried=(RadioButton)findViewById(R.id.rb_married);
		
		boxMenstruation=(LinearLayout)findViewById(R.id.box_menstruation);
		txtLastMenstruation=(TextView)findViewById(R.id.txt_lasttime);
		edtCycle=(EditText)findViewById(R.id.edt_cycle);
		edtLast=(EditText)findViewById(R.id.edt_last);
		
		boxBirth=(LinearLayout)findViewById(R.id.box_pregnancy);
		txtBirth=(TextView)findViewById(R.id.txt_birth);
		txtPregnant=(TextView)findViewById(R.id.txt_pregnant);
		
		boxHabit=(LinearLayout)findViewById(R.id.box_habit);
		txtSmoking=(TextView)findViewById(R.id.txt_smoke);
		txtDrink=(TextView)findViewById(R.id.txt_drink);
		txtDiet=(TextView)findViewById(R.id.txt_diet);
		txtSleep=(TextView)findViewById(R.id.txt_sleep);
		txtDefecation=(TextView)findViewById(R.id.txt_defecation);
		txtMedication=(TextView)findViewById(R.id.txt_medication);
		
		boxMedical=(LinearLayout)findViewById(R.id.box_medicalrecord);
		lvMedicalRecord=(ListView)findViewById(R.id.lv_medicalrecord);
		txtAdd=(TextView)findViewById(R.id.txt_add);

		// With the drawn divider removed, the 30 pixel divider height acts only as a gap between
		// record cards.
		lvMedicalRecord.setDivider(null);
		lvMedicalRecord.setDividerHeight(30);
	}
	private void setListener(){
        btnReturn.setOnClickListener(new OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	back();
            }  
        });
        boxHead.setOnClickListener(new OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	// Opens the basic-information screen for the same archive id. Changes made there
            	// appear on return because onResume reloads.
            	Intent intent=new Intent(HealthRecordDetails.this, NewlyBuildRecord.class);
            	intent.putExtra("id", id_2);
    			startActivity(intent);
            }  
        });
        
        rgMarry.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            	// Maps the checked button to the stored code. Checking a button in code, as
            	// bindViewByInfo does, also fires this listener, so marryType follows the loaded
            	// value without being set directly.
            	if(checkedId==R.id.rb_unmarried){
            		marryType=2;
            	}else if(checkedId ==R.id.rb_married){
            		marryType=1;
            	}else{
            		marryType=0;
            	}
            }
        });
        txtLastMenstruation.setOnClickListener(new OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	// The picker opens on the last chosen date, or on today before any pick. Its
            	// callback stores the three parts and redraws the text through setDateValue.
            	new DatePickerDialog(HealthRecordDetails.this,
                		new OnDateSetListener() {
        					public void onDateSet(DatePicker view,
        							int year, int monthOfYear, int dayOfMonth) {
        						// The outer class is named here because the callback parameter
        						// year hides the field; month and day have no such clash.
        						HealthRecordDetails.this.year = year;
        						month = monthOfYear;
        						day = dayOfMonth;

        						setDateValue();
        					}
        				}, year, month, day).show();
            }  
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The else branch handles every other id, including -1 when no button is checked,
				// so the medical tab is the fallback.
				if(group.getCheckedRadioButtonId() ==R.id.rb_infomation){
					txtInfomationStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					txtHabitStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtMedicalStatus.setBackgroundColor(getResources().getColor(R.color.white));
					boxPersonal.setVisibility(View.VISIBLE);
					boxHabit.setVisibility(View.GONE);
					boxMedical.setVisibility(View.GONE);
				}
				else if (group.getCheckedRadioButtonId() ==R.id.rb_habit){
					txtInfomationStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtHabitStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					txtMedicalStatus.setBackgroundColor(getResources().getColor(R.color.white));
					boxPersonal.setVisibility(View.GONE);
					boxHabit.setVisibility(View.VISIBLE);
					boxMedical.setVisibility(View.GONE);
				}
				else{
					txtInfomationStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtHabitStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtMedicalStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					boxPersonal.setVisibility(View.GONE);
					boxHabit.setVisibility(View.GONE);
					boxMedical.setVisibility(View.VISIBLE);
				}
			}
        });
        txtAdd.setOnClickListener(new OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	Intent intent=new Intent(HealthRecordDetails.this, AddMedicalRecord.class);
            	// The new record is tied to info.archivesId, which is filled only after the info
            	// load completes.
            	intent.putExtra("archivesId", info.archivesId);
    			startActivityForResult(intent, ADDCASE);
            }  
        });
        lvMedicalRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				clickPosition=position;
				Intent intent=new Intent(HealthRecordDetails.this, MedicalRecordDetails.class);
				intent.putExtra("name", info.realName);
				intent.putExtra("sex", info.sex);
				intent.putExtra("age", info.age);
				// The record id is read from listMedicalRecord by the same position the adapter
				// uses, so the list and the displayed rows must stay in step.
				intent.putExtra("id", listMedicalRecord.get(position).id);
    			startActivityForResult(intent, DELETECASE);
			}
        });
        txtSave.setOnClickListener(new OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	// Nothing is copied or sent when validation fails; CheckData has already shown the
            	// toast.
            	if(CheckData()){
            		bindInfoByView();
                	// mDoWork must be set before doWork, which switches on it.
                	mDoWork=DoWork.SAVE;
        			doWork();
            	}
            }  
        });
        txtBirth.setOnClickListener(new OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	// Each yes/no field shares one popup; the field passed in is the one that receives
            	// the choice.
            	showPopupWindow(txtBirth);
            }  
        });
        txtPregnant.setOnClickListener(new OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	showPopupWindow(txtPregnant);
            }  
        });
        txtSmoking.setOnClickListener(new OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	showPopupWindow(txtSmoking);
            }  
        });
        txtDrink.setOnClickListener(new OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	showPopupWindow(txtDrink);
            }  
        });
        txtDiet.setOnClickListener(new OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	showPopupWindow(txtDiet);
            }  
        });
        txtSleep.setOnClickListener(new OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	showPopupWindow(txtSleep);
            }  
        });
        txtDefecation.setOnClickListener(new OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	showPopupWindow(txtDefecation);
            }  
        });
        txtMedication.setOnClickListener(new OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	showPopupWindow(txtMedication);
            }  
        });
	}
	private void initData(){
		// The personal tab is visible at start, matching the tab state before the user touches rg.
		boxPersonal.setVisibility(View.VISIBLE);
		boxHabit.setVisibility(View.GONE);
		boxMedical.setVisibility(View.GONE);
		
		id_2=getIntent().getStringExtra("id");
		
		info=new MedicalRecordInfo();
		listMedicalRecord=new ArrayList<MedicalRecordInfo>();
		adapter=new MedicalRecordAdapter(this);
		lvMedicalRecord.setAdapter(adapter);

		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// Writes today's date into the field, so bindInfoByView sends a date even if the user
		// never picks one and the load returns none.
		setDateValue();
	}
	@Override
	public void onResume() {
		super.onResume();
		
    	// Reloads on every return to the foreground, including after NewlyBuildRecord,
    	// AddMedicalRecord or MedicalRecordDetails close, so their changes appear here.
    	mDoWork=DoWork.DATALOAD;
		doWork();
	}
	private enum DoWork {
		DATALOAD,SAVE;
	}
	@Override
	public void doWork(){
		// Shown once for both DATALOAD requests; each callback calls updateProgressDialog when its
		// own response arrives.
		showProgressDialog("...");

		switch(mDoWork){
			case DATALOAD:
				HttpItem<MedicalRecordInfo> itemInfo = new HttpItem<MedicalRecordInfo>();
				itemInfo.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						
						// A failed load shows its message and leaves info and the form as they
						// were.
						if(!itemInfo.msgBag.isOk){
							tipMessage(itemInfo.msgBag);
							return;
						}
						
						// Replaces the shared info object as a whole, so the next save sends the
						// server's values merged with whatever bindInfoByView copies from the
						// form.
						info = (MedicalRecordInfo) itemInfo.msgBag.item;
						bindViewByInfo();
					}
					public MessageBag get() {
						return HealthRecord.getInstance().getArchivesInfomation(id_2);
					}
				};
				HttpItem<MedicalRecordInfo> itemList = new HttpItem<MedicalRecordInfo>();
				itemList.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						
						if(!itemList.msgBag.isOk){
							tipMessage(itemList.msgBag);
							return;
						}
						
						// Clears and refills the same list the adapter reads, rather than
						// replacing it, so the adapter's reference stays valid.
						listMedicalRecord.clear();
						listMedicalRecord.addAll(itemList.msgBag.list);
						adapter.notifyDataSetChanged();
					}
					public MessageBag get() {
						return HealthRecord.getInstance().getPatientRecordList(id_2,"",0,500);
					}
				};
				// Both requests are queued together, and their callbacks touch different state
				// (info and the form, or the list), so either may complete first.
				mHttpQueue.download(itemInfo);
				mHttpQueue.download(itemList);
				break;
			case SAVE:
				HttpItem<Object> itemSave = new HttpItem<Object>();
				itemSave.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						
						if(!itemSave.msgBag.isOk){
							tipMessage(itemSave.msgBag);
							return;
						}
						
						// An empty id means this archive was never saved. The add call returns the
						// saved information with its new id, and storing it makes the next save go
						// through changeInfomation instead of adding a duplicate.
						if(StrUtil.isEmpty(info.id)){
							info.id=((MedicalRecordInfo)itemSave.msgBag.item).id;
						}
						toastMessage("保存成功!");
					}
					public MessageBag get() {
						// Sends info as filled by bindInfoByView in the save click. An empty id
						// selects add, any other id selects change.
						return StrUtil.isEmpty(info.id)?HealthRecord.getInstance().addInfomation(info):HealthRecord.getInstance().changeInfomation(info);
					}
				};
				mHttpQueue.download(itemSave);
				break;
		}
	}
	/**
	 * 页面显示绑定
	 */
	private void bindViewByInfo(){
		// The header always shows name, sex and age. The fields below are written only when the
		// value is non-zero or non-empty, so a control whose value is unset keeps whatever text it
		// already holds.
		imageLoader.displayImage(info.upyunUrl, imgAvatar, getImageAvatarOptions(200));
		txtName.setText(info.realName);
		if(info.sex){
			txtSex.setText("男");
		}else{
			txtSex.setText("女");
		}
		txtAge.setText(info.age+"岁");
		if(info.height!=0.0){
			edtHeight.setText(GeneralUtil.doubleDeal(info.height));
		}
		if(info.weight!=0.0){
			edtWeight.setText(GeneralUtil.doubleDeal(info.weight));
		}
		// Marriage uses 1 for married and any other non-zero value for unmarried, matching
		// marryType in the rgMarry listener.
		if(info.marriage!=0){
			if(info.marriage==1){
				rbMarried.setChecked(true);
			}else{
				rbUnmarried.setChecked(true);
			}
		}
		// When sex is true, the menstruation and birth sections are hidden; their controls are
		// still read by bindInfoByView on save.
		if(info.sex){
			boxMenstruation.setVisibility(View.GONE);
			boxBirth.setVisibility(View.GONE);
		}else{
			boxMenstruation.setVisibility(View.VISIBLE);
			boxBirth.setVisibility(View.VISIBLE);
			if(!StrUtil.isEmpty(info.lastMenstruationPeriod)){
				txtLastMenstruation.setText(info.lastMenstruationPeriod);
			}
			if(info.amCycle!=0){
				edtCycle.setText(info.amCycle+"");
			}
			if(info.amDuration!=0){
				edtLast.setText(info.amDuration+"");
			}
			// Each yes/no flag uses the codes that getType produces: 0 leaves the field blank, 1
			// shows the yes text and any other value shows the no text.
			if(info.isBirth!=0){
				if(info.isBirth==1){
					txtBirth.setText("是");
				}else{
					txtBirth.setText("否");
				}
			}
			if(info.isPregnant!=0){
				if(info.isPregnant==1){
					txtPregnant.setText("是");
				}else{
					txtPregnant.setText("否");
				}
			}
		}
		if(info.isSmoke!=0){
			if(info.isSmoke==1){
				txtSmoking.setText("是");
			}else{
				txtSmoking.setText("否");
			}
		}
		if(info.isDrink!=0){
			if(info.isDrink==1){
				txtDrink.setText("是");
			}else{
				txtDrink.setText("否");
			}
		}
		if(info.isDiet!=0){
			if(info.isDiet==1){
				txtDiet.setText("是");
			}else{
				txtDiet.setText("否");
			}
		}
		if(info.isSleep!=0){
			if(info.isSleep==1){
				txtSleep.setText("是");
			}else{
				txtSleep.setText("否");
			}
		}
		if(info.isDefecation!=0){
			if(info.isDefecation==1){
				txtDefecation.setText("是");
			}else{
				txtDefecation.setText("否");
			}
		}
		if(info.isMedication!=0){
			if(info.isMedication==1){
				txtMedication.setText("是");
			}else{
				txtMedication.setText("否");
			}
		}
	}
	/**
	 * Rejects a field that is filled but equals zero; an empty field passes and is saved as 0. For
	 * example, "0.0" in height fails with the height toast, while "170" passes. Checks run in a
	 * fixed order and stop at the first failure, so only one toast is shown.
	 */
	private boolean CheckData(){
		boolean flg=false;

		if(!StrUtil.isEmpty(edtHeight.getText().toString())&&Double.parseDouble(edtHeight.getText().toString())==0){
			toastMessage("身高不能为0！");
		}else if(!StrUtil.isEmpty(edtWeight.getText().toString())&&Double.parseDouble(edtWeight.getText().toString())==0){
			toastMessage("体重不能为0！");
		}else if(!StrUtil.isEmpty(edtCycle.getText().toString())&&Double.parseDouble(edtCycle.getText().toString())==0){
			toastMessage("平均月经周期不能为0！");
		}else if(!StrUtil.isEmpty(edtLast.getText().toString())&&Double.parseDouble(edtLast.getText().toString())==0){
			toastMessage("平均月经时长不能为0！");
		}else{
			flg=true;
		}
		return flg;
	}
	/**
	 * Copies the form into info just before a save. Empty numeric fields become 0, matching how
	 * bindViewByInfo treats 0 as unset.
	 */
	private void bindInfoByView(){
		if(!StrUtil.isEmpty(edtHeight.getText().toString())){
			info.height=Double.parseDouble(edtHeight.getText().toString());
		}else{
			info.height=0;
		}
		if(!StrUtil.isEmpty(edtWeight.getText().toString())){
			info.weight=Double.parseDouble(edtWeight.getText().toString());
		}else{
			info.weight=0;
		}
		if(!StrUtil.isEmpty(edtCycle.getText().toString())){
			info.amCycle=Integer.parseInt(edtCycle.getText().toString());
		}else{
			info.amCycle=0;
		}
		if(!StrUtil.isEmpty(edtLast.getText().toString())){
			info.amDuration=Integer.parseInt(edtLast.getText().toString());
		}else{
			info.amDuration=0;
		}
		info.marriage=marryType;
		// Takes the text shown in the date field as is, in the year-month-day form written by
		// setDateValue or the text loaded from the server.
		info.lastMenstruationPeriod=txtLastMenstruation.getText().toString();
		info.isBirth=getType(txtBirth);
		info.isPregnant=getType(txtPregnant);
		info.isSmoke=getType(txtSmoking);
		info.isDrink=getType(txtDrink);
		info.isDiet=getType(txtDiet);
		info.isSleep=getType(txtSleep);
		info.isDefecation=getType(txtDefecation);
		info.isMedication=getType(txtMedication);
	}
	/**
	 * Turns a yes/no field into its stored code: empty text gives 0, the yes text "是" gives 1, and
	 * any other text gives 2. For example, a field showing "否" gives 2.
	 */
	private int getType(TextView txt){
		int type=0;

		if(!StrUtil.isEmpty(txt.getText().toString())){
			if(txt.getText().toString().equals("是")){
				type=1;
			}else{
				type=2;
			}
		}
		return type;
	}
	/**
	 * Exists only while a popup is showing. The dismiss listener clears it to null.
	 */
	private PopupWindow popupWindow;
	private void showPopupWindow(final TextView txtView) {
		// Because dismissing clears popupWindow, a new popup is built on each call, so the yes and
		// no listeners are bound to the txtView passed in this time.
		if (popupWindow == null) {
			LayoutInflater lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = lay.inflate(R.layout.select_popup, null);
			// The third argument makes the popup focusable, which lets its view receive the back
			// key handled below.
			popupWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,true);
			
			TextView txtYes = (TextView) view.findViewById(R.id.txt_yes);
			TextView txtNo = (TextView) view.findViewById(R.id.txt_no);

			txtYes.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					txtView.setText("是");
					popupWindow.dismiss();
				}
			});
			txtNo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					txtView.setText("否");
					popupWindow.dismiss();
				}
			});
			view.setOnKeyListener(new View.OnKeyListener() {
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Returning false after dismissing leaves the key event unconsumed for other
					// handlers.
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
					}
					return false;
				}
			});
		}
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
		popupWindow.setAnimationStyle(R.style.Anim_style);
		// Shown at the bottom of boxAll, the activity's root layout, while the rest of the window
		// is dimmed.
		popupWindow.showAtLocation(boxAll, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		backgroundAlpha(0.5f);

		// Restores full opacity and clears the field on dismiss, whether the dismiss came from
		// yes, no or back.
		popupWindow.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
				backgroundAlpha(1f);
				popupWindow = null;
			}
		});
	}
	/**
	 * Sets the alpha of the whole activity window: 0.5 while a popup is showing, 1 after it
	 * closes.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}
	
	private void setDateValue() {
		// Adds 1 because month is zero-based, and pads nothing. For example, a picked monthOfYear
		// of 0 and day 5 give "year-1-5".
		txtLastMenstruation.setText(year + "-" + (month + 1) + "-" + day);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only an OK result acts. A DELETECASE result drops the clicked row locally so it
		// disappears at once; the reload in onResume then refreshes the whole list from the
		// server.
		if(resultCode == RESULT_OK){
			switch(requestCode){
				case DELETECASE:
					listMedicalRecord.remove(clickPosition);
					adapter.notifyDataSetChanged();
					break;
			}
		}
	}
	//病历列表
	private class MedicalRecordAdapter extends BaseAdapter {
		LayoutInflater inflater;

		public MedicalRecordAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listMedicalRecord.size();
		}

		@Override
		public Object getItem(int position) {
			return listMedicalRecord.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the row position as the id, since the adapter has no stable key of its own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row reuses the ViewHolder stored in its tag, which saves repeating the
			// five findViewById calls. A new row inflates the layout and stores a new holder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.medical_record_item, null);
				holder = new ViewHolder();
				holder.txtTime = (TextView) convertView.findViewById(R.id.txt_time);
				holder.txtHospital = (TextView) convertView.findViewById(R.id.txt_hospital);
				holder.txtDepartment = (TextView) convertView.findViewById(R.id.txt_department);
				holder.txtDisease = (TextView) convertView.findViewById(R.id.txt_disease);
				holder.txtIllness = (TextView) convertView.findViewById(R.id.txt_illness);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every row's texts are rewritten here, so a recycled row never shows the values of
			// the record it showed before.
			MedicalRecordInfo item = listMedicalRecord
					.get(position);
			holder.txtTime.setText(item.diagnosisDate);
			holder.txtHospital.setText(item.hospital);
			holder.txtDepartment.setText(item.hdcName);
			holder.txtDisease.setText(item.diagnosis);
			holder.txtIllness.setText(item.symptom);
			return convertView;
		}

		class ViewHolder {
			TextView txtTime;
			TextView txtHospital;
			TextView txtDepartment;
			TextView txtDisease;
			TextView txtIllness;
		}
	}
}
