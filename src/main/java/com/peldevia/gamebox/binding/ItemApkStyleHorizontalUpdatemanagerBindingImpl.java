/*
 * Keeps an update-manager download card in step with a DlApk download, its version, and a click
 * listener. setDownload registers the download as local field 1, and executeBindings registers the
 * version returned by getVersion as local field 0, so both objects report property changes into
 * onFieldChange. Each change only ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the bits, reads just the download values whose masks
 * are hit, and writes only the matching views. The download button receives the listener and the
 * combined state through BindingUtils.bindDownload, while the title, size, icon, gift icon,
 * recommend tag and update badge each follow their own bits.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.sight.DownloadButton;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds a DlApk and a click listener to the card views. It observes two objects: local field 0 is
 * the download's version (a GameCategory) and local field 1 is the download itself.
 */
public class ItemApkStyleHorizontalUpdatemanagerBindingImpl extends DownloadCardBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // one bit per observed property; 0x2000 requests a full rebind
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;

    public ItemApkStyleHorizontalUpdatemanagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout maps to 8 views. Slot 0 is the root ConstraintLayout and slots 1 to 7 are the
        // child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemApkStyleHorizontalUpdatemanagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed objects, the version and the download. Views are picked by
        // slot index, so each index must match the layout's view order.
        super(bindingComponent, root, 2
            , (DownloadButton) bindings[7]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (QMUIRadiusImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Clears the tags that were used to locate the views once mapping is done.
        this.downloadButton.setTag(null);
        this.updateBadge.setTag(null);
        this.giftIcon.setTag(null);
        this.icon.setTag(null);
        this.recommendTag.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.sizeText.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit set, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment discards any bits set earlier. 0x2000 is in every mask in
                // executeBindings, so nothing is missed.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings clears the flags, and
            // again after any setter or observed field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 62 selects the click listener and 107 selects the download. Any other id is rejected
        // with false.
        if (62 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (107 == variableId) {
            setDownload((DlApk) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setDownload(DlApk Download) {
        // Moves the download observer to the new object and drops the previous one. The version
        // observer is moved later, in executeBindings.
        updateRegistration(1, Download);
        this.mItem = Download;
        synchronized(this) {
            // Bit 0x2 is in every mask that reads the download, so replacing the download
            // refreshes every view except the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change callbacks by local field id: 0 for the version and 1 for the download.
        switch (localFieldId) {
            case 0 :
                return onChangeVersion((GameCategory) object, fieldId);
            case 1 :
                return onChangeDownload((DlApk) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVersion(GameCategory Version, int fieldId) {
        // Field 0 means the whole version changed. Field 48 is the version's id, which drives the
        // update badge.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is only in the badge mask 0x200b, so a whole-version change re-reads and
                    // re-registers the version but touches no other view.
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
    private boolean onChangeDownload(DlApk Download, int fieldId) {
        // Field 102 sets 0x1, the same bit as a whole-version change. Bits 0x10 to 0x100 gate the
        // icon, gift count, recommend tag, name and size. Fields 20, 22, 51 and 98 set the
        // download-state bits.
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
            // Because field 102 maps to 0x1, the version is re-read from the download and
            // re-registered on the next pass, so a new version object starts being observed.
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
            // Example: field 51 sets 0x800, and 0x800 & 0x3e02 is nonzero, so offset, update,
            // installed and states are re-read and bindDownload runs while every other view is
            // skipped.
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
        // Unknown field ids set no bit and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. A change that arrives
            // during binding then sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelRecommend_tag = null;
        int modelSize = 0;
        String modelName = null;
        String modelIcon = null;
        View.OnClickListener clickListener = mClickListener;
        boolean modelUpdate = false;
        GameCategory versionId = null;
        int modelGiftNum = 0;
        int versionId1 = 0;
        boolean versionIdIsOne = false;
        boolean androidViewVisibleModelGiftNum0BooleanTrueBooleanFalse = false;
        // The download is read once into a local, so the whole pass works from one object even if
        // setDownload runs meanwhile.
        DlApk download = mItem;
        long modelCurrentOffset = 0;
        boolean managerStringUtilsIsEmptyModelRecommend_tag = false;
        boolean modelInstalled = false;
        DlStates modelDlStates = null;

        // 0x3ffb is every bit except the listener's 0x4, so a change to the listener alone skips
        // reading the model.
        if ((dirtyFlags & 0x3ffbL) != 0) {
            if ((dirtyFlags & 0x2022L) != 0) {
                if (download != null) {
                    modelGiftNum = download.getGiftNum();
                }
                // With a null download the gift count stays 0, so the gift icon is hidden.
                androidViewVisibleModelGiftNum0BooleanTrueBooleanFalse = modelGiftNum > 0;
            }
            // This is reached from bits 0x1 (version replaced or field 102), 0x8 (version id), 0x2
            // (download replaced) and 0x2000 (full rebind).
            if ((dirtyFlags & 0x200bL) != 0) {
                if (download != null) {
                    versionId = download.getVersion();
                }
                // Moves the version observer to the current version, or drops it when the version
                // is null. Changes on an old version then stop causing rebinds.
                updateRegistration(0, versionId);
                if (versionId != null) {
                    // Example: an id of 1 makes versionIdIsOne true; an id of 2 or 0 leaves it
                    // false.
                    versionId1 = versionId.getId();
                }
                // A null version leaves the id at 0, so the update badge is hidden.
                versionIdIsOne = versionId1 == 1;
            }
            // 0x3e02 covers the download object, the four state bits 0x200 to 0x1000, and the full
            // rebind. All four values are read together because bindDownload takes them as one
            // set.
            if ((dirtyFlags & 0x3e02L) != 0) {
                if (download != null) {
                    modelCurrentOffset = download.getCurrentOffset();
                    modelUpdate = download.isUpdate();
                    modelInstalled = download.isInstalled();
                    modelDlStates = download.getDlStates();
                }
            }
            if ((dirtyFlags & 0x2012L) != 0) {
                if (download != null) {
                    modelIcon = download.getIcon();
                }
            }
            if ((dirtyFlags & 0x2102L) != 0) {
                if (download != null) {
                    // Field 84 (0x100) triggers only this read and the size text.
                    modelSize = download.getSize();
                }
            }
            if ((dirtyFlags & 0x2082L) != 0) {
                if (download != null) {
                    // Field 60 (0x80) triggers only this read and the title.
                    modelName = download.getName();
                }
            }
            if ((dirtyFlags & 0x2042L) != 0) {
                if (download != null) {
                    modelRecommend_tag = download.getRecommend_tag();
                }
                // The tag is shown only when it is not empty.
                managerStringUtilsIsEmptyModelRecommend_tag = !StringUtils.isEmpty((CharSequence) modelRecommend_tag);
            }
        }
        if ((dirtyFlags & 0x2004L) != 0) {

            // Runs only on a listener change or a full rebind, so download updates never reassign
            // the listener.
            this.downloadButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3e02L) != 0) {

            // This is called even when the download is null, with a null object, null states,
            // offset 0 and both flags false.
            BindingUtils.bindDownload(this.downloadButton, download, modelDlStates, modelCurrentOffset, modelInstalled, modelUpdate);
        }
        if ((dirtyFlags & 0x200bL) != 0) {

            BindingUtils.animateVisibility(this.updateBadge, versionIdIsOne, 0);
        }
        if ((dirtyFlags & 0x2022L) != 0) {

            BindingUtils.setVisibleOrHidden(this.giftIcon, androidViewVisibleModelGiftNum0BooleanTrueBooleanFalse);
        }
        if ((dirtyFlags & 0x2012L) != 0) {

            // The value passed is null when the download is null or has no icon.
            BindingUtils.loadImage((ImageView) this.icon, modelIcon);
        }
        if ((dirtyFlags & 0x2042L) != 0) {

            TextViewBindingAdapter.setText(this.recommendTag, modelRecommend_tag);
            // The tag text and its visibility are written together under 0x2042, from the same
            // read of the recommend tag.
            BindingUtils.animateVisibility(this.recommendTag, managerStringUtilsIsEmptyModelRecommend_tag, 0);
        }
        if ((dirtyFlags & 0x2082L) != 0) {

            TextViewBindingAdapter.setText(this.title, modelName);
        }
        if ((dirtyFlags & 0x2102L) != 0) {

            // The size is an int, widened to long for bindFileSize.
            BindingUtils.bindFileSize(this.sizeText, (long) modelSize);
        }
    }
}
