/*
 * Shows one ActivityInfo as a name, a view count, a date range, and an action button whose state
 * depends on the start and end times. setActivityInfo, called directly or through setVariable,
 * registers the object in observed slot 0, so its field changes return through onFieldChange as
 * separate dirty bits. executeBindings snapshots and clears those bits and calls only the getters
 * the bits require. It then hands the values to the two text views and to the BindingUtils helpers
 * for the button and the time text.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

import com.peldevia.gamebox.data.model.ActivityInfo;

/**
 * Dirty bits: 0x1 activity info, 0x2 field id 90, 0x4 field id 31, 0x8 field id 60, 0x10 field id
 * 108, 0x20 full rebind.
 */
public class ItemGameActivityBindingImpl extends ActivityInfoBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all five views are located by binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * The name and view-count views are held here; the button and the time view are kept by the
     * superclass.
     */
    private final android.widget.TextView nameText;
    private final android.widget.TextView viewNumText;

    public ItemGameActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots, all found by tag since there is no id table: 0 root, 1 button, 2 name, 3
        // time, 4 view count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGameActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, index 0, which setActivityInfo uses for the activity info.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Each tagged view, including the two the superclass keeps, has its binding tag cleared
        // once it is stored.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.viewNumText = (android.widget.TextView) bindings[4];
        this.viewNumText.setTag(null);
        this.actionButton.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Sets 0x20 so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Only variable 107 is accepted. Other ids return false, and a value that is not an
        // ActivityInfo fails the cast.
        if (107 == variableId) {
            setActivityInfo((ActivityInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Overrides a method declared in a supertype, so callers holding the base binding type reach
     * this registration and rebind logic.
     */
    @Override
    public void setActivityInfo(ActivityInfo ActivityInfo) {
        // Slot 0 moves field callbacks from the previous activity info to this one.
        updateRegistration(0, ActivityInfo);
        this.mActivityInfo = ActivityInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityInfo((ActivityInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Each known field id sets its own bit. Unknown ids return false and cause no rebind.
     */
    private boolean onChangeActivityInfo(ActivityInfo ActivityInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 90) {
            // Example: field 90 sets 0x2, which only mask 0x27 contains. The next pass rereads the
            // start and end times and reruns both BindingUtils calls, while the name and view
            // count stay as they are.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 60) {
            // Field 60 sets 0x8, which only mask 0x29 contains, so just the name is reread and
            // set.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 108) {
            // Field 108 sets 0x10, which only mask 0x31 contains, so just the view count is
            // redrawn.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Stays 0 when the info is null or the count is not needed this pass.
        int activityInfoViewNum = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long activityInfoEndTime = null;
        java.lang.String activityInfoName = null;
        java.lang.Long activityInfoStartTime = null;
        java.lang.String viewNumActivityInfo = null;
        // Read once, after the snapshot. A concurrent setActivityInfo raises its bit again and
        // gets a later pass.
        com.peldevia.gamebox.data.model.ActivityInfo activityInfo = mActivityInfo;

        // 0x3f covers every bit, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x27 = full rebind | 0x4 | 0x2 | info. Start and end are read together because the
            // button status and the date range each need both.
            if ((dirtyFlags & 0x27L) != 0) {

                    if (activityInfo != null) {
                        activityInfoStartTime = activityInfo.getStartTime();
                        activityInfoEndTime = activityInfo.getEndTime();
                    }
            }
            // 0x29 = full rebind | field 60 | info.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (activityInfo != null) {
                        activityInfoName = activityInfo.getName();
                    }
            }
            // 0x31 = full rebind | field 108 | info.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (activityInfo != null) {
                        activityInfoViewNum = activityInfo.getViewNum();
                    }
                // A null activity info shows "0" rather than empty text, because the count keeps
                // its default of 0.
                viewNumActivityInfo = java.lang.String.valueOf(activityInfoViewNum);
            }
        }
        // Each view is written only when its own mask matches, so a change to one field leaves the
        // other views alone.
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, activityInfoName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.viewNumText, viewNumActivityInfo);
        }
        // Both calls get the same pair. With a null activity info both values are null.
        if ((dirtyFlags & 0x27L) != 0) {
            com.peldevia.gamebox.utils.BindingUtils.bindActivityStatus(this.actionButton, activityInfoStartTime, activityInfoEndTime);
            com.peldevia.gamebox.utils.BindingUtils.bindDateRange(this.timeText, activityInfoStartTime, activityInfoEndTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
