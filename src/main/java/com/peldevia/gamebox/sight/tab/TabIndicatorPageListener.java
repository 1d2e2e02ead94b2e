package com.peldevia.gamebox.sight.tab;

import android.support.v4.view.ViewPager;

/**
 * Turns pager events into tab callbacks: while scrolling, the left page as start and the next page
 * as target with the scroll fraction; once the pager settles (or a page is selected without
 * scrolling), the selected page.
 */
public class TabIndicatorPageListener implements ViewPager.OnPageChangeListener {

    public interface TabIndicatorCallback {
        void scrollTab(int startPosition, int targetPosition, float positionOffset);

        void selectTab3(int position);
    }

    private final TabIndicatorCallback callback;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private int selectedPosition = -1;

    public TabIndicatorPageListener(TabIndicatorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        callback.scrollTab(position, position + 1, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            callback.selectTab3(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE && selectedPosition >= 0) {
            callback.selectTab3(selectedPosition);
        }
    }
}
