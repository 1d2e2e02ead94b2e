/*
 * Keeps a game card in step with a DlApk download entry, the GameCategory version it holds, and a
 * plain click listener. Setters and property changes from either observable OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock,
 * computes only the values whose masks are dirty and writes only those views. Every mask contains
 * the full-rebind bit 0x4000, and each entry-derived mask also has the new-entry bit 0x2. The
 * version's slot 0 is registered from executeBindings, since the version is read from the entry.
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

import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.sight.DownloadButton;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds one game card: a download entry (local slot 1) and its version category (local slot 0)
 * drive the button, images and texts.
 */
public class ItemRankHeaderItemBindingImpl extends AppCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view with this id has no binding expression but is still handed to the parent class,
        // in slot 8 of the 9-slot array.
        sViewsWithIds.put(R.id.nw, 8);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x4000, so the
     * binding counts as pending from the start.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root is held here because the parent constructor does not take it.
     */
    private final ConstraintLayout mboundView0;

    public ItemRankHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 slots are views 0-7 carrying binding tags plus slot 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRankHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable slots: 0 for the version category and 1 for the download entry,
        // matching onFieldChange.
        super(bindingComponent, root, 2
            , (DownloadButton) bindings[7]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[8]
            );
        // Clears the tags mapBindings used to locate each bound view.
        this.mDownloadButton.setTag(null);
        this.mIconImage.setTag(null);
        this.mBadgeImage.setTag(null);
        this.mGiftImage.setTag(null);
        this.mTagText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mNameText.setTag(null);
        this.mSizeText.setTag(null);
        setRootTag(root);
        // Requests the first rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 is the full-rebind bit, and every mask in executeBindings includes it, so
                // all views are refreshed.
                mDirtyFlags = 0x4000L;
        }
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
        // Unknown variable ids return false so the caller knows this layout does not use them.
        if (62 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (107 == variableId) {
            setDownloadInfo((DlApk) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        // The listener is not observable, so only the 0x4 bit is set and nothing is registered.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setDownloadInfo(DlApk DownloadInfo) {
        // Registers the new entry before storing it so its property changes arrive under local
        // slot 1.
        updateRegistration(1, DownloadInfo);
        this.mModel = DownloadInfo;
        synchronized(this) {
            // 0x2 is in every entry-derived mask, so a new entry, including null, refreshes all
            // views except the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is registered in setDownloadInfo and slot 0 in executeBindings. Any other slot
        // returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeGameCategory((GameCategory) object, fieldId);
            case 1 :
                return onChangeDownloadInfo((DlApk) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is a new category object; 0x8 is its field 48, both feeding the icon visibility mask
     * 0x400b.
     */
    private boolean onChangeGameCategory(GameCategory GameCategory, int fieldId) {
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
     * Each watched property of the download entry gets its own bit, so only the views reading it
     * are rebound; field 102 reuses 0x1 because it replaces the version category.
     */
    private boolean onChangeDownloadInfo(DlApk DownloadInfo, int fieldId) {
        // Field 0 is the entry as a whole and sets the same bit 0x2 as setDownloadInfo.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            // Field 47 sets 0x10, which only the icon mask 0x4012 holds.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 41) {
            // Field 41 sets 0x20, which only the gift mask 0x4022 holds.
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
                    // Field 74 sets 0x40 for the recommend tag mask 0x4042.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    // Fields 49 and 60 set 0x80 and 0x100, and both feed the mask 0x4182, since
                    // the index and the name form one combined text.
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
        else if (fieldId == 84) {
            synchronized(this) {
                    // Field 84 sets 0x200 and re-reads the size alone.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    // Fields 22, 20, 51 and 98 set 0x400, 0x800, 0x1000 and 0x2000, all inside the
                    // download mask 0x7c02.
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
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock; changes arriving during binding set fresh
        // bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        View.OnClickListener clickListener = mClickListener;
        DlApk downloadInfo = mModel;
        // Taken before the model block, so the listener is set even when no model bit is dirty.
        long clickListenerDirty = dirtyFlags & 0x4004L;
        // Declared outside the name branch so it stays 0 when the entry is null.
        int index = 0;
        long offset;
        DlStates dlStates;
        boolean update;
        boolean isVersionOne;
        boolean hasGift;
        boolean installed;
        boolean hasRecommendTag;
        String indexName;
        int size;
        String recommend_tag;
        String icon;

        // 0x7ffb is every bit except 0x4, so a click-listener-only change skips reading the model.
        if ((dirtyFlags & 0x7ffbL) != 0) {
                // a gift badge is shown only when there is at least one gift
                if ((dirtyFlags & 0x4022L) != 0
                        && (downloadInfo != null ? downloadInfo.getGiftNum() : 0) > 0) {
                    hasGift = true;
                } else {
                    // Reached for a null entry, zero gifts, or a clean mask; in the last case the
                    // view is not written below.
                    hasGift = false;
                }
                // 0x400b is full rebind, new entry, new version, or version field 48.
                if ((dirtyFlags & 0x400bL) != 0) {
                    GameCategory version;
                    if (downloadInfo != null) {
                        version = downloadInfo.getVersion();
                    } else {
                        version = null;
                    }
                    // Moves the slot 0 listener to the current version object so its changes reach
                    // onChangeGameCategory.
                    updateRegistration(0, version);
                    // A missing version gives id 0, so the icon is shown only for id 1.
                    isVersionOne = (version != null ? version.getId() : 0) == 1;
                } else {
                    // This value matters only when 0x400b is clean, and then the view is not
                    // written.
                    isVersionOne = false;
                }
                // These four values share one mask (fields 98, 51, 20, 22 plus the entry) because
                // bindDownload consumes them together.
                if ((dirtyFlags & 0x7c02L) != 0 && downloadInfo != null) {
                    offset = downloadInfo.getCurrentOffset();
                    update = downloadInfo.isUpdate();
                    installed = downloadInfo.isInstalled();
                    dlStates = downloadInfo.getDlStates();
                } else {
                    // Null-entry defaults, so bindDownload then receives a null state, offset 0
                    // and both flags false.
                    offset = 0L;
                    update = false;
                    installed = false;
                    dlStates = null;
                }
                // 0x4012 is full rebind, new entry, or field 47.
                if ((dirtyFlags & 0x4012L) != 0 && downloadInfo != null) {
                    icon = downloadInfo.getIcon();
                } else {
                    icon = null;
                }
                // 0x4202 is full rebind, new entry, or field 84.
                if ((dirtyFlags & 0x4202L) != 0 && downloadInfo != null) {
                    size = downloadInfo.getSize();
                } else {
                    size = 0;
                }
                // 0x4182 is full rebind, new entry, or field 49 or 60.
                if ((dirtyFlags & 0x4182L) != 0) {
                    String name;
                    if (downloadInfo != null) {
                        name = downloadInfo.getName();
                        index = downloadInfo.getIndex();
                    } else {
                        name = null;
                    }
                    // "<index>.<name>"
                    String indexPrefix = index + ".";
                    // For example, index 3 and name "Abc" give "3.Abc"; a null entry gives
                    // "0.null" through Java string concatenation.
                    indexName = indexPrefix + name;
                } else {
                    indexName = null;
                }
                // 0x4042 is full rebind, new entry, or field 74.
                if ((dirtyFlags & 0x4042L) != 0) {
                    if (downloadInfo != null) {
                        recommend_tag = downloadInfo.getRecommend_tag();
                    } else {
                        recommend_tag = null;
                    }
                    // Tag text is shown only when non-empty; a null tag is treated as empty.
                    hasRecommendTag = !StringUtils.isEmpty((CharSequence) recommend_tag);
                } else {
                    recommend_tag = null;
                    hasRecommendTag = false;
                }
        } else {
            // Reached when at most bit 0x4 is set; every model value takes its default, and the
            // masks below then skip those views.
            offset = 0L;
            recommend_tag = null;
            dlStates = null;
            icon = null;
            update = false;
            isVersionOne = false;
            hasGift = false;
            installed = false;
            hasRecommendTag = false;
            indexName = null;
            size = 0;
        }
        // Mask 0x4004 is the listener bit plus the full-rebind bit.
        if (clickListenerDirty != 0) {
            this.mDownloadButton.setOnClickListener(clickListener);
        }
        // Each view is touched only when its mask has a dirty bit, so unchanged views keep their
        // state.
        if ((dirtyFlags & 0x7c02L) != 0) {
            // A null entry is passed on as given, together with the defaults above.
            BindingUtils.bindDownload(this.mDownloadButton, downloadInfo, dlStates, offset, installed, update);
        }
        if ((dirtyFlags & 0x400bL) != 0) {
            BindingUtils.animateVisibility(this.mIconImage, isVersionOne, 0);
        }
        if ((dirtyFlags & 0x4022L) != 0) {
            BindingUtils.setVisibleOrHidden(this.mBadgeImage, hasGift);
        }
        if ((dirtyFlags & 0x4012L) != 0) {
            // The icon URL goes to mGiftImage through loadRoundedImage and is null when the entry
            // is null.
            BindingUtils.loadRoundedImage(this.mGiftImage, icon);
        }
        if ((dirtyFlags & 0x4042L) != 0) {
            TextViewBindingAdapter.setText(this.mTagText, recommend_tag);
            BindingUtils.animateVisibility(this.mTagText, hasRecommendTag, 0);
        }
        if ((dirtyFlags & 0x4182L) != 0) {
            TextViewBindingAdapter.setText(this.mNameText, indexName);
        }
        if ((dirtyFlags & 0x4202L) != 0) {
            // The size is widened from int to long and is 0 for a null entry.
            BindingUtils.bindFileSize(this.mSizeText, (long) size);
        }
    }
}
