/*
 * Maps a ConstraintLayout root holding a tab segment, a divider view and a view pager into the
 * TabPagerBinding fields, and pushes no values into any view. The public constructor runs
 * mapBindings over the root to fill a four-slot array, and the private constructor casts each slot
 * to its field type. invalidateAll and the field-change callback for observable slot 0 set bits in
 * mDirtyFlags, hasPendingBindings reads them, and executeBindings clears them. Every access to the
 * flags goes through the object's lock.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.peldevia.gamebox.R;

/**
 * This binding has no data expressions. Views are only mapped, and executeBindings just clears the
 * dirty bits.
 */
public class FragmentDlManagerBindingImpl extends TabPagerBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array, and mapBindings stores the view it
        // finds under that id at that index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_segment, 1);
        sViewsWithIds.put(R.id.tab_divider, 2);
        sViewsWithIds.put(R.id.tab_pager, 3);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;

    public FragmentDlManagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 4 slots: 0 the root and 1-3 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentDlManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, and the views are passed in the order divider,
        // segment, pager, so each index must match the table: bindings[2] is the view under
        // tab_divider.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUITabSegment) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full invalidate. Bit 0x1 belongs to the model in slot 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 107 is accepted, and any other id returns false so the caller can tell the
        // variable was ignored.
        if (107 == variableId) {
            setViewModel((com.peldevia.gamebox.module.common.appmanager.AppManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.peldevia.gamebox.module.common.appmanager.AppManagerViewModel ViewModel) {
        // The model is only stored. Since no view reads it, no registration, dirty bit or rebind
        // is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, so any other local id returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.peldevia.gamebox.module.common.appmanager.AppManagerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.peldevia.gamebox.module.common.appmanager.AppManagerViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the model dirty, and any other field id returns false without
        // touching the flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock makes hasPendingBindings return false after the first pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
