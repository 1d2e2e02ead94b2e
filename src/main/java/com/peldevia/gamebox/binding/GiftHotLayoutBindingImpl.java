/*
 * Binds a BlockSection group to a titled game list: the title text comes from the group, and the
 * list and an empty-state text swap visibility depending on whether the group has items. setGroup
 * and the observer callback in onChangeGroup only set dirty bits under the lock and request a
 * rebind. executeBindings snapshots those bits and updates only the views whose masks match. One
 * observer slot, slot 0, follows the current group.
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
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.module.main.home.BlockSection;
import com.peldevia.gamebox.utils.BindingUtils;

import java.util.List;

/**
 * dirtyFlags bits: 1 group replaced, 2 group field 2, 4 group field 60, 8 full invalidate.
 */
public class GiftHotLayoutBindingImpl extends GameListBaseBinding {

    /**
     * No included layouts, so views come only from binding tags and viewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Slot 0, the layout root; it only has its tag cleared.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Slot 3; receives the group title.
     */
    private final TextView titleText;
    /**
     * All bits are set until the constructor's invalidateAll leaves only bit 8.
     */
    private long dirtyFlags = -1L;

    public GiftHotLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five views: slot 4 is found through viewsWithIds and the rest through binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    /**
     * The 1 passed up is the observer slot count; only slot 0, for the group, is used.
     */
    private GiftHotLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The divider (slot 4) is reached by its id, so its tag is not cleared like the others.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (View) bindings[4], (TextView) bindings[1]);
        this.gameList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Bit 8 is in masks 15, 13 and 11, so this single bit refreshes the title and both
     * visibilities.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Non-zero flags mean a pass is still owed, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 107 is accepted; other ids return false and leave the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        if (107 == variableId) {
            setGroup((BlockSection) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setGroup(BlockSection group) {
        // Slot 0 observes the new group, routing its changes to onChangeGroup.
        this.updateRegistration(0, group);
        this.group = group;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registration, so any other localFieldId returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return this.onChangeGroup((BlockSection) object, fieldId);
        }
        return false;
    }

    /**
     * Each tracked field id sets one bit and returns true to request a rebind. Other ids return
     * false.
     */
    private boolean onChangeGroup(BlockSection group, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == 2) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == 60) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean notEmpty = false;
        String title = null;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change during the pass sets bits for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once; a null group leaves title null and notEmpty false.
        BlockSection group = this.group;
        if ((dirtyFlags & 15L) != 0L) {
            // Example: a field 2 change sets bit 2. 2 & 13 = 0, so the title is not re-read, while
            // 2 & 11 = 2 re-evaluates the visibilities.
            if ((dirtyFlags & 13L) != 0L && group != null) {
                title = group.getTitle();
            }
            // Mask 11 = 8|2|1. notEmpty is false for a null group, a null list or an empty list; a
            // list of 3 items gives true.
            if ((dirtyFlags & 11L) != 0L) {
                boolean z;
                List<DlApk> groupItems;
                int groupItemsSize;
                if (group != null) {
                    groupItems = group.getItems();
                } else {
                    groupItems = null;
                }
                if (groupItems != null) {
                    groupItemsSize = groupItems.size();
                } else {
                    groupItemsSize = 0;
                }
                if (groupItemsSize > 0) {
                    z = true;
                } else {
                    z = false;
                }
                notEmpty = z;
            }
        }
        if ((dirtyFlags & 11L) != 0L) {
            // The list and emptyText always receive opposite visibility values.
            BindingUtils.animateVisibility(this.gameList, notEmpty, 0);
            BindingUtils.animateVisibility(this.emptyText, !notEmpty, 0);
        }
        // Mask 13 = 8|4|1: the title follows replacement, field 60 or invalidate.
        if ((dirtyFlags & 13L) != 0L) {
            // A null group sets null title text.
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Maps this view id to slot 4, the divider.
        sparseIntArray.put(R.id.h1, 4);
        viewsWithIds = sparseIntArray;
    }

}
