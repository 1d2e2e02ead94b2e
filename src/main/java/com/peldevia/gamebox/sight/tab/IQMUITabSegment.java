/*
 * Provides a horizontally scrolling tab strip that follows a ViewPager. setupWithViewPager
 * registers a TabIndicatorPageListener that wraps a PageScrollListener, and populateTabs builds
 * one TabModel per page title; a TabAdapter creates and binds the matching views inside a
 * TabContainerView. PageScrollListener forwards scrollTab progress to updateIndicatorPosition,
 * which interpolates tab widths, text sizes, colors and the indicator between two positions. It
 * forwards selectTab3 to selectTab2, which applies the final styling and scrolls the strip to keep
 * the target in view. The container lays tabs out left to right and caches each tab's left and
 * width in its TabModel, and every indicator position is computed from those cached values.
 */
package com.peldevia.gamebox.sight.tab;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.d.k;
import com.qmuiteam.qmui.widget.QMUIItemViewsAdapter;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.gamebox.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class IQMUITabSegment extends HorizontalScrollView {
    /**
     * Gates every Log.d call in this class; it is false, so no debug output is written.
     */
    private static boolean debugLog = false;
    /**
     * Normal and selected text sizes in sp. TabModel measures both text widths from them, and drag
     * frames interpolate across the 5sp span between them.
     */
    private static int defaultTextSize = 13;
    private static int selectedTextSize = 18;
    /**
     * Used as a dp bottom margin under each tab's text, and unconverted as a pixel offset for the
     * indicator's bottom in onLayout.
     */
    private static int tabBottomMargin = 0;  // 底部范围
    private TabContainerView tabContainer;
    /**
     * Created lazily by ensureIndicatorView and added to tabContainer; while it is null, all
     * indicator measuring and positioning is skipped.
     */
    private View indicatorView;
    private Drawable indicatorDrawable;
    /**
     * Pixel height (2dp) for the indicator's layout params; onMeasure passes it as the exact
     * height spec.
     */
    private int indicatorHeight;
    private ViewPager viewPager;
    private PageScrollListener pageListener;

    /**
     * Makes getSelectedColor and getNormalColor use the white fallbacks when a TabModel has no
     * color of its own.
     */
    private boolean darkMode;
    // 	颜色的设置
    private static int normalTextColor = 0xff666666;
    private static int selectedTextColor = 0xff222222;
    private static int darkTextColor = 0xffffffff;
    private static int darkSelectedTextColor = darkTextColor;

    /**
     * Pixel gap between visible tabs, 24dp by default; onMeasure adds it between widths and
     * onLayout advances by it.
     */
    private int itemSpace;
    /**
     * Index currently styled as selected. Integer.MIN_VALUE means nothing has been applied yet,
     * and it makes the next selectTab2 take its first-time path.
     */
    private int selectedIndex = Integer.MIN_VALUE;

    public IQMUITabSegment(Context context) {
        this(context, null);
    }

    public IQMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.i);
    }

    public IQMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        // Turns off state saving for this view and stops parents from saving or restoring it, so
        // populateTabs takes the selection from the pager's current item instead.
        setSaveEnabled(false);
        setSaveFromParentEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setClipToPadding(false);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        indicatorHeight = DisplayUtils.dp2px(context, 2.0f);
        itemSpace = DisplayUtils.dp2px(context, 24.0f);
        // HorizontalScrollView takes a single direct child, so all tabs and the indicator live
        // inside tabContainer.
        tabContainer = new TabContainerView(context, attrs);
        this.addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setDarkModel(boolean dark) {
        darkMode = dark;
        // Only a TabIndicatorDrawable can be recolored here. Text colors follow the new mode the
        // next time tabs are bound or selected, through getSelectedColor and getNormalColor.
        if (indicatorDrawable != null && indicatorDrawable instanceof TabIndicatorDrawable) {
            ((TabIndicatorDrawable) indicatorDrawable).setDarkMode(dark);
        }

        requestLayout();
    }

    /**
     * Applies final selection styling: selected color, 18sp bold text and wrap-content width for
     * the target, and normal styling for the previous tab when one exists. It then scrolls the
     * strip and centers the indicator.
     */
    private void selectTab2(int targetIndex, boolean isImmediately) {
        // Empty strips, indices at or past the tab count and re-selecting the current index all
        // leave the strip unchanged.
        if (tabContainer.getTabAdapter().getSize() == 0 || tabContainer.getTabAdapter().getSize() <= targetIndex) return;
        if (selectedIndex == targetIndex) return;
        // Integer.MIN_VALUE is the no-selection marker, never a real index.
        if (targetIndex == Integer.MIN_VALUE) {
            if (debugLog) {
                Log.d("IQMUITabSegment", "updateIndicatorPosition:  block " + targetIndex);
            }
            return;
        }
        TabAdapter adapter = getAdapter();
        List<TabItemView> views = adapter.getViews();
        // First selection: the adapter is set up, the indicator jumps to the target, and
        // selectedIndex is set to the target. Because of that, the previous and target tabs below
        // are the same item, and the !init branch is skipped.
        boolean init = selectedIndex == Integer.MIN_VALUE;
        if (init) {
            tabContainer.getTabAdapter().setup();
            TabModel targetModel = (TabModel) adapter.getItem(targetIndex);
            if (indicatorView != null) {
                indicatorView.setX(targetModel.getLeft() + targetModel.getWidth() / 2 - indicatorView.getWidth() / 2);
            }
            selectedIndex = targetIndex;
        }

        boolean changTextColor = normalTextColor != selectedTextColor;

        int preIndex = selectedIndex;

        TabModel preModel = (TabModel) adapter.getItem(preIndex);
        TabItemView preItemView = views.get(preIndex);
        TabModel targetModel = (TabModel) adapter.getItem(targetIndex);
        TabItemView targetItemView = views.get(targetIndex);
        // preTextView is the target tab's text view and gets the selected styling; targetTextView
        // is the previous tab's text view and gets the normal styling.
        TextView preTextView = targetItemView.getTextView();
        TextView targetTextView = preItemView.getTextView();

        if (changTextColor) {
            int selectedColor = getSelectedColor(targetModel);
            setTabTextColor(preTextView, selectedColor, targetModel);  //设置颜色
        }
        int selectedSize = getSelectedTextSize(targetModel);
        setTabTextSize(preTextView, selectedSize, targetModel);
        setTextBold(preTextView, true);
        // Drops any fixed width left by updateIndicatorPosition's drag frames, so the tab sizes to
        // its selected text.
        targetItemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (!init) {

            // No scrolling on the first selection. If the strip is scrolled past the left edge of
            // the tab before the target (or of tab 0), it scrolls back so that neighbor sits at
            // the left edge.
            if (targetIndex == 0 && getScrollX() > targetItemView.getLeft() ||
                    targetIndex != 0 && getScrollX() > views.get(targetIndex - 1).getLeft()
                    ) {
                smoothScrollTo(targetIndex != 0 ? views.get(targetIndex - 1).getLeft() : targetItemView.getLeft(), 0);
            } else {
                // Otherwise, if the target's right edge is past the visible content width, it
                // scrolls right until the next tab (or the last tab itself) fits. Example: width
                // 1000, no padding, scrollX 200, target right 1300, next right 1450: 1200 < 1300,
                // so it scrolls by 1450 - 1000 - 200 = 250.
                if (getScrollX() + (getWidth() - getPaddingRight() - getPaddingLeft()) < targetItemView.getRight()) {
                    smoothScrollBy((targetIndex < getTabCount() - 1 ? views.get(targetIndex + 1).getRight() : targetItemView.getRight()) -
                            (getWidth() - getPaddingRight() - getPaddingLeft()) - getScrollX(), 0);
                }
            }
            if (changTextColor) {
                setTabTextColor(targetTextView, getNormalColor(preModel), preModel);  //设置颜色
            }
            int normalSize = getNormalTextSize(preModel);
            setTabTextSize(targetTextView, normalSize, preModel);
            setTextBold(targetTextView, false);
            // The previous tab also returns to wrap-content width.
            preItemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (debugLog) {
            Log.d("IQMUITabSegment", "selectTab() called with: index = [" + targetIndex
                    + "], preventAnim = [" + isImmediately + "]");
        }
        // Centers the indicator under the target, using the left and width the container cached in
        // its TabModel during its last onLayout.
        if (indicatorView != null) {
            indicatorView.setX(targetModel.getLeft() + targetModel.getWidth() / 2 - indicatorView.getWidth() / 2);
        }
        selectedIndex = targetIndex;
        // Both text views request layout, so the container remeasures with the new sizes and
        // widths.
        preItemView.getTextView().requestLayout();
        targetItemView.getTextView().requestLayout();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchSaveInstanceState(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchRestoreInstanceState(container);
    }

    private void setTabTextColor(TextView tv, int color, TabModel tabModel) {
        if (debugLog) {
            Log.d("IQMUITabSegment", "preventLayoutToChangeTabColor() called with: textView = ["
                    + tv + "], color = [" + color + "], model = [" + tabModel + "]");
        }

        applyTextColor(tv, color, tabModel);
    }

    private void setTabTextSize(TextView tv, float size, TabModel tabModel) {
        applyTextSize(tv, size, tabModel);
    }

    private void applyTextColor(TextView tv, int color, TabModel tabModel) {
        tv.setTextColor(color);
    }

    private void applyTextSize(TextView tv, float size, TabModel tabModel) {
        if (debugLog) {
            Log.d("changeTabTextSize", "changeTabTextSize() called with: textView = [" + tv + "], size = [" + size + "], model = [" + tabModel + "]");
        }
        tv.setTextSize(size);
    }

    /**
     * A null typeface with a style makes TextView use the default family in bold or normal.
     */
    private void setTextBold(TextView textView, boolean bold) {
        textView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Renders one drag frame between startPosition and targetPosition at fraction percentAnim. The
     * start tab moves from selected toward normal and the target the other way, in width, size and
     * color, and the indicator slides between their cached positions. A fraction of 0 returns at
     * once and changes nothing.
     */
    private void updateIndicatorPosition(int startPosition, int targetPosition, float percentAnim) {
        if (percentAnim == 0) return;
        if (startPosition == Integer.MIN_VALUE || targetPosition == Integer.MIN_VALUE) {
            if (debugLog) {
                Log.d("IQMUITabSegment", "updateIndicatorPosition block:  index " + startPosition + " block " + targetPosition);
            }
            return;
        }
        TabAdapter adapter = getAdapter();
        List<TabItemView> views = adapter.getViews();
        if (views.size() < startPosition || views.size() < targetPosition) return;
        TabModel startModel = (TabModel) adapter.getItem(startPosition);

        TabModel targetModel = (TabModel) adapter.getItem(targetPosition);

        TextView preTextView = views.get(startPosition).getTextView();
        TextView targetTextView = views.get(targetPosition).getTextView();
        TabItemView start = views.get(startPosition);
        TabItemView end = views.get(targetPosition);
        // Widths come from the widths TabModel measured in advance, with no new measuring.
        // Example: normal 52, selected 72, delta 20, percentAnim 0.25: start tab 72 - 5 = 67px,
        // target 52 + 5 = 57px. These fixed widths stay until selectTab2 resets them to
        // wrap-content.
        int preWidth = (int) (startModel.getSelectedTextWidth() - startModel.getTextWidthDelta() * percentAnim);
        start.getLayoutParams().width = preWidth;
        int targetWidth = (int) (targetModel.getNormalTextWidth() + targetModel.getTextWidthDelta() * percentAnim);
        end.getLayoutParams().width = targetWidth;
        if (debugLog) {
            Log.d("updateIndicatorPosition", "origin index --> " + startPosition + "-" + preTextView.getText() +
                    " target index --> " + targetPosition + "-" + startPosition + "-" + targetTextView.getText()
                    + " -- precent-->" + percentAnim + " -- preItemView width-->" + start.getWidth()
                    + " -- preModel width-->" + startModel.getSelectedTextWidth() + "-" + startModel.getNormalTextWidth() + " id-");
        }

        // The start tab passes selected then normal to b.a and the target passes normal then
        // selected, with the same fraction; the two results become the text colors.
        if (normalTextColor != selectedTextColor) {
            int selectedColor = getSelectedColor(startModel);
            int normalColor = getNormalColor(startModel);
            int preColor = com.qmuiteam.qmui.d.b.a(selectedColor, normalColor, percentAnim);
            selectedColor = getSelectedColor(targetModel);
            normalColor = getNormalColor(targetModel);
            int nextColor = com.qmuiteam.qmui.d.b.a(normalColor, selectedColor, percentAnim);
            setTabTextColor(preTextView, preColor, startModel);  //设置颜色
            setTabTextColor(targetTextView, nextColor, targetModel);  //设置颜色
        }
        float selectedSize = getSelectedTextSize(targetModel);
        float normalSize = getNormalTextSize(startModel);
        // Sizes use the global span of 18 - 13 = 5sp. Example: percentAnim 0.4 gives the start tab
        // 18 - 2 = 16sp and the target 13 + 2 = 15sp.
        float delta = selectedTextSize - defaultTextSize;
        float preSize = selectedSize - delta * percentAnim;
        float targetSize = normalSize + delta * percentAnim;
        setTabTextSize(preTextView, preSize, startModel);
        setTabTextSize(targetTextView, targetSize, targetModel);
        // Font weight follows the interpolated size through updateTypeface's 18sp threshold.
        updateTypeface(preTextView, preSize);
        updateTypeface(targetTextView, targetSize);

        // The indicator moves only when there are at least two tabs. Example: start left 0 width
        // 100, target left 124 width 80, percentAnim 0.5: left 62 and width 90 go to
        // moveIndicator.
        if (indicatorView != null && views.size() > 1) {
            int indicatorTargetLeft = targetModel.getLeft() - startModel.getLeft();
            int indicatorTargetWidth = targetModel.getWidth() - startModel.getWidth();
            int targetWidth2 = (int) (startModel.getLeft() + indicatorTargetLeft * percentAnim);
            int targetWidth3 = (int) (startModel.getWidth() + indicatorTargetWidth * percentAnim);
            moveIndicator(targetWidth2, targetWidth3);

        }
        // Relayout of the container applies the new fixed widths and shifts the tabs that follow.
        start.getParent().requestLayout();
    }


    /**
     * Bold only above 18sp. setTextBold is skipped only when the typeface is already the matching
     * shared default instance.
     */
    private void updateTypeface(TextView textView, float textSize) {
        if (textSize > 18) {
            if (textView.getTypeface() == null || textView.getTypeface() != Typeface.DEFAULT_BOLD) {
                setTextBold(textView, true);
            }
        } else {
            if (textView.getTypeface() == null || textView.getTypeface() != Typeface.DEFAULT) {
                setTextBold(textView, false);
            }
        }
    }

    /**
     * Centers the indicator on the given span. Example: left 62, width 90, indicator 50 wide: X =
     * 62 + 45 - 25 = 82.
     */
    private void moveIndicator(int indicatorTargetLeft, int indicatorTargetWidth) {
        indicatorView.setX(indicatorTargetLeft + indicatorTargetWidth / 2 - indicatorView.getWidth() / 2);
    }


    /**
     * Integer.MIN_VALUE in the model means no per-tab color, so the class default for the current
     * mode is used; getNormalColor follows the same rule.
     */
    private int getSelectedColor(TabModel model) {
        int selectedColor = model.getSelectedColor();
        if (selectedColor == Integer.MIN_VALUE) {
            selectedColor = darkMode ? darkSelectedTextColor : IQMUITabSegment.selectedTextColor;
        }
        return selectedColor;
    }

    private int getNormalColor(TabModel model) {
        int normalColor = model.getNormalColor();
        if (normalColor == Integer.MIN_VALUE) {
            normalColor = darkMode ? darkTextColor : IQMUITabSegment.normalTextColor;
        }
        return normalColor;
    }

    /**
     * Sizes are global; the model argument never changes the result.
     */
    private int getNormalTextSize(TabModel model) {
        return defaultTextSize;
    }

    private int getSelectedTextSize(TabModel model) {
        return selectedTextSize;
    }

    /**
     * If the indicator view already exists, it keeps its background until the selected tab is
     * bound again.
     */
    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
        ensureIndicatorView();
    }

    /**
     * Value is in pixels, not dp; the container uses it from its next measure and layout.
     */
    public void setItemSpaceInScrollMode(int itemSpaceInScrollMode) {
        this.itemSpace = itemSpaceInScrollMode;
    }

    private TabAdapter getAdapter() {
        return this.tabContainer.getTabAdapter();
    }


    /**
     * Each call adds one more page-change listener to the pager, and all of them share the single
     * PageScrollListener. Tabs are built here only if the pager already has an adapter.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (this.pageListener == null) {
            this.pageListener = new PageScrollListener(this);
        }
        this.viewPager.addOnPageChangeListener(new TabIndicatorPageListener(pageListener));
        final PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            populateTabs(pagerAdapter);
        }
    }

    /**
     * Rebuilds tabs from the adapter's page titles and, with a pager attached, selects its current
     * item. A null adapter only clears the strip.
     */
    void populateTabs(PagerAdapter pagerAdapter) {

        if (pagerAdapter == null) {
            clearTabs();
            return;
        }

        final int adapterCount = pagerAdapter.getCount();
        clearTabs();
        final int count = adapterCount;
        for (int i = 0; i < count; i++) {
            CharSequence title = pagerAdapter.getPageTitle(i);
            TabModel tabModel = new TabModel(title);
            addTab(tabModel);
        }
        // clearTabs does not reset selectedIndex, so repopulating while the pager stays on the
        // same index skips selectTab2.
        if (viewPager != null && adapterCount > 0) {
            final int curItem = viewPager.getCurrentItem();
            if (curItem != selectedIndex && curItem < adapterCount) {
                selectTab2(curItem, false);
            }
        }

    }

    public void clearTabs() {
        getAdapter().clear();
    }

    /**
     * Returns this so calls can be chained.
     */
    public IQMUITabSegment addTab(TabModel model) {
        getAdapter().addItem(model);
        return this;
    }

    /**
     * Created once, sized WRAP_CONTENT by indicatorHeight, and added to tabContainer. Without a
     * drawable its background is selectedTextColor; with one, the view and the drawable are passed
     * to k.b.
     */
    private void ensureIndicatorView() {
        if (indicatorView == null) {
            indicatorView = new View(getContext());
            indicatorView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, indicatorHeight));
            if (indicatorDrawable != null) {
                k.b(indicatorView, indicatorDrawable);
            } else {
                indicatorView.setBackgroundColor(selectedTextColor);
            }
            tabContainer.addView(indicatorView);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getTabCount() {
        return getAdapter().getSize();
    }


    /**
     * Bridges pager callbacks to the segment. A WeakReference holds the segment, so the listener
     * kept by the ViewPager does not keep it reachable; once the segment is collected, callbacks
     * do nothing.
     */
    public static class PageScrollListener implements TabIndicatorPageListener.TabIndicatorCallback {
        private final WeakReference<IQMUITabSegment> segmentRef;

        public PageScrollListener(IQMUITabSegment segment) {
            segmentRef = new WeakReference<>(segment);
        }

        @Override
        public void scrollTab(int startPosition, int targetPosition, float positionOffset) {
            if (debugLog) {
                Log.d("IQMUITabSegment", "TabLayoutListener onPageScrolled() called with: startPosition = [" + startPosition + "], targetPosition = [" + targetPosition + "], positionOffset = [" + positionOffset + "]");
            }
            IQMUITabSegment segment = segmentRef.get();
            if (segment != null) {
                segment.updateIndicatorPosition(startPosition, targetPosition, positionOffset);
            }
        }

        @Override
        public void selectTab3(int position) {
            if (debugLog) {
                Log.d("IQMUITabSegment", "TabLayoutListener onPageScrollFinish() called with: targetPosition = [" + position + "]");
            }
            IQMUITabSegment iqmuiTabSegment = segmentRef.get();
            if (iqmuiTabSegment != null) {
                iqmuiTabSegment.selectTab2(position, true);
            }

        }


    }

    /**
     * Places tab views side by side by its own measuring and layout, and hosts the indicator. It
     * owns the TabAdapter, whose createView and bind supply those tab views.
     */
    private final class TabContainerView extends ViewGroup {

        private com.peldevia.gamebox.sight.tab.IQMUITabSegment.TabAdapter adapter = new com.peldevia.gamebox.sight.tab.IQMUITabSegment.TabAdapter(this);

        public TabContainerView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public com.peldevia.gamebox.sight.tab.IQMUITabSegment.TabAdapter getTabAdapter() {
            return adapter;
        }

        /**
         * Measures the container as wide as all visible tabs plus the gaps between them, so it can
         * be wider than the scroll view.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            List<TabItemView> items = adapter.getViews();
            int count = items.size();

            int tabCount = 0;
            for (int i = 0; i < count; i++) {
                if (items.get(i).getVisibility() == View.VISIBLE) {
                    tabCount++;
                }
            }
            // With no visible tab, it takes the spec sizes unchanged.
            if (count == 0 || tabCount == 0) {
                setMeasuredDimension(width, height);
                return;
            }

            int contentHeight = height - getPaddingTop() - getPaddingBottom();
            int contentWidth = 0;
            // Each tab gets at most the spec width and exactly the content height.
            int spec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            int dec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                TabItemView itemView = items.get(i);


                int visibility = itemView.getVisibility();
                if (visibility == View.VISIBLE) {
                    itemView.measure(spec, dec);
                    contentWidth += itemView.getMeasuredWidth() + itemSpace;
                }
            }
            // Removes the gap after the last tab. Example: widths 60, 80, 70 with a 24px gap sum
            // to 282, leaving 258.
            contentWidth -= itemSpace;


            // The indicator gets an exact height from its layout params and at most the content
            // width; onLayout later places it with its own rect.
            if (indicatorView != null) {
                int indicatorWidth = contentWidth;
                LayoutParams indicatorLp = indicatorView.getLayoutParams();
                int indicatorWidthSpec = MeasureSpec.makeMeasureSpec(indicatorWidth, MeasureSpec.AT_MOST);

                int indicatorHeightSpec = MeasureSpec.makeMeasureSpec(indicatorLp.height, MeasureSpec.EXACTLY);
                indicatorView.measure(indicatorWidthSpec, indicatorHeightSpec);
            }
            // The width leaves out padding; the height is the spec size.
            setMeasuredDimension(contentWidth, height);
        }

        /**
         * Lays out visible tabs left to right from the left padding, caches each tab's left and
         * width in its TabModel, and places the indicator. padL through padB are this view's left,
         * top, right and bottom in its parent.
         */
        @Override
        protected void onLayout(boolean changed, int padL, int padT, int padR, int padB) {
            List<TabItemView> items = adapter.getViews();
            int count = items.size();

            int realCount = 0;
            for (int i = 0; i < count; i++) {
                if (items.get(i).getVisibility() == View.VISIBLE) {
                    realCount++;
                }
            }
            if (count == 0 || realCount == 0) {
                return;
            }

            int left = getPaddingLeft();
            for (int i = 0; i < count; i++) {
                TabItemView itemView = items.get(i);
                if (itemView.getVisibility() == View.VISIBLE) {
                    int tabWidth = itemView.getMeasuredWidth();
                    int childTop = getPaddingTop();
                    // padB - padT is this view's height, so each tab spans from the top padding to
                    // the bottom padding.
                    int childBottom = padB - padT - getPaddingBottom();
                    itemView.layout(left, childTop, left + tabWidth, childBottom);
                    TabModel tabModel = (TabModel) adapter.getItem(i);
                    int left2 = tabModel.getLeft();
                    int width = tabModel.getWidth();

                    // A model is written only when its position or width changed.
                    if (left2 != left || width != tabWidth) {
                        tabModel.setLeft(left);
                        tabModel.setWidth(tabWidth);
                    }

                    left += tabWidth + itemSpace;
                }
            }

            // Before any selection, the indicator is placed under tab 0.
            int indicatorIndex = selectedIndex == Integer.MIN_VALUE ? 0 : selectedIndex;
            TabModel tabModel = (TabModel) adapter.getItem(indicatorIndex);

            if (indicatorView != null) {
                // The indicator is laid out here only while its top is 0, which holds before its
                // first layout; after that it moves only through setX in selectTab2 and
                // updateIndicatorPosition. With one visible tab it is neither shown nor laid out
                // here.
                if (realCount > 1 && indicatorView.getTop() == 0) {
                    indicatorView.setVisibility(View.VISIBLE);
                    // The rect is lineLength + 20 wide and lineLength tall, ending tabBottomMargin
                    // above padB. Example: lineLength 30, padB 150, margin 0 gives (-10, 120, 40,
                    // 150).
                    layoutIndicator2(-10,
                            padB - TabIndicatorDrawable.lineLength + -tabBottomMargin,
                            TabIndicatorDrawable.lineLength + 10,
                            padB - tabBottomMargin);
                    // Centers it on the chosen tab: tab left 100, width 80, indicator 50 wide
                    // gives X = 140 - 25 = 115.
                    indicatorView.setX(tabModel.getLeft() + tabModel.getWidth() / 2 - indicatorView.getWidth() / 2);
                }
            }
        }

        private void layoutIndicator2(int l, int t, int r, int b) {
            if (debugLog) {
                Log.d("IQMUITabSegment", "layoutIndicator() called with: top = [" + t + "], left = [" + l + "], right = [" + r + "], bottom = [" + b + "]");
            }
            indicatorView.layout(l, t, r, b);
        }
    }

    /**
     * One tab: a RelativeLayout holding a centered, single-line TabTextView. A click changes only
     * the pager's current item; the handler itself restyles nothing.
     */
    public class TabItemView extends RelativeLayout {

        private TabTextView textView;
        private GestureDetector gestureDetector = null;

        public TabItemView(Context context) {
            super(context);
            textView = new TabTextView(getContext());
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER);
            // Long titles are shortened in the middle instead of wrapping.
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            textView.setId(R.id.j8);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            rp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // tabBottomMargin is read as dp here.
            int bottom = DisplayUtils.dp2px(getContext(), (float) tabBottomMargin);
            rp.setMargins(0, 0, 0, bottom);
            addView(textView, rp);
            setupClickListener();
        }

        private void setupClickListener() {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position that bindItemView stored as the tag.
                    int targetIndex = (int) getTag();
                    TabAdapter adapter = getAdapter();
                    TabModel tabModel = (TabModel) adapter.getItem(targetIndex);
                    if (tabModel != null) {
                        viewPager.setCurrentItem(targetIndex, true);
                    }
                }
            });
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
        }

        public TextView getTextView() {
            return textView;
        }
    }

    /**
     * Adapter over TabModel items; createView builds a TabItemView and bind styles it for the
     * current selectedIndex.
     */
    public class TabAdapter extends QMUIItemViewsAdapter {

        public TabAdapter(ViewGroup tabLayout) {
            super(tabLayout);
        }

        @Override
        protected View createView(ViewGroup viewGroup) {
            return createItemView(viewGroup);
        }

        @Override
        protected void bind(Object model, View itemView, int position) {
            bindItemView((TabModel) model, (TabItemView) itemView, position);
        }

        protected TabItemView createItemView(ViewGroup viewGroup) {
            return new TabItemView(getContext());
        }

        protected void bindItemView(TabModel model, TabItemView itemView, int position) {
            TextView tv = itemView.getTextView();
            tv.setText(model.getText());

            int size = model.getTextSize();
            // A model size of Integer.MIN_VALUE means unset and falls back to 13sp.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size == Integer.MIN_VALUE ? IQMUITabSegment.defaultTextSize : size);

            // When the bound tab is the selected one and there are at least two views, the
            // indicator background is set again: the drawable goes to k.b, or else the model's
            // selected color is used.
            if (position == selectedIndex) {
                if (indicatorView != null && getViews().size() > 1) {
                    if (indicatorDrawable != null) {
                        k.b(indicatorView, indicatorDrawable);
                    } else {
                        indicatorView.setBackgroundColor(model.getSelectedColor());
                    }
                }
                applyTextColor(itemView.getTextView(), getSelectedColor(model), model);
            } else {
                applyTextColor(itemView.getTextView(), getNormalColor(model), model);
            }
            // The position tag is what the click handler reads.
            itemView.setTag(position);
        }
    }

    /**
     * Holds a tab's title, its text widths measured in advance, and its text size and colors,
     * where Integer.MIN_VALUE means unset. It also holds the left and width that the container's
     * onLayout stores for indicator math.
     */
    public static class TabModel {
        private float textWidthDelta;
        private float normalTextWidth;
        private float selectedTextWidth;
        private int textSize = Integer.MIN_VALUE;
        private int altColor = Integer.MIN_VALUE;
        private int normalColor = Integer.MIN_VALUE;
        private int selectedColor = Integer.MIN_VALUE;
        private int width = 0;
        private int left = 0;
        private int gravity = Gravity.CENTER;
        /**
         * Used only to measure the title in the constructor.
         */
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private CharSequence text;
        private boolean bold = true;

        /**
         * Measures the title once at the normal and selected sizes so drag frames can interpolate
         * width without re-measuring. For example, 52px and 72px give a delta of 20. A null title
         * is measured as empty text.
         */
        public TabModel(CharSequence text) {
            this.text = text;
            paint.setTextSize(DisplayUtils.sp2px(AppContext.context, IQMUITabSegment.defaultTextSize));
            String title = text == null ? "" : text.toString();
            normalTextWidth = paint.measureText(title);
            paint.setTextSize(DisplayUtils.sp2px(AppContext.context, IQMUITabSegment.selectedTextSize));

            selectedTextWidth = paint.measureText(title);
            textWidthDelta = selectedTextWidth - normalTextWidth;
        }


        public float getSelectedTextWidth() {
            return selectedTextWidth;
        }

        public float getNormalTextWidth() {
            return normalTextWidth;
        }

        public float getTextWidthDelta() {
            return textWidthDelta;
        }


        public int getTextSize() {
            return textSize;
        }


        public CharSequence getText() {
            return text;
        }


        /**
         * Pixel offset inside the container from the last layout; 0 until the first one.
         */
        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getNormalColor() {
            return normalColor;
        }

        public int getSelectedColor() {
            return selectedColor;
        }
    }

    public class TabTextView extends AppCompatTextView {
        public TabTextView(Context context) {
            super(context);
        }

        @Override
        public void requestLayout() {
            super.requestLayout();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }
}
