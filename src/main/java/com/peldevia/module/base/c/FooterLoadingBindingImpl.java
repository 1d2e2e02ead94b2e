/*
 * Binding for the loading footer layout: mapBindings fills slot 0 with the root RelativeLayout and
 * slots 1 to 3 with the views found by the ids below. The constructor casts the slots, passes them
 * to FooterLoadingBinding, removes the layout tag and calls invalidateAll. With no variables or
 * observed fields, the dirty bit is the only state, and executeBindings just clears it.
 */
package com.peldevia.module.base.c;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.peldevia.module.base.R;

public class FooterLoadingBindingImpl extends FooterLoadingBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the inner container, slot 2 the progress bar and slot 3 the text, matching the
        // casts in the private constructor.
        sViewsWithIds.put(R.id.loading_more_layout, 1);
        sViewsWithIds.put(R.id.loading_more_pb, 2);
        sViewsWithIds.put(R.id.loading_more_tv, 3);
    }

    // views
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FooterLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FooterLoadingBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {

        // The casts must match the view types in the layout; a different view type at one of these
        // ids throws ClassCastException here.
        super(bindingComponent, root, 0,
            (android.widget.LinearLayout) bindings[1],
            (android.widget.ProgressBar) bindings[2],
            (android.widget.TextView) bindings[3]);

        // The root is kept separately from the inner LinearLayout container passed to the
        // superclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the "layout/base_list_footer_loading_0" tag before setRootTag tags the root with
        // this binding.
        this.mboundView0.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks one pending rebind, which requestRebind then schedules.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the next executeBindings call clears the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
