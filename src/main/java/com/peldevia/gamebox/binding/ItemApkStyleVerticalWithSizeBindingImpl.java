/*
 * Binds a DlApk item and a click listener onto a download row that shows an icon, name, size,
 * recommendation tag, a gift marker and a version tag icon. The item is observed in slot 1 from
 * setItem onward. Its version is observed in slot 0, but only once executeBindings has read
 * getVersion(). Setters and change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then copies and clears the bits, reads only the needed getters, and writes only
 * the views whose masks match.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds a DlApk and a click listener onto a download row. 0x2000 is the full-refresh bit in every
 * mask and 0x4 is the listener. 0x2 plus the bits 0x200 to 0x1000 rerun bindDownload.
 */
public class ItemApkStyleVerticalWithSizeBindingImpl extends AbstractDownloadBinding {

    /**
     * Null because this layout embeds no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps a layout id to its bindings slot, for the one view that mapBindings must find by id
     * rather than by tag.
     */
    private static final android.util.SparseIntArray viewIndices;
    static {
        viewIndices = new android.util.SparseIntArray();
        // divider has no bound expression and takes the last of the 9 slots.
        viewIndices.put(R.id.nw, 8);
    }
    /**
     * Root view from bindings slot 0. It is not passed to the superclass, so it is held here.
     */
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ItemApkStyleVerticalWithSizeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover indices 0 to 8. A new bound view in the layout needs a larger count and
        // a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIndices));
    }
    private ItemApkStyleVerticalWithSizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the item's version and 1 is the item.
        super(bindingComponent, root, 2
            , (com.peldevia.gamebox.sight.DownloadButton) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            );
        // Clears the tags that mapBindings used to find these views.
        this.downloadButton.setTag(null);
        this.tagIcon.setTag(null);
        this.giftIcon.setTag(null);
        this.iconView.setTag(null);
        this.recommendView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.sizeView.setTag(null);
        // Ties the root view to this binding, so the binding can later be found from the view.
        setRootTag(root);
        // Makes the first executeBindings set every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 on its own selects every refresh branch.
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings for later rather than running it now, so repeated changes are
        // bound together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The constructor's invalidateAll leaves a nonzero value, so a freshly built binding
            // always reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 62 is the variable id for clickListener and 107 the id for item. Any other id returns
        // false.
        if (62 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (107 == variableId) {
            setItem((DlApk) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Only the downloadButton listener depends on this bit, so a listener change reads
            // nothing from the item.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setItem(DlApk item) {
        // Moves observation to the new item before storing it, so its property changes reach
        // onChangeItem.
        updateRegistration(1, item);
        // The superclass field item is what executeBindings reads, so a rebind picks it up.
        this.item = item;
        synchronized(this) {
            // Bit 0x2 is in every item mask and in the version mask 0x200b, so a new item rebinds
            // every item view and re-reads the version.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Only ids 0 and 48 reach the tag icon. This row shows no version name, so any other id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mapping used by executeBindings: 47 sets 0x10 for the icon, 41 sets 0x20 for the gift
     * marker, 74 sets 0x40 for the recommendation, 60 sets 0x80 for the name, and 84 sets 0x100
     * for the size. Ids 22, 20, 51 and 98 set 0x200 to 0x1000, all inside 0x3e02, which reruns
     * bindDownload.
     */
    private boolean onChangeItem(DlApk Item, int fieldId) {
        // Example: id 84 sets 0x100, and 0x100 & 0x2102 is nonzero, so only sizeView is rebound.
        // Id 102 shares 0x1 with a replaced version, so the version is read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // An id outside this list sets no bit and returns false, so no rebind follows.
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
        // The inputs are read once, so this pass binds one listener and one item even if a setter
        // runs while it is binding.
        View.OnClickListener clickListener = this.clickListener;
        DlApk item = this.item;
        // 0x2004 is the listener bit plus the full-refresh bit.
        long clickListenerFlags = dirtyFlags & 0x2004L;
        long itemCurrentOffset;
        boolean itemIsUpdate;
        boolean versionIdEqualOne;
        boolean itemGiftNumGtZero;
        boolean itemIsInstalled;
        DlStates itemDlStates;
        String itemRecommendTag;
        boolean recommendTagNotEmpty;
        String itemName;
        int itemSize;
        String itemIcon;

        // 0x3ffb is every bit except the listener bit 0x4, so a listener-only change skips all
        // item reads.
        if ((dirtyFlags & 0x3ffbL) != 0) {
            // A null item counts as zero gifts, which hides giftIcon.
            itemGiftNumGtZero = (dirtyFlags & 0x2022L) != 0 && (item != null ? item.getGiftNum() : 0) > 0;
            // Entered for a version change (0x1, 0x8), a new item or a full bind.
            if ((dirtyFlags & 0x200bL) != 0) {
                // Re-registering follows the item to its current version; a missing version counts
                // as id 0.
                GameCategory version = item != null ? item.getVersion() : null;
                updateRegistration(0, version);
                versionIdEqualOne = (version != null ? version.getId() : 0) == 1;
            } else {
                // No version read this pass. tagIcon is then not written, because its write uses
                // the same mask 0x200b.
                versionIdEqualOne = false;
            }
            // With a null item the download values fall back to 0, false and null, and
            // bindDownload still runs with them.
            if ((dirtyFlags & 0x3e02L) != 0 && item != null) {
                itemCurrentOffset = item.getCurrentOffset();
                itemIsUpdate = item.isUpdate();
                itemIsInstalled = item.isInstalled();
                itemDlStates = item.getDlStates();
            } else {
                itemCurrentOffset = 0L;
                itemIsUpdate = false;
                itemIsInstalled = false;
                itemDlStates = null;
            }
            // A null item or a pass without 0x2012 gives a null icon URL. A null URL reaches
            // loadRoundedImage only when the mask matched.
            itemIcon = (dirtyFlags & 0x2012L) != 0 && item != null ? item.getIcon() : null;
            // A null item, or a pass without 0x2102, leaves the size at 0.
            itemSize = (dirtyFlags & 0x2102L) != 0 && item != null ? item.getSize() : 0;
            // The name is read only for a new item, id 60 (0x80) or a full bind. Otherwise it
            // stays null and nameView is not written.
            itemName = (dirtyFlags & 0x2082L) != 0 && item != null ? item.getName() : null;
            if ((dirtyFlags & 0x2042L) != 0) {
                itemRecommendTag = item != null ? item.getRecommend_tag() : null;
                // An empty tag hides recommendView, though its empty text is still set.
                recommendTagNotEmpty = !StringUtils.isEmpty(itemRecommendTag);
            } else {
                itemRecommendTag = null;
                recommendTagNotEmpty = false;
            }
        } else {
            // A listener-only pass: every value takes its default. None of them is written,
            // because each view mask other than the listener's falls inside 0x3ffb.
            itemCurrentOffset = 0L;
            itemIcon = null;
            itemIsUpdate = false;
            versionIdEqualOne = false;
            itemGiftNumGtZero = false;
            itemIsInstalled = false;
            itemDlStates = null;
            itemRecommendTag = null;
            recommendTagNotEmpty = false;
            itemName = null;
            itemSize = 0;
        }
        if (clickListenerFlags != 0) {
            // A null listener is passed through as is.
            this.downloadButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3e02L) != 0) {
            // This runs whenever its mask matches, even with a null item. The download values then
            // arrive as null states, offset 0, not installed and not updated.
            BindingUtils.bindDownload(this.downloadButton, item, itemDlStates, itemCurrentOffset, itemIsInstalled, itemIsUpdate);
        }
        if ((dirtyFlags & 0x200bL) != 0) {
            // tagIcon is shown only when the version id is exactly 1; a null version counts as 0
            // and hides it.
            BindingUtils.animateVisibility(this.tagIcon, versionIdEqualOne, 0);
        }
        if ((dirtyFlags & 0x2022L) != 0) {
            // giftIcon is visible only for a gift count above 0.
            BindingUtils.setVisibleOrHidden(this.giftIcon, itemGiftNumGtZero);
        }
        if ((dirtyFlags & 0x2012L) != 0) {
            BindingUtils.loadRoundedImage(this.iconView, itemIcon);
        }
        if ((dirtyFlags & 0x2042L) != 0) {
            TextViewBindingAdapter.setText(this.recommendView, itemRecommendTag);
            // The text is set before the visibility changes, so the view appears with its new tag.
            BindingUtils.animateVisibility(this.recommendView, recommendTagNotEmpty, 0);
        }
        if ((dirtyFlags & 0x2082L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, itemName);
        }
        if ((dirtyFlags & 0x2102L) != 0) {
            // The int size widens to long without loss.
            BindingUtils.bindFileSize(this.sizeView, (long) itemSize);
        }
    }
    // bits of the bindings that still have to be refreshed
    private long mDirtyFlags = 0xffffffffffffffffL;
}
