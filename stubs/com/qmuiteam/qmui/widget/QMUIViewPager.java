// Stand-in for QMUI's QMUIViewPager (QMUI is not served): a ViewPager that, with looping on,
// shows its adapter's pages infiniteRatio times over, so it can be swiped on past the last page.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class QMUIViewPager extends ViewPager {
    private boolean enableLoop;
    private int infiniteRatio = 100;
    private LoopAdapter loopAdapter;

    public QMUIViewPager(Context context) {
        super(context);
    }

    public QMUIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = adapter instanceof QMUIPagerAdapter ? new LoopAdapter((QMUIPagerAdapter) adapter) : null;
        super.setAdapter(loopAdapter != null ? loopAdapter : adapter);
    }

    public void setEnableLoop(boolean enableLoop) {
        this.enableLoop = enableLoop;
        if (loopAdapter != null) loopAdapter.notifyDataSetChanged();
    }

    public void setInfiniteRatio(int infiniteRatio) {
        this.infiniteRatio = infiniteRatio;
        if (loopAdapter != null) loopAdapter.notifyDataSetChanged();
    }

    public int getInfiniteRatio() {
        return infiniteRatio;
    }

    /**
     * Only the count, view matching, item creation and removal, and titles reach the wrapped
     * adapter. getItemPosition, setPrimaryItem, startUpdate, finishUpdate and saved state fall
     * back to PagerAdapter's defaults here, whereas QMUI's wrapper passes them on.
     */
    private class LoopAdapter extends PagerAdapter {
        private final QMUIPagerAdapter adapter;

        LoopAdapter(QMUIPagerAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return enableLoop ? adapter.getCount() * infiniteRatio : adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, position % adapter.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, position % adapter.getCount(), object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(position % adapter.getCount());
        }
    }
}
