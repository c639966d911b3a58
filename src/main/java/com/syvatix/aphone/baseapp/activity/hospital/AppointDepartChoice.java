/*
 * Lets the user pick a hospital department in two linked lists: main departments on one side and
 * the chosen department's sub-departments on the other. doWork loads the departments for the
 * hospitalId from the starting intent, preselects the first, and fills the sub list from its
 * getSubsetList. Clicking a department moves the selection and refills the sub list. Clicking a
 * sub-department either returns its id and name to the caller or opens AppointKindChoice,
 * depending on the update extra.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.adapter.CommonAdapter;
import com.syvatix.aphone.baseapp.common.adapter.CommonHolder;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.hospital.Appoint;
import com.syvatix.aphone.baseapp.model.hospital.DepartInfo;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

public class AppointDepartChoice extends ThreadActivity {
	
	private ImageButton btnReturn;
	private TextView txtName;
	private View boxHomePage;
	private ListView lvDepart;
	private ListView lvSubDepart;

	private CommonAdapter<DepartInfo> adapter;
	private CommonAdapter<DepartInfo> subAdapter;
	private List<DepartInfo> departs;
	private List<DepartInfo> subDeparts;
	
	private String hospitalId;
	/**
	 * Read from the intent in initData; when true, choosing a sub-department ends this screen with
	 * a result instead of going on.
	 */
	private boolean update = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_appoint_departchoice);
		
		initView();
		setListener();
		initData();		
	}

	private void initView(){
		btnReturn = (ImageButton)findViewById(R.id.hadc_btnreturn);
		txtName = (TextView)findViewById(R.id.hadc_txtname);
		boxHomePage = findViewById(R.id.hadc_boxhomepage);
		lvDepart = (ListView)findViewById(R.id.hadc_lvdepart);
		lvDepart.setDividerHeight(2);
		lvSubDepart = (ListView)findViewById(R.id.hadc_lvsubdepart);
		lvSubDepart.setDivider(null);
		lvDepart.setDividerHeight(2);
	}
	
	private void setListener(){
		btnReturn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				back() ;				
			}	
		});
		
		boxHomePage.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(context,HospitalDetails.class);
				intent.putExtra("hospitalId",hospitalId);
				startActivity(intent);				
			}	
		});
	}
	
	private void initData(){
		Intent intent = getIntent();
		update = intent.getBooleanExtra("update", false);
		hospitalId = intent.getStringExtra("hospitalId");
		txtName.setText(intent.getStringExtra("hospitalName"));
		departs = new ArrayList<DepartInfo>();
		subDeparts = new ArrayList<DepartInfo>();
		
		final Drawable drawable1 = getResources().getDrawable(R.drawable.area_item_select_icon);
		// setCompoundDrawables draws using the drawable's own bounds, so without this call the
		// icon would have zero size and not appear.
		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
		
		adapter = new CommonAdapter<DepartInfo>(context,departs,R.layout.hospital_appoint_item){
			@Override
			public void convert(CommonHolder holder, final DepartInfo info) {
				TextView txtDepart = (TextView)holder.getView(R.id.haitem_txtregion);
				txtDepart.setText(info.name);
				// The selected department gets the icon and a white background; the others get a
				// pink-white background with no icon.
				if(info.selected){
					txtDepart.setCompoundDrawables(drawable1,null,null,null);
					txtDepart.setCompoundDrawablePadding(10);
					txtDepart.setBackgroundColor(getResources().getColor(R.color.white));
				}
				else{
					txtDepart.setCompoundDrawables(null,null,null,null);
					txtDepart.setCompoundDrawablePadding(10);
					txtDepart.setBackgroundColor(getResources().getColor(R.color.pinkwhite));
				}
				holder.getConvertView().setOnClickListener(new View.OnClickListener(){
					public void onClick(View view) {
						// Clears every flag before setting one, so at most one department is
						// selected at a time.
						for(DepartInfo e : departs){
							e.selected = false ;
						}										

						info.selected = true ;
						subDeparts.clear() ;
						// The sub list is refilled from the clicked department, and both adapters
						// are notified because both lists changed.
						subDeparts.addAll(info.getSubsetList()) ;
						adapter.notifyDataSetChanged();
						subAdapter.notifyDataSetChanged();
					}				
				});				
			}			
		};
		
		subAdapter = new CommonAdapter<DepartInfo>(context,subDeparts,R.layout.hospital_appoint_item){
			@Override
			public void convert(CommonHolder holder, final DepartInfo info) {
				holder.setText(R.id.haitem_txtregion, info.name);
				holder.getView(R.id.haitem_txtregion).setBackgroundColor(getResources().getColor(R.color.white));				
				
				holder.getConvertView().setOnClickListener(new View.OnClickListener(){					
					public void onClick(View view) {
						Intent intent = new Intent();
						intent.putExtra("hdcId",info.id);
						intent.putExtra("hdcName",info.name);
						
						// In update mode the choice goes back as hdcId and hdcName with RESULT_OK.
						if(update){
							setResult(RESULT_OK,intent);
							back() ;							
						}
						else{
							// Otherwise hospitalId is added so the next screen knows the hospital
							// as well as the department.
							intent.putExtra("hospitalId",hospitalId);
							intent.setClass(context,AppointKindChoice.class);
							startActivity(intent);
						}
					}
				});				
			}			
		};
		
		lvDepart.setAdapter(adapter);
		lvSubDepart.setAdapter(subAdapter);		
		mDoKind = DoKind.dataLoad;
		doWork();
	}
	
	private enum DoKind{
		dataLoad
	}
	
	/**
	 * Set to dataLoad in initData just before doWork, which switches on it.
	 */
	private DoKind mDoKind;
	
	public void doWork(){
		switch(mDoKind){
			case dataLoad:{
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<DepartInfo>(){
					public MessageBag<DepartInfo> onStart() {
						return Appoint.getInstance().getDepartmentByHospitalId(hospitalId);
					}
					public void onSuccess(MessageBag<DepartInfo> msgBag) {
						departs.addAll(msgBag.list);
						
						// If no departments come back, nothing is selected and both lists stay
						// empty.
						if(departs.size() > 0){
							departs.get(0).selected = true ;
							subDeparts.addAll(departs.get(0).getSubsetList());
						}
						
						adapter.notifyDataSetChanged();
						subAdapter.notifyDataSetChanged();
					}
				});
				break;
			}
		}
	}
}
