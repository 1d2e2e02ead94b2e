/*
 * Binds a game detail screen to a GameInfoViewModel. setViewModel, or setVariable with id 107,
 * stores the model and marks it dirty. Later changes reach onFieldChange, whose per-slot handlers
 * OR bits into mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits,
 * re-reads only the model paths they cover, writes the affected views and then runs the three
 * included activity bindings. Clicks reach the model in two ways: nine reusable delegates that are
 * repointed at the current model, and seven numbered listeners that look up their target in
 * onCallbackClick at click time. Every method reads and writes mDirtyFlags under the binding's own
 * lock.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.model.ActivityInfo;
import com.peldevia.gamebox.data.model.GameDetailResp;
import com.peldevia.gamebox.data.model.GameNews;
import com.peldevia.gamebox.data.model.GameType;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.generated.callback.OnClickListener;
import com.peldevia.gamebox.module.common.detail.GameDetailViewModel;
import com.peldevia.gamebox.module.common.detail.info.GameInfoViewModel;
import com.peldevia.gamebox.sight.AutoFoldTextView;
import com.peldevia.gamebox.sight.GiftReceiveProgressView;
import com.peldevia.gamebox.utils.BindingUtils;
import com.peldevia.module.base.prov.list.NotifyAllObservableArrayList;

import java.util.List;

/**
 * Keeps the game detail layout in step with a GameInfoViewModel. Each observable the layout
 * reads is registered in a numbered slot. A change in a slot ORs bits into mDirtyFlags, and
 * executeBindings then touches only the views whose mask meets those bits.
 */
@SuppressWarnings("unchecked")
public class FragmentDetailPageBindingImpl extends RoomInfoBinding implements OnClickListener.Listener {

