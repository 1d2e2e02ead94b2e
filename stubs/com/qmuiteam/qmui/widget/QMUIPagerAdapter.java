// Stand-in for QMUI's QMUIPagerAdapter (QMUI is not served): a PagerAdapter whose pages are made
// by b (hydrate), filled by a (populate) and dropped by c (destroy).
package com.qmuiteam.qmui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

public abstract class QMUIPagerAdapter extends PagerAdapter {

    protected abstract Object b(ViewGroup container, int position);

    protected abstract void a(ViewGroup container, Object item, int position);

    protected abstract void c(ViewGroup container, int position, Object object);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new item is hydrated on every call here, whereas QMUI's adapter first reuses an item
        // it scrapped for that position.
        Object item = b(container, position);
        a(container, item, position);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        c(container, position, object);
    }
}
