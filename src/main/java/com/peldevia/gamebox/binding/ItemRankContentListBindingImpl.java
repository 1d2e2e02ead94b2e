/*
 * Keeps a ranked game row in step with a DlApk download entry, the GameCategory version it holds,
 * and a plain click listener. setModel, setClickListener and property changes from either
 * observable OR bits into mDirtyFlags and request a rebind. executeBindings swaps the flags out
 * under the lock, re-reads only the getters whose masks are dirty and writes only those views.
 * Every model-derived mask holds the new-model bit 0x2 and the full-refresh bit 0x40000 plus its
 * own field bit, so one field change touches one group of views. The version's slot is re-pointed
 * inside executeBindings because the version is read from the model.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.utils.BindingUtils;
import com.peldevia.common.text.StringUtils;

/**
 * Binds a DlApk in slot 1 and its GameCategory version in slot 0. The click listener is a plain
 * variable with no slot. Bits 0x1 through 0x20000 track single fields; 0x40000 forces a full
 * refresh.
 */
public class ItemRankContentListBindingImpl extends AppItemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Mapped by id only. This view becomes the base class's mRootLayout, which is why the real
        // root here is mRootLayout2.
        sViewsWithIds.put(R.id.tag_layout, 13);
    }

    /**
     * The real root and the three round buttons are held here because the base class constructor
     * takes only the other views.
     */
    private final android.support.constraint.ConstraintLayout mRootLayout2;
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mNameButton;
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mRebateButton;
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mRechargeButton;

    // bits of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;

    public ItemRankContentListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemRankContentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local slots: 0 for the version and 1 for the model,
        // matching onFieldChange.
        super(bindingComponent, root, 2
                , (com.peldevia.gamebox.sight.DownloadButton) bindings[12]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[10]
        );
        // Tags that mapBindings relied on are cleared on each captured view. The slot 13 view is
        // not cleared because it was found by id, not by tag.
        this.mDownloadButton.setTag(null);
        this.mIndexText.setTag(null);
        this.mBadgeImage.setTag(null);
        this.mGiftImage.setTag(null);
        this.mIconImage.setTag(null);
        this.mTagText.setTag(null);
        this.mRootLayout2 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout2.setTag(null);
        this.mNameButton = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[7];
        this.mNameButton.setTag(null);
        this.mRebateButton = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[8];
        this.mRebateButton.setTag(null);
        this.mRechargeButton = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[9];
        this.mRechargeButton.setTag(null);
        this.mSloganText.setTag(null);
        this.mNameText.setTag(null);
        this.mSizeText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-refresh bit, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40000 is in every mask, including the listener's 0x40004, so this bit alone
            // refreshes every view.
            mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 62 is the click listener and 107 the model; any other id returns false and changes
        // nothing.
        if (62 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (107 == variableId) {
            setModel((com.peldevia.gamebox.data.download.DlApk) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        // No updateRegistration because the listener is not observed. Only calling this setter
        // again marks 0x4.
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setModel(com.peldevia.gamebox.data.download.DlApk model) {
        // Moves the listener to the new model. Slot 0 for its version is re-pointed later, when
        // executeBindings reads it.
        updateRegistration(1, model);
        this.mModel = model;
        synchronized (this) {
            // 0x2 is in every model-derived mask, so a new model refreshes all views except the
            // click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 1 in setModel for the model, 0 in
        // executeBindings for its version. Any other slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0:
                return onChangeVersion((com.peldevia.gamebox.data.model.GameCategory) object, fieldId);
            case 1:
                return onChangeModel((com.peldevia.gamebox.data.download.DlApk) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVersion(com.peldevia.gamebox.data.model.GameCategory Version, int fieldId) {
        // Field 0 is the version as a whole and sets 0x1, which is in both the badge mask 0x4000b
        // and the version-name mask 0x40013. Field 48 sets 0x8 for the badge only, and field 60
        // sets 0x10 for the version name only. Other ids return false.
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

    private boolean onChangeModel(com.peldevia.gamebox.data.download.DlApk Model, int fieldId) {
        // Field 0 is the model as a whole and sets 0x2, the bit shared by every model mask. Each
        // other id sets a bit of its own; for example, field 49 sets 0x20, which only mask 0x40022
        // holds, so only the index text is rebuilt. Unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 102) {
            // Field 102 reuses the version bit 0x1. It re-reads the version and refreshes both the
            // badge and the version name.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 74) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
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
        // Copied to locals so the whole pass uses one model and one listener even if a setter runs
        // meanwhile.
        android.view.View.OnClickListener clickListener = this.mClickListener;
        com.peldevia.gamebox.data.download.DlApk Model = this.mModel;
        // The defaults below stand for a null model or version, and for values whose mask is
        // clean, which are never written to a view.
        java.lang.String Index = null;
        int indexNumber = 0;
        boolean giftVisible = false;
        int giftNum = 0;
        com.peldevia.gamebox.data.model.GameCategory version = null;
        int ID = 0;
        boolean badgeVisible = false;
        java.lang.String versionName = null;
        boolean versionNameVisible = false;
        com.peldevia.gamebox.data.download.DlStates STATE = null;
        long currentOffset = 0;
        boolean installed = false;
        boolean update = false;
        java.lang.String sloganText = null;
        java.lang.String iconUrl = null;
        int size = 0;
        int ratio = 0;
        java.lang.String ratioText = null;
        boolean ratioVisible = false;
        java.lang.String name = null;
        java.lang.String Tag = null;
        boolean tagVisible = false;
        int isRebate = 0;
        boolean rebate = false;

        // 0x7fffb is every bit except 0x4. A listener change alone reads nothing from the model.
        if ((dirtyFlags & 0x7fffbL) != 0) {


            // 0x40082 is full refresh, new model, or field 41 as bit 0x80.
            if ((dirtyFlags & 0x40082L) != 0) {

                if (Model != null) {
                    giftNum = Model.getGiftNum();
                }
                // A giftNum of 0, or a null model, hides the gift image.
                giftVisible = giftNum > 0;
            }
            // 0x4001b is the badge mask joined with the version-name mask, so the version is
            // fetched once for either and its registration is renewed whenever either is dirty.
            if ((dirtyFlags & 0x4001bL) != 0) {
                if (Model != null) {
                    version = Model.getVersion();
                }
                // Re-points slot 0 at the current version so its field 48 and 60 changes are seen.
                // A null version removes the listener.
                updateRegistration(0, version);


                // 0x4000b is full refresh, new model, new version, or version field 48.
                if ((dirtyFlags & 0x4000bL) != 0) {

                    if (version != null) {
                        ID = version.getId();
                    }
                    // The badge shows only when the id is exactly 1. A null version gives id 0, so
                    // the badge stays hidden.
                    badgeVisible = ID == 1;
                }
                // 0x40013 is full refresh, new model, new version, or version field 60 as bit
                // 0x10.
                if ((dirtyFlags & 0x40013L) != 0) {

                    if (version != null) {
                        versionName = version.getName();
                    }
                    versionNameVisible = !StringUtils.isEmpty((CharSequence) versionName);
                }
            }
            // These four values go to bindDownload together. A change to any of fields 20, 22, 51
            // or 98 re-reads all four.
            if ((dirtyFlags & 0x7c002L) != 0) {

                if (Model != null) {
                    currentOffset = Model.getCurrentOffset();
                    update = Model.isUpdate();
                    installed = Model.isInstalled();
                    STATE = Model.getDlStates();
                }
            }
            // Field 85 sets 0x2000, which only this slogan mask holds.
            if ((dirtyFlags & 0x42002L) != 0) {

                if (Model != null) {
                    sloganText = Model.getSlogan();
                }
            }
            if ((dirtyFlags & 0x40042L) != 0) {

                if (Model != null) {
                    iconUrl = Model.getIcon();
                }
            }
            // Field 84 sets 0x1000 and re-reads the size alone.
            if ((dirtyFlags & 0x41002L) != 0) {

                if (Model != null) {
                    size = Model.getSize();
                }
            }
            // Field 71 sets 0x800, used only by the recharge button. For example, a ratio of 10
            // appends "10" to the prefix and shows the button, while 0 keeps it hidden.
            if ((dirtyFlags & 0x40802L) != 0) {

                if (Model != null) {
                    ratio = Model.getRechargeRatio();
                }
                // The ratio is appended to the fixed prefix. The text is always set, but the
                // button shows only when ratio is above 0.
                ratioText = "\u51451:" + ratio;
                ratioVisible = ratio > 0;
            }
            // Field 60 on the model sets 0x200 here, while field 60 on the version sets 0x10, so
            // the same field id maps to different bits depending on the slot that reports it.
            if ((dirtyFlags & 0x40202L) != 0) {

                if (Model != null) {
                    name = Model.getName();
                }
            }
            // Field 49 sets 0x20, which only the index mask holds.
            if ((dirtyFlags & 0x40022L) != 0) {

                if (Model != null) {
                    indexNumber = Model.getIndex();
                }
                // For example, index 3 gives "3.", and a null model gives "0.".
                Index = indexNumber + ".";
            }
            // Field 74 sets 0x100 and drives both the tag text and its visibility.
            if ((dirtyFlags & 0x40102L) != 0) {

                if (Model != null) {
                    Tag = Model.getRecommend_tag();
                }
                tagVisible = !StringUtils.isEmpty((CharSequence) Tag);
            }
            // Field 57 sets 0x400, which only the rebate button uses.
            if ((dirtyFlags & 0x40402L) != 0) {

                if (Model != null) {
                    isRebate = Model.getIsRebate();
                }
                // Only a value of exactly 1 shows the rebate button.
                rebate = isRebate == 1;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40004L) != 0) {
            // Runs on a full refresh or after setClickListener; a null listener is passed on as
            // given.
            this.mDownloadButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7c002L) != 0) {
            // With a null model this passes a null state, offset 0 and both flags false.
            BindingUtils.bindDownload(this.mDownloadButton, Model, STATE, currentOffset, installed, update);
        }
        if ((dirtyFlags & 0x40022L) != 0) {
            TextViewBindingAdapter.setText(this.mIndexText, Index);
        }
        if ((dirtyFlags & 0x4000bL) != 0) {
            // The badge animates in or out, while the gift image below uses setVisibleOrHidden
            // instead.
            BindingUtils.animateVisibility(this.mBadgeImage, badgeVisible, 0);
        }
        if ((dirtyFlags & 0x40082L) != 0) {
            BindingUtils.setVisibleOrHidden(this.mGiftImage, giftVisible);
        }
        if ((dirtyFlags & 0x40042L) != 0) {
            // A null model passes a null url to loadImage.
            BindingUtils.loadImage(this.mIconImage, iconUrl);
        }
        if ((dirtyFlags & 0x40102L) != 0) {
            TextViewBindingAdapter.setText(this.mTagText, Tag);
            BindingUtils.animateVisibility(this.mTagText, tagVisible, 0);
        }
        if ((dirtyFlags & 0x40013L) != 0) {
            // This button shows the version's name, not the game name; the game name goes to
            // mNameText below.
            TextViewBindingAdapter.setText(this.mNameButton, versionName);
            BindingUtils.animateVisibility(this.mNameButton, versionNameVisible, 0);
        }
        if ((dirtyFlags & 0x40402L) != 0) {
            BindingUtils.animateVisibility(this.mRebateButton, rebate, 0);
        }
        if ((dirtyFlags & 0x40802L) != 0) {
            TextViewBindingAdapter.setText(this.mRechargeButton, ratioText);
            BindingUtils.animateVisibility(this.mRechargeButton, ratioVisible, 0);
        }
        if ((dirtyFlags & 0x42002L) != 0) {
            TextViewBindingAdapter.setText(this.mSloganText, sloganText);
        }
        if ((dirtyFlags & 0x40202L) != 0) {
            // The game name is rewritten on a full refresh, a new model, or model field 60.
            TextViewBindingAdapter.setText(this.mNameText, name);
        }
        if ((dirtyFlags & 0x41002L) != 0) {
            // The int size is widened to long for bindFileSize.
            BindingUtils.bindFileSize(this.mSizeText, (long) size);
        }
    }

}
