/*
 * Has the same shape as RecyclerTextBinding but is a separate type, and its only shared parent is
 * ViewDataBinding. The constructor forwards the binding arguments upward and keeps the list and
 * name views.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldevia.gamebox.module.main.home.BlockCardSection;

public abstract class RecyclerTextDefaultBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;
  public final TextView nameText;
  /**
   * The constructor leaves the model and click listener null; nothing here assigns them.
   */
  protected BlockCardSection model;
  protected View.OnClickListener clickListener;

  protected RecyclerTextDefaultBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.nameText = nameText;
  }
}
