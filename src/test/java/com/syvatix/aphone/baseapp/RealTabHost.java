package com.syvatix.aphone.baseapp;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost and TabSpec shadows only record the tabs (no indicators in the TabWidget, no tab content
 * shown); these empty shadows take their place (robolectric.properties "shadows"), so that TabHost runs its real code,
 * as the main screen's tabs and the find tab's news/community tabs need.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
