/*
 * Gives one game list item layout direct handles to its views through the data binding base class.
 * The constructor passes the binding component, root view and observed-field count up to
 * ViewDataBinding. It then keeps each passed view in a public final field, so callers reach views
 * without lookups.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.gamebox.module.main.home.BlockCardSection;
import com.peldevia.gamebox.sight.DownloadButton;

public abstract class AbstractGameItemBinding extends ViewDataBinding {

  public final DownloadButton downloadButton;
  public final QMUIRadiusImageView thumbImage;
  public final ImageView badgeImage;
  public final ImageView giftImage;
  public final ImageView iconImage;
  public final RecyclerView recyclerView;
  public final TextView titleText;
  public final TextView nameText;
  public final TextView sizeText;
  public final TextView tagText;
  public final View divider;
  /**
   * The constructor does not set the model or the click listener, so both stay null until assigned
   * after construction.
   */
  protected BlockCardSection model;
  protected View.OnClickListener clickListener;

  protected AbstractGameItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DownloadButton downloadButton,
      QMUIRadiusImageView thumbImage, ImageView badgeImage, ImageView giftImage,
      ImageView iconImage, RecyclerView recyclerView, TextView titleText, TextView nameText,
      TextView sizeText, TextView tagText, View divider) {
    // The count tells ViewDataBinding how many local observable fields to track, and Java requires
    // this call before the fields below.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.thumbImage = thumbImage;
    this.badgeImage = badgeImage;
    this.giftImage = giftImage;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.tagText = tagText;
    this.divider = divider;
  }
}
