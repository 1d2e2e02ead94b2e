/*
 * Abstract data-binding base for a comment list row. It holds final references to the row's
 * avatar, text and icon views, plus protected slots for a Comment and a click listener. The
 * constructor passes the binding component, root view and local field count to ViewDataBinding,
 * then stores each view.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.gamebox.data.model.Comment;

public abstract class CommentItemBinding extends ViewDataBinding {
  public final QMUIRadiusImageView avatar;

  public final TextView dateText;

  public final ImageView levelIcon;

  public final ImageView likeIcon;

  public final TextView likeCount;

  public final ImageView moreIcon;

  public final ImageView replyIcon;

  public final TextView replyCount;

  public final TextView time;

  public final TextView userName;

  public final ImageView vipBadge;

  /**
   * The bound model and listener default to null. Nothing in this class assigns them.
   */
  protected Comment mComment;

  protected View.OnClickListener mClickListener;

  /**
   * Views arrive in a different order than the fields are declared: texts first, then images, then
   * avatar and userName. A caller must follow this parameter order, not the field order.
   */
  protected CommentItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView dateText, TextView likeCount, TextView replyCount,
      TextView time, ImageView levelIcon, ImageView likeIcon, ImageView moreIcon,
      ImageView replyIcon, ImageView vipBadge, QMUIRadiusImageView avatar, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.dateText = dateText;
    this.levelIcon = levelIcon;
    this.likeIcon = likeIcon;
    this.likeCount = likeCount;
    this.moreIcon = moreIcon;
    this.replyIcon = replyIcon;
    this.replyCount = replyCount;
    this.time = time;
    this.userName = userName;
    this.vipBadge = vipBadge;
  }
}
