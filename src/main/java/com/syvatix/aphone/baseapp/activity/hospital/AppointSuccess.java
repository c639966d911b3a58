/*
 * Shows the screen that follows a completed appointment and offers three actions: return, open the
 * full appointment list, or open this appointment's details. The appointment is identified by the
 * serviceId read from the launching intent.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.activity.mine.appointment.AppointmentDetails;
import com.syvatix.aphone.baseapp.activity.mine.appointment.AppointmentIndex;

public class AppointSuccess extends BaseActivity {
	private String serviceId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_appoint_success);
		
		// Read once here and passed unchanged to AppointmentDetails; the other two buttons do not
		// use it.
		serviceId = this.getIntent().getStringExtra("serviceId");
		
		setListener();
	}

	private void setListener() {
		this.findViewById(R.id.has_btnreturn).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		
		this.findViewById(R.id.has_txtlist).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Opens the full appointment list, which needs no identifier.
				startActivity(new Intent(context, AppointmentIndex.class));
			}
		});
		
		this.findViewById(R.id.has_txtdetail).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, AppointmentDetails.class);
				intent.putExtra("serviceId", serviceId);
				startActivity(intent);
			}
		});
	}
}
