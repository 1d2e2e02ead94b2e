/*
 * Binds a BlockCardSection to a row that shows the block's name in nameText and puts the click
 * listener on that text. The item is kept in the model field and observed in slot 0, so a
 * whole-item notification sets bit 0x1 just as setItem does. Each setter sets its bit and requests
 * a rebind. executeBindings takes and clears the bits and rewrites the text, the listener or both,
 * depending on which bits were set.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.Block;
import com.peldevia.gamebox.module.main.home.BlockCardSection;

/**
 * Binds a BlockCardSection to a row: the block name goes into nameText and the click listener goes
 * onto the same view.
 */
public class BlockHome4NewShouFaBindingImpl extends RecyclerTextDefaultBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // This view is found by id rather than by tag and fills slot 2, which becomes the
        // RecyclerView passed to the superclass.
        sViewsWithIds.put(R.id.jq, 2);
    }
    // views
    private final ConstraintLayout mRoot;
    // dirty flags: 0x1 item, 0x2 click listener, 0x4 full rebind
    private long mDirtyFlags = -1L;

    /**
     * Id 62 goes to setClickListener and 107 goes to setItem. Other ids return false without
     * touching the flags.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (62 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (107 == variableId) {
            setItem((BlockCardSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public BlockHome4NewShouFaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 is the name text and 2 is the view registered by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BlockHome4NewShouFaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot matches the single updateRegistration call in setItem.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        // The tags only served to locate views during mapping, so they are cleared once the views
        // are held.
        this.mRoot.setTag(null);
        this.nameText.setTag(null);

        setRootTag(root);
        // Called last so every view field is assigned before a rebind is requested. The
        // full-rebind bit makes the first pass write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than OR-ing into them. 0x4 is in every mask in
            // executeBindings, so it covers all other bits.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use. Any set bit, including the full-refresh
     * bit, means a pass is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The listener is stored but not observed, so only this setter or invalidateAll puts a new one
     * on the view.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setItem(BlockCardSection Item) {
        // Local field 0 matches the single field slot given to the superclass and case 0 in
        // onFieldChange. Registering a new item drops the observer on the old one.
        updateRegistration(0, Item);
        this.model = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered slot. Any other id returns false, and no rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((BlockCardSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(BlockCardSection Item, int fieldId) {
        // Field id 0 means the whole item changed. Other field ids do not mark the binding dirty.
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
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        BlockCardSection item = model;
        Block blockName = null;
        String blockNameName = null;

        // itemNull holds true when the item is non-null.
        boolean itemNull = (item) != (null);

        // 0x5 is item (0x1) plus full rebind (0x4). A null item or null block leaves the name
        // null, and that null still reaches setText.
        if ((dirtyFlags & 0x5L) != 0) {
            if (itemNull) {
                blockName = item.getBlock();
            }

            if (blockName != null) {
                blockNameName = blockName.getName();
            }
        }
        // Example: setItem alone leaves the flags at 0x1. Since 0x1 & 0x5 is 1, the name is
        // rewritten, and since 0x1 & 0x6 is 0, the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, blockNameName);
        }
        // 0x6 is listener (0x2) plus full rebind (0x4). A null listener is set as well, replacing
        // any earlier one.
        if ((dirtyFlags & 0x6L) != 0) {
            this.nameText.setOnClickListener(clickListener);
        }
    }
}
