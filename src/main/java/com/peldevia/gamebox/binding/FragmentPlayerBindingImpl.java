/*
 * Holds the video player layout: a root ConstraintLayout and a player view found by id and handed
 * to the superclass. A model can be passed in through setVariable or setModel, but only the
 * reference is stored and no view reads it. executeBindings therefore just takes and clears the
 * dirty bits set by invalidateAll and onFieldChange.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

import com.peldevia.gamebox.R;

/**
 * Binds the video player layout. No view expression reads the model, so a bind pass only clears
 * flags.
 */
public class FragmentPlayerBindingImpl extends VideoBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The id maps to slot 1, which the private constructor casts to the player view. The slot
        // count is 2.
        sViewsWithIds.put(R.id.o1, 1);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentPlayerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 slots: root at 0, player view at 1 from its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is called last, so the first pass is scheduled only after the root field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit. Setting it alone makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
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
        // Only variable id 107 is handled. Other ids return false.
        if (107 == variableId) {
            setModel((com.peldevia.gamebox.module.common.videoplayer.VideoPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.peldevia.gamebox.module.common.videoplayer.VideoPlayerViewModel Model) {
        // Stores the reference only. No slot is registered, no bit is set and no rebind is
        // requested, so a new model on its own starts no pass.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.peldevia.gamebox.module.common.videoplayer.VideoPlayerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.peldevia.gamebox.module.common.videoplayer.VideoPlayerViewModel Model, int fieldId) {
        // A whole-object change on slot 0 sets 0x1 and returns true, so a pass is scheduled.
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
        // Flags are copied and cleared under the lock; no view depends on them.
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
