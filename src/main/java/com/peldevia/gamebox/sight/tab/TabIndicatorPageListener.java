/*
 * Feeds a tab strip from a ViewPager. current is the page the tab strip rests on, and it changes
 * only when the pager goes idle or a page is picked while idle. selected is the latest page the
 * pager chose. Scroll callbacks report the move from current towards a neighbour; settling calls
 * selectTab3.
 */
package com.peldevia.gamebox.sight.tab;

import android.support.v4.view.ViewPager;

/**
 * Turns a pager's scroll events into tab moves: while dragging, the settled page and its
 * neighbour with the fraction moved towards it; once the pager rests, the page it rests on.
 */
public class TabIndicatorPageListener implements ViewPager.OnPageChangeListener {

    public interface TabIndicatorCallback {
        void scrollTab(int startPosition, int targetPosition, float positionOffset);

        void selectTab3(int position);
    }

    private final TabIndicatorCallback callback;
    private int current;
    private int selected;
    private int state = ViewPager.SCROLL_STATE_IDLE;

    public TabIndicatorPageListener(TabIndicatorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the left-hand page of the visible pair. Dragging back from page 2
        // gives position 1 with offset 0.7, which becomes scrollTab(2, 1, 0.3).
        if (position < current) {
            callback.scrollTab(current, position, 1 - positionOffset);
        } else {
            // Dragging forward from page 2 gives position 2 with offset 0.3, so scrollTab(2, 3,
            // 0.3); at rest it reports the next page with fraction 0.
            callback.scrollTab(current, position + 1, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        // A jump without scrolling never passes through a scroll state.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            current = position;
            callback.selectTab3(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.state = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // current moves only here, so every scroll event of a drag is measured from the page
            // where the drag began.
            current = selected;
            callback.selectTab3(selected);
        }
    }
}
