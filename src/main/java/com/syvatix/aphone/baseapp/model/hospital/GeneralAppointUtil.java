/*
 * Builds a date list around a given day: valueOfParam parses today from the JSON, adds today, puts
 * the earlier days of the same week in front, then appends days minus one later days. The
 * calendar, list and nowWeek fields are shared by the helpers, so the helpers must run in this
 * order.
 */
package com.syvatix.aphone.baseapp.model.hospital;

import android.annotation.SuppressLint;

import com.syvatix.aphone.baseapp.common.constant.General;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/* 
 * 按周排列预约日期列表：本周已过的日期在前，今天及之后的日期在后
 */
@SuppressLint("SimpleDateFormat")
public class GeneralAppointUtil {
	private List<GeneralServiceDate> list;
	private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
	private int nowWeek;
	private Calendar cal = Calendar.getInstance();
	
	public List<GeneralServiceDate> valueOfParam(JSONObject paramJSONObject)throws JSONException, ParseException {
		list=new ArrayList<GeneralServiceDate>();
		String today=paramJSONObject.optString("today");
		int days=paramJSONObject.optInt("days");
		cal.setTime(sdf.parse(today));
		
		addNowDate();
		addBeforeDate();
		// Resets the calendar, which addBeforeDate moved back by nowWeek minus one days.
		cal.setTime(sdf.parse(today));
		addAfterDate(days);
		return list;
	}
	
	private void addNowDate() {
		// When the locale starts weeks on Sunday, DAY_OF_WEEK (Sunday 1 to Saturday 7) is remapped
		// so that Monday is 1 and Sunday is 7; for example, Wednesday goes from 4 to 3.
		boolean isFirstSunday = (cal.getFirstDayOfWeek() == Calendar.SUNDAY);
		nowWeek = cal.get(Calendar.DAY_OF_WEEK);
		if (isFirstSunday) {
			nowWeek = nowWeek - 1;
			nowWeek = nowWeek == 0 ? 7 : nowWeek;
		}
		GeneralServiceDate info=new GeneralServiceDate();
		info.serviceDate=sdf.format(cal.getTime());
		info.week=General.WEEKS[nowWeek-1];
		list.add(info);
	}
	
	private void addBeforeDate() throws ParseException{
		// With nowWeek 3, this inserts two earlier days at index 0, giving WEEKS[0], WEEKS[1],
		// then today's WEEKS[2].
		for (int i=nowWeek-1; i>0; i--) {
			GeneralServiceDate info=new GeneralServiceDate();
			cal.add(Calendar.DAY_OF_MONTH, -1);
			info.serviceDate=sdf.format(cal.getTime());
			info.week=General.WEEKS[i-1];
			info.serviceStatus=false;
			list.add(0, info);
		}
	}
	
	private void addAfterDate(int ten){
		for (int i=0 ;i<ten-1; i++) {
			GeneralServiceDate info=new GeneralServiceDate();
			cal.add(Calendar.DAY_OF_MONTH, 1);
			info.week=General.WEEKS[(nowWeek+i)%7];
			info.serviceDate=sdf.format(cal.getTime());
			list.add(info);
		}
	}
	
	public ArrayList<GeneralServiceDate> addWeek(){
		ArrayList<GeneralServiceDate> list=new ArrayList<GeneralServiceDate>();
		for(String week : General.WEEKS){
			GeneralServiceDate info=new GeneralServiceDate();
			info.serviceStatus=false;
			info.serviceDate=week;
			ArrayList<GeneralServiceDate> list1=new ArrayList<GeneralServiceDate>();
			list.add(info);
		}
		return list;
	}
	
	public class GeneralServiceDate{
		public String serviceDate="";
		public String week="";
		public boolean serviceStatus=true;
		
		public String textDate(){
			String textDate="";
			try {
				// "yyyy-MM-dd" gives "MM-dd"; a value of 6 to 9 characters makes substring throw,
				// and an empty string is returned.
				textDate= serviceDate.length()>5 ?serviceDate.substring(5,10):serviceDate;
			} catch (Exception e) {
			}
			return textDate;
		}
	}

}
