/*
 * Keeps a row's views in step with one DlApk download entry and a click listener. Setters and
 * change callbacks from the two observed objects (the entry and the version it holds) only set
 * bits in the shared dirty mask under the instance lock and request a rebind. executeBindings
 * later takes and clears that mask, reads from the entry only the values whose bits are set, and
 * pushes them to the views through BindingUtils and TextViewBindingAdapter. Each pass that reads
 * the version also re-points the version observer, so the observer follows whatever version the
 * entry holds at that moment. Bit 32768 is part of every mask, so the invalidateAll call made at
 * construction leads to one pass that sets every view.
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
import com.peldevia.common.text.FileUtils;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.sight.DownloadButton;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Dirty bits: 1 version replaced or notified as a whole, or download field 102. 2 download
 * replaced. 4 listener. 8 and 16 version fields 48 and 60. 32 through 16384 are download fields
 * 47, 41, 74, 60, 84, 104, 20, 22, 51 and 98, in that order. 32768 full refresh.
 */
public class ItemApkStyleHorizontalCommonBindingImpl extends GameItemBinding4 {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that are found by id instead of by tag. The static block fills it before any
     * instance is built.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with this id is put in slot 10 by id rather than by tag. That is why slot 10 is
        // the only one whose tag is not cleared below.
        sViewsWithIds.put(R.id.gv, 10);
    }

    /**
     * Comes from slot 0 and is kept only so its tag can be cleared. No value is ever bound to it.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Comes from slot 6 and shows the version's name. It is hidden when that name is empty.
     */
    private final TextView versionNameText;
    /**
     * Comes from slot 7 and shows the entry's size as formatted by FileUtils.formatSize.
     */
    private final TextView fileSizeText;

    /**
     * Starts with all bits set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills an 11-entry array, slots 0 through 10. The private constructor casts each
     * slot to a fixed view type, so the indexes must match the layout's view order.
     */
    public ItemApkStyleHorizontalCommonBindingImpl(DataBindingComponent bindingObject, View root) {
        this(bindingObject, root,
                mapBindings(bindingObject, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemApkStyleHorizontalCommonBindingImpl(DataBindingComponent bindingObject, View root, Object[] bindingItems) {
        // localFieldCount is 2: slot 0 watches the download's version and slot 1 watches the
        // download.
        super(bindingObject, root, 2, (DownloadButton) bindingItems[9], (ImageView) bindingItems[3],
                (ImageView) bindingItems[2], (QMUIRadiusImageView) bindingItems[1], (TextView) bindingItems[4],
                (LinearLayout) bindingItems[10], (TextView) bindingItems[5], (TextView) bindingItems[8]);

        this.downloadButton.setTag(null);
        this.icon1.setTag(null);
        this.icon2.setTag(null);
        this.icon.setTag(null);
        this.infoText1.setTag(null);
        rootLayout = (ConstraintLayout) bindingItems[0];
        rootLayout.setTag(null);
        this.versionNameText = (TextView) bindingItems[6];
        this.versionNameText.setTag(null);
        this.fileSizeText = (TextView) bindingItems[7];
        this.fileSizeText.setTag(null);
        this.infoText3.setTag(null);
        this.infoText4.setTag(null);

        // invalidateAll comes last, after every view field has been assigned, so the pass it
        // schedules finds all views in place.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning the mask instead of OR-ing it drops any pending bits. Nothing is lost,
            // because 32768 is in every mask in executeBindings.
            mDirtyFlags = 32768L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or field change until the next executeBindings clears the
        // mask.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Each value is cast to the setter's type, so a value of the wrong class throws
        // ClassCastException. Any other id returns false and changes nothing.
        if (62 == variableId) {
            setClickListener((View.OnClickListener) value);
            return true;
        } else if (107 == variableId) {
            setDownloadEntry((DlApk) value);
            return true;
        }

        return false;
    }

    /**
     * Sets only bit 4. The next pass then skips every model read, because 65531 excludes bit 4,
     * and only reassigns the button's listener.
     */
    public void setClickListener(View.OnClickListener Listener) {
        clickListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setDownloadEntry(DlApk downloadEntry) {
        // Moves the slot 1 observer to the new entry. Replacing the entry sets bit 2, which every
        // value mask below includes.
        updateRegistration(1, downloadEntry);
        download = downloadEntry;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    /**
     * Returning true tells the base class that the change matters and a rebind is needed. An
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVersion((GameCategory) object, fieldId);
            case 1:
                return onChangeDownloadEntry((DlApk) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 is the all-properties change. Field 48 feeds icon1 and field 60 feeds
     * versionNameText. Any other field returns false and sets no bit.
     */
    private boolean onChangeVersion(GameCategory version, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 60 sets bit 256 here but bit 16 on the version, because bits belong to the source
     * object and not to the field id alone.
     */
    private boolean onChangeDownloadEntry(DlApk downloadEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 102) {
            // Bit 1 lies inside the version masks, so a change to field 102 re-reads the version
            // and re-registers its observer.
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 74) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == 104) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 4096L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 8192L;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The fields are read once into locals. A setter that runs during this pass sets a new bit
        // and is handled by the next pass.
        View.OnClickListener clickListener = this.clickListener;
        DlApk download = this.download;
        // These defaults are what the views receive when the entry or the version is null.
        int giftNum = 0;
        boolean downloadGetGiftNum0 = false;
        GameCategory version = null;
        int versionGetId = 0;
        boolean versionGetId1 = false;
        String versionGetName = null;
        boolean versionHasName = false;
        long currentOffset = 0;
        boolean downloadIsUpdate = false;
        boolean downloadIsInstalled = false;
        DlStates getDlStates = null;
        String versionName = null;
        String downloadIcon = null;
        String sizeText = null;
        String downloadName = null;
        String getRecommend_tag = null;
        boolean validateObjectDownloadGetRecommend_tag = false;

        // 65531 is every bit except 4, so a change to the listener alone reads nothing from the
        // download.
        if ((dirtyFlags & 65531L) != 0) {

            // 32834 = 32768 | 64 | 2. icon2 is shown only when the gift count is above 0, and a
            // null download counts as 0.
            if ((dirtyFlags & 32834L) != 0) {
                if (download != null) {
                    // read download.getGiftNum()
                    giftNum = download.getGiftNum();
                }
                // read download.getGiftNum() > 0
                downloadGetGiftNum0 = giftNum > 0;
            }

            // 32795 = 32768 | 16 | 8 | 2 | 1, the union of the id and name masks, so the version
            // is fetched whenever either value needs it.
            if ((dirtyFlags & 32795L) != 0) {
                if (download != null) {
                    // read download.getVersion()
                    version = download.getVersion();
                }
                // Slot 0 follows whatever version the current download holds. A null version
                // removes the observer, so a replaced version stops reporting.
                updateRegistration(0, version);

                // 32779 = 32768 | 8 | 2 | 1. With no version the id stays 0, and icon1 receives
                // false.
                if ((dirtyFlags & 32779L) != 0) {
                    if (version != null) {
                        // read version.getId()
                        versionGetId = version.getId();
                    }
                    // read version.getId() == 1
                    versionGetId1 = versionGetId == 1;
                }
                // 32787 = 32768 | 16 | 2 | 1. A null or empty name hides the version text.
                if ((dirtyFlags & 32787L) != 0) {
                    if (version != null) {
                        // read version.getName()
                        versionGetName = version.getName();
                    }
                    // read !StringUtils.isEmpty(version.getName())
                    versionHasName = !StringUtils.isEmpty(versionGetName);
                }
            }
            // 63490 = 32768 | 16384 | 8192 | 4096 | 2048 | 2. A change to any of fields 98, 51, 22
            // or 20 re-reads all four values together, so bindDownload gets a matching set.
            if ((dirtyFlags & 63490L) != 0) {
                // With a null entry, bindDownload receives a null state, an offset of 0 and false
                // for both flags.
                if (download != null) {
                    // read download.getCurrentOffset()
                    currentOffset = download.getCurrentOffset();
                    // read download.isUpdate()
                    downloadIsUpdate = download.isUpdate();
                    // read download.isInstalled()
                    downloadIsInstalled = download.isInstalled();
                    // read download.getDlStates()
                    getDlStates = download.getDlStates();
                }
            }
            // 33794 = 32768 | 1024 | 2. With no download, string concatenation appends the text
            // "null" after the prefix.
            if ((dirtyFlags & 33794L) != 0) {
                // read "版本:" + (download != null ? download.getVersionName() : null)
                versionName = "版本:" + (download != null ? download.getVersionName() : null);
            }
            // 32802 = 32768 | 32 | 2, so a change to field 47 or a new entry reloads the icon. A
            // null entry passes null to loadImage.
            if ((dirtyFlags & 32802L) != 0) {
                if (download != null) {
                    // read download.getIcon()
                    downloadIcon = download.getIcon();
                }
            }
            // 33282 = 32768 | 512 | 2. With no download, a size of 0 is formatted.
            if ((dirtyFlags & 33282L) != 0) {
                // read FileUtils.formatSize(download != null ? download.getSize() : 0)
                sizeText = FileUtils.formatSize(download != null ? download.getSize() : 0);
            }
            // 33026 = 32768 | 256 | 2, so field 60 of the entry drives the name shown in
            // infoText3.
            if ((dirtyFlags & 33026L) != 0) {
                if (download != null) {
                    // read download.getName()
                    downloadName = download.getName();
                }
            }
            // 32898 = 32768 | 128 | 2, so field 74 drives the tag. With a null or empty tag,
            // infoText1 is hidden.
            if ((dirtyFlags & 32898L) != 0) {
                if (download != null) {
                    // read download.getRecommend_tag()
                    getRecommend_tag = download.getRecommend_tag();
                }
                // read !StringUtils.isEmpty(download.getRecommend_tag())
                validateObjectDownloadGetRecommend_tag = !StringUtils.isEmpty(getRecommend_tag);
            }
        }
        // 32772 = 32768 | 4: the click handler is rebound only on a listener change or a full
        // refresh.
        if ((dirtyFlags & 32772L) != 0) {
            this.downloadButton.setOnClickListener(clickListener);
        }
        // This uses the same mask as the state reads, so bindDownload always receives values read
        // in this pass and never stale defaults.
        if ((dirtyFlags & 63490L) != 0) {
            BindingUtils.bindDownload(this.downloadButton, download, getDlStates, currentOffset, downloadIsInstalled, downloadIsUpdate);
        }
        // icon1 is animated visible only when the version id equals 1. For example, an id of 2, or
        // no version at all, hides it.
        if ((dirtyFlags & 32779L) != 0) {
            BindingUtils.animateVisibility(this.icon1, versionGetId1, 0);
        }
        if ((dirtyFlags & 32834L) != 0) {
            BindingUtils.setVisibleOrHidden(this.icon2, downloadGetGiftNum0);
        }
        if ((dirtyFlags & 32802L) != 0) {
            BindingUtils.loadImage((ImageView) this.icon, downloadIcon);
        }
        if ((dirtyFlags & 32898L) != 0) {
            // The text is written before the visibility change, so the view already holds the
            // current tag when it appears.
            TextViewBindingAdapter.setText(this.infoText1, getRecommend_tag);
            BindingUtils.animateVisibility(this.infoText1, validateObjectDownloadGetRecommend_tag, 0);
        }
        if ((dirtyFlags & 32787L) != 0) {
            TextViewBindingAdapter.setText(this.versionNameText, versionGetName);
            BindingUtils.animateVisibility(this.versionNameText, versionHasName, 0);
        }
        if ((dirtyFlags & 33282L) != 0) {
            TextViewBindingAdapter.setText(this.fileSizeText, sizeText);
        }
        if ((dirtyFlags & 33026L) != 0) {
            TextViewBindingAdapter.setText(this.infoText3, downloadName);
        }
        if ((dirtyFlags & 33794L) != 0) {
            // infoText4 shows the entry's own version name after a fixed prefix. This is a
            // different value from the GameCategory name in versionNameText.
            TextViewBindingAdapter.setText(this.infoText4, versionName);
        }
    }

}
