/*
 * Base for screens that pick a region from up to three cascading NumberPicker wheels in a bottom
 * popup. Subclasses call setWheelMin if needed, then initWheel after setContentView, then
 * showDistancePopupWindow with the TextView to fill. Each wheel lists the regions from
 * Region.getRegions whose parentId is the id selected on the wheel above, or 0 for the first
 * wheel. Any change on a wheel refills every visible wheel below it, and confirm joins the
 * selected names with spaces into the target.
 */
package com.syvatix.aphone.baseapp.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.dao.common.Region;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选地区的界面的基类：底部弹出省、市、区县滚轮(启动时Region.init加载的地区)，确定后把选中的地区写进给定的TextView
 */
public class LocationActivity extends ThreadActivity {

	/** 选到第几级：1省，2市，3区县 */
	private int wheelMin = 3;
	private PopupWindow popupWindow;
	private NumberPicker[] wheels;
	/** 每个滚轮当前列出的地区 */
	private final List<List<JSONObject>> wheelItems = new ArrayList<List<JSONObject>>();
	/** 选中的地区写到这里 */
	private TextView target;

	/**
	 * Must be called before initWheel to hide wheels; fillFrom and the confirm button read it each
	 * time.
	 */
	public void setWheelMin(int min) {
		wheelMin = min;
	}

	/**
	 * 建立弹出框和滚轮，在setContentView之后调用
	 */
	public void initWheel() {
		View view = getLayoutInflater().inflate(R.layout.common_location_pop_lay, null);
		wheels = new NumberPicker[] { (NumberPicker) view.findViewById(R.id.statewheel),
				(NumberPicker) view.findViewById(R.id.citywheel), (NumberPicker) view.findViewById(R.id.regionwheel) };
		for (int i = 0; i < wheels.length; i++) {
			final int level = i;
			wheelItems.add(new ArrayList<JSONObject>());
			// For example, wheelMin 2 shows province and city and hides the district wheel.
			wheels[i].setVisibility(i < wheelMin ? View.VISIBLE : View.GONE);
			wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			wheels[i].setWrapSelectorWheel(false);
			wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					// Changing wheel i refills wheels i+1 onward; on the last visible wheel the
					// loop in fillFrom has nothing to do.
					fillFrom(level + 1);
				}
			});
		}
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable is set so the popup closes on an outside touch.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		view.findViewById(R.id.distance_pop_lay_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		view.findViewById(R.id.distance_pop_lay_confirm).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuilder region = new StringBuilder();
				for (int i = 0; i < wheelMin && i < wheels.length; i++) {
					JSONObject item = selected(i);
					if (item != null) {
						// Selections A, B, C give "A B C"; a level with no regions adds nothing.
						region.append(region.length() == 0 ? "" : " ").append(item.optString("name"));
					}
				}
				target.setText(region);
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 弹出地区选择，确定后写进view(一个TextView)
	 */
	public void showDistancePopupWindow(View view) {
		target = (TextView) view;
		// Rebuilds every wheel from the top on each show, so earlier selections are reset to the
		// first entry.
		fillFrom(0);
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/** 从第level级起按上一级的选择重新填滚轮 */
	private void fillFrom(int level) {
		for (int i = level; i < wheelMin && i < wheels.length; i++) {
			long parentId = 0;
			if (i > 0) {
				JSONObject parent = selected(i - 1);
				// -1 when the wheel above is empty, so this level gets no regions instead of
				// matching the top-level regions whose parentId is 0.
				parentId = parent == null ? -1 : parent.optLong("id");
			}
			List<JSONObject> items = wheelItems.get(i);
			items.clear();
			JSONArray regions = Region.getRegions();
			for (int j = 0; j < regions.length(); j++) {
				JSONObject r = regions.optJSONObject(j);
				if (r != null && r.optLong("parentId") == parentId) {
					items.add(r);
				}
			}
			// At least one entry: an empty level shows one blank row, and selected returns null
			// for it because its item list is empty.
			String[] names = new String[Math.max(1, items.size())];
			names[0] = "";
			for (int j = 0; j < items.size(); j++) {
				names[j] = items.get(j).optString("name");
			}
			// The old names are cleared before the range changes, so the picker never pairs the
			// new range with the previous, possibly shorter, array.
			wheels[i].setDisplayedValues(null);
			wheels[i].setMinValue(0);
			wheels[i].setMaxValue(names.length - 1);
			wheels[i].setDisplayedValues(names);
			wheels[i].setValue(0);
		}
	}

	private JSONObject selected(int level) {
		List<JSONObject> items = wheelItems.get(level);
		// The wheel value indexes items directly because names was filled in the same order.
		return items.isEmpty() ? null : items.get(wheels[level].getValue());
	}
}
