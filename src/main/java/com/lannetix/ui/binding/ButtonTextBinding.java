/*
 * Base binding for the error layout: it holds the retry button and title text that the subclass
 * finds in the layout, and the ErrorViewModel that ButtonTextBindingImpl binds to them.
 */
package com.lannetix.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ButtonTextBinding extends ViewDataBinding {

  public final android.widget.Button button;
  public final android.widget.TextView titleText;
  /**
   * Set by the subclass's setViewModel and read once per rebind in executeBindings.
   */
  protected com.peldevia.common.states.ErrorViewModel viewModel;
  protected ButtonTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , android.widget.Button button, android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.titleText = titleText;
  }
}
