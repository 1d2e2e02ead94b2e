/*
 * Binds a download item and a click listener onto a game card. It shows the icon, gift and
 * recommend badges, a tag icon for version id 1, the version's name, the item's version name,
 * title and size, and the state of the download button. Setters and property callbacks only OR
 * bits into mDirtyFlags under the object lock and request a rebind. executeBindings then copies
 * and clears the bits, reads only the item values that some dirty view needs, and pushes them to
 * those views. The item is observed in local slot 1 and its version in slot 0; executeBindings
 * re-registers slot 0 on whichever version the item currently holds.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;

import com.peldevia.common.text.FileUtils;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds a DlApk and a click listener onto a card layout. Each mDirtyFlags bit marks one input that
 * changed. executeBindings refreshes only the views whose mask shares a bit with the flags. Bit
 * 0x8000 is part of every mask, so invalidateAll refreshes every view.
 */
public class ItemApkStyleVerticalDifferentColorBindingImpl extends GameCardBinding2 {

    /**
     * No included sub-layouts are bound in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to binding slots for views that are found by id rather than by tag.
     */
    private static final android.util.SparseIntArray viewIndices;
    static {
        viewIndices = new android.util.SparseIntArray();
        // Views with no bound expression take the slots after the bound ones, 10 to 12 of the 13
        // passed to mapBindings.
        viewIndices.put(R.id.gv, 10);
        viewIndices.put(R.id.b9, 11);
        viewIndices.put(R.id.ne, 12);
    }
    /**
     * Taken from slot 0; no expression binds to it, so it is kept only to clear its tag.
     */
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Shows the name of the item's version category, not the item's own name, which goes to
     * titleText.
     */
    private final android.widget.TextView nameView;
    /**
     * Shows the item's own version-name string.
     */
    private final android.widget.TextView versionView;

