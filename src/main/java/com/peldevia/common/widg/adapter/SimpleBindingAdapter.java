/*
 * Fixes the binding type of ObservableListAdapter to the generic ViewDataBinding, so subclasses
 * supply only the items, variable ids and item layout without naming a generated binding class.
 */
package com.peldevia.common.widg.adapter;

import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;

/**
 * binding 类型固定为 ViewDataBinding 的 adapter
 */
public abstract class SimpleBindingAdapter<T> extends ObservableListAdapter<T,ViewDataBinding> {
    public SimpleBindingAdapter(ObservableList<T> items, int itemVariableId) {
        super(items, itemVariableId);
    }

    public SimpleBindingAdapter(ObservableList<T> items, int itemVariableId, int clickVariableId) {
        super(items, itemVariableId, clickVariableId);
    }
}
