/*
 * Abstract ViewDataBinding base that only passes the binding component, the root view and the
 * field count on to its superclass.
 */
package com.peldevia.module.base.c;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseBinding extends ViewDataBinding {

  protected BaseBinding(DataBindingComponent bindingComponent, View root, int localeFieldCount) {
    super(bindingComponent, root, localeFieldCount);
  }
}
