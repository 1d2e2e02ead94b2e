/*
 * Binds a tab segment, a ViewPager, a top bar view and an icon as final fields of a
 * ViewDataBinding subclass. It adds a protected FilterTabViewModel slot that stays null until
 * assigned.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.peldevia.gamebox.module.common.topview.CommonTopView;
import com.peldevia.gamebox.module.filter.FilterTabViewModel;
import com.peldevia.gamebox.sight.tab.IQMUITabSegment;

public abstract class TabTopBinding extends android.databinding.ViewDataBinding {
  public final ImageView tabIcon;

  public final IQMUITabSegment tabSegment;

  public final CommonTopView topView;

  public final ViewPager viewPager;

  protected FilterTabViewModel mModel;

  /**
   * The base constructor runs before the four views are stored, and none of them can be reassigned
   * afterwards.
   */
  protected TabTopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView tabIcon, IQMUITabSegment tabSegment, CommonTopView topView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIcon = tabIcon;
    this.tabSegment = tabSegment;
    this.topView = topView;
    this.viewPager = viewPager;
  }
}
