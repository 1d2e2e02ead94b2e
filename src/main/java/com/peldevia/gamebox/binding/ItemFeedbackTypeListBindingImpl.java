/*
 * Shows one Feedback as a checkbox whose label and checked state follow the object, and attaches a
 * click listener to it. setFeedback registers the Feedback in observed slot 0, so its property
 * changes come back through onFieldChange and onChangeFeedback as separate dirty bits.
 * setClickListener sets its own bit. executeBindings snapshots and clears the bits, calls
 * getChecked and getType only when their bits require it, then updates the listener, the checked
 * state and the label independently.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

import com.peldevia.gamebox.data.model.Feedback;

/**
 * Dirty bits: 0x1 feedback, 0x2 click listener, 0x4 field id 7, 0x8 field id 96, 0x10 full rebind.
 */
public class ItemFeedbackTypeListBindingImpl extends FeedbackCheckBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, both the checkbox and the root are found through their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ItemFeedbackTypeListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFeedbackTypeListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, index 0, for the Feedback.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.checkBox.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x10 so the first pass binds the listener, the checked state and the label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable 62 is the listener and 107 the Feedback. Anything else returns false, and a
        // value of the wrong type fails the cast.
        if (62 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (107 == variableId) {
            setFeedback((Feedback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 appears only in the 0x12 mask, so a new listener leaves the checked state
            // and the label untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setFeedback(Feedback Feedback) {
        // Slot 0 moves field callbacks from the old Feedback to this one.
        updateRegistration(0, Feedback);
        this.mFeedback = Feedback;
        synchronized(this) {
            // Bit 0x1 is in both the 0x15 and 0x19 masks, so a new Feedback, or null, refreshes
            // both the checked state and the label.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFeedback((Feedback) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 7 drives the checked state and field id 96 the label. Other ids return false and
     * cause no rebind.
     */
    private boolean onChangeFeedback(Feedback Feedback, int fieldId) {
        // Field id 0 marks the whole Feedback as changed and reuses bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            // Example: field 7 sets 0x4, which matches 0x1d and 0x15 but not 0x19 or 0x12. The
            // next pass only rereads getChecked and calls setChecked.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply with a null Feedback: unchecked and a null label.
        boolean feedbackChecked = false;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String feedbackType = null;
        com.peldevia.gamebox.data.model.Feedback feedback = mFeedback;

        // 0x1d is every bit except the listener.
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x15 = full rebind | field 7 | feedback. Only a checked value of exactly 1 ticks the
            // box, so 0, 2 or any other value leaves it clear.
            if ((dirtyFlags & 0x15L) != 0) {
                // a missing feedback counts as unchecked
                feedbackChecked = (feedback != null ? feedback.getChecked() : 0) == 1;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (feedback != null) {
                        feedbackType = feedback.getType();
                    }
            }
        }
        // 0x12 = full rebind | listener. The listener is attached independently of the checked
        // state and label.
        if ((dirtyFlags & 0x12L) != 0) {
            // A null listener passes straight through and clears any listener set before.
            this.checkBox.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, feedbackChecked);
        }
        // 0x19 = full rebind | field 96 | feedback. The type string becomes the checkbox label.
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, feedbackType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
