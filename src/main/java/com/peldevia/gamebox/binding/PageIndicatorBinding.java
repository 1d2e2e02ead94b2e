/*
 * Abstract data-binding holder for a layout that pairs a view pager with an ink page indicator and
 * a list. Its constructor hands setup to ViewDataBinding and stores the three child views.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.peldevia.gamebox.sight.InkPageIndicator;

public abstract class PageIndicatorBinding extends ViewDataBinding {
  public final InkPageIndicator indicator;
  public final RecyclerView recyclerView;
  public final QMUIViewPager viewPager;

  /**
   * Every view argument is kept as given, so callers supply views from the inflated root.
   */
  protected PageIndicatorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      InkPageIndicator indicator, RecyclerView recyclerView, QMUIViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }
}
