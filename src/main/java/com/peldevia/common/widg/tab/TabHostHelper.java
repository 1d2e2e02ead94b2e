/*
 * Wraps a StableFragmentTabHost so that subclasses only supply tab data. setupTabs attaches the
 * host to the fragment manager and container id, then builds one tab for each row of getTabLabels,
 * pairing row i with getTabClasses()[i]. On Honeycomb or later it also hides the tab widget's
 * dividers. The listener setter only forwards to the host.
 */
package com.peldevia.common.widg.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.peldevia.common.text.ContextUtils;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.widg.StableFragmentTabHost;

/**
 * FragmentTabHost封装
 */

public abstract class TabHostHelper {

    protected FragmentManager fragmentManager;
    protected StableFragmentTabHost tabHost;
    protected Context context;

    public TabHostHelper(StableFragmentTabHost tabHost, FragmentManager fragmentManager, Context context) {
        this.tabHost = tabHost;
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    public void setupTabs() {
        // Runs before any tab is added, since every tab below is added to this host.
        tabHost.setupWithFragmentManager(tabHost.getContext(), fragmentManager, getContainerId());
        for (int i = 0; i < getTabLabels().length; i++) {
            // Each row is read as {icon id, title id}; a row shorter than two entries throws here
            // or on the next line.
            int[] item = getTabLabels()[i];
            View nav_view = createTabView(item[0], item[1]);
            // Tab按钮添加文字和图片
            TabHost.TabSpec tab = tabHost.newTabSpec(DisplayUtils.getString(getTabLabels()[i][0])).setIndicator(nav_view);
            // getTabClasses must be at least as long as getTabLabels, or this index throws; the
            // tab fragment gets null as its arguments.
            tabHost.addFragmentTab(tab, getTabClasses()[i], null);
        }
        // 去除分割线
        if (ContextUtils.getSdkInt() >= Build.VERSION_CODES.HONEYCOMB) {
            tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
    }

    public void setOnTabChangeListener(TabHost.OnTabChangeListener listener){
        tabHost.setOnTabChangedListener(listener);
    }

    @SuppressLint("InflateParams")
    protected abstract View createTabView(int icon, int title);
    /**
     * Each inner array holds the icon id first and the title id second.
     */
    protected abstract int[][] getTabLabels();
    protected abstract int getContainerId();
    /**
     * Read in parallel with getTabLabels: element i is the fragment class for row i.
     */
    protected abstract Class[] getTabClasses();
}
