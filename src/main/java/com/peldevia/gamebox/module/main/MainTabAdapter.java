/*
 * Supplies TabHostHelper with the five main tabs: a fragment class for each tab, its label and
 * icon resources, and the view drawn as its indicator. The base class reads these through the
 * protected overrides. MainActivity only constructs the adapter, calls setupTabs and attaches a
 * change listener.
 */
package com.peldevia.gamebox.module.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.widg.StableFragmentTabHost;
import com.peldevia.common.widg.tab.TabHostHelper;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.filter.FilterTabFragment;
import com.peldevia.gamebox.module.gift.GiftCategoryFragment;
import com.peldevia.gamebox.module.main.home.HomeFragment;
import com.peldevia.gamebox.module.ranking.RankingFragment;
import com.peldevia.gamebox.module.settings.SettingsFragment;
import com.peldevia.module.base.weig.SimpleTabItem;

public class MainTabAdapter extends TabHostHelper {

	/**
	 * Each row is {label string resource, icon resource}, matching the labelId and iconRes
	 * arguments of createTabView. There are five rows, one for each entry in tabFragments.
	 */
	private static final int[][] tabConfig = {
			{R.string.c9, 2131230981},
			{R.string.cb, R.drawable.dn},
			{R.string.c7, R.drawable.dm},
			{R.string.c8, R.drawable.dl},
			{R.string.ca, R.drawable.dp},
	};


	/**
	 * Public and static, so the one array is shared by every adapter instance and by any outside
	 * reader.
	 */
	public static Class[] tabFragments = {
			HomeFragment.class,
			GiftCategoryFragment.class,
            FilterTabFragment.class,
            RankingFragment.class,
            SettingsFragment.class
	};

	public MainTabAdapter(StableFragmentTabHost tabHost, FragmentManager supportFragmentManager, Context context) {
		super(tabHost, supportFragmentManager, context);
	}
	

	@Override
	protected Class[] getTabClasses() {
		return tabFragments;
	}

	@Override
	protected int[][] getTabLabels() {
		return tabConfig;
	}

	@Override
	@SuppressLint("InflateParams")
	protected View createTabView(int labelId, int iconRes) {
		// Inflated without a parent, hence the InflateParams suppression; the returned view is
		// attached by the tab host.
		View view = LayoutInflater.from(context).inflate(R.layout.d1,null);
		TextView textView = (TextView) view.findViewById(R.id.ng);
		SimpleTabItem simpleTabItem = (SimpleTabItem) view.findViewById(R.id.gn);
		// labelId is a string resource id, so setText(int) resolves it. iconRes is loaded as a
		// drawable for the tab item.
		textView.setText(labelId);
		simpleTabItem.setIcon(DisplayUtils.getDrawable(iconRes));
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
			}
		}
		);
		return view;
	}

	@Override
	protected int getContainerId() {
		return R.id.gx;
	}
}
