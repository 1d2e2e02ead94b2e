/*
 * Maps a top bar, a tab segment and a view pager out of the inflated layout and hands them to
 * TabSegmentTopBinding, keeping only the root ConstraintLayout itself. A GiftCategoryPresenter
 * passed through setVariable or setModel is stored in mModel. The dirty bits only let
 * hasPendingBindings report a pass as pending until executeBindings clears them.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.peldevia.gamebox.R;

/**
 * Tab segment pager layout with no bound expressions. d() only clears the dirty flags, which f()
 * reports.
 */
public class FragmentGiftsBindingImpl extends TabSegmentTopBinding {

    /**
     * No included layouts; the root in slot 0 is found by its binding tag, and slots 1 to 3 come
     * from the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1–3 are found by id. The constructor passes them as tab segment (2), top view (1)
        // and pager (3), not in slot order.
        sViewsWithIds.put(R.id.n0, 1);
        sViewsWithIds.put(R.id.m_, 2);
        sViewsWithIds.put(R.id.o4, 3);
    }

    // views
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public FragmentGiftsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three id-mapped views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentGiftsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, matched by the single case in the localFieldId switch.
        super(bindingComponent, root, 1
                , (com.qmuiteam.qmui.widget.QMUITabSegment) bindings[2]
                , (com.peldevia.gamebox.module.common.topview.CommonTopView) bindings[1]
                , (android.support.v4.view.ViewPager) bindings[3]
        );
        // Only the root is kept here, and only its tag is cleared; the id-mapped views need no tag
        // reset.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so a first pass is pending as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind, and onChangeModel sets 0x1. d() clears both without
            // touching a view.
            mDirtyFlags = 0x2L;
        }
        // Queues a pass, which here only clears the bits.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 107 is accepted, cast to GiftCategoryPresenter. Other ids return false.
        if (107 == variableId) {
            // A null variable passes through and clears mModel.
            setModel((com.peldevia.gamebox.module.gift.GiftCategoryPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(com.peldevia.gamebox.module.gift.GiftCategoryPresenter Model) {
        // Only stores the reference; no dirty bit is set.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((com.peldevia.gamebox.module.gift.GiftCategoryPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(com.peldevia.gamebox.module.gift.GiftCategoryPresenter Model, int fieldId) {
        // Only a whole-object change sets a bit; other ids return false and queue nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are taken and cleared under the lock, but no value is read and no view written, so
     * after this pass hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
