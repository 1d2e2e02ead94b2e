/*
 * Holds the ranking page layout: the root ConstraintLayout and three views found by id and handed
 * to the superclass. A RankingViewModel can be set through setVariable or setViewModel, but only
 * the reference is kept and no view reads it. executeBindings therefore just takes and clears the
 * dirty bits that invalidateAll and onChangeViewModel set.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.peldevia.gamebox.R;

/**
 * No view in this layout is bound to data. d() only consumes dirty bits, and the views are set up
 * through the public fields.
 */
public class FragmentRankBindingImpl extends com.peldevia.gamebox.binding.TabPagerBinding3  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are the id-bearing views, and 0 is the root. The constructor's array size
        // of 4 must cover slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        // By the casts in the constructor, n0 becomes the top view, m_ the tab segment and o4 the
        // ViewPager.
        sViewsWithIds.put(R.id.n0, 1);
        sViewsWithIds.put(R.id.m_, 2);
        sViewsWithIds.put(R.id.o4, 3);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags.
        synchronized(this) {
            // 0x2 marks a full rebind. d() reads no bits, so this only keeps f() consistent.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. After the constructor's invalidateAll, this stays
            // true until the first pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 107 is handled. Other ids return false.
        if (107 == variableId) {
            setViewModel((com.peldevia.gamebox.module.ranking.RankingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.peldevia.gamebox.module.ranking.RankingViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    public FragmentRankBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are four slots: the root at 0 and the three id views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, matching case 0 below.
        super(bindingComponent, root, 1
                , (com.qmuiteam.qmui.widget.QMUITabSegment) bindings[2]
                , (com.peldevia.gamebox.module.common.topview.CommonTopView) bindings[1]
                , (android.support.v4.view.ViewPager) bindings[3]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's binding tag is cleared once the root is held in a field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This is called last, so the first pass is scheduled after every field is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled, and setViewModel never calls updateRegistration for it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.peldevia.gamebox.module.ranking.RankingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.peldevia.gamebox.module.ranking.RankingViewModel ViewModel, int fieldId) {
        // Sets 0x1, but no view reads it.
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
        // Clearing is still needed so f() reports false after a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
