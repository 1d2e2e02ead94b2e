/*
 * Binds a click listener and a text value onto two images. Both setters, called directly or
 * through setVariable, store their value, set their own dirty bit, notify observers and schedule a
 * rebind. executeBindings snapshots and clears the bits, then updates only the image whose input
 * changed. No object is observed, so only these setters and invalidateAll lead to a pass.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

/**
 * Dirty bits: 0x1 click listener, 0x2 text, 0x4 full rebind.
 */
public class ItemFeedbackImageShowBindingImpl extends TwoImageBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table, so both images and the root are located through view tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ItemFeedbackImageShowBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFeedbackImageShowBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the left image and slot 1 the right one. This order decides which view gets
        // the listener and which gets the image.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate both images.
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass sets both the listener and the image, since bit 0x4 matches both masks in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Set bits mean a change has not yet reached the images.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, and a value of the wrong type fails the cast.
        if (62 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (107 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Example: after only this setter the flags are 0x1, which matches 0x5 but not 0x6.
            // The next pass reattaches the listener and leaves the right image alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setText(String Text) {
        this.mText = Text;
        synchronized(this) {
            // Sets 0x2, which only the 0x6 mask matches, so a new text reloads the right image
            // without touching the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once, after the snapshot. A setter that runs meanwhile raises its
        // bit again and gets its own pass.
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String modelText = mText;

        // 0x5 = listener | full rebind. Only the left image takes the click listener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.imageLeft.setOnClickListener(clickListener);
        }
        // 0x6 = text | full rebind. The text is used as the source for the right image.
        if ((dirtyFlags & 0x6L) != 0) {
            com.peldevia.gamebox.utils.BindingUtils.loadImageDirect(this.imageRight, modelText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is observed, so no field change can reach this binding.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
