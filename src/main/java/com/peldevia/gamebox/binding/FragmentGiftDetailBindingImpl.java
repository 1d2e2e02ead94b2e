/*
 * Keeps one gift package row in step with a GiftDetailViewModel. setPresenter stores the presenter
 * and marks it dirty. executeBindings then follows the presenter's gift field to the current
 * package, and the package to its game, registering each one so its property changes come back
 * through onFieldChange as bits in mDirtyFlags. Every writer of mDirtyFlags holds the binding's
 * lock. executeBindings takes and clears all bits in one locked step, then reads and writes only
 * the values whose masks the taken bits hit. Text goes out through TextViewBindingAdapter or
 * BindingUtils, and two reusable click listeners forward taps to the presenter.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.common.giftlist.action.GiftDetailViewModel;
import com.peldevia.gamebox.sight.DownloadProgressView;
import com.peldevia.gamebox.sight.GiftReceiveProgressView;

/**
 * Binds one gift package row. Text views come from the presenter's gift field, and download
 * progress comes from that package's game. Each view write in d() is gated by a dirty-flag mask,
 * so only values whose inputs changed are re-read.
 */
public class FragmentGiftDetailBindingImpl extends ProgressItemBinding {

    /**
     * No included layouts, so mapBindings fills the slots only from the layout's binding tags and
     * from the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; the static block fills it once, before any
     * instance is built.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 9 is the only view registered by id. It is also the only bound view whose tag is
        // not reset in the constructor.
        sViewsWithIds.put(R.id.ez, 9);
    }

    // views
    private final FrameLayout mRootLayout;
    /**
     * Slots 4 to 7 hold the content text, the validity date range, the way of use and the
     * precautions, each written only from the gift package.
     */
    private final TextView mContentView;
    private final TextView mTimeView;
    private final TextView mWayOfUseView;
    private final TextView mPrecautionsView;
    /**
     * Created on first need in executeBindings and then reused by every later pass; both stay null
     * until a non-null presenter has been bound.
     */
    private UseClickListener mUseListener;
    private ReceiveClickListener mReceiveListener;
    /**
     * Bit map: 0x1 package replaced, 0x2 gift field replaced, 0x4 field 37 or game replaced, 0x8
     * presenter, 0x10–0x1000 single package fields, 0x2000–0x40000 single game fields, 0x80000
     * full rebind. The -1 start is overwritten by e() in the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated views into a 10-slot array once, then hands it to the private constructor,
     * which casts each slot to its view type.
     */
    public FragmentGiftDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots, indices 0–9, one per view cast in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * The casts fix which view each superclass field receives; a layout whose view types differ
     * from these slots fails here with a ClassCastException.
     */
    private FragmentGiftDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local field ids 0–3 handled by the localFieldId switch.
        super(bindingComponent, root, 4
                , (DownloadProgressView) bindings[8]
                , (TextView) bindings[2]
                , (QMUIRoundFrameLayout) bindings[9]
                , (TextView) bindings[1]
                , (GiftReceiveProgressView) bindings[3]
        );
        // Tags that located the views are cleared once the views are mapped; downloadView and the
        // other superclass fields are read back here, so this must follow the super call that
        // stores them.
        this.downloadView.setTag(null);
        this.giftCountText.setTag(null);
        // Slot 0 is the row's root view.
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mContentView = (TextView) bindings[4];
        this.mContentView.setTag(null);
        this.mTimeView = (TextView) bindings[5];
        this.mTimeView.setTag(null);
        this.mWayOfUseView = (TextView) bindings[6];
        this.mWayOfUseView.setTag(null);
        this.mPrecautionsView = (TextView) bindings[7];
        this.mPrecautionsView.setTag(null);
        this.giftLabelText.setTag(null);
        this.giftProgress.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after every view field is assigned, since it marks all bindings dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80000 is part of every mask in d(), so this one bit rebinds every view. It
            // replaces the pending bits instead of ORing them, which loses nothing because the
            // full pass covers them all.
            mDirtyFlags = 0x80000L;
        }
        // Schedules executeBindings instead of running it, so several invalidations before the
        // next pass collapse into a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the change handlers use to set bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // False means no bit is set, so a pass now would neither read a value nor write a view.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 107 is accepted. Any other id returns false so the caller knows nothing
        // was set.
        if (107 == variableId) {
            // A null variable is passed on as is; setPresenter then drops the old registration,
            // and because 0x8 is in every write mask the next pass clears both click listeners and
            // writes empty values to every view.
            setPresenter((com.peldevia.gamebox.module.common.giftlist.action.GiftDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The new presenter is registered before item is replaced and before 0x8 is set, so a property
     * change arriving in between still marks the binding dirty.
     */
    public void setPresenter(GiftDetailViewModel Presenter) {
        // Index 3 must match case 3 of the localFieldId switch, which routes to onChangePresenter.
        updateRegistration(3, Presenter);
        // item is the superclass field that executeBindings copies into a local at the start of
        // each pass.
        this.item = Presenter;
        synchronized (this) {
            // 0x8 reaches the listener setup (0x80008) and every package and game read, since all
            // those masks include it.
            mDirtyFlags |= 0x8L;
        }
        // Reports variable 107 as changed to any callbacks registered on this binding.
        notifyPropertyChanged(107);
        // Example: with dirtyFlags 0x8, the test against 0x80008 is nonzero, so the queued pass
        // rebuilds both listeners and also re-reads every package and game value.
        super.requestRebind();
    }

    /**
     * Returning true lets the base class request a rebind; false means the change is ignored and
     * no pass is queued.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0–3 line up with the indexes passed to a(...) in setPresenter and d(). Changing one
        // side requires changing the other.
        switch (localFieldId) {
            case 0:
                return onChangeGiftPackage((com.peldevia.gamebox.data.model.Giftpackage) object, fieldId);
            case 1:
                return onChangeGiftPackageField((android.databinding.ObservableField<com.peldevia.gamebox.data.model.Giftpackage>) object, fieldId);
            case 2:
                return onChangeGame((com.peldevia.gamebox.data.download.DlApk) object, fieldId);
            case 3:
                return onChangePresenter((com.peldevia.gamebox.module.common.giftlist.action.GiftDetailViewModel) object, fieldId);
        }
        // A local id outside 0 to 3 sets no bit and queues no pass.
        return false;
    }

    private boolean onChangeGiftPackage(com.peldevia.gamebox.data.model.Giftpackage GiftPackage, int fieldId) {
        // Field id 0 means the whole object changed. Each other id sets one bit, covered only by
        // the masks of views that use it. Example: id 60 sets 0x10, which, apart from the outer
        // 0xfffff check, appears only in 0x8001b (the name and giftLabelText).
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1 lies in every read and write mask except the listener mask 0x80008, so a
                // replaced package redraws all views and re-reads its game without rebuilding the
                // listeners.
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 31) {
            // 0x20 appears in 0x8006b and 0x8042b, the two views that take the end time, so id 31
            // redraws the expiry text and the date range and nothing else.
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 8) {
            // 0x40 appears in 0x8006b and 0x801cb, so id 8 redraws the expiry text and the gift
            // state, the two views that take the code.
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 9) {
            // 0x80, and 0x100 for id 70 below, appear only in 0x801cb, so either id re-reads both
            // code counts together and redraws the gift state.
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 70) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 109) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 37) {
            // Id 37 sets 0x4, the same bit a replaced game sets; 0x4 is in 0xfe00f and in all
            // three game masks, so the game is fetched again, re-registered and all its values
            // pushed.
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id on the package sets no bit and causes no pass.
        return false;
    }

    private boolean onChangeGiftPackageField(android.databinding.ObservableField<com.peldevia.gamebox.data.model.Giftpackage> GiftPackageField, int fieldId) {
        // Replacing the held package sets 0x2, which every read mask includes, so all package and
        // game values are re-read.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 8) {
            // The field also reports ids 8, 31 and 37, and each sets the same bit the package
            // itself would, so the same views redraw whichever object sends the change.
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other ids from the field are ignored.
        return false;
    }

    private boolean onChangeGame(com.peldevia.gamebox.data.download.DlApk Game, int fieldId) {
        // Game replaced sets 0x4, and each listed id sets one bit in 0x2000–0x40000. Example: id
        // 20 sets 0x8000, found only in 0x8800f, so only the current offset is re-read and pushed.
        if (fieldId == 0) {
            // Bit 0x4 is shared with package id 37, so either source re-reads the game in full.
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 84) {
            // Ids 84, 94, 51 and 98 set 0x2000, 0x4000, 0x10000 and 0x20000, all inside 0xb600f,
            // so any one of them re-reads all four size and install values and calls
            // bindDpTotalSize once.
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 94) {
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
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenter(com.peldevia.gamebox.module.common.giftlist.action.GiftDetailViewModel Presenter, int fieldId) {
        // Only a whole-object change is tracked. It sets 0x8, the same bit as setPresenter.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Bits set while views are updated outside it stay for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts at null, 0 or false and is replaced only when its read mask hits and
        // its source object is non-null.
        java.lang.String precautionsGiftPackage = null;
        long totalSizeGamegetTotalSize = 0;
        // Copied once, so the whole pass works from a single presenter; a later setPresenter sets
        // 0x8 again and queues its own pass.
        com.peldevia.gamebox.module.common.giftlist.action.GiftDetailViewModel Presenter = item;
        long currentOffsetGame = 0;
        java.lang.Long endTimeGiftPackage = null;
        java.lang.String contentGiftPackage = null;
        int sizeGame = 0;
        com.peldevia.gamebox.data.download.DlApk Game = null;
        boolean isInstalledGame = false;
        boolean isUpdateGame = false;
        java.lang.String codeGiftPackage = null;
        UseClickListener PresenterOnGiftClickJavaLangObject = null;
        android.databinding.ObservableField<com.peldevia.gamebox.data.model.Giftpackage> GiftPackageField = null;
        int codeNumIntGiftPackagegetCodeNum = 0;
        int receiveCodeNumIntGiftPackagegetReceiveCodeNum = 0;
        java.lang.String nameGiftPackage = null;
        java.lang.String wayOfUseGiftPackage = null;
        ReceiveClickListener PresenterOnDownloadClickJavaLangObject = null;
        java.lang.Long startTimeGiftPackage = null;
        com.peldevia.gamebox.data.model.Giftpackage GiftPackage = null;
        com.peldevia.gamebox.data.download.DlStates DlApkDlStates = null;
        // 0xfffff is the union of all 20 bits.
        if ((dirtyFlags & 0xfffffL) != 0) {
            // Listeners are rebuilt only on a presenter change or a full rebind. With a null
            // presenter both stay null, and the views' click listeners are cleared below.
            if (((dirtyFlags & 0x80008L) != 0) && (Presenter != null)) {
                {
                    // One listener instance per binding, re-pointed at the current presenter on
                    // each rebind.
                    if (mUseListener == null) {
                        // Built once and kept, so repeated passes do not allocate a new listener.
                        mUseListener = new UseClickListener();
                    }
                    // Presenter was checked non-null above, so bind returns the listener itself
                    // here.
                    PresenterOnGiftClickJavaLangObject = mUseListener.bind(Presenter);
                }
                {
                    if (mReceiveListener == null) {
                        mReceiveListener = new ReceiveClickListener();
                    }
                    PresenterOnDownloadClickJavaLangObject = mReceiveListener.bind(Presenter);
                }
            }
            if (Presenter != null) {
                {
                    // gift is the observable holder of the current package; changes to the holder
                    // itself arrive as local id 1.
                    GiftPackageField = Presenter.gift;
                }
            }
            // Runs on any dirty bit so the registrations follow the current gift field and
            // package. A null presenter leaves both null.
            updateRegistration(1, GiftPackageField);
            if (GiftPackageField != null) {
                {
                    // get() yields the package currently held; a null result leaves every package
                    // and game value at its default.
                    GiftPackage = GiftPackageField.get();
                }
            }
            // Index 0 follows whichever package is current, so property changes from a replaced
            // package stop arriving once this runs.
            updateRegistration(0, GiftPackage);
            // Each read mask is the union of the masks of the views that use the value. Example:
            // code feeds bindGiftExpiry (0x8006b) and bindGiftState (0x801cb), and 0x6b | 0x1cb =
            // 0x1eb.
            if ((dirtyFlags & 0x801ebL) != 0) {
                if (GiftPackage != null) {
                    {
                        codeGiftPackage = GiftPackage.getCode();
                    }
                }
            }
            if ((dirtyFlags & 0x801cbL) != 0) {
                if (GiftPackage != null) {
                    {
                        // Both counts go only to bindGiftState, which is why they share the single
                        // mask 0x801cb.
                        codeNumIntGiftPackagegetCodeNum = GiftPackage.getCodeNum();
                    }
                    {
                        receiveCodeNumIntGiftPackagegetReceiveCodeNum = GiftPackage.getReceiveCodeNum();
                    }
                }
            }
            // End time feeds both the expiry (0x8006b) and the date range (0x8042b): 0x6b | 0x42b
            // = 0x46b.
            if ((dirtyFlags & 0x8046bL) != 0) {
                if (GiftPackage != null) {
                    {
                        endTimeGiftPackage = GiftPackage.getEndTime();
                    }
                }
            }
            if ((dirtyFlags & 0x8001bL) != 0) {
                if (GiftPackage != null) {
                    {
                        nameGiftPackage = GiftPackage.getName();
                    }
                }
            }
            if ((dirtyFlags & 0x8020bL) != 0) {
                if (GiftPackage != null) {
                    {
                        contentGiftPackage = GiftPackage.getContent();
                    }
                }
            }
            if ((dirtyFlags & 0x8080bL) != 0) {
                if (GiftPackage != null) {
                    {
                        wayOfUseGiftPackage = GiftPackage.getWayOfUse();
                    }
                }
            }
            if ((dirtyFlags & 0x8042bL) != 0) {
                if (GiftPackage != null) {
                    {
                        startTimeGiftPackage = GiftPackage.getStartTime();
                    }
                }
            }
            if ((dirtyFlags & 0x8100bL) != 0) {
                if (GiftPackage != null) {
                    {
                        precautionsGiftPackage = GiftPackage.getPrecautions();
                    }
                }
            }
            // The game is re-read on a package, field or presenter change (0xf), on any game field
            // (0x2000–0x40000), or on a full rebind.
            if ((dirtyFlags & 0xfe00fL) != 0) {
                // Without a package, Game stays null and the registration below is cleared.
                if (GiftPackage != null) {
                    {
                        Game = GiftPackage.getGame();
                    }
                }
                // Registers null when there is no package. Index 2 matches case 2 of the switch.
                updateRegistration(2, Game);
                // The offset has a bit of its own, 0x8000, so offset changes skip the size and
                // state reads.
                if ((dirtyFlags & 0x8800fL) != 0) {
                    if (Game != null) {
                        {
                            currentOffsetGame = Game.getCurrentOffset();
                        }
                    }
                }
                // Read together because bindDpTotalSize2 takes all four values at once.
                if ((dirtyFlags & 0xb600fL) != 0) {
                    if (Game != null) {
                        {
                            totalSizeGamegetTotalSize = Game.getTotalSize();
                        }
                        {
                            isInstalledGame = Game.isInstalled();
                        }
                        {
                            isUpdateGame = Game.isUpdate();
                        }
                        {
                            sizeGame = Game.getSize();
                        }
                    }
                }
                // Example: game id 22 sets 0x40000, which hits 0xfe00f and 0xc000f but neither
                // 0x8800f nor 0xb600f, so getDlStates is the only game read in that pass.
                if ((dirtyFlags & 0xc000fL) != 0) {
                    if (Game != null) {
                        {
                            DlApkDlStates = Game.getDlStates();
                        }
                    }
                }
            }
        }
        // Every read mask covers the write masks of its views, so a view is never written with a
        // skipped default. Only with no package or game do the views receive null, 0 or false.
        if ((dirtyFlags & 0x8800fL) != 0) {
            // With no game, an offset of 0 is pushed.
            com.peldevia.gamebox.utils.BindingUtils.bindDpCurSize(this.downloadView, currentOffsetGame);
        }
        if ((dirtyFlags & 0xc000fL) != 0) {
            com.peldevia.gamebox.utils.BindingUtils.bindDpDlStates(this.downloadView, DlApkDlStates);
        }
        if ((dirtyFlags & 0x80008L) != 0) {
            // The download view forwards to onDownloadClick, and the gift progress view to
            // onGiftClick.
            this.downloadView.setOnClickListener(PresenterOnDownloadClickJavaLangObject);
            // Null listeners, as after a null presenter, remove click handling from both views.
            this.giftProgress.setOnClickListener(PresenterOnGiftClickJavaLangObject);
        }
        if ((dirtyFlags & 0xb600fL) != 0) {
            // All four arguments come from the same 0xb600f read, so they always describe one
            // game.
            com.peldevia.gamebox.utils.BindingUtils.bindDpTotalSize(this.downloadView, totalSizeGamegetTotalSize, sizeGame, isInstalledGame, isUpdateGame);
        }
        if ((dirtyFlags & 0x8006bL) != 0) {
            // Takes end time and code together, so a change to either (bit 0x20 or 0x40) redraws
            // it.
            com.peldevia.gamebox.utils.BindingUtils.bindGiftExpiry(this.giftCountText, endTimeGiftPackage, codeGiftPackage);
        }
        if ((dirtyFlags & 0x8020bL) != 0) {
            // Content, way of use and precautions each add one bit (0x200, 0x800, 0x1000) to the
            // shared 0x8000b, so a change to one of them sets only its own text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mContentView, contentGiftPackage);
        }
        if ((dirtyFlags & 0x8042bL) != 0) {
            com.peldevia.gamebox.utils.BindingUtils.bindDateRange(this.mTimeView, startTimeGiftPackage, endTimeGiftPackage);
        }
        if ((dirtyFlags & 0x8080bL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mWayOfUseView, wayOfUseGiftPackage);
        }
        if ((dirtyFlags & 0x8100bL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mPrecautionsView, precautionsGiftPackage);
        }
        if ((dirtyFlags & 0x8001bL) != 0) {
            // The package name is written to giftLabelText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.giftLabelText, nameGiftPackage);
        }
        if ((dirtyFlags & 0x801cbL) != 0) {
            // The code and both counts set the state of giftProgress, the view that also receives
            // the gift click listener above.
            com.peldevia.gamebox.utils.BindingUtils.bindGiftState(this.giftProgress, codeGiftPackage, codeNumIntGiftPackagegetCodeNum, receiveCodeNumIntGiftPackagegetReceiveCodeNum);
        }
    }

    public static class UseClickListener implements android.view.View.OnClickListener {
        private GiftDetailViewModel Presenter;

        /**
         * Returns null for a null presenter so the view gets no listener. The field is overwritten
         * either way.
         */
        public UseClickListener bind(GiftDetailViewModel presenter) {
            this.Presenter = presenter;
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Uses the presenter from the most recent bind call and passes the clicked view on
            // unchanged.
            Presenter.onGiftClick(view);
        }
    }

    /**
     * Same contract as UseClickListener, but it forwards to onDownloadClick and is attached to
     * downloadView.
     */
    public static class ReceiveClickListener implements android.view.View.OnClickListener {
        private GiftDetailViewModel Presenter;

        /**
         * Returns null for a null presenter, so downloadView then gets no listener.
         */
        public ReceiveClickListener bind(GiftDetailViewModel presenter) {
            this.Presenter = presenter;
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            Presenter.onDownloadClick(view);
        }
    }
}
