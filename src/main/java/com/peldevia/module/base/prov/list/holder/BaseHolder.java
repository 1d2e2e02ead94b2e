/*
 * Inflates a data-binding layout once and wraps it in a RecyclerView.ViewHolder. Subclasses supply
 * the layout id and look up their views in bindViews. onBind does nothing here, so subclasses
 * override it to update their views.
 */
package com.peldevia.module.base.prov.list.holder;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p/>
 * ViewHolder基类，用于绑定ViewDataBinding
 */
public abstract class BaseHolder<V extends ViewDataBinding> {

    protected BindingHolder holder;

    /**
     * 初始化{@link BindingHolder}， {@link android.support.v7.widget.RecyclerView.ViewHolder}的实现类
     */
    public BindingHolder getHolder(ViewGroup parent) {
        // The holder is built only on the first call, and later calls return it unchanged whatever
        // parent is passed, so each BaseHolder instance backs exactly one ViewHolder; bindViews
        // receives the inflated root once, right after inflation.
        if (holder == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            V binding = DataBindingUtil.inflate(layoutInflater, getLayoutRes(), parent, false);
            holder = new BindingHolder(binding);
            bindViews(binding.getRoot());
        }
        return holder;
    }

    protected abstract int getLayoutRes();

    protected abstract void bindViews(View view);

    public void onBind() {

    }

    public class BindingHolder extends RecyclerView.ViewHolder {

        private V binding;

        public BindingHolder(V binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
