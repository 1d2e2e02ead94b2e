// Stand-in for QMUI's QMUITabSegment (QMUI is not served): a row of tabs made from a ViewPager's
// page titles, with an indicator under the selected tab. A tap selects the page; a page change
// selects the tab. Child 0 is the row, and each tab in it is a FrameLayout holding its title.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUITabSegment extends HorizontalScrollView {
    private final LinearLayout row;
    private int normalColor = 0xff666666, selectedColor = 0xff39b939;
    private Drawable indicator;
    private boolean indicatorAdjustContent = true;
    private int mode = 1, itemSpace;
    private int selected = -1;
    private ViewPager viewPager;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // As in QMUI, the row's first child is the indicator's view, so tab i is child i + 1.
        row.addView(new View(context), new LinearLayout.LayoutParams(0, 0));
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        select(selected);
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        select(selected);
    }

    public void setIndicatorWidthAdjustContent(boolean adjust) {
        indicatorAdjustContent = adjust;
        invalidate();
    }

    public void setIndicatorDrawable(Drawable drawable) {
        indicator = drawable;
        invalidate();
    }

    /** 1: tabs share the width; 0: tabs keep their width, itemSpace apart, and scroll. */
    public void setMode(int mode) {
        this.mode = mode;
        layoutTabs();
    }

    public void setItemSpaceInScrollMode(int space) {
        itemSpace = space;
        layoutTabs();
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        // The indicator and title colours jump only once a page is selected, not while the pager
        // is being swiped; QMUI's tab segment follows the scroll and moves them between tabs as it
        // goes.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Only the adapter the pager holds now is observed, so a later setAdapter on the pager is
        // not followed here, unlike QMUI, which listens for adapter changes.
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    buildTabs();
                }
            });
        }
        buildTabs();
    }

    /** Selects the tab and its page. */
    public void a(int index) {
        select(index);
        if (viewPager != null && viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index);
    }

    private void buildTabs() {
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == tabCount()) {
            for (int i = 0; i < count; i++) title(i).setText(adapter.getPageTitle(i));
        } else {
            row.removeViews(1, tabCount());
            for (int i = 0; i < count; i++) {
                final int index = i;
                FrameLayout tab = new FrameLayout(getContext());
                TextView text = new TextView(getContext());
                text.setText(adapter.getPageTitle(i));
                text.setGravity(Gravity.CENTER);
                tab.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        a(index);
                    }
                });
                row.addView(tab);
            }
            layoutTabs();
        }
        select(count == 0 ? -1 : viewPager.getCurrentItem());
    }

    private TextView title(int i) {
        return (TextView) ((FrameLayout) row.getChildAt(i + 1)).getChildAt(0);
    }

    private int tabCount() {
        return row.getChildCount() - 1;
    }

    private void layoutTabs() {
        for (int i = 0; i < tabCount(); i++) {
            LinearLayout.LayoutParams lp = mode == 1 ? new LinearLayout.LayoutParams(0, -1, 1)
                    : new LinearLayout.LayoutParams(-2, -1);
            if (mode != 1 && i > 0) lp.leftMargin = itemSpace;
            row.getChildAt(i + 1).setLayoutParams(lp);
        }
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < tabCount(); i++) title(i).setTextColor(i == index ? selectedColor : normalColor);
        if (index >= 0 && index < tabCount()) {
            View tab = row.getChildAt(index + 1);
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator == null || selected < 0 || selected >= tabCount()) return;
        View tab = row.getChildAt(selected + 1);
        View text = ((FrameLayout) tab).getChildAt(0);
        int left = indicatorAdjustContent ? tab.getLeft() + text.getLeft() : tab.getLeft();
        int right = indicatorAdjustContent ? tab.getLeft() + text.getRight() : tab.getRight();
        int height = indicator.getIntrinsicHeight() > 0 ? indicator.getIntrinsicHeight()
                : (int) (3 * getResources().getDisplayMetrics().density);
        indicator.setBounds(left, getHeight() - height, right, getHeight());
        indicator.draw(canvas);
    }
}
