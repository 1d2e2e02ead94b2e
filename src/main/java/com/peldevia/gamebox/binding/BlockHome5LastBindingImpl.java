/*
 * Binds a BlockCardSection to a single text view that shows the block's name and carries the click
 * listener. setItem and setClickListener each set one dirty bit and request a rebind. The item is
 * observed in slot 0 and sets the same bit when it reports a whole-object change. executeBindings
 * takes and clears the bits and writes the text, the listener or both, according to which bits
 * were set.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.peldevia.gamebox.data.model.Block;
import com.peldevia.gamebox.module.main.home.BlockCardSection;

/**
 * The root layout and one text view are the only views, and the text view holds both the name and
 * the listener.
 */
public class BlockHome5LastBindingImpl extends TextItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; every view comes from tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mRoot;
    // dirty flags: 0x1 item, 0x2 click listener, 0x4 full rebind
    private long mDirtyFlags = -1;

    /**
     * Only ids 62 and 107 are accepted. Any other id returns false and leaves the binding
     * unchanged.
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

    public BlockHome5LastBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root and 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BlockHome5LastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 gives the single observable slot that setItem registers.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textView.setTag(null);

        setRootTag(root);
        // Called after all fields are set. The full-rebind bit makes the first pass write the text
        // and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 appears in both masks below, so it alone forces a complete pass.
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use, so any bit still set, including the
     * initial full-refresh bit, reports pending work.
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
     * The listener is not observed. A new one reaches the view only through bit 0x2, which does
     * not rewrite the text.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setItem(BlockCardSection Item) {
        // Local field 0 matches the one slot passed to the superclass. A new item replaces the
        // observer on the old one.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registration. Any other local field id returns false, and no rebind is
     * scheduled.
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
        // Only a whole-item change (field 0) marks the binding dirty. Other field ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1;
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
            // Snapshot and clear under the lock, so a change made mid-pass sets new bits and
            // requests another pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        BlockCardSection item = mItem;
        Block blockName = null;
        String blockNameName = null;

        // itemNull is true when the item is non-null.
        boolean itemNull = (item) != (null);

        // 0x5 is item plus full rebind. A null item or null block passes null to setText.
        if ((dirtyFlags & 0x5L) != 0) {
            if (itemNull) {
                blockName = item.getBlock();
            }

            if (blockName != null) {
                blockNameName = blockName.getName();
            }
        }
        // Example: setClickListener alone leaves the flags at 0x2. Since 0x2 & 0x5 is 0, the text
        // is kept, and since 0x2 & 0x6 is 2, the listener is set.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.textView, blockNameName);
        }
        // 0x6 is listener plus full rebind. A null listener is set too.
        if ((dirtyFlags & 0x6L) != 0) {
            this.textView.setOnClickListener(clickListener);
        }
    }
}
