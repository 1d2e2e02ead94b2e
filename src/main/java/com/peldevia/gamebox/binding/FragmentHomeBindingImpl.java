/*
 * Maps a coordinator, an app bar, a container, a pull-to-refresh frame, a RecyclerView and a top
 * bar out of the inflated layout and hands them to CoordinatorRefreshBaseBinding, keeping only the
 * root ConstraintLayout itself. A HomeViewModel passed through setVariable or setModel is stored
 * in mModel. The dirty bits only let hasPendingBindings report a pass as pending until
 * executeBindings clears them.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.common.topview.CommonTopView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Refresh list layout with no bound expressions. d() only clears the dirty flags, which f()
 * reports.
 */
public class FragmentHomeBindingImpl extends CoordinatorRefreshBaseBinding {

    /**
     * No included layouts; the root in slot 0 is found by its binding tag, and slots 1 to 6 come
     * from the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1–6 are all found by id. The constructor reorders them: coordinator 3, app bar 4,
        // container 5, refresh 2, list 6, top view 1.
        sViewsWithIds.put(R.id.n0, 1);
        sViewsWithIds.put(R.id.j5, 2);
        sViewsWithIds.put(R.id.c_, 3);
        sViewsWithIds.put(R.id.gp, 4);
        sViewsWithIds.put(R.id.gq, 5);
        sViewsWithIds.put(R.id.jp, 6);
    }

    // views
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six id-mapped views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, matched by the single case in the localFieldId switch.
        super(bindingComponent, root, 1
                , (CoordinatorLayout) bindings[3]
                , (AppBarLayout) bindings[4]
                , (FrameLayout) bindings[5]
                , (PtrFrameLayout) bindings[2]
                , (RecyclerView) bindings[6]
                , (CommonTopView) bindings[1]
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
        // Only variable id 107 is accepted, cast to HomeViewModel. Other ids return false.
        if (107 == variableId) {
            // A null variable passes through and clears mModel; any other type given under id 107
            // fails the cast with a ClassCastException.
            setModel((com.peldevia.gamebox.module.main.home.HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(com.peldevia.gamebox.module.main.home.HomeViewModel Model) {
        // Only stores the reference; no dirty bit is set.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((com.peldevia.gamebox.module.main.home.HomeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(com.peldevia.gamebox.module.main.home.HomeViewModel Model, int fieldId) {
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
     * The bits are taken and cleared under the same lock the other methods use, but no value is
     * read and no view written, so after this pass hasPendingBindings returns false.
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
