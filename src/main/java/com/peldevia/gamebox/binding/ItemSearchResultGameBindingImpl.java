/*
 * Binds a downloadable game row: logo, gift badge, cover, recommend tag, score, version text,
 * slogan, name, size and a download button. setDownloadInfo observes the DlApk in local slot 1.
 * executeBindings re-registers the nested version object in slot 0 each time it reads it, so
 * version field changes arrive through onChangeVersion. Field callbacks map ids to single bits.
 * executeBindings snapshots and clears them, reads only the getters whose masks are hit, then
 * writes each view under the same mask. A listener change only reassigns the button's click
 * handler.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.peldevia.gamebox.sight.DownloadButton;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds one download list item from a DlApk. Dirty bits: 0x1 is the version object, 0x2 is
 * downloadInfo and 0x4 is clickListener. 0x8 and 0x10 are version fields, 0x20 to 0x8000 are
 * single downloadInfo fields, and 0x10000 is a full refresh.
 */
public class ItemSearchResultGameBindingImpl extends AbstractDownloadItemBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 11 holds the LinearLayout handed to super; no binding expression in this class
        // writes to it.
        sViewsWithIds.put(R.id.gv, 11);
    }
    /**
     * Root layout in slot 0.
     */
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Score text, written with the score and its suffix.
     */
    private final TextView mboundView6;
    /**
     * Version text, written as the version name followed by a separator and shown only when the
     * name is non-empty.
     */
    private final TextView mboundView7;
    // bit set of bindings that still have to be refreshed
    private long mDirtyFlags = -1L;

    public ItemSearchResultGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 covers bindings[0] through bindings[11], all of which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemSearchResultGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches the two localFieldId cases in onFieldChange: 0 for the nested version, 1 for
        // downloadInfo.
        super(bindingComponent, root, 2
                ,(DownloadButton) bindings[10]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (QMUIRadiusImageView) bindings[1]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
        );
        // Tags are cleared on every bound view; the slot-11 LinearLayout is not among them, since
        // only sViewsWithIds locates it.
        this.downloadButton.setTag(null);
        this.coverView.setTag(null);
        this.badgeView.setTag(null);
        this.logoView.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.sizeView.setTag(null);
        this.versionView.setTag(null);
        this.statusView.setTag(null);
        // Ties the root view to this binding.
        setRootTag(root);
        // Queues the first full pass through bit 0x10000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nothing else sets 0x10000, and it is part of every mask in executeBindings, so the
            // next pass rebinds every view.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts at -1L, so a fresh binding reports pending work before its first
            // execution.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 62 selects the click listener and 107 the download info; any other id is left alone and
        // reported as false.
        boolean variableSet = true;
        if (62 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (107 == variableId) {
            setDownloadInfo((DlApk) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // The listener is stored without registration because it is not observed; only
        // setDownloadInfo and the version read register anything.
        this.mClickListener = clickListener;
        synchronized (this) {
            // 0x4 is outside 0x1fffb, so a new listener only reaches the downloadButton assignment
            // and triggers no model reads.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setDownloadInfo(DlApk downloadInfo) {
        // Registers the new DlApk in slot 1 before storing it, so its field changes reach
        // onChangeDownloadInfo as local field 1.
        updateRegistration(1, downloadInfo);
        this.mDownloadInfo = downloadInfo;
        synchronized (this) {
            // 0x2 is part of every downloadInfo mask, so a new DlApk refreshes every view except
            // the click listener.
            mDirtyFlags |= 0x2L;
        }
        // 107 notifies listeners of this binding's own downloadInfo property.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeVersion((GameCategory) object, fieldId);
            }
            case 1: {
                return onChangeDownloadInfo((DlApk) object, fieldId);
            }
        }
        // An unknown local slot sets no bit and returns false.
        return false;
    }

    /**
     * Field 0 means the whole version changed, and it refreshes both the cover (id) and the
     * version text (name). Field 48 refreshes only the cover (0x8 is in 0x1000b), and field 60
     * only the version text (0x10 is in 0x10013).
     */
    private boolean onChangeVersion(GameCategory Version, int fieldId) {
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
     * Field ids map to bits and views as follows. 47 is 0x20, the logo. 41 is 0x40, the badge. 74
     * is 0x80, the tag. 60 is 0x100, the name. 35 is 0x200, the score. 84 is 0x400, the size. 85
     * is 0x800, the slogan. 20, 22, 51 and 98 are 0x1000 to 0x8000, the download button. 0 is 0x2,
     * everything.
     */
    private boolean onChangeDownloadInfo(DlApk DownloadInfo, int fieldId) {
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
                // Field 102 sets 0x1, the same bit as a whole-version change, because a new
                // version object must be reread through mask 0x1001b and registered again in slot
                // 0.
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
        } else if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // Any other field id returns false and queues no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; a change arriving during binding sets fresh bits
            // for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // clickListener
        View.OnClickListener clickListener = this.mClickListener;
        // downloadInfo
        DlApk downloadInfo = this.mDownloadInfo;
        // downloadInfo != null ? downloadInfo.giftNum > 0 : false
        boolean downloadInfoGiftNumGreaterThan0 = false;
        // version.id == 1
        boolean versionIdEquals1 = false;
        // downloadInfo != null ? downloadInfo.version : null
        GameCategory downloadInfoVersion = null;
        // !StringUtils.isEmpty(version.name)
        boolean versionNameNotIsEmpt = false;
        // downloadInfo != null ? downloadInfo.currentOffset : 0
        long downloadInfoCurrentOffset = 0;
        // downloadInfo != null ? downloadInfo.update : false
        boolean downloadInfoUpdate = false;
        // downloadInfo != null ? downloadInfo.slogan : null
        java.lang.String downloadInfoSlogan = null;
        // version != null ? version.name : null
        java.lang.String versionName1 = null;
        // downloadInfo != null ? downloadInfo.icon : null
        java.lang.String downloadInfoIcon = null;
        // downloadInfo != null ? downloadInfo.installed : false
        boolean downloadInfoInstalled = false;
        // downloadInfo != null ? downloadInfo.dlStates : null
        DlStates downloadInfoDlStates = null;
        // String.valueOf(downloadInfo != null ? downloadInfo.finalScore : null) + "分"
        java.lang.String downloadInfoFinalScoreCom = null;
        // downloadInfo != null ? downloadInfo.size : 0
        int downloadInfoSize = 0;
        // !StringUtils.isEmpty(downloadInfo != null ? downloadInfo.recommend_tag : null)
        boolean downloadInfoRecommendTagNotIsEmp = false;
        // downloadInfo != null ? downloadInfo.name : null
        java.lang.String downloadInfoName = null;
        // downloadInfo != null ? downloadInfo.getRecommend_tag() : null
        java.lang.String downloadInfoGetRecommend_tag = null;
        // version.name + "·"
        java.lang.String versionNameCom = null;

        // 0x1fffb is every bit except 0x4. The listener needs no reads, so a listener-only change
        // skips this whole block.
        if ((dirtyFlags & 0x1fffbL) != 0) {


            // Badge mask 0x10042 is downloadInfo, field 41 and the full refresh. With no
            // downloadInfo the flag stays false.
            if (((dirtyFlags & 0x10042L) != 0)) {
                if (downloadInfo != null) {
                    // read downloadInfo.giftNum
                    downloadInfoGiftNumGreaterThan0 = (downloadInfo.getGiftNum()) > (0);
                }
            }
            // read version.id
            if ((dirtyFlags & 0x1001bL) != 0) {

                // The version is read when either of its consumers is dirty: 0x1001b is the union
                // of 0x1000b (cover) and 0x10013 (version text).
                if (downloadInfo != null) {
                    // read downloadInfo.version
                    downloadInfoVersion = downloadInfo.getVersion();
                }
                // Registering on every read keeps slot 0 on whichever version the DlApk holds now.
                // A null version leaves slot 0 with nothing to observe.
                updateRegistration(0, downloadInfoVersion);


                // With no version the id falls back to 0, so the comparison is false.
                if ((dirtyFlags & 0x1000bL) != 0) {

                    // read version.id
                    versionIdEquals1 = (downloadInfoVersion != null ? downloadInfoVersion.getId() : 0) == 1;
                }
            }

            // The four download-state values are read together because bindDownload takes them all
            // in one call.
            if ((dirtyFlags & 0x1f002L) != 0) {


                // With no downloadInfo the offset stays 0, the flags stay false and the state
                // stays null.
                if (downloadInfo != null) {
                    // read downloadInfo.currentOffset
                    downloadInfoCurrentOffset = downloadInfo.getCurrentOffset();
                    // read downloadInfo.update
                    downloadInfoUpdate = downloadInfo.isUpdate();
                    // read downloadInfo.installed
                    downloadInfoInstalled = downloadInfo.isInstalled();
                    // read downloadInfo.dlStates
                    downloadInfoDlStates = downloadInfo.getDlStates();
                }
            }
            // read downloadInfo.slogan
            if ((dirtyFlags & 0x10802L) != 0) {

                // The slogan is read only for sizeView, under mask 0x10802.
                if (downloadInfo != null) {
                    // read downloadInfo.slogan
                    downloadInfoSlogan = downloadInfo.getSlogan();
                }
            }
            // read downloadInfo.icon
            if ((dirtyFlags & 0x10022L) != 0) {

                // The icon is read only for logoView, under mask 0x10022.
                if (downloadInfo != null) {
                    // read downloadInfo.icon
                    downloadInfoIcon = downloadInfo.getIcon();
                }
            }
            // read downloadInfo.size
            if ((dirtyFlags & 0x10402L) != 0) {

                // Example: a field 84 change gives dirtyFlags 0x400. That passes 0x1fffb, but of
                // the read masks only 0x10402 matches, so only the size is read and only
                // statusView is rebound.
                if (downloadInfo != null) {
                    // read downloadInfo.size
                    downloadInfoSize = downloadInfo.getSize();
                }
            }
            // read downloadInfo.name
            if ((dirtyFlags & 0x10102L) != 0) {

                // The name is read only for versionView, under mask 0x10102.
                if (downloadInfo != null) {
                    // read downloadInfo.name
                    downloadInfoName = downloadInfo.getName();
                }
            }
            // read String.valueOf(downloadInfo.finalScore) + "分"
            if ((dirtyFlags & 0x10202L) != 0) {

                // With a null downloadInfo the conditional yields null, and String.valueOf turns
                // that into the text "null" followed by the suffix.
                downloadInfoFinalScoreCom = String.valueOf(downloadInfo != null ? downloadInfo.getFinalScore() : null) + "分";
            }
            // read !StringUtils.isEmpty(downloadInfo.recommend_tag)
            if ((dirtyFlags & 0x10082L) != 0) {

                // The tag stays null with no downloadInfo, which gives false below.
                if (downloadInfo != null) {
                    // read downloadInfo.getRecommend_tag()
                    downloadInfoGetRecommend_tag = downloadInfo.getRecommend_tag();
                }

                // A null tag and an empty tag both give false.
                downloadInfoRecommendTagNotIsEmp = !StringUtils.isEmpty((CharSequence) downloadInfoGetRecommend_tag);
            }
            // read !StringUtils.isEmpty(version.name)
            if ((dirtyFlags & 0x10013L) != 0) {


                // The name stays null when the version is missing, whether there is no
                // downloadInfo or it holds no version.
                if (downloadInfoVersion != null) {
                    // read version.name
                    versionName1 = downloadInfoVersion.getName();
                }

                // A null name makes the text "null·", and the same pass sets versionNameNotIsEmpt
                // to false for mboundView7.
                versionNameNotIsEmpt = !StringUtils.isEmpty((CharSequence) versionName1);
                // read version.name + "·"
                versionNameCom = versionName1 + "·";
            }

        }
        // Mask 0x10004 is a listener change or a full refresh; a null listener is passed as is.
        if ((dirtyFlags & 0x10004L) != 0) {
            this.downloadButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1f002L) != 0) {
            // Mask 0x1f002 is downloadInfo (0x2), its four fields 0x1000 to 0x8000, and the full
            // refresh. A null downloadInfo passes null state, offset 0 and false flags.
            BindingUtils.bindDownload(this.downloadButton, downloadInfo, downloadInfoDlStates, downloadInfoCurrentOffset, downloadInfoInstalled, downloadInfoUpdate);
        }
        if ((dirtyFlags & 0x1000bL) != 0) {
            // A version id of 1 gives true. Any other id, or no version at all, gives false.
            BindingUtils.animateVisibility(this.coverView, versionIdEquals1, 0x0);
        }
        if ((dirtyFlags & 0x10042L) != 0) {
            // True only when giftNum is above 0.
            BindingUtils.setVisibleOrHidden(this.badgeView, downloadInfoGiftNumGreaterThan0);
        }
        if ((dirtyFlags & 0x10022L) != 0) {
            // A null downloadInfo passes a null icon.
            BindingUtils.loadImage(this.logoView, downloadInfoIcon);
        }
        if ((dirtyFlags & 0x10082L) != 0) {
            // titleView receives the recommend tag, not the name; the name goes to versionView and
            // the slogan to sizeView.
            TextViewBindingAdapter.setText(this.titleView, downloadInfoGetRecommend_tag);
            // Visibility follows the tag just set, so an empty or null tag gives false.
            BindingUtils.animateVisibility(this.titleView, downloadInfoRecommendTagNotIsEmp, 0x0);
        }
        if ((dirtyFlags & 0x10202L) != 0) {
            // Score text is String.valueOf of the final score followed by the suffix.
            TextViewBindingAdapter.setText(this.mboundView6, downloadInfoFinalScoreCom);
        }
        if ((dirtyFlags & 0x10013L) != 0) {
            // Text is set first and visibility second, under the same mask 0x10013. The
            // version-object bit, field 60 or a full refresh triggers both.
            TextViewBindingAdapter.setText(this.mboundView7, versionNameCom);
            BindingUtils.animateVisibility(this.mboundView7, versionNameNotIsEmpt, 0x0);
        }
        if ((dirtyFlags & 0x10802L) != 0) {
            // sizeView receives the slogan and is gated by field 85's bit 0x800.
            TextViewBindingAdapter.setText(this.sizeView, downloadInfoSlogan);
        }
        if ((dirtyFlags & 0x10102L) != 0) {
            // versionView receives the name and is gated by field 60's bit 0x100.
            TextViewBindingAdapter.setText(this.versionView, downloadInfoName);
        }
        if ((dirtyFlags & 0x10402L) != 0) {
            // statusView gets the size; with no downloadInfo the size passed is 0.
            BindingUtils.bindFileSize(this.statusView, downloadInfoSize);
        }
    }
}
