/*
 * Fills a gift row from one observable Giftpackage and a click listener. setGiftPackage and
 * setClickListener can be called directly or through setVariable; each stores its value, sets a
 * dirty bit and requests a rebind. Later property changes on the registered package arrive through
 * onFieldChange and set narrower bits. executeBindings then snapshots and clears the bits, calls
 * only the package getters those bits need, and pushes the values into the name, status,
 * expire-time and progress views. mDirtyFlags is shared by setters, callbacks and the binding
 * pass, and is always read and written under the instance lock.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.Giftpackage;

/**
 * Binds one Giftpackage and a click listener onto a gift row. Dirty bits: 0x1 the package itself,
 * 0x2 the listener, 0x4 to 0x80 single package fields, 0x100 a full rebind.
 */
public class ItemDetailGiftListBindingImpl extends AbstractGiftBinding  {

    /**
     * No included layouts, so mapBindings builds no nested bindings for this row.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The view with id R.id.ez is found by id rather than by tag and lands in slot 5, so the
        // constructor below leaves its tag alone.
        sViewsWithIds.put(R.id.ez, 5);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ItemDetailGiftListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 6 slots. Slot 5 comes from the id table above and the other slots from
        // view tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDetailGiftListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, index 0, which setGiftPackage uses for the package.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.peldevia.gamebox.sight.GiftReceiveProgressView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to locate the tagged views.
        this.mStatusView.setTag(null);
        this.mTimeView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mNameView.setTag(null);
        this.mProgressView.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit, so the first pass sets every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against setters and field callbacks running on other
        // threads.
        synchronized(this) {
                // 0x100 is in every mask in executeBindings, so this redraws all views.
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // changes in a row fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit left by the constructor, means some
            // change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 62 is the listener and 107 the package; a value of the wrong type fails the
        // cast with a ClassCastException.
        if (62 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (107 == variableId) {
            setGiftPackage((Giftpackage) variable);
        }
        else {
            // An unknown id returns false so the caller can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 62 changed before the rebind is scheduled.
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setGiftPackage(Giftpackage GiftPackage) {
        // Registering as slot 0 moves field-change callbacks from the previous package to this
        // one. onFieldChange routes slot 0 back here.
        updateRegistration(0, GiftPackage);
        this.mGiftPackage = GiftPackage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so any other local id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeGiftPackage((Giftpackage) object, fieldId);
        }
        return false;
    }
    /**
     * Each known field id sets its own bit, and id 0 means the whole object changed. Any other id
     * returns false and causes no rebind.
     */
    private boolean onChangeGiftPackage(Giftpackage GiftPackage, int fieldId) {
        // Field id 0 signals that the whole package changed, so it reuses the package bit 0x1, and
        // every view is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 60) {
            // Field 60 sets 0x4, which only mask 0x105 contains, so the next pass rewrites just
            // the name view.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 14) {
            // Field 14 sets 0x20, which only mask 0x121 contains, so only the status text is
            // reread from getContent.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // Field 9 sets 0x40, which masks 0x1d9 and 0x1d1 contain, so the code and both counts
            // are reread for bindGiftState.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 70) {
            // Example: field 70 sets 0x80, which matches 0x1d9 and 0x1d1 but not 0x119, 0x105 or
            // 0x121. Only the code and both counts are read, and only bindGiftState runs.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once, after the snapshot. A setter that races with this pass raises
        // its bit again, so a later pass picks up what this one missed.
        android.view.View.OnClickListener clickListener = mClickListener;
        com.peldevia.gamebox.data.model.Giftpackage giftPackage = mGiftPackage;
        // These defaults stand when the package is null or a value is not needed this pass: 0 for
        // the counts and null for the strings and the end time.
        int giftPackageCodeNum = 0;
        int giftPackageReceiveCodeNum = 0;
        java.lang.String giftPackageContent = null;
        java.lang.Long giftPackageEndTime = null;
        java.lang.String giftPackageCode = null;
        java.lang.String giftPackageName = null;

        // 0x1fd is every bit except 0x2. The listener needs no package read.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // 0x1d9 = 0x1d1 | 0x119. The code is read when either the expire text or the button
            // text needs it.
            if ((dirtyFlags & 0x1d9L) != 0 && giftPackage != null) {
                giftPackageCode = giftPackage.getCode();
            }
            if ((dirtyFlags & 0x119L) != 0 && giftPackage != null) {
                giftPackageEndTime = giftPackage.getEndTime();
            }
            if ((dirtyFlags & 0x105L) != 0 && giftPackage != null) {
                giftPackageName = giftPackage.getName();
            }
            // Both counts stay 0 when the package is null.
            if ((dirtyFlags & 0x1d1L) != 0 && giftPackage != null) {
                giftPackageCodeNum = giftPackage.getCodeNum();
                giftPackageReceiveCodeNum = giftPackage.getReceiveCodeNum();
            }
            if ((dirtyFlags & 0x121L) != 0 && giftPackage != null) {
                giftPackageContent = giftPackage.getContent();
            }
        }
        // Each view is written only when its own mask matches, so a change to an unrelated field
        // leaves the view as it is.
        if ((dirtyFlags & 0x121L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mStatusView, giftPackageContent);
        }
        if ((dirtyFlags & 0x119L) != 0) {
            // 0x119 = 0x100 | 0x10 | 0x8 | 0x1, so a change to field id 8 or 31 redraws the expire
            // text.
            com.peldevia.gamebox.utils.BindingUtils.bindGiftExpiry(this.mTimeView, giftPackageEndTime, giftPackageCode);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, giftPackageName);
        }
        // 0x102 is full rebind | listener. A null listener is passed through and removes any
        // listener set before.
        if ((dirtyFlags & 0x102L) != 0) {
            this.mProgressView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1d1L) != 0) {
            // 0x1d1 = 0x100 | 0x80 | 0x40 | 0x10 | 0x1. The code, the code count and the received
            // count always go into this one call together.
            com.peldevia.gamebox.utils.BindingUtils.bindGiftState(this.mProgressView, giftPackageCode, giftPackageCodeNum, giftPackageReceiveCodeNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
