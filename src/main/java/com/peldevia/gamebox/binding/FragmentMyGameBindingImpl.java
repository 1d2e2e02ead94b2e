/*
 * Connects a tab segment, a plain view and a view pager to the superclass and declares one
 * observable slot for a GamePresenter model. setVariable with id 107 hands the model to setModel.
 * onFieldChange routes a change on slot 0 to onChangeModel, which marks bit 0x1 and reports a
 * change. executeBindings copies and clears the dirty bits under the lock but writes no view, so a
 * pass only makes hasPendingBindings return false again.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

import com.peldevia.gamebox.R;

/**
 * Binds the tab layout. The segment, the plain view and the pager are handed to the superclass;
 * only the root is held here.
 */
public class FragmentMyGameBindingImpl extends TabSegmentPagerBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Keys are view ids and values are slots in the bindings array. Every slot must stay below
        // the count of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.m_, 1);
        sViewsWithIds.put(R.id.h1, 2);
        sViewsWithIds.put(R.id.o4, 3);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentMyGameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0 plus the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyGameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUITabSegment) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        // Slot 0 is always the root, which this class keeps as mboundView0 rather than passing it
        // to the superclass.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit. Setting only that bit is enough to make
                // hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations in a row merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 107 is the only accepted variable. Any other id returns false and leaves the model as
        // it was.
        if (107 == variableId) {
            setModel((com.peldevia.gamebox.module.license.GamePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.peldevia.gamebox.module.license.GamePresenter Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot. Any other slot reports no change, so no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.peldevia.gamebox.module.license.GamePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.peldevia.gamebox.module.license.GamePresenter Model, int fieldId) {
        // Field id 0 means the whole model changed, so it sets 0x1 and returns true, which makes
        // the framework schedule a rebind. Any other id returns false.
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
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
