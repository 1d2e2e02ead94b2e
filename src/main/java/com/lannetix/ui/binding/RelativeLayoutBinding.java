/*
 * Base binding for a layout whose root is a RelativeLayout, exposed as container;
 * RelativeLayoutBindingImpl finds that view and binds no values to it.
 */
package com.lannetix.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class RelativeLayoutBinding extends ViewDataBinding {

  public final RelativeLayout container;
  protected RelativeLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , RelativeLayout container) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
  }
}
