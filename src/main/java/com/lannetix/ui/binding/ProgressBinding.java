/*
 * Base binding for the progress layout: it holds the linear layout, progress bar and message text
 * found by ProgressBindingImpl, plus the ProgressViewModel whose message, visible and cancelable
 * observables that subclass binds.
 */
package com.lannetix.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ProgressBinding extends ViewDataBinding {

  public final android.widget.LinearLayout linearLayout;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.TextView messageText;
  /**
   * Assigned by the subclass's setViewModel and copied to a local at the start of each
   * executeBindings pass.
   */
  protected com.peldevia.common.states.ProgressViewModel viewModel;
  protected ProgressBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , android.widget.LinearLayout linearLayout, android.widget.ProgressBar progressBar, android.widget.TextView messageText) {
    super(bindingComponent, root, localFieldCount);
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }
}
