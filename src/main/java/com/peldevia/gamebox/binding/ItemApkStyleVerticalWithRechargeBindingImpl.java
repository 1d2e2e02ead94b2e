/*
 * Keeps one download-list row in step with a DlApk item, that item's GameCategory version, and a
 * click listener. Setters and property-change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings then snapshots the bits, calls only the getters those bits need, and
 * writes only the views whose masks match. setItem registers the item in observed slot 1. The
 * version in slot 0 is registered inside executeBindings, so version changes are heard only once a
 * bind pass has run for the current item. invalidateAll's bit 0x20000 appears in every mask, which
 * makes it the full-refresh switch.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.sight.DownloadButton;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds one download-list row: a DlApk item and a click listener. Each bit of mDirtyFlags marks
 * one input, and executeBindings only touches the views whose inputs are dirty.
 */
public class ItemApkStyleVerticalWithRechargeBindingImpl extends GameItemSmallBinding {
    
    /**
     * Maps a layout id to its bindings-array slot, for views that mapBindings must find by id
     * rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.gv has an id but no binding expression, so it still needs a slot in the bindings
        // array. It gets index 12, the last of the 13 slots.
        sViewsWithIds.put(R.id.gv, 12);
    }
    
    /**
     * Null because this layout embeds no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Root of the row, taken from bindings slot 0.
     */
    private final ConstraintLayout mRoot;
    /**
     * Bindings slot 6. It shows the version's category name and is visible only when that name is
     * non-empty.
     */
    private final QMUIRoundButton mButtonA;
    /**
     * Bindings slot 7. It is visible only when the item's getIsRebate() returns exactly 1.
     */
    private final QMUIRoundButton mButtonB;
    /**
     * Bindings slot 8. It shows the recharge-ratio text and is visible only for a ratio above 0.
     */
    private final QMUIRoundButton mButtonC;
    
    // one bit per bound variable or observed field that needs rebinding
    private long mDirtyFlags = -1L;
    
    public ItemApkStyleVerticalWithRechargeBindingImpl(DataBindingComponent bindingComponent, View root) {
            // The array size 13 must cover every index used below (0 to 12). Adding a view to the
            // layout means growing this count.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemApkStyleVerticalWithRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The 2 is the number of observed slots: slot 0 is the item's version and slot 1 is
            // the item. The casts rely on the index order that mapBindings assigns from the
            // layout.
            super(bindingComponent, root, 2
            , (DownloadButton) bindings[11]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (QMUIRadiusImageView) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            );
            // mapBindings has already used these tags to find the views. Clearing them leaves
            // setTag free for other code.
            this.downloadButton.setTag(null);
            this.ivAction.setTag(null);
            this.ivFlag.setTag(null);
            this.ivIcon.setTag(null);
            this.tvRecommend.setTag(null);
            // The root is not handed to the superclass, so it is cast and kept here, then its tag
            // is cleared like the others.
            this.mRoot = (ConstraintLayout) bindings[0];
            this.mRoot.setTag(null);
            
        this.mButtonA = (QMUIRoundButton) bindings[6];
        this.mButtonA.setTag(null);
        this.mButtonB = (QMUIRoundButton) bindings[7];
        this.mButtonB.setTag(null);
        this.mButtonC = (QMUIRoundButton) bindings[8];
        this.mButtonC.setTag(null);
            this.tvSlogan.setTag(null);
            this.tvName.setTag(null);
            this.tvSize.setTag(null);
            
            // Links the root view back to this binding, so code holding only the view can find its
            // binding.
            setRootTag(root);
            // The first frame gets a full bind even before any variable is set.
            invalidateAll();
    }