    /**
     * 13 slots: 0 to 9 are tagged views with bound expressions, and 10 to 12 come from
     * viewIndices.
     */
    public ItemApkStyleVerticalDifferentColorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIndices));
    }
    private ItemApkStyleVerticalDifferentColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed objects: local field 0 is the item's version and local
        // field 1 is the item.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[11]
            , (com.peldevia.gamebox.sight.DownloadButton) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that mapBindings used to find these views.
        this.downloadButton.setTag(null);
        this.tagIcon.setTag(null);
        this.giftBadge.setTag(null);
        this.iconView.setTag(null);
        this.recommendView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[6];
        this.nameView.setTag(null);
        this.versionView = (android.widget.TextView) bindings[7];
        this.versionView.setTag(null);
        this.titleText.setTag(null);
        this.sizeText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings set every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is the same lock the setters and callbacks use to write mDirtyFlags.
        synchronized(this) {
                // This assigns rather than ORs, because 0x8000 on its own already selects every
                // refresh branch.
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and change callbacks write under.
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
        // 62 is the variable id for clickListener and 107 the id for item. Any other id returns
        // false.
        if (62 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (107 == variableId) {
            setItem((DlApk) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener is stored as given, and a null listener is passed on to downloadButton
     * unchanged.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Only the downloadButton listener depends on this bit, so a listener change reads
            // nothing from the item.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that variable 62, the click listener, changed.
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * A null item is accepted; the next pass then binds empty values and still calls bindDownload.
     */
    public void setItem(DlApk item) {
        // Moves observation to the new item before storing it, so its property changes reach
        // onChangeItem.
        updateRegistration(1, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slots match the updateRegistration calls: 0 for the version, 1 for the item.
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
        // Id 0 sets 0x1, which refreshes both the tag icon and nameView. Id 48 refreshes the tag
        // icon only, and id 60 refreshes nameView only.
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
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(DlApk Item, int fieldId) {
        // Id 0 marks the whole item, the same bit setItem sets. Ids 20, 22, 51 and 98 each set a
        // bit inside 0xf802, so any of them reruns bindDownload.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // An unknown property id sets no bit and returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock. A change that arrives during binding sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read into locals once, so one pass uses one consistent pair even if a
        // setter runs meanwhile.
        View.OnClickListener clickListener = this.clickListener;
        DlApk item = this.item;
        // 0x8004 is the listener bit plus the full-refresh bit.
        long clickListenerFlags = dirtyFlags & 0x8004L;
        boolean itemGiftNumGtZero;
        String itemIcon;
        DlStates itemDlStates;
        boolean itemIsUpdate;
        boolean versionIdEqualOne;
        String itemRecommendTag;
        long itemCurrentOffset;
        boolean itemIsInstalled;
        boolean versionNameNotEmpty;
        String itemVersionName;
        boolean itemVersionNameNotNull;
        String itemName;
        String itemSizeText;
        String versionName;
        boolean recommendTagNotEmpty;

        // 0xfffb is every bit except the listener bit 0x4, so a listener-only change skips all
        // item reads.
        if ((dirtyFlags & 0xfffbL) != 0) {
            // A null item counts as zero gifts, which hides the gift badge.
            itemGiftNumGtZero = (dirtyFlags & 0x8042L) != 0 && (item != null ? item.getGiftNum() : 0) > 0;
            // 0x801b is the union of the tag icon mask 0x800b and the nameView mask 0x8013, so the
            // version is read when either view needs it.
            if ((dirtyFlags & 0x801bL) != 0) {
                // Re-registering follows the item to its current version. Example: with only 0x8
                // set, the version is read here, but 0x8 & 0x8013 is 0, so nameView is left alone.
                GameCategory version = item != null ? item.getVersion() : null;
                updateRegistration(0, version);
                // A missing version counts as id 0, so the tag icon shows only for id 1.
                versionIdEqualOne = (dirtyFlags & 0x800bL) != 0 && (version != null ? version.getId() : 0) == 1;
                if ((dirtyFlags & 0x8013L) != 0) {
                    versionName = version != null ? version.getName() : null;
                    versionNameNotEmpty = !StringUtils.isEmpty(versionName);
                } else {
                    versionName = null;
                    versionNameNotEmpty = false;
                }
            } else {
                versionName = null;
                versionIdEqualOne = false;
                versionNameNotEmpty = false;
            }
            // With a null item the download values fall back to 0, false and null, and
            // bindDownload still runs with them.
            if ((dirtyFlags & 0xf802L) != 0 && item != null) {
                // These four values are read only for bindDownload, and only when a download bit
                // (0x800 to 0x4000), a new item or a full refresh is pending.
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
            if ((dirtyFlags & 0x8202L) != 0) {
                // Read on 0x200 from property 104, on a new item, or on a full refresh.
                itemVersionName = item != null ? item.getVersionName() : null;
                // Only null hides versionView; an empty name keeps it visible, whereas nameView is
                // hidden by isEmpty.
                itemVersionNameNotNull = itemVersionName != null;
            } else {
                itemVersionName = null;
                itemVersionNameNotNull = false;
            }
            itemIcon = (dirtyFlags & 0x8022L) != 0 && item != null ? item.getIcon() : null;
            // A null item is formatted as size 0, so sizeText still receives text.
            itemSizeText = (dirtyFlags & 0x8402L) != 0 ? FileUtils.formatSize(item != null ? item.getSize() : 0) : null;
            // Feeds titleText; a null item gives null text.
            itemName = (dirtyFlags & 0x8102L) != 0 && item != null ? item.getName() : null;
            if ((dirtyFlags & 0x8082L) != 0) {
                itemRecommendTag = item != null ? item.getRecommend_tag() : null;
                recommendTagNotEmpty = !StringUtils.isEmpty(itemRecommendTag);
            } else {
                recommendTagNotEmpty = false;
                itemRecommendTag = null;
            }
        } else {
            // Reached only when the pending bits are exactly 0x4 or none. None of the item masks
            // below contain 0x4, so these fallbacks are never written to a view.
            itemGiftNumGtZero = false;
            itemIcon = null;
            versionName = null;
            itemDlStates = null;
            recommendTagNotEmpty = false;
            itemIsUpdate = false;
            versionIdEqualOne = false;
            itemRecommendTag = null;
            itemCurrentOffset = 0L;
            itemIsInstalled = false;
            versionNameNotEmpty = false;
            itemVersionName = null;
            itemVersionNameNotNull = false;
            itemName = null;
            itemSizeText = null;
        }
        // Set on 0x4 or a full refresh, independently of any item read.
        if (clickListenerFlags != 0) {
            this.downloadButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xf802L) != 0) {
            // The item itself is passed along with its offset, install, update and state values;
            // with a null item these are 0, false, false and null.
            BindingUtils.bindDownload(this.downloadButton, item, itemDlStates, itemCurrentOffset, itemIsInstalled, itemIsUpdate);
        }
        if ((dirtyFlags & 0x800bL) != 0) {
            // The tag icon shows only for version id 1.
            BindingUtils.animateVisibility(this.tagIcon, versionIdEqualOne, 0);
        }
        if ((dirtyFlags & 0x8042L) != 0) {
            BindingUtils.setVisibleOrHidden(this.giftBadge, itemGiftNumGtZero);
        }
        if ((dirtyFlags & 0x8022L) != 0) {
            BindingUtils.loadImage((ImageView) this.iconView, itemIcon);
        }
        if ((dirtyFlags & 0x8082L) != 0) {
            TextViewBindingAdapter.setText(this.recommendView, itemRecommendTag);
            BindingUtils.animateVisibility(this.recommendView, recommendTagNotEmpty, 0);
        }
        if ((dirtyFlags & 0x8013L) != 0) {
            // nameView shows the version name and is hidden when StringUtils.isEmpty accepts it.
            TextViewBindingAdapter.setText(this.nameView, versionName);
            BindingUtils.animateVisibility(this.nameView, versionNameNotEmpty, 0);
        }
        if ((dirtyFlags & 0x8202L) != 0) {
            TextViewBindingAdapter.setText(this.versionView, itemVersionName);
            BindingUtils.animateVisibility(this.versionView, itemVersionNameNotNull, 0);
        }
        if ((dirtyFlags & 0x8102L) != 0) {
            // Only the text changes here; titleText's visibility is never touched by this binding.
            TextViewBindingAdapter.setText(this.titleText, itemName);
        }
        if ((dirtyFlags & 0x8402L) != 0) {
            // Example: after setItem the flags are 0x2, and 0x2 & 0x8402 is nonzero, so the
            // formatted size is written even when the item is null.
            TextViewBindingAdapter.setText(this.sizeText, itemSizeText);
        }
    }
    // bits of the bindings that still have to be refreshed
    private long mDirtyFlags = 0xffffffffffffffffL;
}
