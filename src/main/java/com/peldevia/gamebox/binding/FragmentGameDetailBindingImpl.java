/*
 * Binds a GameDetailViewModel to the game detail screen: video player and thumbnail, titles,
 * rating, category, rebate and recharge buttons, download progress, the wave download view, the
 * toolbar and the collect and share icons. Per-slot handlers turn observable changes into bits in
 * mDirtyFlags. Individual DlApk game properties and DlCount download properties get their own
 * bits, so one property change redraws only the views built from it. executeBindings takes the
 * bits, re-reads values under matching masks, re-registers the observables they came from, sets
 * higher bits on its local copy to choose branches, then applies the values. Four click stubs
 * forward taps to view model methods once setViewModel, or setVariable with id 107, supplies a
 * model.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlCount;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.module.common.detail.GameDetailViewModel;
import com.peldevia.gamebox.sight.DownloadProgressView;
import com.peldevia.gamebox.sight.WaveCircleView;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * mItem and the views used without a local field here, such as mDownloadProgress, mPlayerView, the
 * three round buttons, mAvatar, the title texts and mToolbar, are inherited from
 * ItemLayoutBinding.
 */
public class FragmentGameDetailBindingImpl extends ItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 18–21 become the AppBarLayout, ConstraintLayout, QMUITabSegment and ViewPager
        // passed to the superclass. None of them is bound to data in executeBindings.
        sViewsWithIds.put(R.id.ai, 18);
        sViewsWithIds.put(R.id.bw, 19);
        sViewsWithIds.put(R.id.m8, 20);
        sViewsWithIds.put(R.id.o4, 21);
    }
    // views
    private final FrameLayout mFrameRoot;
    /**
     * mFrameRoot and these views come from binding slots 0, 10, 12, 13, 14, 15, 16, 2 and 9, in
     * declaration order. They are held only by this class.
     */
    private final LinearLayout mInfoLayout;
    private final TextView mTitleText2;
    private final ImageView mIconImage;
    private final ImageView mCoverImage;
    private final WaveCircleView mWaveView;
    private final View mDividerView;
    private final ImageView mThumbImage;
    private final TextView mPriceText;
    // listeners
    private OpenClickListener openClickListener;
    /**
     * Created on the first pass that has a model, then re-pointed at each later model instead of
     * being reallocated.
     */
    private ShareClickListener shareClickListener;
    private PlayClickListener playClickListener;
    private CoverClickListener coverClickListener;

    /**
     * The constructor replaces this through invalidateAll, so the first binding pass starts from
     * the refresh-everything bit alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 22 slots: tagged views at 0–17 and id-matched views at 18–21.
     */
    public FragmentGameDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentGameDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed here is the number of observable slots, matching cases 0 to 9 in
        // onFieldChange. Indexes 18 to 21 are the views found through sViewsWithIds; the remaining
        // indexes are views the layout tags for binding.
        super(bindingComponent, root, 10
            , (AppBarLayout) bindings[18]
            , (ConstraintLayout) bindings[19]
            , (DownloadProgressView) bindings[17]
            , (SimpleExoPlayerView) bindings[1]
            , (QMUIRoundButton) bindings[6]
            , (QMUIRoundButton) bindings[7]
            , (QMUIRoundButton) bindings[8]
            , (QMUIRadiusImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (QMUITabSegment) bindings[20]
            , (Toolbar) bindings[11]
            , (ViewPager) bindings[21]
            );
        // Clear the tags mapBindings used to locate these views, so none of them keeps a leftover
        // tag.
        this.mDownloadProgress.setTag(null);
        this.mPlayerView.setTag(null);
        this.mPrimaryButton.setTag(null);
        this.mSecondaryButton.setTag(null);
        this.mTertiaryButton.setTag(null);
        this.mAvatar.setTag(null);
        this.mFrameRoot = (FrameLayout) bindings[0];
        this.mFrameRoot.setTag(null);
        this.mInfoLayout = (LinearLayout) bindings[10];
        this.mInfoLayout.setTag(null);
        this.mTitleText2 = (TextView) bindings[12];
        this.mTitleText2.setTag(null);
        this.mIconImage = (ImageView) bindings[13];
        this.mIconImage.setTag(null);
        this.mCoverImage = (ImageView) bindings[14];
        this.mCoverImage.setTag(null);
        this.mWaveView = (WaveCircleView) bindings[15];
        this.mWaveView.setTag(null);
        this.mDividerView = (View) bindings[16];
        this.mDividerView.setTag(null);
        this.mThumbImage = (ImageView) bindings[2];
        this.mThumbImage.setTag(null);
        this.mPriceText = (TextView) bindings[9];
        this.mPriceText.setTag(null);
        this.mTitleText.setTag(null);
        this.mSubtitleText.setTag(null);
        this.mToolbar.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Runs after every view field is assigned, so the pass it requests finds them all in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: the refresh-everything bit already matches every mask, so any
        // bits set earlier add nothing.
        synchronized(this) {
                // Bit 0x10000000 is the refresh-everything bit. Every mask in executeBindings
                // includes it, so a full invalidate re-reads every value and re-registers every
                // observable.
                mDirtyFlags = 0x10000000L;
        }
        // Schedules executeBindings, which consumes the bit just stored.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock executeBindings uses to take and clear the flags, so this
        // 64-bit value is never seen half-written.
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
        // 107 is the same id setViewModel notifies. Any other id is rejected and reported by
        // returning false.
        if (107 == variableId) {
            // The cast throws ClassCastException for an object of another type. A null passes and
            // leaves the binding with no model.
            setViewModel((GameDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GameDetailViewModel ViewModel) {
        // Slot 7 of the 10 listener slots. Its _all change maps to bit 0x80, the same bit set
        // below, and every value mask includes 0x80. Both a new model and a model-wide change
        // therefore refresh every view derived from it.
        updateRegistration(7, ViewModel);
        // executeBindings copies this field into its local Item at the start of each pass; the
        // click stubs are re-pointed from that copy.
        this.mItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that variable 107 changed before the pass consuming bit
        // 0x80 is requested.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Returning true marks this binding
        // dirty and schedules a rebind; returning false ignores the change.
        switch (localFieldId) {
            // Slots follow the updateRegistration calls: 0 the DlApk value, 1 the GameCategory
            // from getVersion, 2 score, 3 collapsed, 4 the DlCount value, 5 the downloadState
            // field, 6 noVideo, 7 the model, 8 the game field and 9 videoReady.
            case 0 :
                return onChangeItemGameInfoGet((DlApk) object, fieldId);
            case 1 :
                return onChangeItemCategory((GameCategory) object, fieldId);
            case 2 :
                return onChangeItemScore((ObservableDouble) object, fieldId);
            case 3 :
                return onChangeItemPlaying((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeItemDownloadStateGet((DlCount) object, fieldId);
            case 5 :
                return onChangeItemDownloadState((ObservableField<DlCount>) object, fieldId);
            case 6 :
                return onChangeItemNoVideo((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeItem((GameDetailViewModel) object, fieldId);
            case 8 :
                return onChangeItemGameInfo((ObservableField<DlApk>) object, fieldId);
            case 9 :
                return onChangeItemLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Game info property ids get their own bits, so a change to one property only re-runs the
     * views that depend on it. _all maps to the slot bit 0x1, which every game info mask includes.
     */
    private boolean onChangeItemGameInfoGet(DlApk ItemGameInfo, int fieldId) {
        if (fieldId == com.peldevia.gamebox.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 10) {
            // Property 10 sets 0x40000, which only the collection mask 0x100401c1 contains, so it
            // redraws just the collect icon on mCoverImage.
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the GameCategory from getVersion. Property 60 sets 0x1000000, which among the
     * apply masks only the primary button mask 0x11000183 contains.
     */
    private boolean onChangeItemCategory(GameCategory ItemCategory, int fieldId) {
        if (fieldId == com.peldevia.gamebox.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches only mask 0x10000084: the star rating on mInfoLayout and the score text in
     * mPriceText.
     */
    private boolean onChangeItemScore(ObservableDouble ItemScore, int fieldId) {
        if (fieldId == com.peldevia.gamebox.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 3, which executeBindings registers with Item.collapsed. Bit 0x8 is part of mask
     * 0x100005c9, which drives the video bar and divider.
     */
    private boolean onChangeItemPlaying(ObservableBoolean ItemPlaying, int fieldId) {
        if (fieldId == com.peldevia.gamebox.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each DlCount property id has its own bit: 27 refreshes flashing, 15 the corner mark, 1 the
     * wave progress.
     */
    private boolean onChangeItemDownloadStateGet(DlCount ItemDownloadState, int fieldId) {
        if (fieldId == com.peldevia.gamebox.BR._all) {
            synchronized(this) {
                    // The whole-object bit 0x10 is in all three wave masks, so a DlCount-wide
                    // change refreshes flashing, the corner mark and progress together.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A replaced DlCount sets 0x20, which re-runs the block that moves slot 4 onto the new value.
     */
    private boolean onChangeItemDownloadState(ObservableField<DlCount> ItemDownloadState, int fieldId) {
        if (fieldId == com.peldevia.gamebox.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is in the noVideo, video bar and collection masks, so a noVideo change also redraws
     * the collect icon.
     */
    private boolean onChangeItemNoVideo(ObservableBoolean ItemNoVideo, int fieldId) {
        if (fieldId == com.peldevia.gamebox.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(GameDetailViewModel Item, int fieldId) {
        if (fieldId == com.peldevia.gamebox.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The field wrapper reports some of the same ids as the DlApk itself and maps them to the same
     * bits, so either source triggers the same refresh.
     */
    private boolean onChangeItemGameInfo(ObservableField<DlApk> ItemGameInfo, int fieldId) {
        // A whole-field change means a different DlApk. Bit 0x100 is in every mask that reads game
        // info, so all game values are re-read and slot 0 moves to the new object.
        if (fieldId == com.peldevia.gamebox.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 9, which executeBindings registers with Item.videoReady. Bit 0x200 gates only
     * the thumbnail visibility.
     */
    private boolean onChangeItemLoading(ObservableBoolean ItemLoading, int fieldId) {
        if (fieldId == com.peldevia.gamebox.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock. A change reported while views are being updated
            // then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local, so every stage of the pass uses the same model.
        GameDetailViewModel Item = mItem;
        // Each local is assigned on every path. A skipped block leaves null, false or 0, and is
        // applied only under the mask that computed it.
        long currentOffset;
        DlStates dlStates;
        PlayClickListener itemPlayClick;
        ShareClickListener itemShareClick;
        OpenClickListener itemOpenClick;
        CoverClickListener itemCoverClick;
        int size;
        DlApk itemGameInfoGet;
        boolean notCollected;
        boolean videoUrlEmpty;
        String videoUrl;
        long totalSize;
        boolean installed;
        boolean update;
        String rechargeRatioText;
        boolean hasRechargeRatio;
        String icon;
        double itemScoreGet;
        String scoreText;
        Drawable shareDrawable;
        int waveColor;
        Drawable waveDrawable;
        Drawable navigationIcon;
        boolean flashing;
        int cornerMarkNum;
        float waveProgress;
        String videoThumb;
        boolean thumbVisible;
        int downloadedNum;
        boolean hasCategoryName;
        boolean rebate;
        String categoryName;
        boolean hasVideo;
        boolean itemNoVideoGet;
        String gameName;
        ObservableField<DlApk> itemGameInfo;
        ObservableBoolean itemNoVideo;
        // Bits 0 to 28 are the only ones stored in mDirtyFlags after construction. Higher bits are
        // set only on the local copy during this pass, to pick which branch of a conditional value
        // must be evaluated, and they are dropped when the pass ends.
        if ((dirtyFlags & 0x1fffffffL) != 0L) {
            // Listeners are created once and re-pointed at the current model. With a null model
            // every click listener is set to null, which removes the views' handlers.
            if ((dirtyFlags & 0x10000080L) != 0L && Item != null) {
                if (openClickListener == null) {
                    openClickListener = new OpenClickListener();
                }
                // bind re-points the stub at Item and returns the stub itself, since Item is
                // non-null on this path.
                itemOpenClick = openClickListener.bind(Item);
                if (shareClickListener == null) {
                    shareClickListener = new ShareClickListener();
                }
                itemShareClick = shareClickListener.bind(Item);
                if (playClickListener == null) {
                    playClickListener = new PlayClickListener();
                }
                itemPlayClick = playClickListener.bind(Item);
                if (coverClickListener == null) {
                    coverClickListener = new CoverClickListener();
                }
                itemCoverClick = coverClickListener.bind(Item);
            } else {
                itemPlayClick = null;
                itemOpenClick = null;
                itemShareClick = null;
                itemCoverClick = null;
            }
            // Mask 0x10000084 is the refresh bit, the model bit 0x80 and the score bit 0x4.
            if ((dirtyFlags & 0x10000084L) != 0L) {
                // A null model gives a null observable here. Passing null to updateRegistration
                // leaves slot 2 with nothing registered.
                ObservableDouble itemScore = Item != null ? Item.score : null;
                updateRegistration(2, itemScore);
                itemScoreGet = itemScore != null ? itemScore.get() : 0.0;
                // A missing score or score observable shows as "0.0". For example, 4.5 shows as
                // "4.5".
                scoreText = String.valueOf(itemScoreGet);
            } else {
                scoreText = null;
                itemScoreGet = 0.0;
            }
            // The gate 0x1e0000b0 is the union of the three value masks below: 0x120000b0,
            // 0x140000b0 and 0x180000b0.
            if ((dirtyFlags & 0x1e0000b0L) != 0L) {
                // Two registrations are needed. Slot 5 watches the field for a replacement
                // DlCount, and slot 4 watches properties inside the current one. A null field or
                // value leaves the mark at 0, flashing off and progress at 0.
                ObservableField<DlCount> itemDownloadState = Item != null ? Item.downloadState : null;
                updateRegistration(5, itemDownloadState);
                DlCount itemDownloadStateGet = itemDownloadState != null ? itemDownloadState.get() : null;
                updateRegistration(4, itemDownloadStateGet);
                // Each value has its own mask. The low part 0xb0 covers the model (0x80), field
                // (0x20) and whole-DlCount (0x10) bits, and the high part adds that value's own
                // property bit.
                if ((dirtyFlags & 0x140000b0L) != 0L && itemDownloadStateGet != null) {
                    cornerMarkNum = itemDownloadStateGet.getCount();
                } else {
                    cornerMarkNum = 0;
                }
                if ((dirtyFlags & 0x120000b0L) != 0L && itemDownloadStateGet != null) {
                    flashing = itemDownloadStateGet.isDownloading();
                } else {
                    flashing = false;
                }
                if ((dirtyFlags & 0x180000b0L) != 0L && itemDownloadStateGet != null) {
                    waveProgress = itemDownloadStateGet.getAllProgress();
                } else {
                    waveProgress = 0.0F;
                }
            } else {
                cornerMarkNum = 0;
                flashing = false;
                waveProgress = 0.0F;
            }
            // Mask 0x100005c9 also covers game bits 0x1, 0x100 and 0x400 (property 106) and
            // collapsed 0x8, because the video bar and divider below combine noVideo with hasVideo
            // and collapsed.
            long noVideoDirtyFlags = dirtyFlags & 0x100005c9L;
            if (noVideoDirtyFlags != 0L) {
                itemNoVideo = Item != null ? Item.noVideo : null;
                updateRegistration(6, itemNoVideo);
                itemNoVideoGet = itemNoVideo != null ? itemNoVideo.get() : false;
                if (noVideoDirtyFlags != 0L) {
                    if (itemNoVideoGet) {
                        // A true noVideo value sets bit 0x40000000, so hasVideo is recomputed
                        // further down even when no video URL bit is dirty.
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x100000c0L) != 0L) {
                    if (itemNoVideoGet) {
                        dirtyFlags = dirtyFlags | 0x100000000L | 0x10000000000L | 0x40000000000L | 0x100000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80000000L | 0x8000000000L | 0x20000000000L | 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x1000000000L) != 0L) {
                    dirtyFlags = itemNoVideoGet ? dirtyFlags | 0x400000000L : dirtyFlags | 0x200000000L;
                }
                // The icon image drawable, the toolbar navigation icon, and the wave colour and
                // drawable all switch together on noVideo.
                if ((dirtyFlags & 0x100000c0L) != 0L) {
                    shareDrawable = itemNoVideoGet ? getDrawableFromResource(mIconImage, R.drawable.b7) : getDrawableFromResource(mIconImage, R.drawable.b6);
                    navigationIcon = getDrawableFromResource(mToolbar, itemNoVideoGet ? R.drawable.a9 : R.drawable.a_);
                    // dark grey (0xFF222222) or white
                    waveColor = itemNoVideoGet ? -14540254 : -1;
                    waveDrawable = getDrawableFromResource(mWaveView, itemNoVideoGet ? R.drawable.dh : R.drawable.di);
                } else {
                    waveDrawable = null;
                    shareDrawable = null;
                    navigationIcon = null;
                    waveColor = 0;
                }
            } else {
                waveDrawable = null;
                shareDrawable = null;
                navigationIcon = null;
                itemNoVideo = null;
                itemNoVideoGet = false;
                waveColor = 0;
            }
            // Gate for everything read from the game: bits 0x1, 0x2 and 0x100 through 0x1000000,
            // the model bit and noVideo 0x40. noVideo is included because the collection mask
            // below contains it; each value then has its own narrower mask.
            if ((dirtyFlags & 0x11fffdc3L) != 0L) {
                itemGameInfo = Item != null ? Item.game : null;
                updateRegistration(8, itemGameInfo);
                itemGameInfoGet = itemGameInfo != null ? itemGameInfo.get() : null;
                // Slot 8 watches the field and slot 0 the DlApk it holds, so both a swapped game
                // and a property change inside it are seen.
                updateRegistration(0, itemGameInfoGet);
                if ((dirtyFlags & 0x10010181L) != 0L) {
                    int isRebate = itemGameInfoGet != null ? itemGameInfoGet.getIsRebate() : 0;
                    // Only an isRebate value of exactly 1 shows the rebate button. No game info
                    // reads as 0.
                    rebate = isRebate == 1;
                } else {
                    rebate = false;
                }
                // These three values go to bindDpTotalSize together with size.
                if ((dirtyFlags & 0x10684181L) != 0L && itemGameInfoGet != null) {
                    update = itemGameInfoGet.isUpdate();
                    totalSize = itemGameInfoGet.getTotalSize();
                    installed = itemGameInfoGet.isInstalled();
                } else {
                    update = false;
                    installed = false;
                    totalSize = 0L;
                }
                // Property 105 sets 0x800, which among the apply masks only 0x10000981 contains,
                // so a thumbnail change reloads only mThumbImage.
                if ((dirtyFlags & 0x10000981L) != 0L && itemGameInfoGet != null) {
                    videoThumb = itemGameInfoGet.getVideoThumb();
                } else {
                    videoThumb = null;
                }
                if ((dirtyFlags & 0x10002181L) != 0L && itemGameInfoGet != null) {
                    gameName = itemGameInfoGet.getName();
                } else {
                    gameName = null;
                }
                if ((dirtyFlags & 0x10100181L) != 0L && itemGameInfoGet != null) {
                    currentOffset = itemGameInfoGet.getCurrentOffset();
                } else {
                    currentOffset = 0L;
                }
                if ((dirtyFlags & 0x11000183L) != 0L) {
                    // The GameCategory is registered in slot 1, so its own property 60 re-runs
                    // this block.
                    GameCategory version = itemGameInfoGet != null ? itemGameInfoGet.getVersion() : null;
                    updateRegistration(1, version);
                    categoryName = version != null ? version.getName() : null;
                    // The primary button shows the name from getVersion. It is shown only when
                    // StringUtils.isEmpty reports that name as non-empty.
                    hasCategoryName = !StringUtils.isEmpty((CharSequence) categoryName);
                } else {
                    categoryName = null;
                    hasCategoryName = false;
                }
                // Property 106 (bit 0x400) drives the video URL. It also sits in the noVideo mask
                // because hasVideo feeds the video bar.
                if ((dirtyFlags & 0x10000581L) != 0L) {
                    // Only an empty string counts as no video. A null URL, or no game info at all,
                    // leaves hasVideo true.
                    videoUrl = itemGameInfoGet != null ? itemGameInfoGet.getVideoUrl() : null;
                    videoUrlEmpty = videoUrl != null ? videoUrl.equals("") : false;
                    hasVideo = !videoUrlEmpty;
                } else {
                    videoUrlEmpty = false;
                    videoUrl = null;
                    hasVideo = false;
                }
                long collectionDirtyFlags = dirtyFlags & 0x100401c1L;
                if (collectionDirtyFlags != 0L) {
                    // A collection value of 0, or no game info, counts as not collected; any other
                    // value counts as collected.
                    notCollected = (itemGameInfoGet != null ? itemGameInfoGet.getCollection() : 0) == 0;
                    if (collectionDirtyFlags != 0L) {
                        if (notCollected) {
                            dirtyFlags |= 0x1000000000L;
                        } else {
                            dirtyFlags |= 0x800000000L;
                        }
                    }
                } else {
                    notCollected = false;
                }
                if ((dirtyFlags & 0x10020181L) != 0L) {
                    int rechargeRatio = itemGameInfoGet != null ? itemGameInfoGet.getRechargeRatio() : 0;
                    // The text is built even for a ratio of 0, but the button stays hidden unless
                    // the ratio is positive. For example, 10 gives the prefix character followed
                    // by "1:10".
                    hasRechargeRatio = rechargeRatio > 0;
                    rechargeRatioText = "\u51451:" + rechargeRatio;
                } else {
                    rechargeRatioText = null;
                    hasRechargeRatio = false;
                }
                // The icon is read only when its bits are dirty. Otherwise it stays null, but it
                // is applied only under the same mask.
                icon = (dirtyFlags & 0x10001181L) != 0L && itemGameInfoGet != null ? itemGameInfoGet.getIcon() : null;
                // size feeds both bindDpTotalSize and bindPlayerCount, so its mask 0x1068c181 is
                // the union of their masks 0x10684181 and 0x1000c181.
                if ((dirtyFlags & 0x1068c181L) != 0L && itemGameInfoGet != null) {
                    size = itemGameInfoGet.getSize();
                } else {
                    size = 0;
                }
                dlStates = (dirtyFlags & 0x10800181L) != 0L && itemGameInfoGet != null ? itemGameInfoGet.getDlStates() : null;
                if ((dirtyFlags & 0x1000c181L) != 0L && itemGameInfoGet != null) {
                    downloadedNum = itemGameInfoGet.getDownloadedNum();
                } else {
                    downloadedNum = 0;
                }
            } else {
                // Nothing that reads game info is dirty, so every game-driven apply block below is
                // skipped as well.
                totalSize = 0L;
                currentOffset = 0L;
                itemGameInfoGet = null;
                size = 0;
                installed = false;
                hasCategoryName = false;
                hasVideo = false;
                rechargeRatioText = null;
                icon = null;
                itemGameInfo = null;
                hasRechargeRatio = false;
                dlStates = null;
                notCollected = false;
                gameName = null;
                rebate = false;
                update = false;
                categoryName = null;
                videoThumb = null;
                downloadedNum = 0;
                videoUrlEmpty = false;
                videoUrl = null;
            }
            if ((dirtyFlags & 0x10000280L) != 0L) {
                // Slot 9 holds Item.videoReady.
                ObservableBoolean itemLoading = Item != null ? Item.videoReady : null;
                updateRegistration(9, itemLoading);
                // With no videoReady observable the thumbnail stays visible; otherwise it is hidden
                // once the video is ready.
                thumbVisible = itemLoading != null ? !itemLoading.get() : true;
            } else {
                thumbVisible = false;
            }
        } else {
            // No bit in 0–28 is set, so no higher local bit gets set either and every apply block
            // below is skipped.
            currentOffset = 0L;
            dlStates = null;
            itemPlayClick = null;
            itemShareClick = null;
            itemOpenClick = null;
            hasCategoryName = false;
            itemCoverClick = null;
            size = 0;
            rebate = false;
            categoryName = null;
            itemGameInfoGet = null;
            hasVideo = false;
            itemGameInfo = null;
            notCollected = false;
            videoUrlEmpty = false;
            videoUrl = null;
            totalSize = 0L;
            installed = false;
            update = false;
            itemNoVideo = null;
            itemNoVideoGet = false;
            rechargeRatioText = null;
            hasRechargeRatio = false;
            icon = null;
            itemScoreGet = 0.0;
            scoreText = null;
            gameName = null;
            shareDrawable = null;
            waveColor = 0;
            waveDrawable = null;
            navigationIcon = null;
            flashing = false;
            cornerMarkNum = 0;
            waveProgress = 0.0F;
            videoThumb = null;
            thumbVisible = false;
            downloadedNum = 0;
        }
        Drawable collectDrawable;
        // Bit 0x1000000000 is set only when the game is not collected. Its icon then depends on
        // noVideo: b9 when true, b8 when false.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if (Item != null) {
                itemNoVideo = Item.noVideo;
            }
            // Registers slot 6 with Item.noVideo again, as the noVideo block does, so a noVideo
            // change keeps reaching this binding.
            updateRegistration(6, itemNoVideo);
            if (itemNoVideo != null) {
                itemNoVideoGet = itemNoVideo.get();
            }
            if ((dirtyFlags & 0x100005c9L) != 0L) {
                if (itemNoVideoGet) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x100000c0L) != 0L) {
                if (itemNoVideoGet) {
                    dirtyFlags = dirtyFlags | 0x100000000L | 0x10000000000L | 0x40000000000L | 0x100000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80000000L | 0x8000000000L | 0x20000000000L | 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                dirtyFlags = itemNoVideoGet ? dirtyFlags | 0x400000000L : dirtyFlags | 0x200000000L;
            }
            collectDrawable = getDrawableFromResource(mCoverImage, itemNoVideoGet ? R.drawable.b9 : R.drawable.b8);
        } else {
            collectDrawable = null;
        }
        // When none of the collection bits are dirty, collectDrawable is cleared. It is only
        // applied under the same mask below, so the cleared value never reaches the view.
        if ((dirtyFlags & 0x100401c1L) != 0L) {
            // a collected game always shows the same icon
            if (!notCollected) {
                collectDrawable = getDrawableFromResource(mCoverImage, R.drawable.b_);
            }
        } else {
            collectDrawable = null;
        }
        // videoBarVisible needs hasVideo, but the video URL branch above only runs for its own
        // mask. Re-reading here keeps hasVideo current when only noVideo or collapsed changed. When
        // the field is null, the values read above are reused.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            if (Item != null) {
                itemGameInfo = Item.game;
            }
            updateRegistration(8, itemGameInfo);
            DlApk videoGameInfo = itemGameInfo != null ? itemGameInfo.get() : itemGameInfoGet;
            updateRegistration(0, videoGameInfo);
            String currentVideoUrl = videoGameInfo != null ? videoGameInfo.getVideoUrl() : videoUrl;
            hasVideo = currentVideoUrl != null ? !currentVideoUrl.equals("") : !videoUrlEmpty;
        }
        long videoBarDirtyFlags = dirtyFlags & 0x100005c9L;
        boolean videoBarVisible;
        // The video bar counts as visible only when noVideo is true and the game has a video. When
        // it is not, bit 0x2000000000 is set so the collapsed state is read below.
        if (videoBarDirtyFlags != 0L) {
            if (itemNoVideoGet) {
                videoBarVisible = hasVideo;
            } else {
                videoBarVisible = false;
            }
            if (videoBarDirtyFlags != 0L) {
                dirtyFlags = videoBarVisible ? dirtyFlags | 0x4000000000L : dirtyFlags | 0x2000000000L;
            }
        } else {
            videoBarVisible = false;
        }
        boolean itemPlayingGet;
        // collapsed is read only on passes where the video bar is not visible, since the divider
        // does not need it otherwise.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            // Slot 3 holds Item.collapsed.
            ObservableBoolean itemPlaying = Item != null ? Item.collapsed : null;
            updateRegistration(3, itemPlaying);
            itemPlayingGet = itemPlaying != null ? itemPlaying.get() : false;
        } else {
            itemPlayingGet = false;
        }
        long dividerDirtyFlags = dirtyFlags & 0x100005c9L;
        // The divider shows when the video bar is visible or, failing that, when collapsed is true.
        // Example: noVideo true and an empty URL, with collapsed true, still shows it.
        boolean dividerVisible = dividerDirtyFlags != 0L ? (videoBarVisible ? true : itemPlayingGet) : false;
        // The download progress view gets three separate updates: the offset under property 20
        // (bit 0x100000), the states under property 22 (bit 0x800000), and sizes with the
        // installed and update flags under mask 0x10684181.
        if ((dirtyFlags & 0x10100181L) != 0L) {
            BindingUtils.bindDpCurSize(mDownloadProgress, currentOffset);
        }
        if ((dirtyFlags & 0x10800181L) != 0L) {
            BindingUtils.bindDpDlStates(mDownloadProgress, dlStates);
        }
        // Clicks are routed as follows: download progress to onDownloadClick, icon image to
        // onShareClick, cover image to onCollectClick, wave view to onCommentClick.
        if ((dirtyFlags & 0x10000080L) != 0L) {
            mDownloadProgress.setOnClickListener(itemPlayClick);
            mIconImage.setOnClickListener(itemShareClick);
            mCoverImage.setOnClickListener(itemOpenClick);
            mWaveView.setOnClickListener(itemCoverClick);
        }
        if ((dirtyFlags & 0x10684181L) != 0L) {
            // totalSize, size, installed and update are passed together, so any one of their
            // property bits re-sends all four.
            BindingUtils.bindDpTotalSize(mDownloadProgress, totalSize, size, installed, update);
        }
        if ((dirtyFlags & 0x10000581L) != 0L) {
            // mPlayerView shows only while hasVideo is true.
            BindingUtils.animateVisibility(mPlayerView, hasVideo, 0);
        }
        if ((dirtyFlags & 0x11000183L) != 0L) {
            TextViewBindingAdapter.setText(mPrimaryButton, categoryName);
            BindingUtils.animateVisibility(mPrimaryButton, hasCategoryName, 0);
        }
        if ((dirtyFlags & 0x10010181L) != 0L) {
            BindingUtils.animateVisibility(mSecondaryButton, rebate, 0);
        }
        if ((dirtyFlags & 0x10020181L) != 0L) {
            TextViewBindingAdapter.setText(mTertiaryButton, rechargeRatioText);
            BindingUtils.animateVisibility(mTertiaryButton, hasRechargeRatio, 0);
        }
        if ((dirtyFlags & 0x10001181L) != 0L) {
            // mAvatar is cast to ImageView for loadImage, with the icon string read from the game,
            // which may be null.
            BindingUtils.loadImage((ImageView) mAvatar, icon);
        }
        if ((dirtyFlags & 0x10000084L) != 0L) {
            // The star rating gets the raw double, while mPriceText gets its String.valueOf form.
            BindingUtils.bindStarRating(mInfoLayout, itemScoreGet);
            TextViewBindingAdapter.setText(mPriceText, scoreText);
        }
        if ((dirtyFlags & 0x10002181L) != 0L) {
            TextViewBindingAdapter.setText(mTitleText2, gameName);
            // Both title views always receive the same name.
            TextViewBindingAdapter.setText(mTitleText, gameName);
        }
        if ((dirtyFlags & 0x100000c0L) != 0L) {
            // The second title is shown only when noVideo is true; both title views get the same
            // name.
            BindingUtils.animateVisibility(mTitleText2, itemNoVideoGet, 0);
            ImageViewBindingAdapter.setImageDrawable(mIconImage, shareDrawable);
            // waveColor and waveDrawable switch together with the share icon and navigation icon
            // whenever noVideo changes.
            mWaveView.setWaveCircleColor(waveColor);
            mWaveView.setWaveDownloadDrawable(waveDrawable);
            mToolbar.setNavigationIcon(navigationIcon);
        }
        if ((dirtyFlags & 0x100401c1L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(mCoverImage, collectDrawable);
        }
        if ((dirtyFlags & 0x120000b0L) != 0L) {
            mWaveView.setIsFlashing(flashing);
        }
        if ((dirtyFlags & 0x140000b0L) != 0L) {
            mWaveView.setCornerMarkNum(cornerMarkNum);
        }
        if ((dirtyFlags & 0x180000b0L) != 0L) {
            mWaveView.setWaveProgress(waveProgress);
        }
        if (dividerDirtyFlags != 0L) {
            // Applied only when the noVideo, collapsed, game or model bits are dirty.
            // dividerVisible is false whenever dividerDirtyFlags is 0.
            BindingUtils.animateVisibility(mDividerView, dividerVisible, 0);
        }
        if ((dirtyFlags & 0x10000981L) != 0L) {
            // The thumbnail image comes from videoThumb, while its visibility follows videoReady
            // under mask 0x10000280 below.
            BindingUtils.loadImage(mThumbImage, videoThumb);
        }
        if ((dirtyFlags & 0x10000280L) != 0L) {
            BindingUtils.animateVisibility(mThumbImage, thumbVisible, 0);
        }
        if ((dirtyFlags & 0x1000c181L) != 0L) {
            // bindPlayerCount receives size and downloadedNum, both 0 when no game info is set.
            BindingUtils.bindPlayerCount(mSubtitleText, size, downloadedNum);
        }
    }

    /**
     * Each of the four listener classes forwards a click to one GameDetailViewModel method. bind
     * returns null for a null model, and executeBindings calls it only with a non-null model, so
     * an instance installed there always holds a model when onClick runs.
     */
    public static class OpenClickListener implements View.OnClickListener{
        private GameDetailViewModel value;
        public OpenClickListener bind(GameDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCollectClick(arg0);
        }
    }    public static class ShareClickListener implements View.OnClickListener{
        private GameDetailViewModel value;
        public ShareClickListener bind(GameDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onShareClick(arg0);
        }
    }    public static class PlayClickListener implements View.OnClickListener{
        private GameDetailViewModel value;
        public PlayClickListener bind(GameDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onDownloadClick(arg0);
        }
    }    public static class CoverClickListener implements View.OnClickListener{
        private GameDetailViewModel value;
        public CoverClickListener bind(GameDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCommentClick(arg0);
        }
    }
}
