/*
 * Keeps a game detail layout in step with a BindPackageViewModel. The view model's observable
 * flags and the current DlApk report changes through onFieldChange, which sets bits in the shared
 * mDirtyFlags mask. Later, executeBindings reads the model and pushes values only into the views
 * whose mask overlaps those bits. The constructor scans the layout into 26 view slots, hands most
 * of them to the base class, and calls invalidateAll so the first pass fills everything. Six small
 * listener classes forward view clicks to view model methods; they are created once and retargeted
 * whenever the model changes. Every write to the dirty mask happens under the binding's own
 * monitor.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.data.model.GameType;
import com.peldevia.gamebox.module.common.detail.GameDetailViewModel;
import com.peldevia.gamebox.module.main.bindpackage.BindPackageViewModel;
import com.peldevia.gamebox.sight.AutoFoldTextView;
import com.peldevia.gamebox.sight.DownloadProgressView;
import com.peldevia.gamebox.utils.BindingUtils;

import java.util.List;

/**
 * Binds a BindPackageViewModel onto a game detail layout. Each change sets a bit in mDirtyFlags,
 * and executeBindings refreshes only the views whose mask contains a set bit.
 */
public class FragmentBindPackageBindingImpl extends GameDetailBinding {

    /**
     * Passed to mapBindings together with sViewsWithIds; it is set to null in the static block, so
     * no nested layouts are mapped for this binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array, so mapBindings can place views that carry
     * no binding tag of their own.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views listed here have ids but take no expressions. Their binding slots are 23, 24 and
        // 25, which the constructor passes to the base class untouched.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bw, 23);
        sViewsWithIds.put(R.id.nn, 24);
        sViewsWithIds.put(R.id.mn, 25);
    }

    /**
     * All bits start set. The constructor's invalidateAll replaces this with the single
     * full-refresh bit 0x8000000.
     */
    private long mDirtyFlags = -1;
    /**
     * Slot 0 of the scanned array; its tag is cleared in the constructor, and executeBindings
     * never writes to it.
     */
    private final FrameLayout mRootView;
    /**
     * Shown or hidden from the sheetExpanded flag, whose mask joins bit 0x20 with the model bit
     * 0x80.
     */
    private final ConstraintLayout mBannerLayout;
    /**
     * Shows the game name, the same value as versionText, and carries the RebateClickListener, so
     * a click reaches onCloseClick on the model.
     */
    private final TextView mTitleView;
    /**
     * Holds the slogan text and is hidden whenever the slogan is null or empty.
     */
    private final TextView mSloganView;
    /**
     * The six listener fields start null and are built lazily on the first pass that has a view
     * model; later passes reuse the same instance and only call setValue on it.
     */
    private DownloadClickListener mDownloadListener;
    private FoldClickListener mFoldListener;
    private ShareClickListener mShareListener;
    private RebateClickListener mRebateListener;
    private ReviewClickListener mReviewListener;
    private CategoryClickListener mCategoryListener;

