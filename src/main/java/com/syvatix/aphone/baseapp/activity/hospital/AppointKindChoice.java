/*
 * Shows a hospital department's appointment options as either a paged list of expert doctors or a
 * grid of general-service dates, switched by a radio group. Every network request goes through
 * doWork, which switches on mDoKind, so each caller sets mDoKind immediately before calling it.
 * The expert list keeps one page fetched ahead in tmpExperts, which lets the pull-down view learn
 * whether more rows exist before the user reaches them. Tapping an available date requires login,
 * then fetches order tips, then shows a certification, insufficient-points or confirmation dialog;
 * confirming opens AppointGeneralInfo.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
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
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.hospital.Appoint;
import com.syvatix.aphone.baseapp.model.common.DoctorInfo;
import com.syvatix.aphone.baseapp.model.hospital.AppointOrderTips;
import com.syvatix.aphone.baseapp.model.hospital.GeneralAppointUtil;
import com.syvatix.aphone.baseapp.model.hospital.GeneralAppointUtil.GeneralServiceDate;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class AppointKindChoice extends ThreadActivity {
	private ImageButton btnReturn;
	private TextView txtName;
	private RadioGroup radio;
	private View boxEmpty, boxExpert, boxGeneral;
	private PullDownView pdvExpert;
	private ScrollOverListView slvExpert;
	private GridView gdvGeneral;

	/**
	 * The first three come from the launching intent in initData; selectedTime and selectedWeek
	 * are set when a date cell is tapped and are read later by ShowConfirmDialog.
	 */
	private String hospitalId, hdcId, hdcName, selectedTime, selectedWeek;
	private Activity mActivity;

	/**
	 * experts backs eAdapter and holds only the rows on screen; tmpExperts holds the prefetched
	 * page that the next load-more appends.
	 */
	private List<DoctorInfo> experts, tmpExperts;
	private CommonAdapter<DoctorInfo> eAdapter;
	private List<GeneralServiceDate> generalDates;
	private CommonAdapter<GeneralServiceDate> gAdapter;
	/**
	 * page is passed with pageSize to the load-more request; the initial load fetches pageSize * 2
	 * = 20 rows in one call and then sets page to 2.
	 */
	private int page = 0, pageSize = 10;
	/**
	 * Passed to the pull-down view after each load; true stops further automatic load-more calls.
	 */
	private boolean isNoMore = true;
	/**
	 * Must be assigned before every doWork call, because doWork reads it to pick the request.
	 */
	private DoKind mDoKind;
	private AppointOrderTips orderTips;

	/**
	 * loadExpert reloads the list from the start, moreExpert appends a page, loadGeneral reloads
	 * the date grid, and cert_point fetches order tips for the chosen date.
	 */
	private enum DoKind {
		loadExpert, moreExpert, loadGeneral, cert_point
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_appoint_kindchoice);

		initView();
		setListener();
		initData();
	}

	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.hakc_btnreturn);
		txtName = (TextView) findViewById(R.id.hakc_txtname);
		radio = (RadioGroup) findViewById(R.id.hakc_radio);
		boxEmpty = this.findViewById(R.id.hakc_boxempty);
		boxExpert = this.findViewById(R.id.hakc_boxexpert);
		boxGeneral = this.findViewById(R.id.hakc_boxgeneral);

		pdvExpert = (PullDownView) findViewById(R.id.hakc_pdvexpert);
		pdvExpert.enablePullDown(false);// 禁止下拉刷新
		pdvExpert.enableAutoFetchMore(true, 0);// 允许自动加载更多
		slvExpert = pdvExpert.getListView();
		slvExpert.setDivider(null);
		slvExpert.setDividerHeight(0);
		// When experts is empty, boxEmpty is shown in place of the list.
		slvExpert.setEmptyView(boxEmpty);
		gdvGeneral = (GridView) findViewById(R.id.hakc_gdvgeneral);
	}

	private void setListener() {
		btnReturn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});

		// Each tab switch reloads that tab's data from the start instead of reusing earlier
		// results.
		radio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.hakc_radexpert) {
					boxExpert.setVisibility(View.VISIBLE);
					boxGeneral.setVisibility(View.GONE);

					mDoKind = DoKind.loadExpert;
					doWork();
				} else if (checkedId == R.id.hakc_radgeneral) {
					boxExpert.setVisibility(View.GONE);
					boxGeneral.setVisibility(View.VISIBLE);

					mDoKind = DoKind.loadGeneral;
					doWork();
				}
			}
		});

		pdvExpert.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			// Left empty because pull-down refresh is disabled in initView.
			public void onRefresh() {

			}
			public void onLoadMore() {
				mDoKind = DoKind.moreExpert;
				doWork();
			}
		});
	}

	private void initData() {
		Intent intent = getIntent();
		hospitalId = intent.getStringExtra("hospitalId");
		hdcId = intent.getStringExtra("hdcId");
		hdcName = intent.getStringExtra("hdcName");
		mActivity = this;

		txtName.setText(hdcName);
		experts = new ArrayList<DoctorInfo>();
		tmpExperts = new ArrayList<DoctorInfo>();
		generalDates = new ArrayList<GeneralServiceDate>();
		// Each row has two click targets: the appoint button opens date booking and the rest of
		// the row opens the doctor's details.
		eAdapter = new CommonAdapter<DoctorInfo>(context, experts, R.layout.hospital_appoint_kindchoice_listitem) {
			@Override
			public void convert(CommonHolder holder, final DoctorInfo info) {
				holder.setImageByUrl(R.id.hakcitem_imgavatar, info.upyunUrl, getImageAvatarOptions(80));
				holder.setText(R.id.hakcitem_name, info.realName);
				holder.setText(R.id.hakcitem_txtrank, info.doctorRank);
				holder.setText(R.id.hakcitem_txtstars, Integer.toString(info.grade));
				holder.setText(R.id.hakcitem_txtregistercount, Integer.toString(info.registerCount));
				holder.setText(R.id.hakcitem_txtdiagnosiscount, Integer.toString(info.diagnosisCount));
				holder.setText(R.id.hakcitem_txtgoodat, "擅长：" + info.goodAt);

				// Passes the doctor's display fields along, so AppointExpertDate receives them
				// here rather than loading them itself.
				holder.getView(R.id.hakcitem_txtappoint).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, AppointExpertDate.class);
						intent.putExtra("hospitalId", hospitalId);
						intent.putExtra("hdcId", hdcId);
						intent.putExtra("doctorId", info.doctorId);
						intent.putExtra("upyunUrl", info.upyunUrl);
						intent.putExtra("doctorName", info.realName);
						intent.putExtra("doctorRank", info.doctorRank);
						intent.putExtra("hospital", info.hospital);
						intent.putExtra("hdcName", info.hdcName);
						intent.putExtra("certifieName", info.certifieName);
						intent.putExtra("registerCount", info.registerCount);
						intent.putExtra("diagnosisCount", info.diagnosisCount);
						startActivity(intent);
					}
				});

				holder.getConvertView().setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only doctorId is forwarded, unlike the appoint button.
						Intent intent = new Intent(context, DoctorDetails.class);
						intent.putExtra("doctorId", info.doctorId);
						startActivity(intent);
					}
				});
			}
		};
		gAdapter = new CommonAdapter<GeneralAppointUtil.GeneralServiceDate>(context, generalDates, R.layout.hospital_appoint_date_item) {
			@Override
			public void convert(CommonHolder holder, final GeneralServiceDate info) {
				TextView txtShow = (TextView) holder.getView(R.id.hadi_txtdate);
				txtShow.setText(info.textDate());
				// A reused row view keeps its earlier listener, so unavailable dates clear it as
				// well as being greyed out.
				if (!info.serviceStatus) {
					txtShow.setTextColor(0xFFDEDEDE);
					holder.getConvertView().setOnClickListener(null);
				} else {
					txtShow.setTextColor(0xFF333333);
					holder.getConvertView().setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// If no user is logged in, isLogOn opens the login screen and nothing
							// else happens; the user must tap the date again after logging in.
							if(isLogOn()){
								selectedTime = info.serviceDate;
								selectedWeek = info.week;

								mDoKind = DoKind.cert_point;
								doWork();
							}
						}
					});
				}
			}
		};

		slvExpert.setAdapter(eAdapter);
		gdvGeneral.setAdapter(gAdapter);

		// The radio listener does not fire at startup, so the expert list is requested directly
		// here.
		mDoKind = DoKind.loadExpert;
		doWork();
	}

	@Override
	public void doWork() {
		switch (mDoKind) {
			case loadExpert:
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<DoctorInfo>() {
					// Splits the result at pageSize: 20 rows gives 10 shown and 10 held in
					// tmpExperts with isNoMore false; 7 rows, or exactly 10, are all shown with
					// isNoMore true.
					public void onSuccess(MessageBag<DoctorInfo> msgBag) {
						// Two pages are already in hand, so the next load-more asks for page 2.
						page = 2;
						// Both lists are cleared so that a tab switch back to experts does not
						// duplicate rows.
						experts.clear();
						tmpExperts.clear();
						if (msgBag.list.size() > pageSize) {
							for (int i = 0; i < pageSize; i++) {
								experts.add(msgBag.list.get(i));
							}
							for (int i = pageSize; i < msgBag.list.size(); i++) {
								tmpExperts.add(msgBag.list.get(i));
							}
							isNoMore = false;
						} else {
							experts.addAll(msgBag.list);
							isNoMore = true;
						}

						eAdapter.notifyDataSetChanged();
						pdvExpert.notifyDidDataLoad(isNoMore);
					}

					public MessageBag<DoctorInfo> onStart() {
						// Supplies the request whose result is passed to onSuccess; it asks for
						// two pages at once so that one can be held back.
						return Appoint.getInstance().getDoctorByHospitalIdAndHdcId(hospitalId, hdcId, 0, pageSize * 2);
					}
				});
				break;
			case moreExpert:
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<DoctorInfo>() {
					public void onSuccess(MessageBag<DoctorInfo> msgBag) {
						// page advances only after a successful fetch; after the initial load, the
						// first load-more requests page 2 and leaves page at 3.
						page++;
						// The previously prefetched page becomes visible now, and the page just
						// fetched is held back in its place.
						if (tmpExperts.size() > 0) {
							experts.addAll(tmpExperts);
							tmpExperts.clear();
						}

						// An empty fetch ends paging, although any rows moved from tmpExperts
						// above are still shown.
						if (msgBag.list.size() > 0) {
							tmpExperts.addAll(msgBag.list);
							isNoMore = false;
						} else {
							isNoMore = true;
						}

						eAdapter.notifyDataSetChanged();
						pdvExpert.notifyDidLoadMore(isNoMore);
					}

					public MessageBag<DoctorInfo> onStart() {
						return Appoint.getInstance().getDoctorByHospitalIdAndHdcId(hospitalId, hdcId, page, pageSize);
					}
				});
				break;
			case loadGeneral:
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<GeneralServiceDate>() {
					public void onSuccess(MessageBag<GeneralServiceDate> msgBag) {
						// The grid is rebuilt on each load, with the locally generated dates
						// placed before the server's dates.
						generalDates.clear();
						generalDates.addAll(new GeneralAppointUtil().addWeek());// 前置一周日期
						generalDates.addAll(msgBag.list);
						gAdapter.notifyDataSetChanged();
					}

					public MessageBag<GeneralServiceDate> onStart() {
						return Appoint.getInstance().getDateByHospitalIdAndHdcId(hospitalId, hdcId);
					}
				});
				break;
			case cert_point:
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<AppointOrderTips>() {
					public void onSuccess(MessageBag<AppointOrderTips> msgBag) {
						// Kept in a field because showDialog and ShowConfirmDialog both read it.
						orderTips = msgBag.item;
						showDialog();
					}

					public MessageBag<AppointOrderTips> onStart() {
						return Appoint.getInstance().getOrderTipsByHospitalId(hospitalId, hdcId);
					}
				});
				break;
		}
	}
	
	/**
	 * A user id of 0 is treated as not logged in.
	 */
	private boolean isLogOn(){
		boolean bool = true;
		if(UserInfo.getUserID()==0){//未登录
			Intent intent = new Intent(context,LoginActivity.class);
			startActivity(intent);
			bool=false;
		}
		return bool;
	}

	/**
	 * Checks run in a fixed order: certification first, then points, then confirmation, so an
	 * uncertified user never sees the points check.
	 */
	private void showDialog() {
		if (!orderTips.isCert) {
			showCertDialog();// 是否实名认证
		} else if (orderTips.userIntegral < orderTips.integral) {
			showPointNotEnoughDialog();// 积分不足
		} else {
			ShowConfirmDialog();
		}
	}

	private void showPointNotEnoughDialog() {
		// The positive button opens a web page in ShowUrlInWebView; the negative button only
		// dismisses the dialog.
		DialogUtil.tipMessage(mActivity, "温馨提示", "亲您的积分不足", "去挣积分", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				Intent i = new Intent(context, ShowUrlInWebView.class);
				i.putExtra("kind", 3);
				startActivity(i);
			}
		},
				"取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	private void showCertDialog() {
		DialogUtil.tipMessage(mActivity, "预约需实名认证", "亲还没有实名认证哟，请先认证！", "确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				startActivity(new Intent(context, CertApply.class));
			}
		}, "取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	private void ShowConfirmDialog() {
		StringBuilder sb = new StringBuilder();
		// With integral 0 the deduction line is left out, giving only the time line and a final
		// period; with integral 10 a second line naming 10 points is added after a semicolon and
		// newline.
		sb.append("1.你的预约时间为").append(selectedTime).append(" ").append(selectedWeek).append(orderTips.integral == 0 ? "" : ";\n2.此次预约将扣除您" + orderTips.integral + "积分").append(".");
		String message = sb.toString();

		DialogUtil.tipMessage(mActivity, "温馨提示", message, "确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// selectedTime is forwarded as visitTime; selectedWeek is only shown in the
				// message.
				Intent intent = new Intent(context, AppointGeneralInfo.class);
				intent.putExtra("hospitalId", hospitalId);
				intent.putExtra("hdcId", hdcId);
				intent.putExtra("hdcName", hdcName);
				intent.putExtra("visitTime", selectedTime);
				startActivity(intent);
			}
		}, "取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}
}
