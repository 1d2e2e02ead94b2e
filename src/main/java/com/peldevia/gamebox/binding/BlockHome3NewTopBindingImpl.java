/*
 * Binds a BlockCardSection to a card whose image is loaded from the block's background and whose
 * text shows the block name, with the click listener on the text. setItem and setClickListener
 * store the value, set their own dirty bit and request a rebind. executeBindings then takes and
 * clears the bits and rewrites only the views whose mask they touch. The item is observed in slot
 * 0, so a whole-item notification has the same effect as calling setItem again.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.Block;
import com.peldevia.gamebox.module.main.home.BlockCardSection;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds a BlockCardSection to an image card. The background image and
 * the name come from the block, and the listener goes on the text view.
 */
public class BlockHome3NewTopBindingImpl extends BlockItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // This view is found by id and fills slot 3, which becomes recyclerView.
        sViewsWithIds.put(R.id.jq, 3);
    }
    // views
    private final FrameLayout mRoot;
    // dirty flags: 0x1 item, 0x2 click listener, 0x4 full rebind
    private long mDirtyFlags = -1;

    /**
     * Id 62 goes to setClickListener and 107 goes to setItem. Any other id returns false and
     * changes nothing.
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

    public BlockHome3NewTopBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root frame, 1 the image, 2 the text and 3 the view registered by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BlockHome3NewTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is passed, which matches the single registration made in setItem.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textView.setTag(null);

        setRootTag(root);
        // Called last so all fields are set first. The full-rebind bit makes the first pass load
        // the image and write the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is in every mask in executeBindings, so setting it alone forces every view to be
            // written.
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, which covers the time between a setter and the next
     * executeBindings.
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
     * The listener is not observed. A new one reaches the text only through bit 0x2, which leaves
     * the image and the name untouched.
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
        // Slot 0 is the only observed slot. Replacing the item drops the observer on the previous
        // one.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    /**
     * Returning true for slot 0 makes the base class schedule a rebind. Any other slot returns
     * false.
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
        // Any field id other than 0 returns false, so single-property notifications on the item do
        // not redraw the card.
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
            // Snapshot and clear under the lock, so changes made during this pass trigger another
            // pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        BlockCardSection item = mItem;
        Block block = null;
        Block backgroundBlock = null;
        String blockName = null;
        String blockImageBackground = null;

        // itemNull is true when the item is non-null. A null item leaves both blocks null, so the
        // image and the text both receive null.
        boolean itemNull = (item) != (null);

        // 0x5 is item plus full rebind. block and backgroundBlock are null-checked apart, so
        // either can be null without affecting the other; a null background still goes to
        // loadImage.
        if ((dirtyFlags & 0x5L) != 0) {
            if (itemNull) {
                block = item.getBlock();
                // the background comes from the block field, read plainly, not observed on its own. A change to it
                // shows only after setItem, a whole-item change (field 0) or invalidateAll.
                backgroundBlock = item.block;
            }

            if (block != null) {
                blockName = block.getName();
            }
            if (backgroundBlock != null) {
                blockImageBackground = backgroundBlock.getBackground();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: with flags 0x1 after setItem, both lines run. With flags 0x2 neither runs,
            // since 0x2 & 0x5 is 0.
            BindingUtils.loadImage(this.imageView, blockImageBackground);
            TextViewBindingAdapter.setText(this.textView, blockName);
        }
        // 0x6 is listener plus full rebind. A null listener clears the previous one.
        if ((dirtyFlags & 0x6L) != 0) {
            this.textView.setOnClickListener(clickListener);
        }
    }
}
