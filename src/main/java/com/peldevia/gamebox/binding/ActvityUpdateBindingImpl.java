/*
 * Binds a FocusUpdateViewModel to the update screen through five observed slots and a bitmask of
 * dirty flags. setViewModel registers the model and marks bit 0x10. A change to the model, or to
 * its statusText, progress, updateInfoField or retryEnabled field, arrives in onFieldChange and
 * marks that field's own bit. executeBindings snapshots the bits, re-registers each field it reads
 * on the current model, and writes only the views whose mask matches.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.UpdateInfo;
import com.peldevia.gamebox.module.common.focusupdate.FocusUpdateViewModel;

/**
 * Binds a FocusUpdateViewModel to the update screen: title and description from its update info, a
 * progress bar, and a status line whose colour follows retryEnabled. Tapping the container calls
 * the view model's onRetryClick.
 */
public class ActvityUpdateBindingImpl extends AbstractTopBarBinding {

  /**
   * There are no included layouts, so mapBindings receives null.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The top bar has no binding expression, so it is found by id and lands at index 6 of the
   * bindings array.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.kz, 6);
  }
  // views
  private final TextView descText;
  /**
   * Set once in the constructor from bindings indexes 0 and 2 to 5.
   */
  private final LinearLayout container2;
  private final TextView titleText;
  private final ProgressBar progressBar;
  private final TextView statusText;
  // listeners
  private UpdateClickListener clickListener;

