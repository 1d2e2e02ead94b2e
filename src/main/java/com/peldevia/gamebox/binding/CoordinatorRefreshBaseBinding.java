/*
 * Abstract data-binding holder for a layout that nests a pull-to-refresh frame and a list inside a
 * coordinator and app bar under a top bar. It passes the root view and setup to ViewDataBinding,
 * then keeps each child view as a final public reference.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.peldevia.gamebox.module.common.topview.CommonTopView;
import com.peldevia.gamebox.module.main.home.HomeViewModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class CoordinatorRefreshBaseBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinator;
  public final AppBarLayout appBar;
  public final FrameLayout contentContainer;
  public final PtrFrameLayout refreshLayout;
  public final RecyclerView recyclerView;
  public final CommonTopView topView;

  /**
   * Model bound to this layout, typed as the home screen view model; only subclasses or this
   * package can reach it.
   */
  protected HomeViewModel mModel;

  protected CoordinatorRefreshBaseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout coordinator, AppBarLayout appBar,
      FrameLayout contentContainer, PtrFrameLayout refreshLayout, RecyclerView recyclerView,
      CommonTopView topView) {
    // The super call must come first; it takes the binding component, the root view and the number
    // of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.topView = topView;
  }
}