    /**
     * Every instance shares this table, and the static block below fills it once, before any
     * constructor can pass it to mapBindings. It tells mapBindings which slots hold nested
     * bindings rather than plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot of the 44-entry bindings array where mapBindings stores that
     * view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // 44 tracked views in total. Slots 38 to 40 hold item_game_activity bindings included
        // inside views 24, 25 and 26, one per activity.
        sIncludes = new IncludedLayouts(44);
        // The arguments are the slot of the parent view, the include's layout name, the slot that
        // receives the nested binding, and its layout resource. The arrays allow several includes
        // under one parent, but each parent here has exactly one.
        sIncludes.setIncludes(24, new String[] {"item_game_activity"}, new int[] {38}, new int[] {R.layout.cm});
        // Registration order does not matter. View 26 is declared before view 25, yet it still
        // feeds slot 40, the binding that receives the third activity.
        sIncludes.setIncludes(26, new String[] {"item_game_activity"}, new int[] {40}, new int[] {R.layout.cm});
        sIncludes.setIncludes(25, new String[] {"item_game_activity"}, new int[] {39}, new int[] {R.layout.cm});
        // These ids give their views slots 41 to 43 without any layout expression on them.
        sViewsWithIds.put(R.id.ae, 41);
        sViewsWithIds.put(R.id.ez, 42);
        sViewsWithIds.put(R.id.fe, 43);
    }

    /**
     * The views below carry binding expressions but have no field in the base class. Each is taken
     * once from the bindings array in the constructor and never reassigned.
     */
    private final FrameLayout rootLayout;
    private final TextView sloganView;
    private final QMUIRoundButton rebateButton;
    private final TextView introFoldView;
    private final LinearLayout featuresLayout;
    /**
     * giftLayout, eventLayout and eventMoreLayout are views 24, 25 and 26, which wrap the included
     * activity bindings. Each one shows only when the activities list reaches its position.
     */
    private final FrameLayout giftLayout;
    private final LinearLayout eventLayout;
    private final LinearLayout eventMoreLayout;
    private final RelativeLayout giftInfoLayout;
    /**
     * In the news block, newsTitleView appears only when the list holds exactly three items. Each
     * row container is paired by position with the name view declared after it.
     */
    private final TextView newsTitleView;
    private final LinearLayout newsItemOne;
    private final TextView newsNameOne;
    private final LinearLayout newsItemTwo;
    private final TextView newsNameTwo;
    private final LinearLayout newsItemThree;
    private final TextView newsNameThree;
    private final TextView eventMoreView;
    /**
     * summaryLayout and summaryMoreView present the count from viewModel.tabIndex. rebateLayout
     * carries the callback with sourceId 1, and rebateView shows the gift package's content.
     */
    private final ConstraintLayout summaryLayout;
    private final TextView summaryMoreView;
    private final ConstraintLayout rebateLayout;
    private final TextView rebateView;
    /**
     * The constructor creates these once, with sourceIds 1 to 7. They hold no model reference and
     * are attached only on a full rebind, so they stay unchanged across every model swap.
     */
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener7;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener1;
    /**
     * These are created lazily on the first pass that has a non-null model, and then reused. Later
     * passes only repoint them with setPresenter, so the same listener object is re-attached to
     * its view.
     */
    private com.peldevia.gamebox.binding.FragmentDetailPageBindingImpl.ActionClickDelegate actionDelegate;
    private com.peldevia.gamebox.binding.FragmentDetailPageBindingImpl.FavoriteClickDelegate favoriteDelegate;
    private com.peldevia.gamebox.binding.FragmentDetailPageBindingImpl.ShareClickDelegate shareDelegate;
    private com.peldevia.gamebox.binding.FragmentDetailPageBindingImpl.DownloadClickDelegate downloadDelegate;
    private com.peldevia.gamebox.binding.FragmentDetailPageBindingImpl.OpenClickDelegate openDelegate;
    private com.peldevia.gamebox.binding.FragmentDetailPageBindingImpl.BackClickDelegate backDelegate;
    private com.peldevia.gamebox.binding.FragmentDetailPageBindingImpl.MoreClickDelegate moreDelegate;
    private com.peldevia.gamebox.binding.FragmentDetailPageBindingImpl.CloseClickDelegate closeDelegate;
    private com.peldevia.gamebox.binding.FragmentDetailPageBindingImpl.FeedbackClickDelegate feedbackDelegate;
    /**
     * The field starts with all bits set, so hasPendingBindings reports work even before the
     * constructor reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root once. It returns a 44-entry array indexed by the
     * slot numbers used throughout this class, and the private constructor unpacks it.
     */
    public FragmentDetailPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }

    /**
     * Every cast below assumes the layout puts that view type at that slot. A mismatch throws
     * ClassCastException here, so the slot numbers in this constructor, the static block and the
     * layout must change together.
     */
    private FragmentDetailPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 is the number of observable slots. It must match the localFieldId cases 0 to 19
        // in onFieldChange and the slot numbers passed to updateRegistration. The three
        // ActivityInfoBaseBinding arguments are bindings 38, 39 and 40 in that order, so the first
        // activity goes to the binding included in view 24.
        super(bindingComponent, root, 20,
                (TextView) bindings[41], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[15],
                (AutoFoldTextView) bindings[16], (QMUIRoundFrameLayout) bindings[42], (TextView) bindings[36], (RecyclerView) bindings[43], (TextView) bindings[11], (TextView) bindings[12],
                (AutoFoldTextView) bindings[13], (TextView) bindings[7], (TextView) bindings[28], (TextView) bindings[21], (ActivityInfoBaseBinding) bindings[38], (ActivityInfoBaseBinding) bindings[39], (ActivityInfoBaseBinding) bindings[40],
                (TextView) bindings[17], (TextView) bindings[20], (AutoFoldTextView) bindings[19], (GiftReceiveProgressView) bindings[10],
                (LinearLayout) bindings[2], (LinearLayout) bindings[3]);
        // mapBindings located these views by their tags. Clearing the tags here leaves them free
        // for other use.
        this.tvFansCount.setTag(null);
        this.tvGiftCount.setTag(null);
        this.tvCoinCount.setTag(null);
        this.foldTextView.setTag(null);
        this.tvNotice.setTag(null);
        this.tvRank.setTag(null);
        this.tvRankName.setTag(null);
        this.foldTextNotice.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sloganView = (TextView) bindings[1];
        this.sloganView.setTag(null);
        this.rebateButton = (QMUIRoundButton) bindings[18];
        this.rebateButton.setTag(null);
        this.introFoldView = (TextView) bindings[22];
        this.introFoldView.setTag(null);
        this.featuresLayout = (LinearLayout) bindings[23];
        this.featuresLayout.setTag(null);
        this.giftLayout = (FrameLayout) bindings[24];
        this.giftLayout.setTag(null);
        this.eventLayout = (LinearLayout) bindings[25];
        this.eventLayout.setTag(null);
        this.eventMoreLayout = (LinearLayout) bindings[26];
        this.eventMoreLayout.setTag(null);
        this.giftInfoLayout = (RelativeLayout) bindings[27];
        this.giftInfoLayout.setTag(null);
        this.newsTitleView = (TextView) bindings[29];
        this.newsTitleView.setTag(null);
        this.newsItemOne = (LinearLayout) bindings[30];
        this.newsItemOne.setTag(null);
        this.newsNameOne = (TextView) bindings[31];
        this.newsNameOne.setTag(null);
        this.newsItemTwo = (LinearLayout) bindings[32];
        this.newsItemTwo.setTag(null);
        this.newsNameTwo = (TextView) bindings[33];
        this.newsNameTwo.setTag(null);
        this.newsItemThree = (LinearLayout) bindings[34];
        this.newsItemThree.setTag(null);
        this.newsNameThree = (TextView) bindings[35];
        this.newsNameThree.setTag(null);
        this.eventMoreView = (TextView) bindings[37];
        this.eventMoreView.setTag(null);
        this.summaryLayout = (ConstraintLayout) bindings[4];
        this.summaryLayout.setTag(null);
        this.summaryMoreView = (TextView) bindings[5];
        this.summaryMoreView.setTag(null);
        this.rebateLayout = (ConstraintLayout) bindings[6];
        this.rebateLayout.setTag(null);
        this.rebateView = (TextView) bindings[9];
        this.rebateView.setTag(null);
        this.tvTime.setTag(null);
        this.tvDesc.setTag(null);
        this.tvPrice.setTag(null);
        this.tvTotal.setTag(null);
        this.tvSubtotal.setTag(null);
        this.foldTextTail.setTag(null);
        this.progressGift.setTag(null);
        this.layoutLeft.setTag(null);
        this.layoutRight.setTag(null);
        // This runs after the tags above are cleared. If root is one of those views, its binding
        // tag is therefore not wiped after it is set.
        setRootTag(root);
        // Each number here is the sourceId that onCallbackClick switches on. These listeners read
        // the view model only at click time.
        this.clickListener6 = new OnClickListener(this, 6);
        this.clickListener5 = new OnClickListener(this, 5);
        this.clickListener4 = new OnClickListener(this, 4);
        this.clickListener7 = new OnClickListener(this, 7);
        this.clickListener3 = new OnClickListener(this, 3);
        this.clickListener2 = new OnClickListener(this, 2);
        this.clickListener1 = new OnClickListener(this, 1);
        // Schedules the first full bind. Without it, no view receives data until a variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of ORing also drops any narrower pending bits. That is harmless,
        // because this one bit already covers every mask.
        synchronized(this) {
            // This single bit means "everything". Every mask tested in executeBindings includes
            // 0x2000000000, so setting it alone forces every view to be rebound. The bits above it
            // are only ever set inside executeBindings.
            mDirtyFlags = 0x2000000000L;
        }
        // Included bindings keep their own dirty state, so a full invalidation has to reach them
        // explicitly.
        includedItemA.invalidateAll();
        includedItemB.invalidateAll();
        includedItemC.invalidateAll();
        // This only schedules a pass. Any bits set before that pass runs are picked up together by
        // its snapshot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in any included binding counts as pending for this binding as well.
        synchronized(this) {
            // Any bit counts here, including bits that concern only the included bindings, such as
            // 0x200 from slot 9.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked in the order A, B, C, and the first one with pending work ends
        // the search.
        if (includedItemA.hasPendingBindings()) {
            return true;
        }
        if (includedItemB.hasPendingBindings()) {
            return true;
        }
        if (includedItemC.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 107 is the only variable id this binding accepts. Any other id returns false and changes
        // nothing.
        if (107 == variableId) {
            // The cast throws ClassCastException for an object of another type under id 107. Null
            // passes the cast and clears the model.
            setViewModel((GameInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every mask that guards a model read in executeBindings includes 0x40. A new model, or null,
     * therefore recomputes every value. Only the seven callback listeners are left as they were,
     * because they are tested against 0x2000000000 alone.
     */
    public void setViewModel(GameInfoViewModel ViewModel) {
        // Slot 6 observes the view model itself. A change on it reaches onPresenterChanged, which
        // sets 0x40, the same bit set below. Registering a new model drops the listener on the
        // previous one.
        updateRegistration(6, ViewModel);
        // viewModel lives in the base binding. executeBindings and onCallbackClick each read it
        // when they run, so a click after this line already reaches the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // The change is reported under the same id that setVariable accepts.
        notifyPropertyChanged(107);
        // Without this call, the 0x40 bit would wait in mDirtyFlags until some other change
        // scheduled a pass.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration. fieldId 0 means the observable as a
     * whole changed, and other ids name a single property. Returning true schedules a rebind. An
     * id not listed returns false and leaves the views alone.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts object to the type registered in that slot. Registering a different type
        // under a slot number would fail here with ClassCastException.
        switch (localFieldId) {
            case 0 :
                return onGiftpackageChanged((Giftpackage) object, fieldId);
            case 1 :
                return onGameInfoChanged((DlApk) object, fieldId);
            case 2 :
                return onTotalCountChanged((ObservableInt) object, fieldId);
            case 3 :
                return onActivityInfoChanged((ActivityInfo) object, fieldId);
            case 4 :
                return onFoldChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onNewsChanged((GameNews) object, fieldId);
            case 6 :
                return onPresenterChanged((GameInfoViewModel) object, fieldId);
            case 7 :
                return onMoreChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onSecondNewsChanged((GameNews) object, fieldId);
            case 9 :
                return onActivityBindingChanged((ActivityInfoBaseBinding) object, fieldId);
            case 10 :
                return onSecondActivityInfoChanged((ActivityInfo) object, fieldId);
            case 11 :
                return onGameInfoFieldChanged((ObservableField<DlApk>) object, fieldId);
            case 12 :
                return onSecondActivityBindingChanged((ActivityInfoBaseBinding) object, fieldId);
            case 13 :
                return onThirdNewsChanged((GameNews) object, fieldId);
            case 14 :
                return onThirdActivityBindingChanged((ActivityInfoBaseBinding) object, fieldId);
            case 15 :
                return onPanelFoldChanged((ObservableBoolean) object, fieldId);
            case 16 :
                return onImagesChanged((NotifyAllObservableArrayList<DlApk>) object, fieldId);
            case 17 :
                return onGiftFieldChanged((ObservableField<Giftpackage>) object, fieldId);
            case 18 :
                return onThirdActivityInfoChanged((ActivityInfo) object, fieldId);
            case 19 :
                return onDetailFieldChanged((ObservableField<GameDetailResp>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole package changed and sets 0x1, which every gift mask contains.
     * Every other id sets one bit that only a narrower mask reads. For example, id 60 sets
     * 0x100000, and among the gift masks only the giftName test contains it, so only tvTime's text
     * is rewritten.
     */
    private boolean onGiftpackageChanged(Giftpackage Giftpackage, int fieldId) {
        if (fieldId == 0) {
            // The lock orders this OR against the snapshot-and-clear in executeBindings. A bit set
            // from another thread therefore lands either in the current snapshot or in mDirtyFlags
            // for the next pass.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 31) {
            // Id 31 reaches the endTime and giftCode reads and rewrites tvFansCount only. giftCode
            // is re-read as well, because bindGiftExpiry takes both values.
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // Id 8 reaches giftCode, endTime, codeNum and receiveCodeNum, so both tvFansCount and
            // progressGift are redrawn.
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 14) {
            // Id 14 reaches only the content read, so rebateView is the only view rewritten.
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // Ids 9 and 70 share one path. They re-read giftCode, codeNum and receiveCodeNum and
            // redraw progressGift, but leave the expiry text alone.
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Ids 85, 53, 34, 57 and 69 set the same bits in onGameInfoFieldChanged. A property change
     * reported through either the DlApk or its holding field therefore refreshes the same views.
     */
    private boolean onGameInfoChanged(DlApk GameInfo, int fieldId) {
        // 0x2 appears in every game mask, so a whole-object notification from the current DlApk
        // re-reads all of its getters.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 85) {
            // Property ids select narrow masks. 85 refreshes the slogan, 97 the tags, 53 the
            // introduction group and 34 the features group.
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 92) {
            // Ids 92 and 77 share the screenshot mask. Either one re-reads both screen and thumbs
            // and redraws layoutLeft.
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 57) {
            // Id 57 re-reads getIsRebate and redraws rebateButton, tvTotal, tvSubtotal and the
            // visibility of foldTextTail, but not foldTextTail's text.
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 69) {
            // Id 69 re-reads the rebate text and also getIsRebate, because showRebate needs both.
            // It rewrites foldTextTail's text and visibility and leaves rebateButton alone.
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 is tested only by the two summary masks, so a new tab index touches summaryLayout and
     * summaryMoreView and nothing else.
     */
    private boolean onTotalCountChanged(ObservableInt TotalCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is registered with the activity at index 2. 0x8 therefore only re-sends that item to
     * includedItemC, and the counts and visibility flags stay as they were.
     */
    private boolean onActivityInfoChanged(ActivityInfo ActivityInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds viewModel.newsExpanded. 0x10 redraws tvRankName's label and foldTextNotice's
     * folded state, and nothing else.
     */
    private boolean onFoldChanged(ObservableBoolean Fold, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The three news slots (5, 8 and 13) use separate bits for id 60: 0x400000000, 0x800000000 and
     * 0x1000000000. A change on one item rewrites only that item's name view.
     */
    private boolean onNewsChanged(GameNews News, int fieldId) {
        // 0x20 makes the first news item be re-read and its name rewritten. The row's visibility
        // stays, since the count mask 0x2000080040 does not contain this bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is the model registered in setViewModel. fieldId 0 from it has the same effect as
     * setting a new model, and every property-specific id is ignored.
     */
    private boolean onPresenterChanged(GameInfoViewModel Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds viewModel.giftsExpanded. 0x80 redraws tvCoinCount's label and foldTextView's
     * folded state only.
     */
    private boolean onMoreChanged(ObservableBoolean More, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondNewsChanged(GameNews News, int fieldId) {
        // This mirrors the first news slot for index 1. 0x100 and 0x800000000 reach only
        // newsNameTwo.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only the pending bit is set here. The included binding refreshes its own views when
     * executeBindingsOn runs it.
     */
    private boolean onActivityBindingChanged(ActivityInfoBaseBinding ActivityBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds the activity at index 1, so 0x400 re-sends only that item to includedItemB.
     */
    private boolean onSecondActivityInfoChanged(ActivityInfo ActivityInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onGameInfoFieldChanged(ObservableField<DlApk> GameInfoField, int fieldId) {
        // Like 0x2, 0x800 is in every game mask. Putting a new DlApk in the holder therefore moves
        // slot 1 to it and re-reads every getter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 85) {
            // Ids 92, 77 and 97 have no branch in this handler and return false. Those property
            // changes are seen only through slot 1.
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like slot 9, 0x1000 lies outside the recompute mask and changes no view of this binding
     * directly.
     */
    private boolean onSecondActivityBindingChanged(ActivityInfoBaseBinding ActivityBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdNewsChanged(GameNews News, int fieldId) {
        // This mirrors the first news slot for index 2. 0x2000 and 0x1000000000 reach only
        // newsNameThree.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdActivityBindingChanged(ActivityInfoBaseBinding ActivityBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 holds viewModel.rebateExpanded. 0x8000 redraws tvSubtotal's label and foldTextTail's
     * folded state only.
     */
    private boolean onPanelFoldChanged(ObservableBoolean RebateExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 holds viewModel.items. A notification with fieldId 0 re-evaluates only whether the
     * list is empty, which drives tvNotice.
     */
    private boolean onImagesChanged(NotifyAllObservableArrayList<DlApk> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x20000 is in every gift mask, so a new package in the holder re-reads all gift values. Id 8
     * sets the same 0x400000 as id 8 on the package itself.
     */
    private boolean onGiftFieldChanged(ObservableField<Giftpackage> GiftField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 holds the activity at index 0. 0x40000 re-sends only that item to includedItemA and
     * leaves the list counts alone.
     */
    private boolean onThirdActivityInfoChanged(ActivityInfo ActivityInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Replacing the detail response sets 0x80000. That bit is in both the activity masks and the
     * news masks, so all activities, news names and their visibility flags are recomputed.
     */
    private boolean onDetailFieldChanged(ObservableField<GameDetailResp> GameDetailField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Derives every displayed value from the current view model, then writes only to views whose
     * mask meets the dirty bits. A null view model, field or list always falls back to null, false
     * or 0, so those views are cleared or hidden rather than left stale.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being updated then sets fresh bits and schedules another pass, instead of being wiped by
        // a clear at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is read into a local once. A setViewModel call on another thread during this
        // pass therefore cannot mix two models in the values computed here.
        GameInfoViewModel viewModel = this.viewModel;
        // Every local below is assigned on every branch: from the model where its guard matched,
        // and from null, false or 0 otherwise. Each view write further down tests the same mask as
        // its value's read, or a narrower one.
        DlApk gameInfo;
        boolean rebateEnabled;
        String giftCode;
        boolean hasFeatures;
        String features;
        String featuresFoldText;
        boolean featuresFolded;
        MoreClickDelegate moreDelegatePresenter;
        FeedbackClickDelegate feedbackDelegatePresenter;
        ActionClickDelegate actionDelegatePresenter;
        DownloadClickDelegate downloadDelegatePresenter;
        OpenClickDelegate openDelegatePresenter;
        FavoriteClickDelegate favoriteDelegatePresenter;
        BackClickDelegate backDelegatePresenter;
        ShareClickDelegate shareDelegatePresenter;
        CloseClickDelegate closeDelegatePresenter;
        boolean hasItems;
        String introduce;
        String introFoldText;
        boolean introFolded;
        boolean hasSlogan;
        boolean activityCountIsThree;
        boolean hasFirstActivity;
        boolean hasSecondActivity;
        boolean newsCountIsThree;
        boolean hasFirstNews;
        boolean hasSecondNews;
        boolean hasThirdNews;
        String firstNewsName;
        String secondNewsName;
        String thirdNewsName;
        boolean hasTotalCount;
        String totalCountText;
        String giftContent;
        String giftName;
        ActivityInfo firstActivity;
        ActivityInfo secondActivity;
        ActivityInfo thirdActivity;
        String rebateFoldText;
        boolean rebateFolded;
        int receiveCodeNum;
        String thumbs;
        String screen;
        List<GameType> types;
        String rebate;
        boolean hasActivities;
        boolean hasNews;
        boolean hasIntroduce;
        Long endTime;
        int codeNum;
        String slogan;
        boolean hasThirdActivity;
        // This mask covers every dirty bit except 0x200, 0x1000 and 0x4000. Those are the bits
        // that slots 9, 12 and 14 set when one of the three included activity bindings reports a
        // change. A change inside an included binding therefore recomputes nothing in this block.
        // It is handled by executeBindingsOn at the end of this method.
        if ((dirtyFlags & 0x3fffffadffL) != 0L) {
            // Example: a tabIndex of 12 gives "全部(12)" and shows summaryLayout. A missing view
            // model or index reads as 0, which hides summaryLayout.
            if ((dirtyFlags & 0x2000000044L) != 0L) {
                ObservableInt tabIndex;
                if (viewModel != null) {
                    tabIndex = viewModel.tabIndex;
                } else {
                    tabIndex = null;
                }
                // Registering null removes the listener from whatever observable held this slot
                // before, so an old index stops triggering rebinds.
                updateRegistration(2, tabIndex);
                int totalCount;
                if (tabIndex != null) {
                    totalCount = tabIndex.get();
                } else {
                    totalCount = 0;
                }
                // An int is concatenated here, so a count of 0 still builds a full label and
                // hasTotalCount is what hides it. A negative count is non-zero and keeps
                // summaryLayout shown.
                String totalCountPrefix = "全部(" + totalCount;
                hasTotalCount = totalCount != 0;
                totalCountText = totalCountPrefix + ")";
            } else {
                hasTotalCount = false;
                totalCountText = null;
            }
            // The delegates are created once and then reused, and setPresenter points them at the
            // current view model. When there is no view model, every delegate result is null, and
            // that clears the click listeners further down.
            if ((dirtyFlags & 0x2000000040L) != 0L && viewModel != null) {
                // read presenter::onRebateClick
                actionDelegate = (actionDelegate == null) ? new ActionClickDelegate() : actionDelegate;
                actionDelegatePresenter = actionDelegate.setPresenter(viewModel);
                // read presenter::onServiceClick
                favoriteDelegate = (favoriteDelegate == null) ? new FavoriteClickDelegate() : favoriteDelegate;
                favoriteDelegatePresenter = favoriteDelegate.setPresenter(viewModel);
                // read presenter::toggleRebates
                shareDelegate = (shareDelegate == null) ? new ShareClickDelegate() : shareDelegate;
                shareDelegatePresenter = shareDelegate.setPresenter(viewModel);
                // read presenter::onAnnounceClick
                downloadDelegate = (downloadDelegate == null) ? new DownloadClickDelegate() : downloadDelegate;
                downloadDelegatePresenter = downloadDelegate.setPresenter(viewModel);
                // read presenter::onDetailClick
                openDelegate = (openDelegate == null) ? new OpenClickDelegate() : openDelegate;
                openDelegatePresenter = openDelegate.setPresenter(viewModel);
                // read presenter::onSubscribeClick
                backDelegate = (backDelegate == null) ? new BackClickDelegate() : backDelegate;
                backDelegatePresenter = backDelegate.setPresenter(viewModel);
                // read presenter::toggleGifts
                moreDelegate = (moreDelegate == null) ? new MoreClickDelegate() : moreDelegate;
                moreDelegatePresenter = moreDelegate.setPresenter(viewModel);
                // read presenter::onGiftClick
                closeDelegate = (closeDelegate == null) ? new CloseClickDelegate() : closeDelegate;
                closeDelegatePresenter = closeDelegate.setPresenter(viewModel);
                // read presenter::toggleNews
                feedbackDelegate = (feedbackDelegate == null) ? new FeedbackClickDelegate() : feedbackDelegate;
                feedbackDelegatePresenter = feedbackDelegate.setPresenter(viewModel);
            } else {
                // This branch is taken on a full rebind or a model change when the model is null.
                // It is also taken whenever 0x40 and the full bit are both clear; in that case the
                // listener writes below are skipped, so these nulls are never applied.
                closeDelegatePresenter = null;
                feedbackDelegatePresenter = null;
                moreDelegatePresenter = null;
                actionDelegatePresenter = null;
                favoriteDelegatePresenter = null;
                shareDelegatePresenter = null;
                downloadDelegatePresenter = null;
                openDelegatePresenter = null;
                backDelegatePresenter = null;
            }
            // introFolded mirrors viewModel.newsExpanded. When it is true, tvRankName shows "展开";
            // when it is false or there is no model, it shows "收起".
            long introFlags = dirtyFlags & 0x2000000050L;
            if (introFlags != 0L) {
                ObservableBoolean newsExpanded;
                if (viewModel != null) {
                    newsExpanded = viewModel.newsExpanded;
                } else {
                    newsExpanded = null;
                }
                updateRegistration(4, newsExpanded);
                if (newsExpanded != null) {
                    introFolded = newsExpanded.get();
                } else {
                    introFolded = false;
                }
                if (introFlags != 0L) {
                    dirtyFlags = introFolded ? dirtyFlags | 0x20000000000L : dirtyFlags | 0x10000000000L;
                }
                introFoldText = introFolded ? "展开" : "收起";
            } else {
                introFolded = false;
                introFoldText = null;
            }
            // The same pattern driven by giftsExpanded sets tvCoinCount's label and whether
            // foldTextView is folded.
            long featuresFlags = dirtyFlags & 0x20000000c0L;
            if (featuresFlags != 0L) {
                ObservableBoolean featuresExpanded;
                if (viewModel != null) {
                    featuresExpanded = viewModel.giftsExpanded;
                } else {
                    featuresExpanded = null;
                }
                // Slot 7 moves to the current model's giftsExpanded, so toggling an old model's
                // flag no longer redraws these views.
                updateRegistration(7, featuresExpanded);
                if (featuresExpanded != null) {
                    featuresFolded = featuresExpanded.get();
                } else {
                    featuresFolded = false;
                }
                if (featuresFlags != 0L) {
                    dirtyFlags = featuresFolded ? dirtyFlags | 0x200000000000L : dirtyFlags | 0x100000000000L;
                }
                featuresFoldText = featuresFolded ? "展开" : "收起";
            } else {
                featuresFolded = false;
                featuresFoldText = null;
            }
            // The holder is registered on slot 11 and the current game on slot 1. Replacing the
            // game and changing one of its properties both trigger a rebind.
            if ((dirtyFlags & 0x23fc000842L) != 0L) {
                ObservableField<DlApk> gameField;
                if (viewModel != null) {
                    gameField = viewModel.game;
                } else {
                    gameField = null;
                }
                // Registration happens before get(), so the listener follows whichever holder the
                // view model exposes now.
                updateRegistration(11, gameField);
                if (gameField != null) {
                    gameInfo = gameField.get();
                } else {
                    gameInfo = null;
                }
                // Moving slot 1 to the current DlApk drops the listener on the game it replaces.
                // Property changes on an old game then stop reaching this binding.
                updateRegistration(1, gameInfo);
                // Unlike slogan, introduce and features, these reads have no empty-text check. A
                // null game passes null screen and thumbs to bindScreenshots.
                if ((dirtyFlags & 0x2018000842L) != 0L && gameInfo != null) {
                    screen = gameInfo.getScreen();
                    thumbs = gameInfo.getThumbs();
                } else {
                    screen = null;
                    thumbs = null;
                }
                long rebateFlags = dirtyFlags & 0x2300000842L;
                if (rebateFlags != 0L) {
                    int rebateFlag;
                    if (gameInfo != null) {
                        rebateFlag = gameInfo.getIsRebate();
                    } else {
                        rebateFlag = 0;
                    }
                    // Only the exact value 1 enables rebates. A value of 0, any other value, or a
                    // missing game hides rebateButton, tvTotal and tvSubtotal.
                    rebateEnabled = rebateFlag == 1;
                    if (rebateFlags != 0L) {
                        dirtyFlags = rebateEnabled ? dirtyFlags | 0x80000000000L : dirtyFlags | 0x40000000000L;
                    }
                } else {
                    rebateEnabled = false;
                }
                if ((dirtyFlags & 0x2004000842L) != 0L) {
                    if (gameInfo != null) {
                        slogan = gameInfo.getSlogan();
                    } else {
                        slogan = null;
                    }
                    // isEmpty treats null and "" alike, so an empty slogan hides sloganView
                    // instead of showing a blank line.
                    hasSlogan = !TextUtils.isEmpty(slogan);
                } else {
                    slogan = null;
                    hasSlogan = false;
                }
                // A null game leaves types null, and bindTags receives that null.
                if ((dirtyFlags & 0x2020000842L) != 0L && gameInfo != null) {
                    types = gameInfo.getTypes();
                } else {
                    types = null;
                }
                if ((dirtyFlags & 0x2040000842L) != 0L) {
                    if (gameInfo != null) {
                        introduce = gameInfo.getIntroduce();
                    } else {
                        introduce = null;
                    }
                    // Same rule for the introduction: an empty text hides tvRank, tvRankName and
                    // foldTextNotice together.
                    hasIntroduce = !TextUtils.isEmpty(introduce);
                } else {
                    introduce = null;
                    hasIntroduce = false;
                }
                if ((dirtyFlags & 0x2200000842L) != 0L && gameInfo != null) {
                    rebate = gameInfo.getRebate();
                } else {
                    rebate = null;
                }
                if ((dirtyFlags & 0x2080000842L) != 0L) {
                    if (gameInfo != null) {
                        features = gameInfo.getFeatures();
                    } else {
                        features = null;
                    }
                    // An empty features text hides tvGiftCount, tvCoinCount and foldTextView
                    // together.
                    hasFeatures = !TextUtils.isEmpty(features);
                } else {
                    features = null;
                    hasFeatures = false;
                }
            } else {
                // This branch is reached when no game bit, no model bit and no full rebind is set.
                // Every game-driven write below tests a mask inside 0x23fc000842, so these
                // defaults are not written.
                features = null;
                hasFeatures = false;
                gameInfo = null;
                introduce = null;
                slogan = null;
                hasSlogan = false;
                types = null;
                thumbs = null;
                hasIntroduce = false;
                rebate = null;
                screen = null;
                rebateEnabled = false;
            }
            // rebateFolded mirrors viewModel.rebateExpanded. When it is true, tvSubtotal shows
            // "查看更多"; otherwise it shows "收起".
            long rebateFoldFlags = dirtyFlags & 0x2000008040L;
            if (rebateFoldFlags != 0L) {
                ObservableBoolean rebateExpanded;
                if (viewModel != null) {
                    rebateExpanded = viewModel.rebateExpanded;
                } else {
                    rebateExpanded = null;
                }
                // Slot 15 follows the current model's rebateExpanded, in the same way that slots 4
                // and 7 follow the other two fold flags.
                updateRegistration(15, rebateExpanded);
                if (rebateExpanded != null) {
                    rebateFolded = rebateExpanded.get();
                } else {
                    rebateFolded = false;
                }
                rebateFoldText = rebateFolded ? "查看更多" : "收起";
                if (rebateFoldFlags != 0L) {
                    dirtyFlags = rebateFolded ? dirtyFlags | 0x8000000000L : dirtyFlags | 0x4000000000L;
                }
            } else {
                rebateFoldText = null;
                rebateFolded = false;
            }
            if ((dirtyFlags & 0x2000010040L) != 0L) {
                NotifyAllObservableArrayList<DlApk> items;
                if (viewModel != null) {
                    items = viewModel.items;
                } else {
                    items = null;
                }
                // Slot 16 moves with viewModel.items, so a list that is replaced on the model
                // stops being observed once this pass runs.
                updateRegistration(16, items);
                // A null list counts as size 0, so tvNotice stays hidden until items arrive.
                hasItems = (items != null ? items.size() : 0) != 0;
            } else {
                hasItems = false;
            }
            if ((dirtyFlags & 0x2003f20041L) != 0L) {
                ObservableField<Giftpackage> giftField;
                if (viewModel != null) {
                    giftField = viewModel.gift;
                } else {
                    giftField = null;
                }
                // Slot 17 follows the holder viewModel.gift. Assigning a new package to it sets
                // 0x20000, which every gift mask below contains.
                updateRegistration(17, giftField);
                Giftpackage giftpackage;
                if (giftField != null) {
                    giftpackage = giftField.get();
                } else {
                    giftpackage = null;
                }
                // The package is observed on slot 0 in addition to its holder on slot 17, so
                // property changes on the current package are also seen.
                updateRegistration(0, giftpackage);
                // Without a package, codeNum and receiveCodeNum fall back to 0 and giftCode to
                // null before setGiftProgress runs.
                if ((dirtyFlags & 0x2003420041L) != 0L && giftpackage != null) {
                    codeNum = giftpackage.getCodeNum();
                    receiveCodeNum = giftpackage.getReceiveCodeNum();
                } else {
                    codeNum = 0;
                    receiveCodeNum = 0;
                }
                // Each getter has its own mask, so a single-property change re-reads only the
                // values that its views need. codeNum and receiveCodeNum always move together.
                if ((dirtyFlags & 0x2000120041L) != 0L && giftpackage != null) {
                    giftName = giftpackage.getName();
                } else {
                    giftName = null;
                }
                if ((dirtyFlags & 0x2000820041L) != 0L && giftpackage != null) {
                    giftContent = giftpackage.getContent();
                } else {
                    giftContent = null;
                }
                if ((dirtyFlags & 0x2003620041L) != 0L && giftpackage != null) {
                    giftCode = giftpackage.getCode();
                } else {
                    giftCode = null;
                }
                if ((dirtyFlags & 0x2000620041L) != 0L && giftpackage != null) {
                    endTime = giftpackage.getEndTime();
                } else {
                    endTime = null;
                }
            } else {
                // This branch is reached when no gift bit, no model bit and no full rebind is set.
                // Every gift-driven write below tests a mask inside 0x2003f20041, so these
                // defaults are not written.
                endTime = null;
                codeNum = 0;
                receiveCodeNum = 0;
                giftName = null;
                giftContent = null;
                giftCode = null;
            }
            // This block is entered for the whole-detail bit, the model and full bits, any of the
            // six activity and news item slots, or a news name change. Activities and news are
            // then read from one GameDetailResp instance.
            if ((dirtyFlags & 0x3c000c2568L) != 0L) {
                ObservableField<GameDetailResp> gameDetail;
                if (viewModel != null) {
                    gameDetail = viewModel.gameDetail;
                } else {
                    gameDetail = null;
                }
                // The GameDetailResp itself is not registered in any slot. Only replacing it in
                // the holder, or a change on one of the registered items, refreshes this block.
                updateRegistration(19, gameDetail);
                GameDetailResp detail;
                if (gameDetail != null) {
                    detail = gameDetail.get();
                } else {
                    detail = null;
                }
                // This block is entered for the detail, model and full bits and for slots 3, 10
                // and 18. The count flags inside it move only with the detail or the model, so a
                // change on one ActivityInfo re-sends just that item.
                if ((dirtyFlags & 0x20000c0448L) != 0L) {
                    List<ActivityInfo> activitys;
                    if (detail != null) {
                        activitys = detail.getActivitys();
                    } else {
                        activitys = null;
                    }
                    // getFromList returns null for an index past the end of the list. With two
                    // activities, thirdActivity is null, and the third included binding receives
                    // null.
                    if ((dirtyFlags & 0x2000080048L) != 0L) {
                        if (activitys != null) {
                            thirdActivity = getFromList(activitys, 2);
                        } else {
                            thirdActivity = null;
                        }
                        // Slot 3 moves to whatever sits at index 2 now. An activity that drops out
                        // of that position therefore stops triggering rebinds.
                        updateRegistration(3, thirdActivity);
                    } else {
                        thirdActivity = null;
                    }
                    if ((dirtyFlags & 0x2000080440L) != 0L) {
                        if (activitys != null) {
                            secondActivity = getFromList(activitys, 1);
                        } else {
                            secondActivity = null;
                        }
                        updateRegistration(10, secondActivity);
                    } else {
                        secondActivity = null;
                    }
                    if ((dirtyFlags & 0x20000c0040L) != 0L) {
                        if (activitys != null) {
                            firstActivity = getFromList(activitys, 0);
                        } else {
                            firstActivity = null;
                        }
                        updateRegistration(18, firstActivity);
                    } else {
                        firstActivity = null;
                    }
                    // Example: with 2 activities, hasFirstActivity and hasSecondActivity are true,
                    // while hasThirdActivity and activityCountIsThree are false. introFoldView
                    // appears only for exactly 3.
                    if ((dirtyFlags & 0x2000080040L) != 0L) {
                        int size;
                        if (activitys != null) {
                            size = activitys.size();
                        } else {
                            size = 0;
                        }
                        hasFirstActivity = size > 0;
                        hasSecondActivity = size > 1;
                        // With 4 or more activities, hasThirdActivity is true but
                        // activityCountIsThree is false. All three containers show while
                        // introFoldView stays hidden.
                        activityCountIsThree = size == 3;
                        hasActivities = size != 0;
                        hasThirdActivity = size > 2;
                    } else {
                        hasThirdActivity = false;
                        hasFirstActivity = false;
                        hasActivities = false;
                        hasSecondActivity = false;
                        activityCountIsThree = false;
                    }
                } else {
                    hasThirdActivity = false;
                    hasFirstActivity = false;
                    hasActivities = false;
                    thirdActivity = null;
                    secondActivity = null;
                    firstActivity = null;
                    hasSecondActivity = false;
                    activityCountIsThree = false;
                }
                if ((dirtyFlags & 0x3c00082160L) != 0L) {
                    List<GameNews> news;
                    if (detail != null) {
                        news = detail.getNews();
                    } else {
                        news = null;
                    }
                    // This block is entered for the first item's own bits, its name bit
                    // 0x400000000, or the detail and model bits. The other two rows have matching
                    // masks built from their own slots.
                    if ((dirtyFlags & 0x2400080060L) != 0L) {
                        GameNews newsItem;
                        if (news != null) {
                            newsItem = getFromList(news, 0);
                        } else {
                            newsItem = null;
                        }
                        // Each news item is registered in its own slot, so renaming it refreshes
                        // only its row.
                        updateRegistration(5, newsItem);
                        if (newsItem != null) {
                            firstNewsName = newsItem.getName();
                        } else {
                            firstNewsName = null;
                        }
                    } else {
                        firstNewsName = null;
                    }
                    if ((dirtyFlags & 0x2800080140L) != 0L) {
                        GameNews newsItem;
                        if (news != null) {
                            newsItem = getFromList(news, 1);
                        } else {
                            newsItem = null;
                        }
                        updateRegistration(8, newsItem);
                        if (newsItem != null) {
                            secondNewsName = newsItem.getName();
                        } else {
                            secondNewsName = null;
                        }
                    } else {
                        secondNewsName = null;
                    }
                    if ((dirtyFlags & 0x3000082040L) != 0L) {
                        GameNews newsItem;
                        if (news != null) {
                            newsItem = getFromList(news, 2);
                        } else {
                            newsItem = null;
                        }
                        updateRegistration(13, newsItem);
                        if (newsItem != null) {
                            thirdNewsName = newsItem.getName();
                        } else {
                            thirdNewsName = null;
                        }
                    } else {
                        thirdNewsName = null;
                    }
                    // Counting works as for activities. With 3 items, all three rows and
                    // newsTitleView show. With 4 or more, three rows still show but
                    // newsCountIsThree is false, so newsTitleView is hidden.
                    if ((dirtyFlags & 0x2000080040L) != 0L) {
                        int size;
                        if (news != null) {
                            size = news.size();
                        } else {
                            size = 0;
                        }
                        hasFirstNews = size > 0;
                        hasSecondNews = size > 1;
                        newsCountIsThree = size == 3;
                        hasThirdNews = size > 2;
                        hasNews = size != 0;
                    } else {
                        hasNews = false;
                        newsCountIsThree = false;
                        hasFirstNews = false;
                        hasSecondNews = false;
                        hasThirdNews = false;
                    }
                } else {
                    hasNews = false;
                    newsCountIsThree = false;
                    hasFirstNews = false;
                    hasSecondNews = false;
                    hasThirdNews = false;
                    firstNewsName = null;
                    secondNewsName = null;
                    thirdNewsName = null;
                }
            } else {
                // This branch is reached when no detail, model, full, activity or news bit is set.
                // Every activity and news write below tests a mask inside 0x3c000c2568.
                activityCountIsThree = false;
                hasActivities = false;
                hasFirstActivity = false;
                hasSecondActivity = false;
                hasThirdActivity = false;
                hasNews = false;
                newsCountIsThree = false;
                hasFirstNews = false;
                hasSecondNews = false;
                hasThirdNews = false;
                firstNewsName = null;
                secondNewsName = null;
                thirdNewsName = null;
                firstActivity = null;
                secondActivity = null;
                thirdActivity = null;
            }
        } else {
            // Here only the included-binding bits 0x200, 0x1000 and 0x4000 were dirty, or none at
            // all. No view write below tests any of them, so only the three executeBindingsOn
            // calls at the end do work.
            gameInfo = null;
            rebateEnabled = false;
            giftCode = null;
            endTime = null;
            hasFeatures = false;
            features = null;
            featuresFoldText = null;
            featuresFolded = false;
            moreDelegatePresenter = null;
            feedbackDelegatePresenter = null;
            actionDelegatePresenter = null;
            downloadDelegatePresenter = null;
            openDelegatePresenter = null;
            favoriteDelegatePresenter = null;
            rebate = null;
            backDelegatePresenter = null;
            shareDelegatePresenter = null;
            closeDelegatePresenter = null;
            hasItems = false;
            hasIntroduce = false;
            introduce = null;
            introFoldText = null;
            introFolded = false;
            slogan = null;
            hasSlogan = false;
            activityCountIsThree = false;
            hasActivities = false;
            hasFirstActivity = false;
            hasSecondActivity = false;
            hasThirdActivity = false;
            hasNews = false;
            newsCountIsThree = false;
            hasFirstNews = false;
            hasSecondNews = false;
            hasThirdNews = false;
            firstNewsName = null;
            secondNewsName = null;
            thirdNewsName = null;
            hasTotalCount = false;
            totalCountText = null;
            giftContent = null;
            giftName = null;
            firstActivity = null;
            secondActivity = null;
            thirdActivity = null;
            rebateFoldText = null;
            rebateFolded = false;
            codeNum = 0;
            receiveCodeNum = 0;
            thumbs = null;
            screen = null;
            types = null;
        }
        // the rebate text is only read when the game is marked as a rebate game
        boolean hasRebateText;
        // 0x80000000000 is set earlier in this method only when rebateEnabled is true, so it lives
        // only for this pass. The rebate text is read again here because the first read uses a
        // narrower mask. If 0x100000000 was the only dirty bit, rebate is still null at this
        // point, and this read supplies the current text before visibility is decided.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            rebate = gameInfo != null ? gameInfo.getRebate() : rebate;
            hasRebateText = !TextUtils.isEmpty(rebate);
        } else {
            hasRebateText = false;
        }
        // This uses the same mask as the getIsRebate read, so rebateEnabled is freshly computed
        // whenever showRebate is.
        long showRebateFlags = dirtyFlags & 0x2300000842L;
        // foldTextTail is shown only when getIsRebate() is exactly 1 and the rebate text is
        // non-empty. For example, isRebate 1 with an empty text hides it, and isRebate 2 with text
        // also hides it.
        boolean showRebate = showRebateFlags != 0L ? (!rebateEnabled ? false : hasRebateText) : false;
        if ((dirtyFlags & 0x2000620041L) != 0L) {
            // The gift time depends on both endTime and giftCode, so it is rewritten when either
            // of them changes.
            BindingUtils.bindGiftExpiry(tvFansCount, endTime, giftCode);
        }
        if ((dirtyFlags & 0x2080000842L) != 0L) {
            BindingUtils.animateVisibility(tvGiftCount, hasFeatures, 0);
            BindingUtils.animateVisibility(tvCoinCount, hasFeatures, 0);
            TextViewBindingAdapter.setText(foldTextView, features);
            BindingUtils.animateVisibility(foldTextView, hasFeatures, 0);
        }
        // tvCoinCount is both a features view above and this fold label. Its visibility follows
        // hasFeatures, while its text follows giftsExpanded.
        if ((dirtyFlags & 0x20000000c0L) != 0L) {
            TextViewBindingAdapter.setText(tvCoinCount, featuresFoldText);
            foldTextView.setIsFolded(featuresFolded);
        }
        // These listeners are replaced only when the view model changes. A null delegate removes
        // the listener from its view.
        if ((dirtyFlags & 0x2000000040L) != 0L) {
            // Each fold label gets the toggle for the flag behind its text: tvCoinCount calls
            // toggleGifts, tvRankName calls toggleNews, and tvSubtotal calls toggleRebates.
            tvCoinCount.setOnClickListener(moreDelegatePresenter);
            tvRankName.setOnClickListener(feedbackDelegatePresenter);
            rebateButton.setOnClickListener(actionDelegatePresenter);
            introFoldView.setOnClickListener(openDelegatePresenter);
            newsTitleView.setOnClickListener(downloadDelegatePresenter);
            eventMoreView.setOnClickListener(favoriteDelegatePresenter);
            summaryMoreView.setOnClickListener(backDelegatePresenter);
            tvSubtotal.setOnClickListener(shareDelegatePresenter);
            progressGift.setOnClickListener(closeDelegatePresenter);
        }
        if ((dirtyFlags & 0x2000010040L) != 0L) {
            BindingUtils.animateVisibility(tvNotice, hasItems, 0);
        }
        if ((dirtyFlags & 0x2040000842L) != 0L) {
            BindingUtils.animateVisibility(tvRank, hasIntroduce, 0);
            BindingUtils.animateVisibility(tvRankName, hasIntroduce, 0);
            TextViewBindingAdapter.setText(foldTextNotice, introduce);
            BindingUtils.animateVisibility(foldTextNotice, hasIntroduce, 0);
        }
        if ((dirtyFlags & 0x2000000050L) != 0L) {
            TextViewBindingAdapter.setText(tvRankName, introFoldText);
            foldTextNotice.setIsFolded(introFolded);
        }
        if ((dirtyFlags & 0x2004000842L) != 0L) {
            // The slogan text is written even when it is empty, and hasSlogan only decides
            // visibility.
            TextViewBindingAdapter.setText(sloganView, slogan);
            BindingUtils.animateVisibility(sloganView, hasSlogan, 0);
        }
        // rebateButton, tvTotal and tvSubtotal follow getIsRebate alone. foldTextTail, further
        // down, also needs non-empty rebate text.
        if ((dirtyFlags & 0x2100000842L) != 0L) {
            BindingUtils.animateVisibility(rebateButton, rebateEnabled, 0);
            BindingUtils.animateVisibility(tvTotal, rebateEnabled, 0);
            BindingUtils.animateVisibility(tvSubtotal, rebateEnabled, 0);
        }
        // All twelve visibility flags here derive from the two list sizes. They change only with
        // the detail, the model or a full rebind, never with a single item.
        if ((dirtyFlags & 0x2000080040L) != 0L) {
            BindingUtils.animateVisibility(introFoldView, activityCountIsThree, 0);
            BindingUtils.animateVisibility(featuresLayout, hasActivities, 0);
            BindingUtils.animateVisibility(giftLayout, hasFirstActivity, 0);
            BindingUtils.animateVisibility(eventLayout, hasSecondActivity, 0);
            BindingUtils.animateVisibility(eventMoreLayout, hasThirdActivity, 0);
            // giftInfoLayout and tvDesc both follow hasNews, just as featuresLayout and tvPrice
            // both follow hasActivities.
            BindingUtils.animateVisibility(giftInfoLayout, hasNews, 0);
            BindingUtils.animateVisibility(newsTitleView, newsCountIsThree, 0);
            BindingUtils.animateVisibility(newsItemOne, hasFirstNews, 0);
            BindingUtils.animateVisibility(newsItemTwo, hasSecondNews, 0);
            BindingUtils.animateVisibility(newsItemThree, hasThirdNews, 0);
            BindingUtils.animateVisibility(tvDesc, hasNews, 0);
            BindingUtils.animateVisibility(tvPrice, hasActivities, 0);
        }
        // The callback listeners look up data at click time. They are attached once, on the
        // full-rebind bit, and are never swapped.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            giftLayout.setOnClickListener(clickListener2);
            eventLayout.setOnClickListener(clickListener3);
            eventMoreLayout.setOnClickListener(clickListener4);
            newsItemOne.setOnClickListener(clickListener5);
            newsItemTwo.setOnClickListener(clickListener6);
            newsItemThree.setOnClickListener(clickListener7);
            rebateLayout.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0x2400080060L) != 0L) {
            TextViewBindingAdapter.setText(newsNameOne, firstNewsName);
        }
        if ((dirtyFlags & 0x2800080140L) != 0L) {
            TextViewBindingAdapter.setText(newsNameTwo, secondNewsName);
        }
        if ((dirtyFlags & 0x3000082040L) != 0L) {
            TextViewBindingAdapter.setText(newsNameThree, thirdNewsName);
        }
        if ((dirtyFlags & 0x2000000044L) != 0L) {
            BindingUtils.animateVisibility(summaryLayout, hasTotalCount, 0);
            // This is written even when the count is 0, so summaryMoreView keeps a label while
            // summaryLayout is hidden.
            TextViewBindingAdapter.setText(summaryMoreView, totalCountText);
        }
        if ((dirtyFlags & 0x2000820041L) != 0L) {
            // rebateView shows the gift content, not the rebate text, which goes to foldTextTail.
            TextViewBindingAdapter.setText(rebateView, giftContent);
        }
        if ((dirtyFlags & 0x2000120041L) != 0L) {
            // tvTime shows the gift name, which is re-read for id 60 or for a change of the whole
            // package.
            TextViewBindingAdapter.setText(tvTime, giftName);
        }
        // Each included binding receives its activity before executeBindingsOn runs it below, so
        // it binds the new data in this same pass.
        if ((dirtyFlags & 0x20000c0040L) != 0L) {
            // Null is passed when the list has no first entry, so includedItemA is handed null
            // rather than skipped.
            includedItemA.setActivityInfo(firstActivity);
        }
        if ((dirtyFlags & 0x2000080440L) != 0L) {
            includedItemB.setActivityInfo(secondActivity);
        }
        if ((dirtyFlags & 0x2000080048L) != 0L) {
            includedItemC.setActivityInfo(thirdActivity);
        }
        // tvSubtotal is both a rebate view, shown by rebateEnabled above, and this fold label. Its
        // text follows rebateExpanded.
        if ((dirtyFlags & 0x2000008040L) != 0L) {
            TextViewBindingAdapter.setText(tvSubtotal, rebateFoldText);
            foldTextTail.setIsFolded(rebateFolded);
        }
        if ((dirtyFlags & 0x2200000842L) != 0L) {
            // The text is written even when showRebate is false, so foldTextTail holds the current
            // rebate text while it is hidden.
            TextViewBindingAdapter.setText(foldTextTail, rebate);
        }
        if (showRebateFlags != 0L) {
            BindingUtils.animateVisibility(foldTextTail, showRebate, 0);
        }
        if ((dirtyFlags & 0x2003420041L) != 0L) {
            // With no package, this receives null, 0 and 0.
            BindingUtils.bindGiftState(progressGift, giftCode, codeNum, receiveCodeNum);
        }
        if ((dirtyFlags & 0x2018000842L) != 0L) {
            GameDetailViewModel.bindScreenshots(layoutLeft, thumbs, screen);
        }
        if ((dirtyFlags & 0x2020000842L) != 0L) {
            GameDetailViewModel.bindTags(layoutRight, types);
        }
        // The included bindings run last, after their variables have been set above.
        executeBindingsOn(includedItemA);
        executeBindingsOn(includedItemB);
        executeBindingsOn(includedItemC);
    }

    /**
     * sourceId is the number given to each OnClickListener in the constructor. Each case re-reads
     * the current detail, so a click always acts on the data as it is now. A missing view model,
     * field, detail or list makes the click do nothing.
     */
    @Override
    public final void onCallbackClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // This is the listener on rebateLayout. Unlike cases 2 to 7, it needs only the
                // gift holder, not the detail.
                GameInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<Giftpackage> gift = viewModel.gift;
                    if (gift != null) {
                        // gift.get() may be null, and that null is passed on as is.
                        viewModel.onGiftDetailClick(gift.get());
                    }
                }
                break;
            }
            // This is giftLayout's listener, which maps to index 0 of the activities. Cases 3 and
            // 4 repeat the lookup for indices 1 and 2 on eventLayout and eventMoreLayout.
            case 2: {
                GameInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<GameDetailResp> gameDetail = viewModel.gameDetail;
                    if (gameDetail != null) {
                        // The detail is read at click time. A click that comes after a new detail
                        // arrives, but before the next pass, already acts on the new list.
                        GameDetailResp detail = gameDetail.get();
                        if (detail != null) {
                            List<ActivityInfo> activitys = detail.getActivitys();
                            if (activitys != null) {
                                // getFromList yields null when the list is shorter than the index,
                                // and that null is passed to onActivityClick.
                                viewModel.onActivityClick(getFromList(activitys, 0));
                            }
                        }
                    }
                }
                break;
            }
            case 3: {
                GameInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<GameDetailResp> gameDetail = viewModel.gameDetail;
                    if (gameDetail != null) {
                        GameDetailResp detail = gameDetail.get();
                        if (detail != null) {
                            List<ActivityInfo> activitys = detail.getActivitys();
                            if (activitys != null) {
                                viewModel.onActivityClick(getFromList(activitys, 1));
                            }
                        }
                    }
                }
                break;
            }
            case 4: {
                GameInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<GameDetailResp> gameDetail = viewModel.gameDetail;
                    if (gameDetail != null) {
                        GameDetailResp detail = gameDetail.get();
                        if (detail != null) {
                            List<ActivityInfo> activitys = detail.getActivitys();
                            if (activitys != null) {
                                viewModel.onActivityClick(getFromList(activitys, 2));
                            }
                        }
                    }
                }
                break;
            }
            // Cases 5 to 7 map newsItemOne, newsItemTwo and newsItemThree to indices 0 to 2 of
            // getNews, the same positions their names were bound from.
            case 5: {
                GameInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<GameDetailResp> gameDetail = viewModel.gameDetail;
                    if (gameDetail != null) {
                        GameDetailResp detail = gameDetail.get();
                        if (detail != null) {
                            List<GameNews> news = detail.getNews();
                            if (news != null) {
                                // Same as for activities: a missing item reaches onNewsClick as
                                // null.
                                viewModel.onNewsClick(getFromList(news, 0));
                            }
                        }
                    }
                }
                break;
            }
            case 6: {
                GameInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<GameDetailResp> gameDetail = viewModel.gameDetail;
                    if (gameDetail != null) {
                        GameDetailResp detail = gameDetail.get();
                        if (detail != null) {
                            List<GameNews> news = detail.getNews();
                            if (news != null) {
                                viewModel.onNewsClick(getFromList(news, 1));
                            }
                        }
                    }
                }
                break;
            }
            case 7: {
                GameInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<GameDetailResp> gameDetail = viewModel.gameDetail;
                    if (gameDetail != null) {
                        GameDetailResp detail = gameDetail.get();
                        if (detail != null) {
                            List<GameNews> news = detail.getNews();
                            if (news != null) {
                                viewModel.onNewsClick(getFromList(news, 2));
                            }
                        }
                    }
                }
                break;
            }
            // Any sourceId outside 1 to 7 falls here and the click does nothing. The constructor
            // creates no other ids.
            default:
                break;
        }
    }

    /**
     * Each delegate forwards clicks to one view model method. setPresenter returns null for a null
     * model, so a binding never attaches a delegate that has no presenter. onClick relies on that
     * and does not check. This one forwards to toggleNews and is set on tvRankName.
     */
    public static class FeedbackClickDelegate implements android.view.View.OnClickListener {
        /**
         * executeBindings calls setPresenter only with a non-null model, so presenter keeps the
         * last model even after the binding's model becomes null. In that same pass, the views
         * drop this listener.
         */
        private GameInfoViewModel presenter;
        public FeedbackClickDelegate setPresenter(GameInfoViewModel value) {
            this.presenter = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // presenter is read at click time. Because the instance is reused, a view that already
            // holds it reaches a newly set model without being re-attached.
            this.presenter.toggleNews(view);
        }
    }

    /**
     * Forwards to onGiftClick. It is set on progressGift.
     */
    public static class CloseClickDelegate implements android.view.View.OnClickListener {
        private GameInfoViewModel presenter;
        public CloseClickDelegate setPresenter(GameInfoViewModel value) {
            this.presenter = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // progressGift's display comes from bindGiftState, but a click here always goes to
            // onGiftClick, whatever that display shows.
            this.presenter.onGiftClick(view);
        }
    }

    /**
     * Forwards to toggleGifts. It is set on tvCoinCount.
     */
    public static class MoreClickDelegate implements android.view.View.OnClickListener {
        private GameInfoViewModel presenter;
        public MoreClickDelegate setPresenter(GameInfoViewModel value) {
            this.presenter = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.toggleGifts(view);
        }
    }

    /**
     * Forwards to onSubscribeClick. It is set on summaryMoreView.
     */
    public static class BackClickDelegate implements android.view.View.OnClickListener {
        private GameInfoViewModel presenter;
        public BackClickDelegate setPresenter(GameInfoViewModel value) {
            this.presenter = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.onSubscribeClick(view);
        }
    }

    /**
     * Forwards to onDetailClick. It is set on introFoldView.
     */
    public static class OpenClickDelegate implements android.view.View.OnClickListener {
        private GameInfoViewModel presenter;
        public OpenClickDelegate setPresenter(GameInfoViewModel value) {
            this.presenter = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.onDetailClick(view);
        }
    }

    /**
     * Forwards to onAnnounceClick. It is set on newsTitleView.
     */
    public static class DownloadClickDelegate implements android.view.View.OnClickListener {
        private GameInfoViewModel presenter;
        public DownloadClickDelegate setPresenter(GameInfoViewModel value) {
            this.presenter = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.onAnnounceClick(view);
        }
    }

    /**
     * Forwards to toggleRebates. It is set on tvSubtotal.
     */
    public static class ShareClickDelegate implements android.view.View.OnClickListener {
        private GameInfoViewModel presenter;
        public ShareClickDelegate setPresenter(GameInfoViewModel value) {
            this.presenter = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.toggleRebates(view);
        }
    }

    /**
     * Forwards to onServiceClick. It is set on eventMoreView.
     */
    public static class FavoriteClickDelegate implements android.view.View.OnClickListener {
        private GameInfoViewModel presenter;
        public FavoriteClickDelegate setPresenter(GameInfoViewModel value) {
            this.presenter = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.onServiceClick(view);
        }
    }

    /**
     * Forwards to onRebateClick. It is set on rebateButton.
     */
    public static class ActionClickDelegate implements android.view.View.OnClickListener {
        private GameInfoViewModel presenter;
        public ActionClickDelegate setPresenter(GameInfoViewModel value) {
            this.presenter = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // This delegate is attached to rebateButton whenever a model is present, even though
            // the button is hidden unless getIsRebate is exactly 1.
            this.presenter.onRebateClick(view);
        }
    }
}
