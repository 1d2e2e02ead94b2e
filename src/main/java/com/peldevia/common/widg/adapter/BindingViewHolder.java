/*
 * Holds a RecyclerView item view together with the data binding it was inflated from; getBinding
 * returns null when the plain-view constructor was used.
 */
package com.peldevia.common.widg.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BindingViewHolder<V extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private V binding;

    public V getBinding(){
        return binding;
    }

    public BindingViewHolder(View itemView) {
        super(itemView);
    }

    public BindingViewHolder(V binding) {
        this(binding.getRoot());
        this.binding = binding;
    }
}
