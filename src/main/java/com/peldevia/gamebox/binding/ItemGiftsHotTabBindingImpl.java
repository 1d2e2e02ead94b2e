/*
 * Fills a game card from one DlApk and from the GameCategory that its getVersion returns. It shows
 * the title, avatar icon, gift count and gift icon, a recommend tag, a cover shown for one
 * category id, and a download button. setDownloadInfo and setClickListener store the value, OR a
 * bit into mDirtyFlags under the lock and request a rebind. onChangeDownloadInfo and
 * onChangeVersion turn observed property ids into further bits. executeBindings snapshots the
 * bits, calls only the getters whose masks match, and moves the slot 0 registration to whichever
 * version object it has just read. The DlApk's own slot 1 is moved only by setDownloadInfo.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

/**
 * Binds the game card layout to one DlApk and one click listener. Each bit in mDirtyFlags marks
 * one kind of change, and executeBindings refreshes only the views whose mask shares a bit with
 * it. Bit 0x1000 is in every mask, so setting it redraws the whole card.
 */
public class ItemGiftsHotTabBindingImpl extends GameCardBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, so hasPendingBindings reports true until the first
     * executeBindings. The constructor replaces this with the single invalidate bit 0x1000.
     */
    private long mDirtyFlags = -1L;

    public ItemGiftsHotTabBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the number of bound view slots, bindings[0] to bindings[7], which the cast indexes
        // below rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemGiftsHotTabBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: slot 0 is the version object taken from downloadInfo, slot 1 is
        // downloadInfo itself. onFieldChange switches on these same slot numbers.
        super(bindingComponent, root, 2
                , (com.peldevia.gamebox.sight.DownloadButton) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        // mapBindings used these tags to find the views, so they are cleared and each view's tag
        // starts empty.
        this.downloadButton.setTag(null);
        this.iconView.setTag(null);
        this.coverView.setTag(null);
        this.avatarView.setTag(null);
        this.scoreView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.sizeView.setTag(null);
        setRootTag(root);
        // Called after every view field is assigned, so the first pass, driven by bit 0x1000, can
        // write all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops other pending bits, which loses nothing because 0x1000 alone
            // selects every view.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the setters use, so a bit set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 62 and 107 are accepted. Any other id returns false and changes nothing.
        if (62 == variableId) {
            // Id 62 is also the id that setClickListener passes to notifyPropertyChanged.
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (107 == variableId) {
            setDownloadInfo((com.peldevia.gamebox.data.download.DlApk) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // 0x4 appears only in mask 0x1004, so only the two click listeners are reassigned.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setDownloadInfo(com.peldevia.gamebox.data.download.DlApk DownloadInfo) {
        // Moves the change observer from the previous DlApk to this one before the field is
        // replaced. Later property changes on the new object then arrive at onChangeDownloadInfo.
        updateRegistration(1, DownloadInfo);
        this.mDownloadInfo = DownloadInfo;
        synchronized (this) {
            // 0x2 is in every DlApk mask, so a new or null DlApk re-reads all its values and
            // redraws everything except the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the GameCategory returned by getVersion. It is registered inside
                // executeBindings, not by a setter.
                return onChangeVersion((com.peldevia.gamebox.data.model.GameCategory) object, fieldId);
            case 1:
                return onChangeDownloadInfo((com.peldevia.gamebox.data.download.DlApk) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 means any property changed, so it sets the broad bit 0x1. Field 48 sets only 0x8,
     * which redraws coverView alone.
     */
    private boolean onChangeVersion(com.peldevia.gamebox.data.model.GameCategory Version, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each observed DlApk property to its own dirty bit. For example, field 47 sets 0x10, and
     * only the icon block (mask 0x1012) runs. Fields 22, 20, 51 and 98 all fall in the
     * download-state mask 0x1f02.
     */
    private boolean onChangeDownloadInfo(com.peldevia.gamebox.data.download.DlApk DownloadInfo, int fieldId) {
        // Field 0 sets the same 0x2 as setDownloadInfo, which refreshes every DlApk-derived view
        // without touching registration.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 74) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while the views are
        // being updated sets fresh bits and triggers another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when downloadInfo is null: offset 0, gift count 0, booleans false,
        // and strings and state null.
        boolean updateGet = false;
        long cur_offsetGet = 0;
        int gift_numGet = 0;
        java.lang.String iconGet = null;
        boolean ifGameCategoryStatic1 = false;
        int versionGetId = 0;
        boolean ifGiftNum0 = false;
        java.lang.String recommend_tagGet = null;
        com.peldevia.gamebox.data.model.GameCategory versionGet = null;
        boolean installedGet = false;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.peldevia.gamebox.data.download.DlApk downloadInfo = mDownloadInfo;
        boolean stringUtilsNotEmptyResultJavaLangObjectNull = false;
        java.lang.String nameGet = null;
        com.peldevia.gamebox.data.download.DlStates dlStatesGet = null;


        // 0x1ffb is every bit except 0x4. A change to the click listener alone skips reading any
        // DlApk values.
        if ((dirtyFlags & 0x1ffbL) != 0) {


            // Example: field 41 sets 0x20. 0x20 & 0x1022 is nonzero, so the gift count is read and
            // both iconView and sizeView update, while every other block is skipped.
            if ((dirtyFlags & 0x1022L) != 0) {

                if (downloadInfo != null) {
                    gift_numGet = downloadInfo.getGiftNum();
                }
                // With a null downloadInfo the gift count stays 0, so the gift icon is hidden.
                ifGiftNum0 = ((gift_numGet) > (0));
            }
            // Mask 0x100b = 0x1000|0x8|0x2|0x1. Because it includes 0x8 from the version's field
            // 48, that change also re-reads getVersion and re-registers slot 0 before the id is
            // recomputed.
            if ((dirtyFlags & 0x100bL) != 0) {

                if (downloadInfo != null) {
                    versionGet = downloadInfo.getVersion();
                }
                // Runs on each version read so the observer in slot 0 follows whichever version
                // object downloadInfo currently returns.
                updateRegistration(0, versionGet);

                if (versionGet != null) {
                    versionGetId = versionGet.getId();
                }
                // A null version leaves the id at 0, so the cover is shown only when the id is
                // exactly 1.
                ifGameCategoryStatic1 = ((versionGetId) == (1));
            }
            // The four values are read together because bindDownload takes all of them in one
            // call.
            if ((dirtyFlags & 0x1f02L) != 0) {

                if (downloadInfo != null) {
                    cur_offsetGet = downloadInfo.getCurrentOffset();
                    updateGet = downloadInfo.isUpdate();
                    installedGet = downloadInfo.isInstalled();
                    dlStatesGet = downloadInfo.getDlStates();
                }
            }
            if ((dirtyFlags & 0x1012L) != 0) {

                if (downloadInfo != null) {
                    iconGet = downloadInfo.getIcon();
                }
            }
            if ((dirtyFlags & 0x1082L) != 0) {

                if (downloadInfo != null) {
                    nameGet = downloadInfo.getName();
                }
            }
            if ((dirtyFlags & 0x1042L) != 0) {

                if (downloadInfo != null) {
                    recommend_tagGet = downloadInfo.getRecommend_tag();
                }
                // recommend_tagGet is null here when downloadInfo is null. The negated isEmpty
                // result drives scoreView's visibility below.
                stringUtilsNotEmptyResultJavaLangObjectNull = !com.peldevia.common.text.StringUtils.isEmpty(recommend_tagGet);
            }
        }
        // The same listener is set on both the download button and the avatar.
        if ((dirtyFlags & 0x1004L) != 0) {

            // Mask 0x1004 = 0x1000|0x4, so only invalidateAll and setClickListener reach here,
            // never a DlApk change.
            this.downloadButton.setOnClickListener(clickListener);
            this.avatarView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1f02L) != 0) {

            // downloadInfo itself is passed along with the values read from it, and it may be
            // null.
            com.peldevia.gamebox.utils.BindingUtils.bindDownload(this.downloadButton, downloadInfo, dlStatesGet, cur_offsetGet, installedGet, updateGet);
        }
        if ((dirtyFlags & 0x1022L) != 0) {

            com.peldevia.gamebox.utils.BindingUtils.setVisibleOrHidden(this.iconView, ifGiftNum0);
            com.peldevia.gamebox.utils.BindingUtils.bindGiftCount(this.sizeView, gift_numGet);
        }
        if ((dirtyFlags & 0x100bL) != 0) {

            // Bit 0x8 alone reaches this call, so a version field 48 change animates coverView
            // without touching any other view.
            com.peldevia.gamebox.utils.BindingUtils.animateVisibility(this.coverView, ifGameCategoryStatic1, 0);
        }
        if ((dirtyFlags & 0x1012L) != 0) {

            com.peldevia.gamebox.utils.BindingUtils.loadImage((android.widget.ImageView) this.avatarView, iconGet);
        }
        if ((dirtyFlags & 0x1042L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreView, recommend_tagGet);
            // Text and visibility share mask 0x1042 and always come from the same tag read.
            com.peldevia.gamebox.utils.BindingUtils.animateVisibility(this.scoreView, stringUtilsNotEmptyResultJavaLangObjectNull, 0);
        }
        if ((dirtyFlags & 0x1082L) != 0) {

            // Mask 0x1082 = 0x1000|0x80|0x2, so field 60 or a new DlApk rewrites the title.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, nameGet);
        }
    }
}
