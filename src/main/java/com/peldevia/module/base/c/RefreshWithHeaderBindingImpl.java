/*
 * Binding for the list layout with a header. mapBindings places the root PtrFrameLayout in slot 0
 * and the four id-mapped views in slots 1 to 4. The constructor casts each slot to its view type
 * for the superclass, clears the layout tag on the root, and calls invalidateAll. There are no
 * variables, so rebinding only clears the dirty bit.
 */
package com.peldevia.module.base.c;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.peldevia.module.base.R;

public class RefreshWithHeaderBindingImpl extends RefreshWithHeaderBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The refresh frame has no entry because, as the root, it always takes slot 0.
        sViewsWithIds.put(R.id.coordinatorLayout, 1);
        sViewsWithIds.put(R.id.layAppbar, 2);
        sViewsWithIds.put(R.id.layHeader, 3);
        sViewsWithIds.put(R.id.recycleView, 4);
    }

    private long mDirtyFlags = -1L;

    public RefreshWithHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RefreshWithHeaderBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {

        // Slot 0 goes to pullToRefresh, so that field is the root view of the layout.
        super(bindingComponent, root, 0,
                (android.support.design.widget.CoordinatorLayout) bindings[1],
                (android.support.design.widget.AppBarLayout) bindings[2],

                (android.widget.FrameLayout) bindings[3],

                (in.srain.cube.views.ptr.PtrFrameLayout) bindings[0],
                (android.support.v7.widget.RecyclerView) bindings[4]);

        // Clears the "layout/base_list_refresh_with_header_layout_0" tag on the root before
        // setRootTag stores this binding there.
        this.pullToRefresh.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit that hasPendingBindings checks and executeBindings clears.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
