/*
 * Keeps a download item's badge row in step with the item. setItem and the property-change
 * callbacks only OR bits into mDirtyFlags under the object lock and ask for a rebind;
 * executeBindings later takes and clears those bits and refreshes just the views whose masks
 * overlap them. The item is observed in local slot 1 and its version in slot 0, and
 * executeBindings moves the slot-0 registration whenever the item or its version may have changed,
 * so a replaced version object keeps reporting to onChangeVersion. A null item is allowed: every
 * badge ends up hidden and every text null.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;

import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds a DlApk onto a badge layout. 0x1 marks a replaced version and 0x2 the item. 0x4 drives the
 * version badge, 0x8 the icon, 0x10 the gift badge, 0x20 the recommend tag and 0x40 the name. 0x80
 * is the full-refresh bit in every mask.
 */
public class ItemApkStyleOnlyTitleBindingImpl extends AbstractBadgeBinding {

    /**
     * No included sub-layouts are bound in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null means only the six slots with bound expressions, 0 to 5, are mapped.
     */
    private static final android.util.SparseIntArray viewIndices = null;
    /**
     * Taken from slot 0 of the mapped views; no expression binds to it, so its tag is the only
     * thing set.
     */
    private final android.support.constraint.ConstraintLayout rootLayout;

    /**
     * Finds the six bound views by their tags and hands the resulting array to the private
     * constructor.
     */
    public ItemApkStyleOnlyTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIndices));
    }
    private ItemApkStyleOnlyTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the item's version and 1 is the item.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views.
        this.versionBadge.setTag(null);
        this.giftBadge.setTag(null);
        this.iconView.setTag(null);
        this.recommendView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Runs once here so that the first binding pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags in this class.
        synchronized(this) {
                // 0x80 on its own selects every refresh branch.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // handled in one pass.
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
        // 107 is the item id. This layout has no listener variable, so every other id returns
        // false.
        if (107 == variableId) {
            setItem((DlApk) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null item is accepted; the next pass then hides the badges and clears the texts.
     */
    public void setItem(DlApk item) {
        // Moves observation to the new item before storing it, so its property changes reach
        // onChangeItem.
        updateRegistration(1, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that the item variable, id 107, was replaced.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are the ones passed to updateRegistration: 0 for the version, 1 for the
        // item.
        switch (localFieldId) {
            case 0 :
                return onChangeVersion((GameCategory) object, fieldId);
            case 1 :
                return onChangeItem((DlApk) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated property ids of the observed object
    private boolean onChangeVersion(GameCategory Version, int fieldId) {
        // Id 0 sets 0x1 and 48 sets 0x4; both affect only the version badge. Other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: fieldId 41 sets 0x10; in executeBindings only 0x92 shares that bit, so only the
     * gift badge is rebound.
     */
    private boolean onChangeItem(DlApk Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 102) {
            // 102 shares bit 0x1 with a replaced version, so the version is read again and
            // re-registered.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unknown property id sets no bit and returns false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock, so changes made during binding wait for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read into a local once, so the whole pass works on one item even if setItem
        // runs meanwhile.
        DlApk item = this.item;
        String noRecommendTag = null;
        boolean itemGiftNumGtZero;
        boolean recommendTagNotEmpty;
        String itemRecommendTag;
        String itemIcon;
        String itemName;
        boolean versionIdEqualOne;

        // 0xff covers every bit, so any pending change enters this block.
        if ((dirtyFlags & 0xffL) != 0) {
            // Example: after setItem the flags are 0x2, and 0x2 & 0x92 is nonzero, so the gift
            // count is read; a giftNum of 3 shows the badge, while 0 or a null item hides it.
            itemGiftNumGtZero = (dirtyFlags & 0x92L) != 0 && (item != null ? item.getGiftNum() : 0) > 0;
            // 0x87 also contains 0x2, so a new item re-reads its version and moves the slot-0
            // registration onto it.
            if ((dirtyFlags & 0x87L) != 0) {
                GameCategory version = item != null ? item.getVersion() : null;
                updateRegistration(0, version);
                // A missing version counts as id 0, so the badge shows only for id 1.
                versionIdEqualOne = (version != null ? version.getId() : 0) == 1;
            } else {
                versionIdEqualOne = false;
            }
            // Read on 0x8 from property 47, or on 0x2 when the whole item changed.
            itemIcon = (dirtyFlags & 0x8aL) != 0 && item != null ? item.getIcon() : null;
            itemName = (dirtyFlags & 0xc2L) != 0 && item != null ? item.getName() : null;
            if ((dirtyFlags & 0xa2L) != 0) {
                // noRecommendTag is null, so a null item gives a null tag and hides recommendView.
                itemRecommendTag = item != null ? item.getRecommend_tag() : noRecommendTag;
                // recommendView is shown only when StringUtils.isEmpty rejects the tag.
                recommendTagNotEmpty = !StringUtils.isEmpty(itemRecommendTag);
            } else {
                recommendTagNotEmpty = false;
                itemRecommendTag = null;
            }
        } else {
            // Reached only when no bit is set; every guard below then fails and no view is
            // touched.
            itemGiftNumGtZero = false;
            recommendTagNotEmpty = false;
            itemRecommendTag = null;
            itemIcon = null;
            itemName = null;
            versionIdEqualOne = false;
        }
        if ((dirtyFlags & 0x87L) != 0) {
            BindingUtils.animateVisibility(this.versionBadge, versionIdEqualOne, 0);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            BindingUtils.setVisibleOrHidden(this.giftBadge, itemGiftNumGtZero);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            BindingUtils.loadImage((ImageView) this.iconView, itemIcon);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBindingAdapter.setText(this.recommendView, itemRecommendTag);
            BindingUtils.animateVisibility(this.recommendView, recommendTagNotEmpty, 0);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Only the text is set here, so nameView stays visible even when the name is null.
            TextViewBindingAdapter.setText(this.nameView, itemName);
        }
    }
    // bits of the bindings that still have to be refreshed
    private long mDirtyFlags = 0xffffffffffffffffL;
}
