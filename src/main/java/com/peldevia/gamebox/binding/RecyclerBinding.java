package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldevia.gamebox.module.main.subject.SubjectViewModel;

/**
 * Base for layouts that expose one RecyclerView. item is the bound SubjectViewModel, which
 * FragmentBindKeywordBindingImpl sets through setItem.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected SubjectViewModel item;

    protected RecyclerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
