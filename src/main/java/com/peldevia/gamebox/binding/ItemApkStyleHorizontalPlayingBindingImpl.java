/*
 * Keeps a horizontal download row in step with a DlApk item, the item's version (a GameCategory)
 * and a click listener. The item is observed as local field 1 and registered by setItem. The
 * version is observed as local field 0 and re-registered inside executeBindings from
 * item.getVersion(), so version changes are tracked only after a bind pass has run. Setters and
 * change callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings snapshots
 * the bits, reads only the item values whose masks are hit, then writes each view under the same
 * mask. The download button takes both the listener and the combined download state, and the
 * progress view is filled through DownloadListFragment.bindProgress.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.module.common.download.list.DownloadListFragment;
import com.peldevia.gamebox.sight.DownloadButton;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds a download row that shows version name, version code and progress. Its bits differ from
 * ItemApkStyleVerticalWithRechargeBindingImpl from 0x200 upward.
 */
public class ItemApkStyleHorizontalPlayingBindingImpl extends GameItemBinding3 {
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three ids have no binding expressions but still need slots 11 to 13 in the 14-slot
        // array.
        sViewsWithIds.put(R.id.gv, 11);
        sViewsWithIds.put(R.id.b9, 12);
        sViewsWithIds.put(R.id.ne, 13);
    }
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private final ConstraintLayout mRoot;
    /**
     * These three texts are not passed to the superclass constructor, so they are held here; they
     * come from slots 6, 7 and 8 and are written in executeBindings.
     */
    private final TextView mNameText;
    private final TextView mVersionNameText;
    private final TextView mVersionCodeText;
    
    // one bit per bound variable or observed field that needs rebinding
    private long mDirtyFlags = -1L;
    
    /**
     * Slots 11 to 13 are filled from the ids in sViewsWithIds; the remaining slots are found
     * through their binding tags.
     */
    public ItemApkStyleHorizontalPlayingBindingImpl(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemApkStyleHorizontalPlayingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Slots 11, 12 and 13 become mContainer, mIconView and mSizeView. They are not bound
            // below, so their tags are not cleared.
            super(bindingComponent, root, 2
            , (ImageView) bindings[12]
            , (DownloadButton) bindings[10]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (QMUIRadiusImageView) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            );
            this.mDownloadButton.setTag(null);
            this.mBadgeView.setTag(null);
            this.mCoverView.setTag(null);
            this.mIconImageView.setTag(null);
            this.mRecommendTagView.setTag(null);
            this.mRoot = (ConstraintLayout) bindings[0];
            this.mRoot.setTag(null);
            
        this.mNameText = (TextView) bindings[6];
        this.mNameText.setTag(null);
        this.mVersionNameText = (TextView) bindings[7];
        this.mVersionNameText.setTag(null);
        this.mVersionCodeText = (TextView) bindings[8];
        this.mVersionCodeText.setTag(null);
            this.mNameView.setTag(null);
            this.mProgressView.setTag(null);
            
            setRootTag(root);
            // This runs last, after every view field is assigned, because it schedules the pass
            // that reads them.
            invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    // A full bind: every mask below includes 0x20000.
                    mDirtyFlags = 0x20000L;
            }
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    if (this.mDirtyFlags != 0L) {
                            return true;
                    }
            }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The flag starts true and is cleared only for an unknown id, so ids 62 and 107 report
        // success after their setter has run.
        boolean variableSet = true;
        if (62 == variableId) {
            setClickListener( (View.OnClickListener) variable);
        }
        else if (107 == variableId) {
            setItem( (DlApk) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener( View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setItem( com.peldevia.gamebox.data.download.DlApk Item) {
        // Index 1 tracks the item. The version at index 0 is not registered here but during the
        // next executeBindings, from this item's getVersion.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 carries the version and index 1 the item, matching the two updateRegistration
        // calls.
        switch (localFieldId) {
            case 0 :
                return onVersionChanged((GameCategory) object, fieldId);
            case 1 :
                return onItemChanged((DlApk) object, fieldId);
        }
        return false;
    }
    private boolean onVersionChanged(GameCategory VersionCategory, int fieldId) {
        // A whole-version change sets 0x1, which lies in 0x2001b (re-read the version), 0x2000b
        // (badge) and 0x20013 (category name), so all version-derived views refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field 48 reaches only the badge; field 60 (0x10) reaches only the category-name text.
        if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChanged(DlApk Item, int fieldId) {
        // Bit 0x2 is the same bit setItem sets and is in every item mask, so all item values are
        // re-read; only the listener write is skipped.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Field 47 gates the icon image and field 41 the gift flag on the cover view.
        if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // This shares bit 0x1 with a version replacement, so the version is re-read and its
        // observer moved on the next bind.
        if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field 74 gates the recommend tag and field 60 the name view.
        if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Fields 104 and 103 drive the version-name and version-code texts. Fields 94, 20 and 84
        // drive the progress text.
        if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Bit 0x1000 lies in both the download mask 0x3d002 and the progress mask 0x23802, so
        // field 20 refreshes the button and the progress text together.
        if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // Unknown field ids set no bit and report false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so changes during the bind
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // The listener and item are read once into locals, so the whole pass works from one item
        // object.
        com.peldevia.gamebox.data.download.DlApk item = mItem;

        long totalSize = 0L;
        long currentOffset = 0L;
        DlStates dlStates = null;
        boolean update = false;
        boolean versionIdIsOne = false;
        boolean hasGift = false;
        boolean installed = false;
        boolean hasRecommendTag = false;
        String categoryName = null;
        boolean hasCategoryName = false;
        String versionName = null;
        boolean hasVersionName = false;
        String versionCodeText = null;
        boolean hasVersionCode = false;
        String name = null;
        int size = 0;
        String recommend_tag = null;
        String icon = null;

        // Every bit except 0x4 (listener only) needs item data.
        if ((dirtyFlags & 0x3fffbL) != 0) {
            if ((dirtyFlags & 0x20042L) != 0) {
                // A gift count of 3 gives true; 0, or a null item, gives false.
                hasGift = (item != null ? item.getGiftNum() : 0) > 0;
            }
            if ((dirtyFlags & 0x2001bL) != 0) {
                // A null item gives a null version, and registering null drops the observer on the
                // previous version.
                GameCategory version = item != null ? item.getVersion() : null;
                // The version is re-registered each pass, so a replaced version is the one being
                // observed.
                updateRegistration(0, version);
                // Example: dirtyFlags 0x10 (field 60 on the version) passes 0x2001b and re-reads
                // the version and its name, but skips the id test because 0x10 is not in 0x2000b;
                // the badge write is skipped for the same reason.
                versionIdIsOne = (dirtyFlags & 0x2000bL) != 0 && (version != null ? version.getId() : 0) == 1;
                if ((dirtyFlags & 0x20013L) != 0) {
                    categoryName = version != null ? version.getName() : null;
                    hasCategoryName = !StringUtils.isEmpty(categoryName);
                }
            }
            // 0x3f802 is the union of the download mask 0x3d002 and the progress mask 0x23802. The
            // offset is read if either consumer is dirty.
            if ((dirtyFlags & 0x3f802L) != 0 && item != null) {
                currentOffset = item.getCurrentOffset();
            }
            // Fields 20, 22, 51 and 98 feed the download button. Field 20 also feeds progress.
            if ((dirtyFlags & 0x3d002L) != 0 && item != null) {
                update = item.isUpdate();
                installed = item.isInstalled();
                dlStates = item.getDlStates();
            }
            if ((dirtyFlags & 0x20202L) != 0) {
                versionName = item != null ? item.getVersionName() : null;
                // Only null hides the version name; an empty string still counts as present.
                hasVersionName = versionName != null;
            }
            if ((dirtyFlags & 0x20022L) != 0 && item != null) {
                icon = item.getIcon();
            }
            // size and totalSize are read together because bindProgress takes both; bits 0x800 and
            // 0x2000 reach only this read, the offset read and the progress write.
            if ((dirtyFlags & 0x23802L) != 0 && item != null) {
                size = item.getSize();
                totalSize = item.getTotalSize();
            }
            if ((dirtyFlags & 0x20102L) != 0 && item != null) {
                name = item.getName();
            }
            if ((dirtyFlags & 0x20402L) != 0) {
                // With a null item the code defaults to 0, so hasVersionCode is false.
                int versionCode = item != null ? item.getVersionCode() : 0;
                hasVersionCode = versionCode > 0;
                // versionCode 5 gives "(5)". A code of 0, also the default for a null item, gives
                // "(0)" but the view is hidden.
                versionCodeText = "(" + versionCode + ")";
            }
            if ((dirtyFlags & 0x20082L) != 0) {
                // Visibility here follows StringUtils.isEmpty on the tag, whereas the version name
                // uses a plain null check.
                recommend_tag = item != null ? item.getRecommend_tag() : null;
                hasRecommendTag = !StringUtils.isEmpty(recommend_tag);
            }
        }
        // Only the listener bit 0x4 or a full bind reassigns the button's listener, so item
        // changes leave it in place.
        if ((dirtyFlags & 0x20004L) != 0) {
            this.mDownloadButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3d002L) != 0) {
            // With a null item the states are null, the offset is 0, and installed and update are
            // false.
            BindingUtils.bindDownload(this.mDownloadButton, item, dlStates, currentOffset, installed, update);
        }
        if ((dirtyFlags & 0x2000bL) != 0) {
            // The badge flag is true only for version id 1; any other id, a null version or a null
            // item gives false.
            BindingUtils.animateVisibility(this.mBadgeView, versionIdIsOne, 0);
        }
        if ((dirtyFlags & 0x20042L) != 0) {
            BindingUtils.setVisibleOrHidden(this.mCoverView, hasGift);
        }
        if ((dirtyFlags & 0x20022L) != 0) {
            BindingUtils.loadImage(this.mIconImageView, icon);
        }
        if ((dirtyFlags & 0x20082L) != 0) {
            TextViewBindingAdapter.setText(this.mRecommendTagView, recommend_tag);
            BindingUtils.animateVisibility(this.mRecommendTagView, hasRecommendTag, 0);
        }
        if ((dirtyFlags & 0x20013L) != 0) {
            // The category name comes from the version, not the item, so it follows version
            // changes through local field 0.
            TextViewBindingAdapter.setText(this.mNameText, categoryName);
            BindingUtils.animateVisibility(this.mNameText, hasCategoryName, 0);
        }
        if ((dirtyFlags & 0x20202L) != 0) {
            TextViewBindingAdapter.setText(this.mVersionNameText, versionName);
            BindingUtils.animateVisibility(this.mVersionNameText, hasVersionName, 0);
        }
        if ((dirtyFlags & 0x20402L) != 0) {
            TextViewBindingAdapter.setText(this.mVersionCodeText, versionCodeText);
            BindingUtils.animateVisibility(this.mVersionCodeText, hasVersionCode, 0);
        }
        if ((dirtyFlags & 0x20102L) != 0) {
            TextViewBindingAdapter.setText(this.mNameView, name);
        }
        if ((dirtyFlags & 0x23802L) != 0) {
            // size is an int and totalSize a long; both are 0 when the item is null.
            DownloadListFragment.bindProgress(this.mProgressView, totalSize, currentOffset, size);
        }
    }
}
