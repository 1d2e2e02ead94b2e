// Stand-in for QMUI's QMUIItemViewsAdapter (QMUI is not served): keeps one child view of a parent
// per item, made by createView and filled by bind.
package com.qmuiteam.qmui.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class QMUIItemViewsAdapter<T, V extends View> {
    private final ViewGroup parent;
    private final List<T> items = new ArrayList<>();
    private final List<V> views = new ArrayList<>();

    public QMUIItemViewsAdapter(ViewGroup parent) {
        this.parent = parent;
    }

    protected abstract V createView(ViewGroup parent);

    protected abstract void bind(T item, V view, int position);

    public QMUIItemViewsAdapter<T, V> addItem(T item) {
        items.add(item);
        return this;
    }

    public void clear() {
        items.clear();
        while (!views.isEmpty()) parent.removeView(views.remove(views.size() - 1));
    }

    /** Makes or drops views to match the items, then binds each. */
    public void setup() {
        while (views.size() > items.size()) parent.removeView(views.remove(views.size() - 1));
        while (views.size() < items.size()) {
            V view = createView(parent);
            parent.addView(view);
            views.add(view);
        }
        for (int i = 0; i < items.size(); i++) bind(items.get(i), views.get(i), i);
        parent.invalidate();
        parent.requestLayout();
    }

    public int getSize() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<V> getViews() {
        return views;
    }
}
