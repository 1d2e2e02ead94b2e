/*
 * Abstract data-binding holder for a tabbed pager layout with an overlay view. Setup goes to
 * ViewDataBinding, and the tab strip, pager and overlay stay available as final fields.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.peldevia.gamebox.module.license.GamePresenter;

public abstract class TabSegmentPagerBinding extends ViewDataBinding {
  public final View overlay;
  public final QMUITabSegment tabSegment;
  public final ViewPager viewPager;

  /**
   * Bound model, typed as the game presenter; only subclasses or this package can reach it.
   */
  protected GamePresenter mModel;

  protected TabSegmentPagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View overlay, QMUITabSegment tabSegment, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlay = overlay;
    this.tabSegment = tabSegment;
    this.viewPager = viewPager;
  }
}
