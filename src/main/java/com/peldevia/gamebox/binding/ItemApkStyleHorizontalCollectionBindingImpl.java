/*
 * Fills a game item row from a DlApk: icon, name, slogan, recommend tag, gift flag, formatted
 * size, the version's name, and the download button's state. It also attaches a click listener,
 * set from outside, to that button. setDownloadInfo, setClickListener and the two observer
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings takes the bits,
 * re-reads the values whose masks match and writes the matching views. Slot 1 observes the DlApk
 * and slot 0 its version object; slot 0 is re-registered whenever the version block runs, so it
 * follows the DlApk's current version.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

import com.peldevia.gamebox.R;

/**
 * Detail variant of the game item. It adds version name, formatted size and slogan, and has a
 * 16-bit dirty mask in which 0x8000 means redraw everything.
 */
public class ItemApkStyleHorizontalCollectionBindingImpl extends GameItemBinding2 {

    /**
     * No included layouts, so every view is found by tag or by sViewsWithIds.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // This view has an id but no binding tag, so it is mapped to slot 10 by its id. As a
        // result, bindings has 11 slots.
        sViewsWithIds.put(R.id.gv, 10);
    }

    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Slot 6; shows the version name, and its visibility follows whether that name is empty.
     */
    private final android.widget.TextView tvVersionName;
    /**
     * Slot 7; shows the formatted size.
     */
    private final android.widget.TextView tvSizeText;

