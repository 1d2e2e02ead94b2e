/*
 * Binds a block section to a row whose only tracked view is a RecyclerView, yet no view is ever
 * written. The constructor maps two view slots, hands the RecyclerView to the parent and
 * invalidates at once, so a first pass is queued. setVariable sends id 107 to setItem. A
 * whole-item change on local slot 0 sets bit 0x1. executeBindings then only reads and clears the
 * bits.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.main.home.BlockSection;

/**
 * Binds a block section to a layout whose only tracked view is the RecyclerView.
 */
public class ItemRankHeaderListBindingImpl extends AbstractRecyclerBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 of the 2-slot array is the RecyclerView passed to the parent; slot 0 is the root
        // layout.
        sViewsWithIds.put(R.id.jq, 1);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ItemRankHeaderListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the slot count: slot 0 for the root and slot 1 for the RecyclerView id mapped
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRankHeaderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, matching the single case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag ties the root view to this binding after the mapped view's own tag is
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 marks a changed item.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it here.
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
        // 107 is the only variable id accepted; any other id leaves the item untouched and returns
        // false.
        if (107 == variableId) {
            setItem((BlockSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item only; it neither registers for changes nor flags a rebind.
     */
    public void setItem(BlockSection Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((BlockSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(BlockSection Item, int fieldId) {
        // Only field 0, a change of the whole item, marks bit 0x1; any other field id returns
        // false and queues nothing.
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
        // Only clears the flags, so hasPendingBindings returns false afterwards; no view is
        // updated here.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared in one locked step, so a change arriving later sets fresh bits
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
