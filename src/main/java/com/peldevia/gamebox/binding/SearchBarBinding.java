/*
 * Data-binding base for a search bar layout. It holds final references to the cancel text, the
 * keyword EditText, two divider views and five icon views (clear, voice, search, back and more),
 * and keeps the bound CommentEditViewModel in a protected field.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevia.gamebox.module.common.comment.CommentEditViewModel;

public abstract class SearchBarBinding extends ViewDataBinding {
    public final TextView cancelText;
    public final EditText keywordInput;
    public final View leftDivider;
    public final View rightDivider;
    public final ImageView clearIcon;
    public final ImageView voiceIcon;
    public final ImageView searchIcon;
    public final ImageView backIcon;
    public final ImageView moreIcon;
    protected CommentEditViewModel viewModel;

    /**
     * The arguments are stored in the order they are declared; the five ImageView parameters share
     * a type, so their order decides which icon each field refers to.
     */
    protected SearchBarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView cancelText, EditText keywordInput, View leftDivider, View rightDivider, ImageView clearIcon
        , ImageView voiceIcon, ImageView searchIcon, ImageView backIcon, ImageView moreIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.keywordInput = keywordInput;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.clearIcon = clearIcon;
        this.voiceIcon = voiceIcon;
        this.searchIcon = searchIcon;
        this.backIcon = backIcon;
        this.moreIcon = moreIcon;
    }
}
