/*
 * Binds one Giftpackage, and the DlApk that its getGame returns, to a gift row. The row has a
 * name, content, expiry text, a game icon, a status icon shown only when the game has gifts, and a
 * progress view that carries the click listener and the gift state. Setters and field-change
 * callbacks only OR bits into dirtyFlags under the object lock and then request a rebind.
 * executeBindings takes those bits in one snapshot, calls only the getters the bits need and
 * writes only the matching views. Slot 1 follows the package through setGiftPackage, while slot 0
 * follows its game and is moved inside executeBindings whenever the game could have changed.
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
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.sight.GiftReceiveProgressView;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * dirtyFlags bits: 1 game (replaced, or package field 37), 2 package replaced, 4 click listener, 8
 * and 16 game fields 47 and 41. Bits 32 to 1024 are package fields 60, 31, 8, 14, 9 and 70, and
 * 2048 is full invalidate.
 */
public class ItemGiftContentBindingImpl extends GiftItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * These three views belong to this layout only; the other four reach the base class through
     * the super call.
     */
    private final ConstraintLayout rootLayout;
    private final ImageView statusIcon;
    private final TextView contentText;
    /**
     * All bits are set until the constructor's invalidateAll leaves only 2048, which every mask in
     * executeBindings includes.
     */
    private long dirtyFlags = -1L;

    public ItemGiftContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven views, all found through binding tags because viewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private ItemGiftContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two slots: 0 watches the package's game and 1 watches the package itself.
        super(bindingComponent, root, 2, (TextView) bindings[4], (QMUIRadiusImageView) bindings[1], (TextView) bindings[3], (GiftReceiveProgressView) bindings[6]);
        this.endTimeText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIcon = (ImageView) bindings[2];
        this.statusIcon.setTag(null);
        this.contentText = (TextView) bindings[5];
        this.contentText.setTag(null);
        this.nameText.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, because it sets bit 2048 and schedules the
        // first pass, which writes all seven views.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because 2048 is in every view mask and so covers any
            // bits already pending.
            this.dirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts, including the initial -1 before the constructor finishes.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Starts true. Only ids 62 and 107 are accepted, and any other id returns false.
        boolean variableSet = true;
        if (62 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            if (107 != variableId) {
                variableSet = false;
            } else {
                setGiftPackage((Giftpackage) variable);
            }
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // The listener is stored before its bit is set, so the pass that the bit triggers reads
        // the new value.
        this.onClickListener = clickListener;
        synchronized (this) {
            // Bit 4 is only in mask 2052, so a new listener rebinds the progress view's click
            // handler and nothing else.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setGiftPackage(Giftpackage giftPackage) {
        // Slot 1. The nested game gets slot 0 during executeBindings.
        this.updateRegistration(1, giftPackage);
        this.giftPackage = giftPackage;
        synchronized (this) {
            // Bit 2 is in every package-derived mask, so a new package, or null, refreshes all
            // views except the listener. With null, every getter is skipped and the views get null
            // or 0.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 holds a DlApk, not the package; it is registered in executeBindings.
            case 0:
                return this.onChangeGame((DlApk) object, fieldId);
            case 1:
                return this.onChangeGiftPackage((Giftpackage) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGame(DlApk game, int fieldId) {
        // Field 0 on the game sets bit 1, which is in masks 2059, 2067 and 2075, so the game is
        // re-read and both the icon and the status icon refresh.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        // Field 47 sets bit 8, which only mask 2059 contains, so only the icon reloads.
        if (fieldId == 47) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        // Field 41 sets bit 16, which only mask 2067 contains, so only the status icon's
        // visibility is recomputed.
        if (fieldId == 41) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGiftPackage(Giftpackage giftPackage, int fieldId) {
        // Field 0 sets the same bit 2 as setGiftPackage but does not re-register, because the
        // object in slot 1 is unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        // Field 37 sets the game bit, so the next pass rereads getGame and re-registers slot 0.
        if (fieldId == 37) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        // Each remaining id owns one bit. For example, field 60 sets 32, which only mask 2082
        // contains, so only the name text is rewritten.
        if (fieldId == 60) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        if (fieldId == 31) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        // Field 8 sets 128, which is in both 2242 and 3714, so it redraws the expiry text and the
        // gift state together.
        if (fieldId == 8) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        if (fieldId == 14) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }
        if (fieldId == 9) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        }
        if (fieldId == 70) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // These defaults stand when the package is null. Each view write uses the same mask as the
        // read that feeds it, so a default never reaches a view that is not dirty.
        Long giftPackageEndTime = null;
        int giftPackageCodeNum = 0;
        String gameIcon = null;
        String giftPackageContent = null;
        int giftPackageReceiveCodeNum = 0;
        String giftPackageName = null;
        String giftPackageCode = null;
        boolean statusIconVisible = false;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass mark the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.onClickListener;
        Giftpackage giftPackage = this.giftPackage;
        // 4091 is every bit except 4, because a listener change alone reads nothing from the
        // package.
        if ((dirtyFlags & 4091L) != 0L) {
            // Example: field 31 sets 64. 64 & 2242 is nonzero, so the end time and the code are
            // read and the expiry text is redrawn. 3714 lacks 64, so bindGiftState is skipped.
            if ((dirtyFlags & 2242L) != 0L && giftPackage != null) {
                giftPackageEndTime = giftPackage.getEndTime();
            }
            // Mask 3778 covers both 2242 and 3714, so the code is always read when expiry or gift
            // state needs it.
            if ((dirtyFlags & 3778L) != 0L && giftPackage != null) {
                giftPackageCode = giftPackage.getCode();
            }
            if ((dirtyFlags & 2075L) != 0L) {
                // Mask 2075 is the union of 2059 and 2067, so the game is fetched whenever either
                // view built from it is dirty.
                DlApk game = giftPackage != null ? giftPackage.getGame() : null;
                // Re-registered on every pass that could have changed the game, so the current
                // game's field changes reach onChangeGame.
                updateRegistration(0, game);
                if ((dirtyFlags & 2059L) != 0L && game != null) {
                    gameIcon = game.getIcon();
                }
                if ((dirtyFlags & 2067L) != 0L) {
                    // A missing game counts as zero gifts, so statusIconVisible stays false.
                    statusIconVisible = (game != null ? game.getGiftNum() : 0) > 0;
                }
            }
            if ((dirtyFlags & 2082L) != 0L && giftPackage != null) {
                giftPackageName = giftPackage.getName();
            }
            if ((dirtyFlags & 3714L) != 0L) {
                // codeNum and receiveCodeNum stay 0 when the package is null.
                if (giftPackage != null) {
                    giftPackageCodeNum = giftPackage.getCodeNum();
                }
                if (giftPackage != null) {
                    giftPackageReceiveCodeNum = giftPackage.getReceiveCodeNum();
                }
            }
            if ((dirtyFlags & 2306L) != 0L && giftPackage != null) {
                giftPackageContent = giftPackage.getContent();
            }
        }
        if ((dirtyFlags & 2242L) != 0L) {
            // Mask 2242 = 2048|128|64|2, so package fields 8 and 31, as well as a package
            // replacement, redraw this text from both the end time and the code.
            BindingUtils.bindGiftExpiry(this.endTimeText, giftPackageEndTime, giftPackageCode);
        }
        if ((dirtyFlags & 2059L) != 0L) {
            // A null icon, from a missing package or game, is still passed to loadImage.
            BindingUtils.loadImage((ImageView) this.iconImage, gameIcon);
        }
        if ((dirtyFlags & 2067L) != 0L) {
            BindingUtils.setVisibleOrHidden(this.statusIcon, statusIconVisible);
        }
        if ((dirtyFlags & 2306L) != 0L) {
            // With a null package, both text adapters receive null.
            TextViewBindingAdapter.setText(this.contentText, giftPackageContent);
        }
        if ((dirtyFlags & 2082L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, giftPackageName);
        }
        // Mask 2052 = 2048|4: only invalidate or setClickListener rebinds the listener.
        if ((dirtyFlags & 2052L) != 0L) {
            this.progressView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 3714L) != 0L) {
            // Mask 3714 = 2048|1024|512|128|2: package replacement or fields 70, 9 and 8 refresh
            // the gift state.
            BindingUtils.bindGiftState(this.progressView, giftPackageCode, giftPackageCodeNum, giftPackageReceiveCodeNum);
        }
    }

}