    /**
     * Starts with all bits set so bindings count as pending until the first pass. The constructor
     * then sets only 0x8000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps all 11 slots from the view tree once and hands the array to the private constructor.
     */
    public ItemApkStyleHorizontalCollectionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * The 2 passed up is the observer slot count: slot 0 for the version and slot 1 for the DlApk.
     */
    private ItemApkStyleHorizontalCollectionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (com.peldevia.gamebox.sight.DownloadButton) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
        );
        // The lookup tags are cleared on every bound view; only the root is tagged again, by
        // setRootTag.
        this.downloadButton.setTag(null);
        this.ivAction.setTag(null);
        this.ivFlag.setTag(null);
        this.ivIcon.setTag(null);
        this.tvRecommend.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvVersionName = (android.widget.TextView) bindings[6];
        this.tvVersionName.setTag(null);
        this.tvSizeText = (android.widget.TextView) bindings[7];
        this.tvSizeText.setTag(null);
        this.tvSize.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8000 appears in every mask below, so this single bit schedules a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is pending, including from construction until the first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts variable id 62 for the listener and id 107 for the DlApk; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (62 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (107 == variableId) {
            setDownloadInfo((com.peldevia.gamebox.data.download.DlApk) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Nothing is registered because the listener is a plain field. Bit 0x4 appears only in mask
     * 0x8004, so this rewrites just the button's listener and reads no DlApk data.
     */
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * Registering slot 1 first moves observation to the new DlApk. Bit 0x2 is in every DlApk mask,
     * so all data views refresh, and a null DlApk leaves them with default values.
     */
    public void setDownloadInfo(com.peldevia.gamebox.data.download.DlApk DownloadInfo) {
        updateRegistration(1, DownloadInfo);
        this.mDownloadInfo = DownloadInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    /**
     * Slot 0 reports version changes and slot 1 DlApk changes; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVersion((com.peldevia.gamebox.data.model.GameCategory) object, fieldId);
            case 1:
                return onChangeDownloadInfo((com.peldevia.gamebox.data.download.DlApk) object, fieldId);
        }
        return false;
    }

    /**
     * Field 48 (0x8) drives ivAction and field 60 (0x10) drives tvVersionName. On DlApk, the same
     * field 60 sets 0x100 instead, because the bit depends on which object reported the change.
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
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 is shared with version-object changes, so a change to field 102 re-reads the version
     * and refreshes both ivAction and tvVersionName.
     */
    private boolean onChangeDownloadInfo(com.peldevia.gamebox.data.download.DlApk DownloadInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 74) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set during the update schedule a new
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iconGet = null;
        com.peldevia.gamebox.data.download.DlStates dlStatesGet = null;
        boolean ifRecommendTagStaticIfRecommendTagStaticIfRecommendTagStaticIfRecommendTagStaticRecommendTagGetStatic1 = false;
        boolean updateGet = false;
        int gift_numGet = 0;
        java.lang.String nameGet = null;
        boolean ifGameCategoryStatic1 = false;
        int versionGetId = 0;
        java.lang.String fileUtilsFormatSizeSizeGetCacheCache = null;
        boolean ifGiftNum0 = false;
        java.lang.String sloganGet = null;
        java.lang.String recommend_tagGet = null;
        com.peldevia.gamebox.data.model.GameCategory versionGet = null;
        boolean installedGet = false;
        // Both inputs are read once after the snapshot, so the whole pass uses one listener and
        // one DlApk.
        android.view.View.OnClickListener clickListener = mClickListener;
        com.peldevia.gamebox.data.download.DlApk downloadInfo = mDownloadInfo;
        java.lang.String versionNameJavaLangObjectNull = null;
        boolean versionName1 = false;
        long cur_offsetGet = 0;


        // Excludes only 0x4. A listener-only change reads nothing from DlApk.
        if ((dirtyFlags & 0xfffbL) != 0) {


            // Bit 0x40 is DlApk field 41. Example: a gift count of 3 gives true, while 0 or a null
            // downloadInfo gives false.
            if ((dirtyFlags & 0x8042L) != 0) {

                if (downloadInfo != null) {
                    gift_numGet = downloadInfo.getGiftNum();
                }
                ifGiftNum0 = ((gift_numGet) > (0));
            }
            // Mask 0x801b covers the DlApk bits 0x2 and 0x1 plus the version fields 48 (0x8) and
            // 60 (0x10), so any of these re-reads the version and re-registers slot 0.
            if ((dirtyFlags & 0x801bL) != 0) {

                if (downloadInfo != null) {
                    versionGet = downloadInfo.getVersion();
                }
                updateRegistration(0, versionGet);


                // Nested because the name needs versionGet. The mask 0x8013 is a subset of 0x801b,
                // so versionGet is always fetched whenever the name is needed.
                if ((dirtyFlags & 0x8013L) != 0) {

                    if (versionGet != null) {
                        versionNameJavaLangObjectNull = versionGet.getName();
                    }
                }

                // A null version leaves the id at 0, so ivAction receives false.
                if (versionGet != null) {
                    versionGetId = versionGet.getId();
                }
                // Example: a version id of 1 gives true; any other id gives false.
                ifGameCategoryStatic1 = ((versionGetId) == (1));
            }
            if ((dirtyFlags & 0x8013L) != 0) {

                versionName1 = !com.peldevia.common.text.StringUtils.isEmpty(versionNameJavaLangObjectNull);
            }
            // Fields 20, 22, 51 and 98 map to 0x800 to 0x4000, and all four download values are
            // read together because bindDownload takes them in a single call.
            if ((dirtyFlags & 0xf802L) != 0) {

                if (downloadInfo != null) {
                    cur_offsetGet = downloadInfo.getCurrentOffset();
                    updateGet = downloadInfo.isUpdate();
                    installedGet = downloadInfo.isInstalled();
                    dlStatesGet = downloadInfo.getDlStates();
                }
            }
            // Field 85 (0x400) re-reads the slogan.
            if ((dirtyFlags & 0x8402L) != 0) {

                if (downloadInfo != null) {
                    sloganGet = downloadInfo.getSlogan();
                }
            }
            // Field 47 (0x20) reloads the icon.
            if ((dirtyFlags & 0x8022L) != 0) {

                if (downloadInfo != null) {
                    iconGet = downloadInfo.getIcon();
                }
            }
            // Field 84 (0x200) reformats the size.
            if ((dirtyFlags & 0x8202L) != 0) {

                // A null downloadInfo is formatted as size 0 rather than skipped.
                fileUtilsFormatSizeSizeGetCacheCache = com.peldevia.common.text.FileUtils.formatSize(downloadInfo != null ? downloadInfo.getSize() : 0);
            }
            // Field 60 on the DlApk (0x100) re-reads the name.
            if ((dirtyFlags & 0x8102L) != 0) {

                if (downloadInfo != null) {
                    nameGet = downloadInfo.getName();
                }
            }
            // Field 74 (0x80) re-reads the tag; the visibility flag is false for a null or empty
            // tag.
            if ((dirtyFlags & 0x8082L) != 0) {

                if (downloadInfo != null) {
                    recommend_tagGet = downloadInfo.getRecommend_tag();
                }
                ifRecommendTagStaticIfRecommendTagStaticIfRecommendTagStaticIfRecommendTagStaticRecommendTagGetStatic1 = !com.peldevia.common.text.StringUtils.isEmpty(recommend_tagGet);
            }
        }
        // Here the listener is set on the download button only.
        if ((dirtyFlags & 0x8004L) != 0) {

            this.downloadButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xf802L) != 0) {

            com.peldevia.gamebox.utils.BindingUtils.bindDownload(this.downloadButton, downloadInfo, dlStatesGet, cur_offsetGet, installedGet, updateGet);
        }
        // Mask 0x800b omits 0x10, so a version name change leaves ivAction alone, while a version
        // field 48 change refreshes it.
        if ((dirtyFlags & 0x800bL) != 0) {

            com.peldevia.gamebox.utils.BindingUtils.animateVisibility(this.ivAction, ifGameCategoryStatic1, 0);
        }
        if ((dirtyFlags & 0x8042L) != 0) {

            // Uses the same mask as its read block, so ifGiftNum0 is always freshly computed when
            // it is written.
            com.peldevia.gamebox.utils.BindingUtils.setVisibleOrHidden(this.ivFlag, ifGiftNum0);
        }
        if ((dirtyFlags & 0x8022L) != 0) {

            com.peldevia.gamebox.utils.BindingUtils.loadImage((android.widget.ImageView) this.ivIcon, iconGet);
        }
        if ((dirtyFlags & 0x8082L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecommend, recommend_tagGet);
            com.peldevia.gamebox.utils.BindingUtils.animateVisibility(this.tvRecommend, ifRecommendTagStaticIfRecommendTagStaticIfRecommendTagStaticIfRecommendTagStaticRecommendTagGetStatic1, 0);
        }
        if ((dirtyFlags & 0x8013L) != 0) {

            // Text and visibility both come from the same name, so a null name sets null text and
            // a false visibility.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersionName, versionNameJavaLangObjectNull);
            com.peldevia.gamebox.utils.BindingUtils.animateVisibility(this.tvVersionName, versionName1, 0);
        }
        if ((dirtyFlags & 0x8202L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSizeText, fileUtilsFormatSizeSizeGetCacheCache);
        }
        if ((dirtyFlags & 0x8102L) != 0) {

            // tvSize receives the DlApk name; the formatted size goes to tvSizeText instead.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, nameGet);
        }
        if ((dirtyFlags & 0x8402L) != 0) {

            // tvName receives the slogan, refreshed by field 85 or a DlApk change.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, sloganGet);
        }
    }
}
