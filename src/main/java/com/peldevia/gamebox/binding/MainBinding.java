/*
 * Exposes the views of one layout as final fields of a ViewDataBinding subclass. The views are a
 * coordinator with an app bar, a pull-to-refresh PtrFrameLayout, a RecyclerView, a float layout,
 * three round buttons, a bottom bar and an empty-state text. It also keeps a FilterPageViewModel
 * slot. Everything arrives through one constructor that first passes the component, root and
 * observable count to the base class, so the views cannot change for the binding's lifetime.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.gamebox.module.filter.page.FilterPageViewModel;
import com.peldevia.gamebox.sight.SpreadQMUIFloatLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class MainBinding extends android.databinding.ViewDataBinding {
  public final CoordinatorLayout coordinator;

  public final ImageView backImage;

  public final TextView titleText;

  public final AppBarLayout appBar;

  public final FrameLayout contentFrame;

  public final PtrFrameLayout refreshLayout;

  public final RecyclerView recycler;

  public final QMUIRoundButton buttonOne;

  public final SpreadQMUIFloatLayout floatLayout;

  public final QMUIRoundButton buttonTwo;

  public final QMUIRoundButton buttonThree;

  public final LinearLayout bottomBar;

  public final TextView emptyText;

  /**
   * Named mListModel, unlike the mModel of the sibling bindings. It is protected with no accessor
   * here, so it stays null until a subclass or same-package code assigns it.
   */
  protected FilterPageViewModel mListModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observables it can track.
   * The view arguments follow the order of the field declarations and are matched by position, so
   * adding a view means changing both lists together.
   */
  protected MainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, ImageView backImage, TextView titleText, AppBarLayout appBar,
      FrameLayout contentFrame, PtrFrameLayout refreshLayout, RecyclerView recycler,
      QMUIRoundButton buttonOne, SpreadQMUIFloatLayout floatLayout, QMUIRoundButton buttonTwo,
      QMUIRoundButton buttonThree, LinearLayout bottomBar, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.backImage = backImage;
    this.titleText = titleText;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.refreshLayout = refreshLayout;
    this.recycler = recycler;
    this.buttonOne = buttonOne;
    this.floatLayout = floatLayout;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.bottomBar = bottomBar;
    this.emptyText = emptyText;
  }
}
