/*
 * Holds final references to the views of one layout on top of the data-binding base class
 * ViewDataBinding: a frame and a scroll container, three EditTexts, two RecyclerViews, a round
 * button, two text views and a divider. It also holds a FeedbackViewModel slot. The constructor
 * hands the component, root view and observable count to the base class before storing each view,
 * so every view is fixed once the binding is built.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.gamebox.module.feedback.FeedbackViewModel;

public abstract class DetailBinding extends android.databinding.ViewDataBinding {
  public final FrameLayout frameContainer;

  public final EditText inputOne;

  public final NestedScrollView scrollContainer;

  public final EditText inputTwo;

  public final EditText inputThree;

  public final RecyclerView listOne;

  public final QMUIRoundButton actionButton;

  public final TextView titleText;

  public final RecyclerView listTwo;

  public final View divider;

  public final TextView footerText;

  /**
   * Protected with no accessor in this class, so only subclasses or code in the same package can
   * read or assign it; it stays null until one of them does.
   */
  protected FeedbackViewModel mModel;

  /**
   * _localFieldCount is how many observables the binding can listen to at once. FragmentFeedBackBindingImpl
   * passes 1, for the model.
   */
  protected DetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, EditText inputOne, NestedScrollView scrollContainer,
      EditText inputTwo, EditText inputThree, RecyclerView listOne, QMUIRoundButton actionButton,
      TextView titleText, RecyclerView listTwo, View divider, TextView footerText) {
    // Java requires the base constructor to run first; the assignments after it only fill the
    // final view fields, in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.inputOne = inputOne;
    this.scrollContainer = scrollContainer;
    this.inputTwo = inputTwo;
    this.inputThree = inputThree;
    this.listOne = listOne;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.listTwo = listTwo;
    this.divider = divider;
    this.footerText = footerText;
  }
}
