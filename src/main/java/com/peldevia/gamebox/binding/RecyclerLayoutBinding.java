/*
 * Base binding for a pull-to-refresh list screen. A subclass passes in the already-inflated views.
 * The constructor gives the root view and the tracked-field count to ViewDataBinding, then stores
 * each view in a final public field, so callers reach the avatar, container, empty-state image,
 * refresh frame and list directly.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {

    public final android.widget.ImageView ivAvatar;
    public final android.widget.LinearLayout llContainer;
    public final android.widget.ImageView ivEmpty;
    public final in.srain.cube.views.ptr.PtrFrameLayout refreshLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * The constructor never assigns this, so it stays null until a subclass sets it.
     */
    protected com.peldevia.gamebox.module.common.comment.CommentListViewModel viewModel;

    protected RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivAvatar
        , android.widget.LinearLayout llContainer
        , android.widget.ImageView ivEmpty
        , in.srain.cube.views.ptr.PtrFrameLayout refreshLayout
        , android.support.v7.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.llContainer = llContainer;
        this.ivEmpty = ivEmpty;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