    /**
     * Entry point for inflation: it scans root into a slot array and delegates to the private
     * constructor, which does the view wiring.
     */
    public FragmentBindPackageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 is the number of view slots, 0 to 25, that the layout is scanned into. The
        // constructor's indexes must stay inside that range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the scanned slots, passes the shared views to GameDetailBinding in the order its
     * constructor expects, and keeps four layout-specific views as fields. A swap between two
     * arguments of the same type would still compile but would bind the wrong view, so the indexes
     * must be kept matched to the parameters.
     */
    private FragmentBindPackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of local observable ids, 0 to 6, that onFieldChange dispatches on. Adding
        // an observable means raising it and adding a case there.
        super(bindingComponent, root, 7
                , (ConstraintLayout) bindings[23]
                , (QMUIRoundButton) bindings[7]
                , (DownloadProgressView) bindings[8]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (AutoFoldTextView) bindings[17]
                , (QMUIRoundButton) bindings[3]
                , (QMUIRoundButton) bindings[4]
                , (QMUIRoundButton) bindings[5]
                , (QMUIRadiusImageView) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (AutoFoldTextView) bindings[12]
                , (TextView) bindings[2]
                , (TextView) bindings[18]
                , (TextView) bindings[20]
                , (AutoFoldTextView) bindings[19]
                , (TextView) bindings[6]
                , (HorizontalScrollView) bindings[25]
                , (LinearLayout) bindings[14]
                , (HorizontalScrollView) bindings[24]
                , (LinearLayout) bindings[13]
        );
        // Tags marked views for the layout scan. Clearing them keeps the marker strings from
        // staying on the views.
        this.downloadButton.setTag(null);
        this.downloadProgress.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.summaryText.setTag(null);
        this.installButton.setTag(null);
        this.shareButton.setTag(null);
        this.favoriteButton.setTag(null);
        this.iconImage.setTag(null);
        this.ratingText.setTag(null);
        this.sizeText.setTag(null);
        this.descriptionText.setTag(null);
        // These four views are used only by this class, so they are held here rather than in the
        // base class.
        this.mRootView = (FrameLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mBannerLayout = (ConstraintLayout) bindings[21];
        this.mBannerLayout.setTag(null);
        this.mTitleView = (TextView) bindings[22];
        this.mTitleView.setTag(null);
        this.mSloganView = (TextView) bindings[9];
        this.mSloganView.setTag(null);
        this.versionText.setTag(null);
        this.dateText.setTag(null);
        this.developerText.setTag(null);
        this.updateNoteText.setTag(null);
        this.permissionText.setTag(null);
        this.screenshotsContainer.setTag(null);
        this.tagsContainer.setTag(null);
        // Ties the root view to this binding through its tag, so later lookups from that view find
        // this instance.
        setRootTag(root);
        // Forces the first executeBindings pass to fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against the observer callbacks, which update it under this
        // same monitor.
        synchronized (this) {
            // 0x8000000 is the full-refresh bit. Every update mask below includes it, so each
            // block runs once.
            mDirtyFlags = 0x8000000L;
        }
        // Schedules executeBindings. The flag write above has to come first so that the scheduled
        // pass sees the full-refresh bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked; no included layouts exist, since sIncludes is
        // null.
        synchronized (this) {
            // Any set bit means executeBindings still has work, whether it is the model bit 0x80,
            // a single property bit or the full-refresh bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 107 is the only variable id accepted. Any other id returns false so the caller can try
        // another binding.
        if (107 == variableId) {
            // The cast throws ClassCastException if another type arrives under id 107. A null
            // passes the cast and clears the model, which nulls all listeners on the next pass.
            setMainViewModel((BindPackageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model for the next executeBindings pass. It does not read the model's fields or
     * move registrations; that work happens during the pass, under the per-slot masks.
     */
    public void setMainViewModel(BindPackageViewModel MainViewModel) {
        this.viewModel = MainViewModel;
        synchronized (this) {
            // Bit 0x80 marks a view model swap. It is part of every game-derived mask, so a new
            // model recomputes all views.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that variable 107 changed; the rebind request after
        // it then schedules the view refresh.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Returning true
        // asks for a rebind; false means the change is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeDownloadItem((DlApk) object, fieldId);
            case 1:
                return onChangeCategory((GameCategory) object, fieldId);
            case 2:
                return onChangeIntroFolded((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeFeaturesFolded((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeDownloadItemField((ObservableField<DlApk>) object, fieldId);
            case 5:
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeMoreFolded((ObservableBoolean) object, fieldId);
        }
        // A slot outside 0 to 6 returns false, so it requests no rebind.
        return false;
    }

    /**
     * Maps a property id on the current DlApk to the bit of the views that read it. Id 0 means the
     * whole object changed and sets 0x1, which every game block's 0x91 mask catches.
     */
    private boolean onChangeDownloadItem(DlApk DownloadItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
            // 0x1000 appears in the size masks (0x801f091, 0x801d091, 0x8003091), so this id
            // refreshes the total size and the player count.
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 97) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        } else if (fieldId == 77) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        } else if (fieldId == 69) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        // An unknown id sets no bit and returns false.
        return false;
    }

    /**
     * Tracks the version object of the current game. Id 60 sets 0x4000000, and the version name
     * mask 0xc000093 is the only mask that reads it.
     */
    private boolean onChangeCategory(GameCategory Category, int fieldId) {
        // Id 0 is a whole-object change of the version and sets 0x2, the bit it shares with DlApk
        // id 102.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The three fold flags and the visibility flag each own one bit (0x4, 0x8, 0x20, 0x40). Only a
     * whole-value change (id 0) counts.
     */
    private boolean onChangeIntroFolded(ObservableBoolean IntroFolded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives the features fold label on subtitleText and the fold state of summaryText
     * through mask 0x8000088.
     */
    private boolean onChangeFeaturesFolded(ObservableBoolean FeaturesFolded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0 means the game field now holds another DlApk (0x10). The other ids set the same bits as
     * onChangeDownloadItem for the item it holds.
     */
    private boolean onChangeDownloadItemField(ObservableField<DlApk> DownloadItemField, int fieldId) {
        // Bit 0x10 is in every game mask, since each of them contains 0x91, so holding a different
        // DlApk recomputes every game-derived view.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
                mDirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 69) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Ids handled only by onChangeDownloadItem, such as 47 or 20, return false here. Slot 0 is
        // registered on the held item itself, so its property changes reach onChangeDownloadItem
        // instead.
        return false;
    }

    /**
     * Bit 0x20 joins the model bit 0x80 in mask 0x80000a0; no other mask reads it.
     */
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 feeds mask 0x80000c0, which sets the developerText label and the fold state of
     * updateNoteText.
     */
    private boolean onChangeMoreFolded(ObservableBoolean MoreFolded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Take a snapshot of the pending bits and clear them under the lock. A change that arrives
        // mid-pass then sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one view model even if setMainViewModel runs during it.
        BindPackageViewModel viewModel = this.viewModel;
        // Every local below is assigned on every path before the view blocks use it: by a
        // computing block, by that block's else branch, or by the all-clean branch further down.
        boolean gameRebateBoolean;
        DownloadClickListener downloadListener;
        DlStates gameDownloadItemDlStates;
        DlApk gameDownloadItem;
        long gameDownloadItemCurrentOffset;
        FoldClickListener foldListener;
        ShareClickListener shareListener;
        RebateClickListener rebateListener;
        ReviewClickListener reviewListener;
        CategoryClickListener categoryListener;
        int gameSize;
        long gameTotalSize;
        boolean gameInstalledBoolean;
        boolean gameUpdateBoolean;
        String gameFeatures;
        String featuresFoldText;
        boolean featuresFolded;
        String gameVersionName;
        boolean hasVersionName;
        String rechargeRatioText;
        boolean gameDownloadItemRechargeRatioIntPositive;
        String gameIcon;
        String gameIntroduce;
        String introFoldText;
        boolean introFolded;
        boolean sheetExpanded;
        String gameSlogan;
        boolean hasSlogan;
        String moreFoldText;
        boolean moreFolded;
        int gameDownloadedNum;
        String gameDownloadItemThumbUrls;
        String gameDownloadItemScreenUrls;
        List<GameType> gameDownloadItemGameTypes;
        String gameDownloadItemRebate;
        String gameName;
        boolean hasIntroduce;
        boolean hasFeatures;

        // 0xfffffff covers every stored bit, 0 to 27. Bits above that are added to the local copy
        // only and never written back.
        if ((dirtyFlags & 0xfffffffL) != 0) {

            // With no view model, every listener stays null and the click handlers are removed.
            if ((dirtyFlags & 0x8000080L) != 0 && viewModel != null) {
                if (mDownloadListener == null) {
                    mDownloadListener = new DownloadClickListener();
                }
                // A listener instance is reused across passes; only its view model is replaced.
                downloadListener = mDownloadListener.setValue(viewModel);

                if (mFoldListener == null) {
                    mFoldListener = new FoldClickListener();
                }
                foldListener = mFoldListener.setValue(viewModel);

                if (mShareListener == null) {
                    mShareListener = new ShareClickListener();
                }
                shareListener = mShareListener.setValue(viewModel);

                if (mRebateListener == null) {
                    mRebateListener = new RebateClickListener();
                }
                rebateListener = mRebateListener.setValue(viewModel);

                if (mReviewListener == null) {
                    mReviewListener = new ReviewClickListener();
                }
                reviewListener = mReviewListener.setValue(viewModel);

                if (mCategoryListener == null) {
                    mCategoryListener = new CategoryClickListener();
                }
                categoryListener = mCategoryListener.setValue(viewModel);
            } else {
                downloadListener = null;
                foldListener = null;
                shareListener = null;
                rebateListener = null;
                reviewListener = null;
                categoryListener = null;
            }

            // Runs on the intro flag bit 0x4 or a model swap 0x80. A toggle of showIntro sets only
            // 0x4, so this block and the intro view block run while the game and listener blocks
            // stay idle.
            if ((dirtyFlags & 0x8000084L) != 0) {
                ObservableBoolean showIntro = viewModel != null ? viewModel.showIntro : null;
                // Re-registering under slot 2 moves change tracking to the current model's flag.
                // With a null flag, any old registration is dropped.
                updateRegistration(2, showIntro);
                // A null model or a null flag counts as unfolded and gives the unfolded label.
                introFolded = showIntro != null ? showIntro.get() : false;
                if ((dirtyFlags & 0x8000084L) != 0) {
                    dirtyFlags |= introFolded ? 0x80000000L : 0x40000000L;
                }
                // A folded flag shows "展开" and an unfolded one shows "收起". The same rule holds for
                // the features label below.
                introFoldText = introFolded ? "展开" : "收起";
            } else {
                introFolded = false;
                introFoldText = null;
            }

            // Follows the same pattern as the intro block, keyed on bit 0x8 and slot 3.
            if ((dirtyFlags & 0x8000088L) != 0) {
                ObservableBoolean showDetails = viewModel != null ? viewModel.showDetails : null;
                updateRegistration(3, showDetails);
                featuresFolded = showDetails != null ? showDetails.get() : false;
                if ((dirtyFlags & 0x8000088L) != 0) {
                    dirtyFlags |= featuresFolded ? 0x800000000L : 0x400000000L;
                }
                featuresFoldText = featuresFolded ? "展开" : "收起";
            } else {
                featuresFoldText = null;
                featuresFolded = false;
            }

            // Any game-related bit enters this block, and each inner mask then picks only the
            // getters whose property changed. For example, if only 0x100 (id 47) is set, just the
            // icon getter runs and the other values keep their null, false or 0 defaults; the view
            // blocks below filter the same way.
            if ((dirtyFlags & 0xfffff93L) != 0) {
                ObservableField<DlApk> mainGame = viewModel != null ? viewModel.game : null;
                // Two registrations are needed: slot 4 watches which DlApk the field holds, and
                // slot 0 watches properties of that DlApk.
                updateRegistration(4, mainGame);
                gameDownloadItem = mainGame != null ? mainGame.get() : null;
                // Registering the current item replaces the slot 0 registration, so properties of
                // a DlApk held earlier no longer raise rebinds.
                updateRegistration(0, gameDownloadItem);

                if ((dirtyFlags & 0x8c00091L) != 0 && gameDownloadItem != null) {
                    gameDownloadItemScreenUrls = gameDownloadItem.getScreen();
                    gameDownloadItemThumbUrls = gameDownloadItem.getThumbs();
                } else {
                    gameDownloadItemScreenUrls = null;
                    gameDownloadItemThumbUrls = null;
                }

                if ((dirtyFlags & 0xa000491L) != 0) {
                    // getIsRebate is compared with 1 exactly. Any other value, and a missing game
                    // (read as 0), counts as not a rebate game.
                    int isRebate = gameDownloadItem != null ? gameDownloadItem.getIsRebate() : 0;
                    gameRebateBoolean = isRebate == 1;
                    if ((dirtyFlags & 0xa000491L) != 0) {
                        // Bit 0x200000000 exists only in this local copy. It allows the rebate
                        // text check after this block.
                        dirtyFlags |= gameRebateBoolean ? 0x200000000L : 0x100000000L;
                    }
                } else {
                    gameRebateBoolean = false;
                }

                // A missing game gives a total size of 0 with both installed and update false, and
                // bindDpTotalSize receives those defaults.
                if ((dirtyFlags & 0x801d091L) != 0 && gameDownloadItem != null) {
                    gameUpdateBoolean = gameDownloadItem.isUpdate();
                    gameTotalSize = gameDownloadItem.getTotalSize();
                    gameInstalledBoolean = gameDownloadItem.isInstalled();
                } else {
                    gameTotalSize = 0;
                    gameUpdateBoolean = false;
                    gameInstalledBoolean = false;
                }

                if ((dirtyFlags & 0x8080091L) != 0) {
                    gameSlogan = gameDownloadItem != null ? gameDownloadItem.getSlogan() : null;
                    // TextUtils.isEmpty treats null and the empty string alike, so a null slogan
                    // hides the view just as an empty one does.
                    hasSlogan = !TextUtils.isEmpty(gameSlogan);
                } else {
                    gameSlogan = null;
                    hasSlogan = false;
                }

                // The name is read under 0x8000291, whose extra bit 0x200 belongs to id 60 on the
                // DlApk. Both name views receive the same value.
                if ((dirtyFlags & 0x8000291L) != 0 && gameDownloadItem != null) {
                    gameName = gameDownloadItem.getName();
                } else {
                    gameName = null;
                }

                // With no game, the offset is 0, so the progress view shows no progress.
                gameDownloadItemCurrentOffset = (dirtyFlags & 0x8020091L) != 0 && gameDownloadItem != null
                        ? gameDownloadItem.getCurrentOffset() : 0;

                // With no game or no version, the name is null and hasVersionName is false, which
                // hides installButton.
                if ((dirtyFlags & 0xc000093L) != 0) {
                    GameCategory gameVersion = gameDownloadItem != null ? gameDownloadItem.getVersion() : null;
                    // Slot 1 follows the version object of the current game. A new game or version
                    // moves the registration.
                    updateRegistration(1, gameVersion);
                    gameVersionName = gameVersion != null ? gameVersion.getName() : null;
                    hasVersionName = !StringUtils.isEmpty((CharSequence) gameVersionName);
                } else {
                    gameVersionName = null;
                    hasVersionName = false;
                }

                if ((dirtyFlags & 0x8200091L) != 0 && gameDownloadItem != null) {
                    gameDownloadItemGameTypes = gameDownloadItem.getTypes();
                } else {
                    gameDownloadItemGameTypes = null;
                }

                // The intro text is read under 0x8100091 (bit 0x100000, id 53). hasIntroduce later
                // gates three views together.
                if ((dirtyFlags & 0x8100091L) != 0) {
                    gameIntroduce = gameDownloadItem != null ? gameDownloadItem.getIntroduce() : null;
                    hasIntroduce = !TextUtils.isEmpty(gameIntroduce);
                } else {
                    gameIntroduce = null;
                    hasIntroduce = false;
                }

                if ((dirtyFlags & 0x8000891L) != 0) {
                    int gameDownloadItemRechargeRatioInt = gameDownloadItem != null ? gameDownloadItem.getRechargeRatio() : 0;
                    gameDownloadItemRechargeRatioIntPositive = gameDownloadItemRechargeRatioInt > 0;
                    // The label is the prefix plus the ratio, so a ratio of 10 gives "充1:10". A
                    // ratio of 0 or less still builds the text, but the view stays hidden.
                    rechargeRatioText = "充1:" + gameDownloadItemRechargeRatioInt;
                } else {
                    rechargeRatioText = null;
                    gameDownloadItemRechargeRatioIntPositive = false;
                }

                if ((dirtyFlags & 0x8000191L) != 0 && gameDownloadItem != null) {
                    gameIcon = gameDownloadItem.getIcon();
                } else {
                    gameIcon = null;
                }

                if ((dirtyFlags & 0x801f091L) != 0) {
                    // Size falls back to 0 when there is no game. Both the progress view and the
                    // player count read it.
                    gameSize = gameDownloadItem != null ? gameDownloadItem.getSize() : 0;
                } else {
                    gameSize = 0;
                }

                if ((dirtyFlags & 0x8040091L) != 0 && gameDownloadItem != null) {
                    gameDownloadItemDlStates = gameDownloadItem.getDlStates();
                } else {
                    gameDownloadItemDlStates = null;
                }

                // This read covers a change of the rebate text bit 0x2000000. When only the rebate
                // flag changed, the later rebate check fetches the text itself.
                if ((dirtyFlags & 0xa000091L) != 0 && gameDownloadItem != null) {
                    gameDownloadItemRebate = gameDownloadItem.getRebate();
                } else {
                    gameDownloadItemRebate = null;
                }

                // The features text uses bit 0x1000000 (id 34). An empty string hides the whole
                // features section, the same as null.
                if ((dirtyFlags & 0x9000091L) != 0) {
                    gameFeatures = gameDownloadItem != null ? gameDownloadItem.getFeatures() : null;
                    hasFeatures = !TextUtils.isEmpty(gameFeatures);
                } else {
                    gameFeatures = null;
                    hasFeatures = false;
                }

                // The downloaded count pairs with gameSize in bindPlayerCount; both fall back to 0
                // without a game.
                if ((dirtyFlags & 0x8003091L) != 0 && gameDownloadItem != null) {
                    gameDownloadedNum = gameDownloadItem.getDownloadedNum();
                } else {
                    gameDownloadedNum = 0;
                }
            } else {
                // No game bit is set, so every game value takes its default. Each game view mask
                // is a subset of 0xfffff93, so none of those view blocks runs and these defaults
                // are never pushed to a view.
                gameDownloadItemCurrentOffset = 0;
                gameTotalSize = 0;
                gameDownloadItem = null;
                hasFeatures = false;
                gameFeatures = null;
                gameInstalledBoolean = false;
                rechargeRatioText = null;
                hasSlogan = false;
                gameName = null;
                hasVersionName = false;
                gameRebateBoolean = false;
                gameDownloadItemThumbUrls = null;
                gameDownloadItemScreenUrls = null;
                hasIntroduce = false;
                gameDownloadItemRechargeRatioIntPositive = false;
                gameSlogan = null;
                gameUpdateBoolean = false;
                gameIcon = null;
                gameSize = 0;
                gameVersionName = null;
                gameDownloadItemDlStates = null;
                gameDownloadItemRebate = null;
                gameIntroduce = null;
                gameDownloadItemGameTypes = null;
                gameDownloadedNum = 0;
            }

            if ((dirtyFlags & 0x80000a0L) != 0) {
                ObservableBoolean mainShowVisible = viewModel != null ? viewModel.sheetExpanded : null;
                updateRegistration(5, mainShowVisible);
                // Drives only the visibility of mBannerLayout.
                sheetExpanded = mainShowVisible != null ? mainShowVisible.get() : false;
            } else {
                sheetExpanded = false;
            }

            // Slot 6 watches showPermissions, and mask 0x80000c0 combines its bit 0x40 with the
            // model bit.
            if ((dirtyFlags & 0x80000c0L) != 0) {
                ObservableBoolean showPermissions = viewModel != null ? viewModel.showPermissions : null;
                updateRegistration(6, showPermissions);
                moreFolded = showPermissions != null ? showPermissions.get() : false;
                if ((dirtyFlags & 0x80000c0L) != 0) {
                    dirtyFlags |= moreFolded ? 0x20000000L : 0x10000000L;
                }
                // Here the folded state shows "查看更多", unlike the intro and features labels.
                moreFoldText = moreFolded ? "查看更多" : "收起";
            } else {
                moreFoldText = null;
                moreFolded = false;
            }
        } else {
            // Nothing is dirty, so every value keeps its default and no view-update block below
            // runs.
            gameRebateBoolean = false;
            downloadListener = null;
            gameDownloadItemDlStates = null;
            gameDownloadItem = null;
            gameDownloadItemCurrentOffset = 0;
            foldListener = null;
            shareListener = null;
            rebateListener = null;
            reviewListener = null;
            categoryListener = null;
            gameSize = 0;
            gameTotalSize = 0;
            gameInstalledBoolean = false;
            gameUpdateBoolean = false;
            gameDownloadItemRebate = null;
            hasFeatures = false;
            gameFeatures = null;
            featuresFoldText = null;
            featuresFolded = false;
            gameVersionName = null;
            hasVersionName = false;
            rechargeRatioText = null;
            gameDownloadItemRechargeRatioIntPositive = false;
            gameIcon = null;
            hasIntroduce = false;
            gameIntroduce = null;
            introFoldText = null;
            introFolded = false;
            sheetExpanded = false;
            gameName = null;
            gameSlogan = null;
            hasSlogan = false;
            moreFoldText = null;
            moreFolded = false;
            gameDownloadedNum = 0;
            gameDownloadItemThumbUrls = null;
            gameDownloadItemScreenUrls = null;
            gameDownloadItemGameTypes = null;
        }

        // the rebate text is only looked at for games marked as rebate games
        boolean gameRebateUrlNotEmpty;
        // The rebate text is checked for emptiness only when the game is a rebate game. Otherwise
        // it counts as empty.
        if ((dirtyFlags & 0x200000000L) != 0) {
            // The fallback to the earlier value applies only when there is no game, and that value
            // is then null too. If only bit 0x400 (id 57) changed, mask 0xa000091 skipped the
            // earlier read, so this line fetches the text for the emptiness check.
            gameDownloadItemRebate = gameDownloadItem != null ? gameDownloadItem.getRebate() : gameDownloadItemRebate;
            gameRebateUrlNotEmpty = !TextUtils.isEmpty(gameDownloadItemRebate);
        } else {
            gameRebateUrlNotEmpty = false;
        }
        long rebateVisibilityFlags = dirtyFlags & 0xa000491L;
        // The rebate text shows only when getIsRebate() is 1 and the text is non-empty. For
        // example, isRebate 1 with an empty text stays hidden.
        boolean rebateVisible = rebateVisibilityFlags != 0 ? (!gameRebateBoolean ? false : gameRebateUrlNotEmpty) : false;

        // Each view pairs a click action with the label set further down. sizeText toggles the
        // intro, subtitleText toggles the details, and developerText toggles the permissions.
        if ((dirtyFlags & 0x8000080L) != 0) {
            this.downloadButton.setOnClickListener(downloadListener);
            // downloadProgress takes the ShareClickListener, which calls onOpenPackageClick, while
            // downloadButton calls onOpenGameClick.
            this.downloadProgress.setOnClickListener(shareListener);
            this.subtitleText.setOnClickListener(reviewListener);
            this.sizeText.setOnClickListener(categoryListener);
            this.mTitleView.setOnClickListener(rebateListener);
            this.developerText.setOnClickListener(foldListener);
        }
        // Only the offset bit 0x20000 and the game bits reach this call, so an offset change moves
        // the progress without resetting the size or state.
        if ((dirtyFlags & 0x8020091L) != 0) {
            BindingUtils.bindDpCurSize(this.downloadProgress, gameDownloadItemCurrentOffset);
        }
        // A change of the download state (bit 0x40000) reaches only this call.
        if ((dirtyFlags & 0x8040091L) != 0) {
            BindingUtils.bindDpDlStates(this.downloadProgress, gameDownloadItemDlStates);
        }
        // The total size, the size fallback and the installed and update states go in one call so
        // the progress view gets them together.
        if ((dirtyFlags & 0x801d091L) != 0) {
            BindingUtils.bindDpTotalSize(this.downloadProgress, gameTotalSize, gameSize, gameInstalledBoolean, gameUpdateBoolean);
        }
        // hasFeatures controls three views at once. An empty or null features text hides the whole
        // section.
        if ((dirtyFlags & 0x9000091L) != 0) {
            BindingUtils.animateVisibility(this.titleText, hasFeatures, 0);
            BindingUtils.animateVisibility(this.subtitleText, hasFeatures, 0);
            TextViewBindingAdapter.setText(this.summaryText, gameFeatures);
            BindingUtils.animateVisibility(this.summaryText, hasFeatures, 0);
        }
        // summaryText folds with the details flag. Its label lives on subtitleText, which also
        // carries the ReviewClickListener.
        if ((dirtyFlags & 0x8000088L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, featuresFoldText);
            this.summaryText.setIsFolded(featuresFolded);
        }
        // installButton shows the version name and is hidden when that name is null or empty.
        if ((dirtyFlags & 0xc000093L) != 0) {
            TextViewBindingAdapter.setText(this.installButton, gameVersionName);
            BindingUtils.animateVisibility(this.installButton, hasVersionName, 0);
        }
        // The same isRebate==1 flag shows or hides three views.
        if ((dirtyFlags & 0x8000491L) != 0) {
            BindingUtils.animateVisibility(this.shareButton, gameRebateBoolean, 0);
            BindingUtils.animateVisibility(this.dateText, gameRebateBoolean, 0);
            BindingUtils.animateVisibility(this.developerText, gameRebateBoolean, 0);
        }
        // The recharge label and its visibility update together on bit 0x800 (id 71).
        if ((dirtyFlags & 0x8000891L) != 0) {
            TextViewBindingAdapter.setText(this.favoriteButton, rechargeRatioText);
            BindingUtils.animateVisibility(this.favoriteButton, gameDownloadItemRechargeRatioIntPositive, 0);
        }
        // Reloads the icon through BindingUtils.loadImage; a null url is passed on when there is
        // no game.
        if ((dirtyFlags & 0x8000191L) != 0) {
            BindingUtils.loadImage((ImageView) this.iconImage, gameIcon);
        }
        // When the intro text is empty, ratingText, sizeText and descriptionText all hide, so
        // sizeText loses its fold label and its click target along with them.
        if ((dirtyFlags & 0x8100091L) != 0) {
            BindingUtils.animateVisibility(this.ratingText, hasIntroduce, 0);
            BindingUtils.animateVisibility(this.sizeText, hasIntroduce, 0);
            TextViewBindingAdapter.setText(this.descriptionText, gameIntroduce);
            BindingUtils.animateVisibility(this.descriptionText, hasIntroduce, 0);
        }
        // sizeText holds the intro fold label, and descriptionText folds to match it.
        if ((dirtyFlags & 0x8000084L) != 0) {
            TextViewBindingAdapter.setText(this.sizeText, introFoldText);
            this.descriptionText.setIsFolded(introFolded);
        }
        if ((dirtyFlags & 0x80000a0L) != 0) {
            BindingUtils.animateVisibility(this.mBannerLayout, sheetExpanded, 0);
        }
        // mTitleView and versionText both show the game name.
        if ((dirtyFlags & 0x8000291L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, gameName);
            TextViewBindingAdapter.setText(this.versionText, gameName);
        }
        if ((dirtyFlags & 0x8080091L) != 0) {
            TextViewBindingAdapter.setText(this.mSloganView, gameSlogan);
            BindingUtils.animateVisibility(this.mSloganView, hasSlogan, 0);
        }
        // developerText also gets a rebate-driven visibility above. Its text here is the
        // permissions fold label.
        if ((dirtyFlags & 0x80000c0L) != 0) {
            TextViewBindingAdapter.setText(this.developerText, moreFoldText);
            this.updateNoteText.setIsFolded(moreFolded);
        }
        // updateNoteText takes the rebate text under 0xa000091, while its visibility uses the
        // wider 0xa000491, which adds the rebate flag bit 0x400.
        if ((dirtyFlags & 0xa000091L) != 0) {
            TextViewBindingAdapter.setText(this.updateNoteText, gameDownloadItemRebate);
        }
        // The rebate text's visibility is updated only when one of its inputs changed. It uses the
        // same mask that computed rebateVisible.
        if (rebateVisibilityFlags != 0) {
            BindingUtils.animateVisibility(this.updateNoteText, rebateVisible, 0);
        }
        // The player count needs both size and downloaded count, so a change to either refreshes
        // it.
        if ((dirtyFlags & 0x8003091L) != 0) {
            BindingUtils.bindPlayerCount(this.permissionText, gameSize, gameDownloadedNum);
        }
        // Thumbnails and full screenshots go in one call, so both change together.
        if ((dirtyFlags & 0x8c00091L) != 0) {
            GameDetailViewModel.bindScreenshots(this.screenshotsContainer, gameDownloadItemThumbUrls, gameDownloadItemScreenUrls);
        }
        // Tags are rebuilt from getTypes on bit 0x200000 (id 97); a null list is passed when there
        // is no game.
        if ((dirtyFlags & 0x8200091L) != 0) {
            GameDetailViewModel.bindTags(this.tagsContainer, gameDownloadItemGameTypes);
        }
    }

    // Listener Callbacks (for non-expression listeners)

    public static class FoldClickListener implements android.view.View.OnClickListener {
        /**
         * Listeners here hold the current view model and forward clicks to it.
         */
        private BindPackageViewModel mViewModel;

        public FoldClickListener setValue(BindPackageViewModel viewModel) {
            this.mViewModel = viewModel;
            // Returns null when the view model is null, so the view ends up with no click handler
            // instead of one that would fail.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // mViewModel is non-null here because this listener is attached only after setValue
            // got a non-null model.
            mViewModel.togglePermissions(arg0);
        }
    }

    /**
     * Attached to downloadButton; it forwards the clicked view to onOpenGameClick on the current
     * model.
     */
    public static class DownloadClickListener implements android.view.View.OnClickListener {
        private BindPackageViewModel mViewModel;

        public DownloadClickListener setValue(BindPackageViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.onOpenGameClick(arg0);
        }
    }

    /**
     * Attached to downloadProgress; it forwards the clicked view to onOpenPackageClick.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener {
        private BindPackageViewModel mViewModel;

        public ShareClickListener setValue(BindPackageViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.onOpenPackageClick(arg0);
        }
    }

    /**
     * Attached to mTitleView, the game name view; it forwards the clicked view to onCloseClick.
     */
    public static class RebateClickListener implements android.view.View.OnClickListener {
        private BindPackageViewModel mViewModel;

        public RebateClickListener setValue(BindPackageViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.onCloseClick(arg0);
        }
    }

    /**
     * Attached to subtitleText, which shows the features fold label; it forwards the clicked view
     * to toggleDetails.
     */
    public static class ReviewClickListener implements android.view.View.OnClickListener {
        private BindPackageViewModel mViewModel;

        public ReviewClickListener setValue(BindPackageViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.toggleDetails(arg0);
        }
    }

    /**
     * Attached to sizeText, which shows the intro fold label; it forwards the clicked view to
     * toggleIntro.
     */
    public static class CategoryClickListener implements android.view.View.OnClickListener {
        private BindPackageViewModel mViewModel;

        public CategoryClickListener setValue(BindPackageViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.toggleIntro(arg0);
        }
    }
}
