/*
 * Abstract data-binding base for a download card. It keeps final handles to the card's download
 * button, icon, badges and texts, and protected slots for a DlApk item and a click listener. The
 * constructor forwards the component, root and local field count to ViewDataBinding before storing
 * the views.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.sight.DownloadButton;

public abstract class DownloadCardBinding extends ViewDataBinding {
  public final DownloadButton downloadButton;

  public final ImageView giftIcon;

  public final QMUIRadiusImageView icon;

  public final TextView recommendTag;

  public final TextView sizeText;

  public final TextView title;

  public final ImageView updateBadge;

  protected DlApk mItem;

  protected View.OnClickListener mClickListener;

  /**
   * The parameter order (button, update badge, gift icon, icon, tag, title, size) differs from the
   * field order, so callers must follow this signature.
   */
  protected DownloadCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DownloadButton downloadButton, ImageView updateBadge,
      ImageView giftIcon, QMUIRadiusImageView icon, TextView recommendTag,
      TextView title, TextView sizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.giftIcon = giftIcon;
    this.icon = icon;
    this.recommendTag = recommendTag;
    this.sizeText = sizeText;
    this.title = title;
    this.updateBadge = updateBadge;
  }
}
