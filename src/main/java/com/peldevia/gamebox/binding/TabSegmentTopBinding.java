/*
 * Abstract data-binding holder for a layout with a top bar above a tab strip and view pager. Its
 * constructor passes setup to ViewDataBinding and keeps the three child views.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.peldevia.gamebox.module.gift.GiftCategoryPresenter;
import com.peldevia.gamebox.module.common.topview.CommonTopView;

public abstract class TabSegmentTopBinding extends ViewDataBinding {
  public final QMUITabSegment tabSegment;
  public final CommonTopView topView;
  public final ViewPager viewPager;

  /**
   * Bound model, typed as the gift category presenter; only subclasses or classes in this package
   * can read or set it.
   */
  protected GiftCategoryPresenter mModel;

  protected TabSegmentTopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      QMUITabSegment tabSegment, CommonTopView topView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabSegment = tabSegment;
    this.topView = topView;
    this.viewPager = viewPager;
  }
}
