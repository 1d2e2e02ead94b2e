/*
 * Binds a TopViewModel to a top bar made of a text label and a WaveCircleView. Setting the view
 * model or any observed field only ORs a bit into mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits, re-reads only the values the set bits
 * touch, and pushes them to the views. On each pass it re-registers the downloadStatus field, the
 * DlCount it holds and the hint field, so change callbacks always follow the objects the view
 * model currently exposes.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.peldevia.gamebox.data.download.DlCount;
import com.peldevia.gamebox.module.common.topview.TopViewModel;
import com.peldevia.gamebox.sight.WaveCircleView;

/**
 * Dirty bits: 0x1 is the downloadStatus field, 0x2 the hint field, 0x4 the DlCount object and 0x8
 * the viewModel. 0x10, 0x20 and 0x40 are DlCount fields 27, 15 and 1, and 0x80 is a full refresh.
 */
public class LayoutTopViewBindingImpl extends WaveCircleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root view from bindings[0]; it receives no value, but its binding tag is cleared like those
     * of the label and the wave.
     */
    private final ConstraintLayout mBoundView0;
    // bit set of bindings that still have to be refreshed
    private long mDirtyFlags = -1L;

    public LayoutTopViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: bindings[0] is the root, [1] the label and [2] the waveView. No view needs
        // an id-only slot, so sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutTopViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 matches the four localFieldId cases: downloadStatus, hint, the DlCount inside
        // downloadStatus, and viewModel.
        super(bindingComponent, root, 4
                ,(TextView) bindings[1]
                , (WaveCircleView) bindings[2]
        );
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        // mapBindings has already located the views through their tags, so the tags are cleared
        // here and on the two child views below.
        this.mBoundView0.setTag(null);
        this.label.setTag(null);
        this.waveView.setTag(null);
        setRootTag(root);
        // Runs last, after every view is assigned, so the first executeBindings sees the
        // full-refresh mask and sets every view, using defaults while no viewModel is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nothing else sets 0x80, and it appears in every mask below, forcing a full rebind.
            mDirtyFlags = 0x80L;
        }
        // Called after the lock is released; the scheduled executeBindings reads the flags under
        // the same lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including 0x80 from invalidateAll, counts as pending until executeBindings
            // clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only 107 is accepted; any other id returns false.
        if (107 == variableId) {
            setViewModel((TopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TopViewModel viewModel) {
        // Slot 3 moves the change listener from the old view model to this one, or drops it for
        // null, so later view-model notifications arrive as localFieldId 3 and reach
        // onChangeViewModel.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 lies in every read mask in executeBindings, so a new view model re-reads and
            // rebinds all values.
            mDirtyFlags |= 0x8L;
        }
        // Property id 107 is the id setVariable accepts, so observers of this binding hear of the
        // new view model.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 and 1 for the downloadStatus
        // and hint fields, 2 for the DlCount and 3 for the view model; returning true tells the
        // framework a rebind is needed.
        switch (localFieldId) {
            case 0: {
                return onChangeDownloadStatus((ObservableField<DlCount>) object, fieldId);
            }
            case 1: {
                return onChangeLabelText((ObservableField<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeDownloadState((DlCount) object, fieldId);
            }
            case 3: {
                return onChangeViewModel((TopViewModel) object, fieldId);
            }
        }
        // An unknown slot marks nothing and asks for no rebind.
        return false;
    }

    private boolean onChangeDownloadStatus(ObservableField<DlCount> DownloadStatus, int fieldId) {
        // Only fieldId 0, a change of the whole field, is handled; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabelText(ObservableField<java.lang.String> LabelText, int fieldId) {
        // Same rule as for downloadStatus; the 0x2 bit feeds only the hint text through mask 0x8a.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 27 refreshes flashing (0x10 in 0x9d), 15 the corner count (0x20 in 0xad) and 1 the
     * progress (0x40 in 0xcd). Field 0 refreshes all three.
     */
    private boolean onChangeDownloadState(DlCount DownloadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Any other DlCount field id is ignored and causes no rebind.
        return false;
    }

    private boolean onChangeViewModel(TopViewModel ViewModel, int fieldId) {
        // A whole-object change of the view model is handled like a new view model, through 0x8;
        // other ids are ignored.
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
        synchronized (this) {
            // Snapshot and clear under the lock so that bits set during binding survive to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.downloadStatus
        ObservableField<DlCount> viewModelDownloadStatusField = null;
        // viewModel.downloadStatus.get()
        DlCount viewModelDownloadStatus = null;
        // viewModel.downloadStatus != null ? viewModel.downloadStatus.count : 0
        int viewModelDownloadStatusCount = 0;
        // viewModel.onSearchClick
        android.view.View.OnClickListener viewModelOnSearchClick = null;
        // viewModel.hint
        ObservableField<java.lang.String> viewModelHint = null;
        // viewModel.onPlayClick
        android.view.View.OnClickListener viewModelOnPlayClick = null;
        // viewModel
        TopViewModel viewModel = this.viewModel;
        // viewModel.downloadStatus != null ? viewModel.downloadStatus.downloading : false
        boolean viewModelDownloadStatusDownloading = false;
        // viewModel.downloadStatus != null ? viewModel.downloadStatus.progress : 0
        float viewModelDownloadStatusProgress = 0;

        // 0xff is the union of all eight bits; with an empty snapshot nothing is read, registered
        // or set.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xfd is every bit except the hint bit 0x2, so a hint-only change skips the
            // downloadStatus chain.
            if ((dirtyFlags & 0xfdL) != 0) {

                // read viewModel != null ? viewModel.downloadStatus : null
                if (viewModel != null) {
                    // read viewModel.downloadStatus
                    viewModelDownloadStatusField = viewModel.downloadStatus;
                }
                // Slot 0 is re-pointed at the current downloadStatus field on each pass; when the
                // view model is null, null is passed and the old registration is dropped, so a
                // replaced field stops sending changes.
                updateRegistration(0, viewModelDownloadStatusField);

                // read viewModel.downloadStatus.get()
                if (viewModelDownloadStatusField != null) {
                    // get() can return null; then the DlCount reads below are skipped and the
                    // locals keep false, 0 and 0f.
                    viewModelDownloadStatus = viewModelDownloadStatusField.get();
                }
                // Slot 2 watches the DlCount itself, so changes to its fields 27, 15 and 1 arrive
                // in onChangeDownloadState and set 0x10, 0x20 or 0x40.
                updateRegistration(2, viewModelDownloadStatus);


                // Each wave mask is 0x8d (full refresh, viewModel, DlCount object, downloadStatus
                // field) plus its own field bit, e.g. 0x8d | 0x10 = 0x9d for downloading.
                if ((dirtyFlags & 0x9dL) != 0) {

                    // read viewModel.downloadStatus != null ? viewModel.downloadStatus.downloading : false
                    if (viewModelDownloadStatus != null) {
                        // read viewModel.downloadStatus.downloading
                        viewModelDownloadStatusDownloading = viewModelDownloadStatus.isDownloading();
                    }
                }
                // read viewModel.downloadStatus != null ? viewModel.downloadStatus.progress : 0
                if ((dirtyFlags & 0xcdL) != 0) {

                    // read viewModel.downloadStatus != null ? viewModel.downloadStatus.progress : 0
                    if (viewModelDownloadStatus != null) {
                        // read viewModel.downloadStatus.progress
                        viewModelDownloadStatusProgress = viewModelDownloadStatus.getAllProgress();
                    }
                }
                // read viewModel.downloadStatus.count
                if ((dirtyFlags & 0xadL) != 0) {

                    // read viewModel.downloadStatus != null ? viewModel.downloadStatus.count : 0
                    if (viewModelDownloadStatus != null) {
                        // read viewModel.downloadStatus.count
                        viewModelDownloadStatusCount = viewModelDownloadStatus.getCount();
                    }
                }
            }

            // The listeners change only with the viewModel itself (0x8) or a full refresh (0x80).
            if ((dirtyFlags & 0x88L) != 0) {


                // With a null view model both listeners stay null, and the setters below remove
                // the click handlers from the label and the wave.
                if (viewModel != null) {
                    // read viewModel.onSearchClick
                    viewModelOnSearchClick = viewModel.onSearchClick;
                    // read viewModel.onPlayClick
                    viewModelOnPlayClick = viewModel.onPlayClick;
                }
            }
            // read viewModel.hint
            if ((dirtyFlags & 0x8aL) != 0) {

                // read viewModel != null ? viewModel.hint : null
                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.hint;
                }
                // Slot 1 follows the current hint field so that a change to it marks 0x2.
                updateRegistration(1, viewModelHint);
            }
        }
        // Hint-only example: a snapshot of 0x2 fails 0xfd and 0x88 but passes 0x8a, so the label
        // text is the only thing set.
        if ((dirtyFlags & 0x8aL) != 0) {
            // A missing hint field sets the label text to null.
            TextViewBindingAdapter.setText(this.label, viewModelHint != null ? viewModelHint.get() : null);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The label click goes to onSearchClick and the wave click to onPlayClick.
            this.label.setOnClickListener(viewModelOnSearchClick);
            this.waveView.setOnClickListener(viewModelOnPlayClick);
        }
        // Without a DlCount the wave receives false, 0 and 0f.
        if ((dirtyFlags & 0x9dL) != 0) {
            this.waveView.setIsFlashing(viewModelDownloadStatusDownloading);
        }
        if ((dirtyFlags & 0xadL) != 0) {
            // Count-only example: a DlCount field 15 change gives 0x20; 0x20 & 0x9d and 0x20 &
            // 0xcd are 0 while 0x20 & 0xad is 0x20, so only getCount() is read and
            // setCornerMarkNum is the sole wave update.
            this.waveView.setCornerMarkNum(viewModelDownloadStatusCount);
        }
        if ((dirtyFlags & 0xcdL) != 0) {
            // The progress comes from getAllProgress() as a float and is passed on unchanged.
            this.waveView.setWaveProgress(viewModelDownloadStatusProgress);
        }
    }
}
