/*
 * Abstract data-binding base for a comment row. It passes the binding component, root view and
 * observed-slot count up to ViewDataBinding. It keeps each child view as a public final field, so
 * callers reach the views without lookups. The Comment variable is protected and unset here, left
 * for a subclass to assign and bind.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.gamebox.data.model.Comment;

public abstract class CommentBaseBinding extends ViewDataBinding {

    public final View dividerView;

    public final QMUIRadiusImageView avatarImage;
    public final TextView nicknameText;
    public final TextView timeText;

    public final QMUIRadiusImageView pictureImage;
    public final TextView contentText;
    public final TextView likeText;

    /**
     * Starts null; this class never reads or writes it, so all binding of comment data lives
     * outside this base.
     */
    protected Comment comment;

    protected CommentBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View dividerView, QMUIRadiusImageView avatarImage, TextView nicknameText, TextView timeText, QMUIRadiusImageView pictureImage, TextView contentText, TextView likeText) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;

        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
        this.pictureImage = pictureImage;
        this.contentText = contentText;
        this.likeText = likeText;
    }
}