    @Override
    public void invalidateAll() {
            // The lock guards mDirtyFlags, which setters and onFieldChange may touch from other
            // threads while a bind pass runs.
            synchronized(this) {
                    // This assigns rather than ORs. Every bind mask below includes 0x20000, so
                    // this one bit forces every view to refresh.
                    mDirtyFlags = 0x20000L;
            }
            // Schedules a later executeBindings instead of binding at once, so several changes in
            // a row collapse into one pass.
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    // Any bit counts, including the full-refresh bit left by the constructor
                    // before the first pass.
                    if (this.mDirtyFlags != 0L) {
                            return true;
                    }
            }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown variable ids return false and change nothing, so callers can tell the id wasn't
        // handled.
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
        // The listener is stored before its bit is set, so the pass triggered below reads the new
        // value.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setItem( com.peldevia.gamebox.data.download.DlApk Item) {
        // Observation moves to the new item before the field changes, so later property changes on
        // the old item no longer mark this row dirty.
        updateRegistration(1, Item);
        // The superclass field mDownloadInfo is the one executeBindings reads as the item.
        this.mDownloadInfo = Item;
        synchronized(this) {
            // Bit 0x2 is in every item-dependent mask and in the version mask 0x2001b. A new item
            // therefore refreshes every item view and re-reads the version.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration: 0 is the version, 1 is the item. Returning true
        // asks for a rebind. Any other slot or field id returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onVersionChanged((GameCategory) object, fieldId);
            case 1 :
                return onItemChanged((DlApk) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a change on the observed version to a bit. Id 0 (whole object) sets 0x1, which reruns
     * the version block. Id 48 sets 0x8, which reaches only ivAction through 0x2000b. Id 60 sets
     * 0x10, which reaches only mButtonA through 0x20013.
     */
    private boolean onVersionChanged(GameCategory VersionCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
    /**
     * Maps each item property id to one bit that selects its views. For example, id 41 sets 0x40,
     * which appears only in mask 0x20042, so only ivFlag's gift visibility is recomputed.
     */
    private boolean onItemChanged(DlApk Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Id 47 sets 0x20, which appears only in the icon mask 0x20022.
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
        // This shares bit 0x1 with a change to the version object itself. The next bind then
        // re-reads getVersion() and moves the slot-0 observer to the new version.
        if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Id 74 sets 0x80, which selects the recommendation tag and its visibility.
        if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Id 60 sets 0x100 here, for the item's name. On the version object the same id sets 0x10
        // instead, because the bit depends on the observed slot as well as the id.
        if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Id 57 sets 0x200 for mButtonB's rebate visibility, and id 71 below sets 0x400 for the
        // recharge ratio.
        if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Id 84 sets 0x800 for tvSize, and id 85 below sets 0x1000 for tvSlogan.
        if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Ids 20, 22, 51 and 98 set 0x2000 to 0x10000. All four are in mask 0x3e002, so each one
        // reruns bindDownload with fresh download values.
        if (fieldId == 20) {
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
        // Any other id sets no bit and returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A change that arrives while binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each of the two inputs is read once into a local, so the whole pass binds one consistent
        // listener and item even if a setter runs meanwhile.
        android.view.View.OnClickListener clickListener = mClickListener;
        com.peldevia.gamebox.data.download.DlApk item = mDownloadInfo;

        // These defaults reach a view only when the item or version is null. Each value is
        // computed under the same mask as the write that uses it.
        boolean hasGift = false;
        String icon = null;
        DlStates dlStates = null;
        boolean update = false;
        boolean versionIdIsOne = false;
        String recommendTag = null;
        long currentOffset = 0L;
        boolean installed = false;
        boolean hasCategoryName = false;
        boolean isRebate = false;
        String rechargeRatioText = null;
        boolean hasRechargeRatio = false;
        String slogan = null;
        String name = null;
        int size = 0;
        String categoryName = null;
        boolean hasRecommendTag = false;

        // 0x3fffb is every bit except 0x4. When only the click listener changed, no item getters
        // run.
        if ((dirtyFlags & 0x3fffbL) != 0) {
            if ((dirtyFlags & 0x20042L) != 0) {
                // A null item counts as 0 gifts, which hides ivFlag.
                hasGift = (item != null ? item.getGiftNum() : 0) > 0;
            }
            if ((dirtyFlags & 0x2001bL) != 0) {
                GameCategory version = item != null ? item.getVersion() : null;
                // The version is re-registered on every pass through here, so a replaced version
                // is the one being observed.
                updateRegistration(0, version);
                // Bit 0x10 alone (version name) still enters this block. The id check is skipped
                // then, and ivAction isn't touched because its mask 0x2000b lacks 0x10.
                versionIdIsOne = (dirtyFlags & 0x2000bL) != 0 && (version != null ? version.getId() : 0) == 1;
                // The category name is read for a version change, a name change (0x10), a new item
                // or a full bind.
                if ((dirtyFlags & 0x20013L) != 0) {
                    categoryName = version != null ? version.getName() : null;
                    // When StringUtils.isEmpty reports the name empty, mButtonA is hidden.
                    hasCategoryName = !StringUtils.isEmpty(categoryName);
                }
            }
            // 0x3e002 is the item, its fields 20, 22, 51 and 98, or a full bind. With a null item
            // the defaults stay: null states, offset 0, not installed, no update.
            if ((dirtyFlags & 0x3e002L) != 0 && item != null) {
                currentOffset = item.getCurrentOffset();
                update = item.isUpdate();
                installed = item.isInstalled();
                dlStates = item.getDlStates();
            }
            if ((dirtyFlags & 0x21002L) != 0 && item != null) {
                slogan = item.getSlogan();
            }
            if ((dirtyFlags & 0x20022L) != 0 && item != null) {
                icon = item.getIcon();
            }
            if ((dirtyFlags & 0x20802L) != 0 && item != null) {
                size = item.getSize();
            }
            if ((dirtyFlags & 0x20402L) != 0) {
                // A null item gives a ratio of 0, so the button is hidden.
                int rechargeRatio = item != null ? item.getRechargeRatio() : 0;
                // The text is built even for a ratio of 0, but the button is then hidden. For a
                // ratio of 10 the text ends in "10".
                rechargeRatioText = "\u51451:" + rechargeRatio;
                // Only a ratio greater than 0 shows mButtonC, so 0 and negative ratios hide it.
                hasRechargeRatio = rechargeRatio > 0;
            }
            if ((dirtyFlags & 0x20102L) != 0 && item != null) {
                name = item.getName();
            }
            if ((dirtyFlags & 0x20082L) != 0) {
                recommendTag = item != null ? item.getRecommend_tag() : null;
                // When StringUtils.isEmpty reports the tag empty, tvRecommend is hidden, though
                // the empty text is still set.
                hasRecommendTag = !StringUtils.isEmpty(recommendTag);
            }
            if ((dirtyFlags & 0x20202L) != 0) {
                int rebate = item != null ? item.getIsRebate() : 0;
                // Only exactly 1 shows mButtonB; 0, 2 or any other value hide it.
                isRebate = rebate == 1;
            }
        }
        // Only bit 0x4 or a full bind reassigns the listener. A null listener is passed through as
        // is.
        if ((dirtyFlags & 0x20004L) != 0) {
            this.downloadButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3e002L) != 0) {
            // The item may be null here; the other arguments then carry their defaults.
            BindingUtils.bindDownload(this.downloadButton, item, dlStates, currentOffset, installed, update);
        }
        if ((dirtyFlags & 0x2000bL) != 0) {
            // ivAction is shown only when the version's id is exactly 1. A null version or item
            // counts as id 0 and hides it.
            BindingUtils.animateVisibility(this.ivAction, versionIdIsOne, 0);
        }
        if ((dirtyFlags & 0x20042L) != 0) {
            BindingUtils.setVisibleOrHidden(this.ivFlag, hasGift);
        }
        if ((dirtyFlags & 0x20022L) != 0) {
            // With a null item the icon URL is null and is passed to loadImage as is.
            BindingUtils.loadImage(this.ivIcon, icon);
        }
        if ((dirtyFlags & 0x20082L) != 0) {
            TextViewBindingAdapter.setText(this.tvRecommend, recommendTag);
            BindingUtils.animateVisibility(this.tvRecommend, hasRecommendTag, 0);
        }
        if ((dirtyFlags & 0x20013L) != 0) {
            // The text is set before the visibility, so a button that becomes visible already
            // shows its new name.
            TextViewBindingAdapter.setText(this.mButtonA, categoryName);
            BindingUtils.animateVisibility(this.mButtonA, hasCategoryName, 0);
        }
        if ((dirtyFlags & 0x20202L) != 0) {
            BindingUtils.animateVisibility(this.mButtonB, isRebate, 0);
        }
        if ((dirtyFlags & 0x20402L) != 0) {
            TextViewBindingAdapter.setText(this.mButtonC, rechargeRatioText);
            BindingUtils.animateVisibility(this.mButtonC, hasRechargeRatio, 0);
        }
        if ((dirtyFlags & 0x21002L) != 0) {
            // A null item leaves the slogan null, which clears the text.
            TextViewBindingAdapter.setText(this.tvSlogan, slogan);
        }
        if ((dirtyFlags & 0x20102L) != 0) {
            // As with the slogan, a null item leaves the name null and clears the text.
            TextViewBindingAdapter.setText(this.tvName, name);
        }
        if ((dirtyFlags & 0x20802L) != 0) {
            // The int size is widened to long. A null item binds 0.
            BindingUtils.bindFileSize(this.tvSize, (long) size);
        }
    }
}