  public ActvityUpdateBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 views are mapped: indexes 0 to 5 come from tagged views in the layout, and index 6 comes
    // from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActvityUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 observable slots: 0 statusText, 1 progress, 2 updateInfoField, 3 retryEnabled, 4 the view
    // model. These must match the slot numbers in onFieldChange and in the updateRegistration
    // calls.
    super(bindingComponent, root, 5
        , (FrameLayout) bindings[1]
        , (QMUITopBar) bindings[6]
        );
    this.container.setTag(null);
    this.container2 = (LinearLayout) bindings[0];
    this.container2.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.descText = (TextView) bindings[3];
    this.descText.setTag(null);
    this.progressBar = (ProgressBar) bindings[4];
    this.progressBar.setTag(null);
    this.statusText = (TextView) bindings[5];
    this.statusText.setTag(null);
    // setRootTag stores this binding on the root view so it can be found from that view.
    setRootTag(root);
    // Runs last so every view field is assigned before the first bind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x20 is the full-refresh bit. Every mask tested in executeBindings contains it, so
            // one pass rewrites every view.
            mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit counts as pending, including the full-refresh bit 0x20 left by the constructor.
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
      // Only variable id 107 is accepted. Any other id returns false without touching the current
      // model.
      if (107 == variableId) {
            setViewModel((FocusUpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setViewModel(FocusUpdateViewModel ViewModel) {
    // Slot 4 replaces any earlier view model's registration, so only the current one can mark bit
    // 0x10.
    updateRegistration(4, ViewModel);
    this.mFocusUpdate = ViewModel;
    synchronized(this) {
      // 0x10 is part of every mask below, so a new view model re-reads all of its fields.
      mDirtyFlags |= 0x10L;
    }
    // The same id 107 tells observers of this binding that its view model changed.
    notifyPropertyChanged(107);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeStatus((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeProgress((ObservableInt) object, fieldId);
      case 2 :
        return onChangeInfo((ObservableField<UpdateInfo>) object, fieldId);
      case 3 :
        return onChangeSelected((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeViewModel((FocusUpdateViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStatus(ObservableField<String> Status, int fieldId) {
    // Only fieldId 0, a change of the whole observable, is handled. Any other id returns false and
    // triggers no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * progress changes set 0x2, info changes 0x4 and retryEnabled changes 0x8. Each bit appears only
   * in the mask for its own views, next to the model and full-refresh bits.
   */
  private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeInfo(ObservableField<UpdateInfo> Info, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(FocusUpdateViewModel ViewModel, int fieldId) {
    // A change announced on the whole model sets 0x10, which is in every mask, so all views are
    // refreshed.
    if (fieldId == 0) {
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
    // Snapshot and clear under the lock. A flag set during this pass then schedules another pass
    // instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<UpdateInfo> viewModelUpdateInfoField = null;
    String updateInfoDes = null;
    // The model is read once into a local so the whole pass works on one object.
    FocusUpdateViewModel viewModel = mFocusUpdate;
    int statusTextColor = 0;
    String viewModelStatusText = null;
    ObservableInt viewModelProgress = null;
    String updateInfoVersion = null;
    ObservableField<String> viewModelStatusText1 = null;
    int viewModelProgress1 = 0;
    ObservableBoolean viewModelRetryEnabled = null;
    UpdateInfo viewModelUpdateInfo = null;
    String titleString = null;
    boolean viewModelRetryEnabled1 = false;
    UpdateClickListener retryClickListener = null;

    // 0x3f covers every dirty bit. Example: 0x31 is statusText 0x1, view model 0x10 and full
    // refresh 0x20.
    if ((dirtyFlags & 0x3fL) != 0) {


      if ((dirtyFlags & 0x31L) != 0) {

            if (viewModel != null) {
                // read viewModel.statusText
                viewModelStatusText1 = viewModel.statusText;
            }
        // Runs even when the field is null, which drops the listener left on an earlier
        // statusText.
        updateRegistration(0, viewModelStatusText1);


            // A null field leaves viewModelStatusText null, and that null is what gets written to
            // statusText.
            if (viewModelStatusText1 != null) {
                // read viewModel.statusText.get()
                viewModelStatusText = viewModelStatusText1.get();
            }
      }
      // 0x32 is the progress bit 0x2 plus the model and full-refresh bits.
      if ((dirtyFlags & 0x32L) != 0) {

            if (viewModel != null) {
                // read viewModel.progress
                viewModelProgress = viewModel.progress;
            }
        // Registering the new progress field in slot 1 drops the listener on any previous one, so
        // an old model's progress no longer marks 0x2.
        updateRegistration(1, viewModelProgress);


            // A missing progress field leaves the value at 0, and the bar is set to 0.
            if (viewModelProgress != null) {
                // read viewModel.progress.get()
                viewModelProgress1 = viewModelProgress.get();
            }
      }
      // 0x34 adds the info bit 0x4. Title and description come from one UpdateInfo and are always
      // written together. A version of 2.1 gives a title of the prefix followed directly by 2.1.
      if ((dirtyFlags & 0x34L) != 0) {


            if (viewModel != null) {
                // read viewModel.updateInfoField
                viewModelUpdateInfoField = viewModel.updateInfoField;
            }
        updateRegistration(2, viewModelUpdateInfoField);


            if (viewModelUpdateInfoField != null) {
                // read viewModel.updateInfoField.get()
                viewModelUpdateInfo = viewModelUpdateInfoField.get();
            }


            // A null info leaves the version null. String concatenation then yields "新版本null".
            if (viewModelUpdateInfo != null) {
                // read viewModel.updateInfoField.get().des
                updateInfoDes = viewModelUpdateInfo.getDes();
                // read viewModel.updateInfoField.get().version
                updateInfoVersion = viewModelUpdateInfo.getVersion();
            }


                // read ("新版本") + (viewModel.updateInfoField.get().version)
                titleString = ("新版本") + (updateInfoVersion);
      }
      // 0x38 adds the retryEnabled bit 0x8. The flag picks the status text colour.
      if ((dirtyFlags & 0x38L) != 0) {


            if (viewModel != null) {
                // read viewModel.retryEnabled
                viewModelRetryEnabled = viewModel.retryEnabled;
            }
        updateRegistration(3, viewModelRetryEnabled);


            // A missing retryEnabled field leaves the flag false, which selects R.color.d2.
            if (viewModelRetryEnabled != null) {
                // read viewModel.retryEnabled.get()
                viewModelRetryEnabled1 = viewModelRetryEnabled.get();
            }
        // 0x80 marks the enabled branch and 0x40 the disabled one. Both live only in the local
        // dirtyFlags and lie outside every mask tested below, so they change no view.
        if((dirtyFlags & 0x38L) != 0) {
            if(viewModelRetryEnabled1) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }


            // read viewModel.retryEnabled.get() ? R.color.df : R.color.d2
            statusTextColor = viewModelRetryEnabled1 ? getColorFromResource(statusText, R.color.df) : getColorFromResource(statusText, R.color.d2);
      }
      // 0x30 is the model and full-refresh bits. The listener depends only on which model is
      // bound, not on any of its fields.
      if ((dirtyFlags & 0x30L) != 0) {



            // One UpdateClickListener is created on first use and rebound to each new model, so
            // the container keeps the same handler object.
            if (viewModel != null) {
                // read (viewModel::onRetryClick)
                retryClickListener = (((clickListener == null) ? (clickListener = new UpdateClickListener()) : clickListener).bindViewModel(viewModel));
            }
      }
    }
    // Views are written after all reads, each under the same mask as its read, so a bit set for
    // one field leaves the other views untouched. For example, 0x2 alone only sets the progress.
    if ((dirtyFlags & 0x30L) != 0) {

        // Without a view model the listener is null, which clears any previous click handler.
        this.container.setOnClickListener(retryClickListener);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        TextViewBindingAdapter.setText(this.titleText, titleString);
        TextViewBindingAdapter.setText(this.descText, updateInfoDes);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        this.progressBar.setProgress(viewModelProgress1);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // The colour is resolved through statusText's context: R.color.df when retry is enabled,
        // R.color.d2 otherwise.
        this.statusText.setTextColor(statusTextColor);
    }
  }
  // Listener Stub Implementations
  public static class UpdateClickListener implements View.OnClickListener{
    /**
     * Holds the model from the most recent bindViewModel call. Clicks go to that model's
     * onRetryClick.
     */
    private FocusUpdateViewModel value;
    /**
     * Returns null for a null view model, so the view gets no listener at all.
     */
    public UpdateClickListener bindViewModel(FocusUpdateViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.value.onRetryClick(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
