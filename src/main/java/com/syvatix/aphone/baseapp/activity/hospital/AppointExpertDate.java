/*
 * Shows an expert doctor's bookable dates a week at a time and starts a booking for a chosen slot.
 * initData reads the doctor details from the launching intent and issues the date request through
 * doWork. The result is cut into pages of up to seven dates, and notifyData shows one page in the
 * grid. Tapping an open morning or afternoon slot records the choice in the selected fields and
 * issues a second request for booking tips. The reply picks one dialog: certification, not enough
 * points, or a confirm dialog that opens AppointExpertInfo. mDoKind must be set before each doWork
 * call because it picks which request runs.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.ShowUrlInWebView;
import com.syvatix.aphone.baseapp.activity.mine.personal.CertApply;
import com.syvatix.aphone.baseapp.common.adapter.CommonAdapter;
import com.syvatix.aphone.baseapp.common.adapter.CommonHolder;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.dao.hospital.Appoint;
import com.syvatix.aphone.baseapp.model.hospital.AppointOrderTips;
import com.syvatix.aphone.baseapp.model.hospital.ExpertServiceDate;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class AppointExpertDate extends ThreadActivity {

	private enum DoKind {
		dataLoad, cert_point
	}

	private Activity mActivity;
	/**
	 * Picks the request doWork sends. It is set to dataLoad once in initData, and to cert_point on
	 * each accepted slot tap.
	 */
	private DoKind mDoKind;
	private GestureDetector mGestureDetector = null;

	private String hospitalId;
	private String hdcId;
	private String doctorId;
	private String upyunUrl;
	private String doctorName;
	private String doctorRank;
	private String hospital;
	private String hdcName;
	private String certifieName;
	private int registerCount;
	private int diagnosisCount;

	private ImageButton btnReturn;
	private ImageButton btnLast;
	private ImageButton btnNext;

	private ImageView imgAvatar;
	private TextView txtTimeSlot;
	private TextView txtName;
	private TextView txtRank;
	private TextView txtRegisterCount;
	private TextView txtDiagnosisCount;
	private TextView txtCertifie;
	private TextView txtHospital;
	private TextView txtHdcName;

	private LinearLayout boxDot;
	private MyGridView gdTime;

	private CommonAdapter<ExpertServiceDate> adapter;
	private List<ExpertServiceDate> expertDates;
	private List<List<ExpertServiceDate>> maps;
	private List<ImageView> dots;
	/**
	 * 1 for a morning slot and 2 for an afternoon slot. It is copied from the tapped listener and
	 * passed on as the "dateStatus" extra.
	 */
	private int dateStatus = 1;
	/**
	 * One-based index into maps of the page on screen. lastWeek and nextWeek keep it between 1 and
	 * pageCount.
	 */
	private int pageIndex = 1;
	private int pageCount = 0;

	private AppointOrderTips orderTips;

	private String selectedTime;
	private String selectedTimeMsg;
	private String selectScheduleId;
	private View boxRule;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_appoint_expertdate);

		// The views are looked up first because setListener and initData both use them.
		initView();
		setListener();
		initData();
	}

	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.haed_btnreturn);
		btnLast = (ImageButton) findViewById(R.id.haed_btnlast);
		btnNext = (ImageButton) findViewById(R.id.haed_btnnext);

		txtName = (TextView) findViewById(R.id.haed_txtname);
		txtRank = (TextView) findViewById(R.id.haed_txtrank);
		txtRegisterCount = (TextView) findViewById(R.id.haed_txtregistercount);
		txtDiagnosisCount = (TextView) findViewById(R.id.haed_txtdiagnosiscount);
		txtCertifie = (TextView) findViewById(R.id.haed_txtcertifie);
		txtHospital = (TextView) findViewById(R.id.haed_txthospital);
		txtHdcName = (TextView) findViewById(R.id.haed_txthdcname);
		txtTimeSlot = (TextView) findViewById(R.id.haed_txttimeslot);

		imgAvatar = (ImageView) findViewById(R.id.haed_imgavatar);

		gdTime = (MyGridView) findViewById(R.id.haed_gdtime);
		gdTime.setVerticalSpacing(10);
		boxDot = (LinearLayout) findViewById(R.id.haed_boxdot);
		boxRule = findViewById(R.id.haed_boxrule);
	}

	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		btnLast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lastWeek();
			}
		});
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextWeek();
			}
		});
		boxRule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShowUrlInWebView.class);
				intent.putExtra("title",
						"\u4e13\u5bb6\u9884\u7ea6\u89c4\u5219");
				intent.putExtra("url", "url");
				startActivity(intent);
			}
		});
	}

	/**
	 * Must run after initView, since it wires the adapter and gesture detector onto gdTime. It
	 * ends by issuing the date request.
	 */
	private void initData() {
		Intent intent = getIntent();
		hospitalId = intent.getStringExtra("hospitalId");
		hdcId = intent.getStringExtra("hdcId");
		doctorId = intent.getStringExtra("doctorId");

		upyunUrl = intent.getStringExtra("upyunUrl");
		doctorName = intent.getStringExtra("doctorName");
		doctorRank = intent.getStringExtra("doctorRank");
		hospital = intent.getStringExtra("hospital");
		hdcName = intent.getStringExtra("hdcName");
		certifieName = intent.getStringExtra("certifieName");

		registerCount = intent.getIntExtra("registerCount", 0);
		diagnosisCount = intent.getIntExtra("diagnosisCount", 0);

		mActivity = this;
		mGestureDetector = new GestureDetector(new myGestureListener());
		// This is the list given to the adapter. notifyData clears and refills this same instance
		// rather than assigning a new list.
		expertDates = new ArrayList<ExpertServiceDate>();
		maps = new ArrayList<List<ExpertServiceDate>>();
		dots = new ArrayList<ImageView>();

		// The grid gets the same detector as the activity's own onTouchEvent, so a swipe over the
		// grid also changes page.
		gdTime.setGestureDetector(mGestureDetector);
		adapter = new CommonAdapter<ExpertServiceDate>(context, expertDates,
				R.layout.hospital_appoint_expertdate_item) {
			@Override
			public void convert(CommonHolder holder, ExpertServiceDate info) {

				TextView txtAM = (TextView) holder.getView(R.id.haedi_txtam);
				TextView txtPM = (TextView) holder.getView(R.id.haedi_txtpm);
				if (holder.getPosition() == 0) {
					// first column holds the row labels
					holder.setText(R.id.haedi_txtdate, "");
					txtAM.setText("\u4e0a\u5348");
					txtPM.setText("\u4e0b\u5348");
				} else {
					// For a real date, a slot value of -1 shows blank white-on-white, 0 shows
					// grey, and anything above 0 shows the blue open style. For example, morning 3
					// with afternoon 0 gives a blue morning cell and a grey afternoon cell.
					holder.setText(R.id.haedi_txtdate, info.textWeek + "\n"
							+ info.textDate);
					txtAM.setText(info.morning == -1 ? "" : info.morning == 0 ? "\u5df2\u6ee1"
							: "\u9884\u7ea6");
					txtAM.setBackgroundColor(info.morning == -1 ? Color.WHITE
							: info.morning == 0 ? 0xFFEDEDED : 0xFF07B8DD);
					txtAM.setTextColor(info.morning == -1 ? Color.WHITE
							: info.morning == 0 ? 0xFF999999 : Color.WHITE);
					// Every cell gets a listener, but ItemClickListener ignores taps unless the
					// slot value is above 0.
					txtAM.setOnClickListener(new ItemClickListener(info, 1));

					txtPM.setText(info.afternoon == -1 ? "" : info.afternoon == 0 ? "\u5df2\u6ee1"
							: "\u9884\u7ea6");
					txtPM.setBackgroundColor(info.afternoon == -1 ? Color.WHITE
							: info.afternoon == 0 ? 0xFFEDEDED : 0xFF07B8DD);
					txtPM.setTextColor(info.afternoon == -1 ? Color.WHITE
							: info.afternoon == 0 ? 0xFF999999 : Color.WHITE);
					txtPM.setOnClickListener(new ItemClickListener(info, 2));
				}
			}
		};
		gdTime.setAdapter(adapter);

		mDoKind = DoKind.dataLoad;
		doWork();
	}

	class ItemClickListener implements View.OnClickListener {

		private ExpertServiceDate _info;
		private int _status;

		ItemClickListener(ExpertServiceDate info, int status) {
			this._info = info;
			this._status = status;
		}

		@Override
		public void onClick(View v) {
			// && binds tighter than ||, so this reads (morning tap and morning > 0) or (afternoon
			// tap and afternoon > 0). A tap on a full or blank slot does nothing.
			if (_status == 1 && _info.morning > 0 || _status == 2
					&& _info.afternoon > 0) {
				// When nobody is logged in, isLogOn opens the login screen and the selection is
				// not recorded.
				if (isLogOn()) {
					selectedTime = _info.date;
					dateStatus = _status;
					selectedTimeMsg = _info.date + " " + _info.textWeek + " "
							+ (_status == 1 ? "上午" : "下午");
					// All selected fields are set before doWork, because ShowConfirmDialog reads
					// them once the tips reply arrives.
					selectScheduleId = _info.id;
					mDoKind = DoKind.cert_point;
					doWork();
				}
			}
		}
	}

	@Override
	public void doWork() {
		switch (mDoKind) {
		case dataLoad:
			// onStart fetches the doctor's dates through the Appoint singleton, and onSuccess
			// builds the pages from the returned list.
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<ExpertServiceDate>() {
				@Override
				public MessageBag<ExpertServiceDate> onStart() {
					return Appoint.getInstance().getDateByDoctorId(doctorId);
				}

				@Override
				public void onSuccess(MessageBag<ExpertServiceDate> msgBag) {
					// The header is filled from the intent extras only once the date list has come
					// back.
					bindViewByInfo();
					// split the dates into pages of seven, one dot per page; no dates give one empty page
					pageCount = Math.max(1, (msgBag.list.size() + 6) / 7);
					for (int i = 0; i < pageCount; i++) {
						ImageView imgDot = new ImageView(context);
						imgDot.setPadding(5, 5, 5, 5);
						boxDot.addView(imgDot);
						List<ExpertServiceDate> tmpDates = new ArrayList<ExpertServiceDate>();
						for (int j = 0; j < 7; j++) {
							// The page offset plus the column gives the index: page 1, column 2
							// gives index 9. Indexes past the list end are skipped, so with 10
							// dates the second page holds only 3.
							int index = i * 7 + j;
							if (index < msgBag.list.size())
								tmpDates.add(msgBag.list.get(i * 7 + j));
						}
						maps.add(tmpDates);
					}
					// Shows the current page, which starts as page 1.
					notifyData();
				}
			});
			break;
		case cert_point:
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<AppointOrderTips>() {
				@Override
				public MessageBag<AppointOrderTips> onStart() {
					return Appoint.getInstance().getOrderTipsByDoctorId(
							doctorId);
				}

				@Override
				public void onSuccess(MessageBag<AppointOrderTips> msgBag) {
					// The tips item decides which dialog showDialog opens.
					orderTips = msgBag.item;
					showDialog();
				}
			});
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	private void bindViewByInfo() {
		// Header fields are filled only when doctorId is non-empty. The certification label is
		// made visible only when certifieName is non-empty; otherwise the layout's own visibility
		// stands.
		if (!doctorId.equals("")) {
			imageLoader.displayImage(upyunUrl, imgAvatar, getImageAvatarOptions(100));
			txtName.setText(doctorName);
			txtRank.setText(doctorRank);
			txtRegisterCount.setText("\u63a5\u8bca" + registerCount
					+ "\u4eba");
			txtDiagnosisCount.setText("\u603b\u63a5\u8bca" + diagnosisCount
					+ "\u4eba");
			txtHospital.setText(hospital);
			txtHdcName.setText(hdcName);
			if (!certifieName.equals("")) {
				txtCertifie.setVisibility(View.VISIBLE);
				txtCertifie.setText(certifieName);
			}
		}
	}

	private boolean isLogOn() {
		// A user ID of 0 is treated as not logged in.
		if (UserInfo.getUserID() == 0) {
			Intent intent = new Intent(context, LoginActivity.class);
			startActivity(intent);
			return false;
		}
		return true;
	}

	private void showDialog() {
		// Certification is checked before points, so an uncertified user never reaches the points
		// check.
		if (!orderTips.isCert) {
			showCertDialog();
			return;
		}

		// Equal points are enough. With userIntegral 50 and integral 50 the confirm dialog opens,
		// while 49 against 50 opens the points dialog.
		if (orderTips.userIntegral < orderTips.integral) {
			showPointNotEnoughDialog();
		} else {
			ShowConfirmDialog();
		}
	}

	private void showPointNotEnoughDialog() {

		DialogUtil.tipMessage(mActivity,
				"\u6e29\u99a8\u63d0\u793a",
				"\u4eb2\u60a8\u7684\u79ef\u5206\u4e0d\u8db3",
				"\u53bb\u6323\u79ef\u5206", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(context,
								ShowUrlInWebView.class);
						// Opens the web view with kind 3 and no url extra.
						intent.putExtra("kind", 3);
						startActivity(intent);
					}
				}, "\u53d6\u6d88", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	private void showCertDialog() {

		DialogUtil.tipMessage(mActivity,
				"\u9884\u7ea6\u9700\u5b9e\u540d\u8ba4\u8bc1",
				"\u4eb2\u8fd8\u6ca1\u6709\u5b9e\u540d\u8ba4\u8bc1\u54df\uff0c\u8bf7\u5148\u8ba4\u8bc1\uff01",
				"\u786e\u8ba4", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						startActivity(new Intent(context, CertApply.class));
					}
				}, "\u53d6\u6d88", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	private void ShowConfirmDialog() {
		// The second numbered sentence, carrying the point cost, is added only when
		// orderTips.integral is non-zero. A period always closes the message.
		String message = "1."
				+ new StringBuilder("\u4f60\u7684\u9884\u7ea6\u65f6\u95f4\u4e3a")
						.append(selectedTimeMsg).toString()
				+ (orderTips.integral == 0 ? ""
						: ";\n2.\u6b64\u6b21\u9884\u7ea6\u5c06\u6263\u9664\u60a8"
								+ orderTips.integral + "\u79ef\u5206") + ".";

		DialogUtil.tipMessage(mActivity,
				"\u6e29\u99a8\u63d0\u793a", message,
				"\u786e\u8ba4", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(context,
								AppointExpertInfo.class);
						intent.putExtra("hospitalId", hospitalId);
						// hdcId is passed under the key "hbId".
						intent.putExtra("hbId", hdcId);
						intent.putExtra("doctorId", doctorId);
						intent.putExtra("scheduleId", selectScheduleId);
						intent.putExtra("visitTime", selectedTime);
						intent.putExtra("dateStatus", dateStatus);

						startActivity(intent);
					}
				}, "\u53d6\u6d88", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	private void notifyData() {
		// Position 0 is filled with a blank ExpertServiceDate so the adapter's first column can
		// show row labels. The page's real dates then sit at positions 1 onward.
		expertDates.clear();
		expertDates.add(new ExpertServiceDate());
		expertDates.addAll(maps.get(pageIndex - 1));
		// One dot exists per page. The dot at pageIndex - 1 gets the blue icon, and the others get
		// grey.
		for (int i = 0; i < boxDot.getChildCount(); i++) {
			((ImageView) boxDot.getChildAt(i))
					.setImageResource(i == pageIndex - 1 ? R.drawable.ico_dot_blue
							: R.drawable.ico_dot_gray);
		}
		// The range runs from the first real date to the last one on the page. Each "-" in
		// textDate is replaced by a fixed character and another is appended. A short last page
		// gives a shorter range, and an empty page none.
		if (expertDates.size() > 1) {
			txtTimeSlot
					.setText(expertDates.get(1).textDate.replace("-", "\u6708")
							+ "\u65e5-"
							+ expertDates.get(expertDates.size() - 1).textDate
									.replace("-", "\u6708") + "\u65e5");
		}
		// Refreshes the grid after the in-place change to expertDates.
		adapter.notifyDataSetChanged();
	}

	private void lastWeek() {
		// On the first page this does nothing; there is no wrap-around.
		if (pageIndex > 1) {
			pageIndex--;
			notifyData();
		}
	}

	private void nextWeek() {
		// On the last page this does nothing, and with one page neither button changes anything.
		if (pageIndex < pageCount) {
			pageIndex++;
			notifyData();
		}
	}

	private class myGestureListener implements GestureDetector.OnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean result = true;
			// The distance is start x minus end x. A drag from x 400 to 250 gives 150, which is
			// more than 120 and shows the next page. A drag from 250 to 400 gives -150 and shows
			// the previous page. Shorter flings return false.
			if (e1.getX() - e2.getX() > 120) {
				nextWeek();
			} else if (e1.getX() - e2.getX() < -120) {
				lastWeek();
			} else {
				result = false;
			}
			return result;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity itself go to the same detector, so flings there change
		// page as well.
		return mGestureDetector.onTouchEvent(event);
	}
}
