/*
 * Keeps the four text views of a rebate row in step with one observable MyRebate. setRebate, or a
 * field change reported for the rebate, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock. It reads only the getters
 * whose masks are dirty, then writes only the matching views. Each view mask joins the
 * full-refresh bit 0x20, the new-rebate bit 0x1 and the one field bit that feeds it; for example,
 * 0x23 drives the game name.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds a single MyRebate in local slot 0. Bits: 0x1 the rebate itself, 0x2 field 40, 0x4 field
 * 72, 0x8 field 18, 0x10 field 68, 0x20 full refresh.
 */
public class ItemMyRebateBindingImpl extends RebateItemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view with an id is also bound, so nothing extra needs mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The root and the progress text are held here because the base class constructor receives
     * only the three views in slots 1 to 3.
     */
    private final android.support.constraint.ConstraintLayout mRootLayout;
    private final android.widget.TextView mProgressText;

    // bits of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;

    public ItemMyRebateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemMyRebateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local slots; slot 0 holds the rebate, matching
        // setRebate and onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Each tag that mapBindings relied on is cleared once its view has been captured.
        this.mRootLayout.setTag(null);
        this.mProgressText = (android.widget.TextView) bindings[4];
        this.mProgressText.setTag(null);
        this.mMoneyText.setTag(null);
        this.mNameText.setTag(null);
        this.mTimeText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-refresh bit, so the first executeBindings pass
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask below, so this bit alone refreshes all four views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before the constructor
            // finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 107 is the only variable id this layout accepts; any other id returns false and changes
        // nothing.
        if (107 == variableId) {
            setRebate((com.peldevia.gamebox.data.model.MyRebate) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRebate(com.peldevia.gamebox.data.model.MyRebate Rebate) {
        // Registering before storing moves the listener from the old rebate to the new one.
        updateRegistration(0, Rebate);
        this.mRebate = Rebate;
        synchronized (this) {
            // 0x1 is in all four view masks, so a new rebate, including null, refreshes every
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; an unknown slot returns false, so no rebind is requested
        // for it.
        switch (localFieldId) {
            case 0:
                return onChangeRebate((com.peldevia.gamebox.data.model.MyRebate) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRebate(com.peldevia.gamebox.data.model.MyRebate Rebate, int fieldId) {
        // Field 0 means the rebate as a whole and is treated like setRebate. Fields 40, 72, 18 and
        // 68 each set a bit found in one view mask only: 0x2 for the name, 0x4 for the money, 0x8
        // for the time and 0x10 for the progress. Any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 68) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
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
            // Cleared under the lock, so changes made during this pass schedule another pass.
            mDirtyFlags = 0;
        }
        // These defaults stand for a null rebate, and for values whose mask is clean, which are
        // never written to a view.
        java.lang.String progress = null;
        float rechargeMoney = 0f;
        // Read once into a local, so the whole pass uses the same rebate even if setRebate runs
        // meanwhile.
        com.peldevia.gamebox.data.model.MyRebate rebate = this.mRebate;
        long createTime = 0;
        java.lang.String gameName = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 = 0x20|0x10|0x1: a full refresh, a new rebate, or field 68.
            if ((dirtyFlags & 0x31L) != 0) {

                if (rebate != null) {
                    progress = rebate.getProgress();
                }

            }
            // 0x25 adds bit 0x4 from field 72, so a change to that field re-reads only the money.
            if ((dirtyFlags & 0x25L) != 0) {

                if (rebate != null) {
                    rechargeMoney = rebate.getRecharge_money();
                }
            }
            // 0x23 adds bit 0x2 from field 40, so that field re-reads only the game name.
            if ((dirtyFlags & 0x23L) != 0) {

                if (rebate != null) {
                    gameName = rebate.getGame_name();
                }
            }
            // 0x29 adds bit 0x8 from field 18, which selects only the creation time.
            if ((dirtyFlags & 0x29L) != 0) {

                if (rebate != null) {
                    createTime = rebate.getCreate_time();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // A null rebate passes a null progress string to setStatusText.
            com.peldevia.gamebox.module.credits.MyRebatePresenter.setStatusText(this.mProgressText, progress);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // A null rebate sets a null game name.
            TextViewBindingAdapter.setText(this.mNameText, gameName);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Always two decimals in the default locale, so 12.5 becomes "12.50". A null rebate
            // shows "0.00".
            TextViewBindingAdapter.setText(this.mMoneyText, java.lang.String.format("%.2f", Float.valueOf(rechargeMoney)));
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // A null rebate leaves createTime at 0.
            BindingUtils.bindDate(this.mTimeText, createTime);
        }
    }
}
