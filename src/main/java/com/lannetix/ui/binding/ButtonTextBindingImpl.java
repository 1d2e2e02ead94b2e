/*
 * Keeps an error screen in step with an ErrorViewModel. The button shows the refresh text, and its
 * visibility follows the show-retry flag. The title text shows the error message. Clicks on the
 * button go to onRetryClick, and clicks on the root layout go to onRefreshClick. Changes arrive
 * through setViewModel or through the observables registered in slots 0 to 3, and each one only
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits and writes only the views whose inputs changed, while bit 0x10 from invalidateAll forces
 * all of them.
 */
package com.lannetix.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.lannetix.ui.BR;

public class ButtonTextBindingImpl extends ButtonTextBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  private final android.support.constraint.ConstraintLayout rootLayout;
  // cached listener instances, reused across rebinds
  private OnPrimaryClickListener primaryClickListener;
  private OnSecondaryClickListener nextClickListener;
  /**
   * Bits are 0x1 show-retry, 0x2 refresh text, 0x4 error message, 0x8 view model reference and
   * 0x10 full refresh. The value starts at -1, so hasPendingBindings is true before the
   * constructor's invalidateAll.
   */
  private long mDirtyFlags = -1;

  public ButtonTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills 3 entries: index 0 is the root layout, 1 the title text and 2 the button,
    // as the private constructor's casts read them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ButtonTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves 4 observable slots, matching localFieldId 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[1]);
    // Clears the tags that marked these views for mapBindings, now that the views have been found.
    this.button.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Construction ends with everything dirty, so the first pass writes every view, including the
    // background that only bit 0x10 sets.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, because 0x10 alone already matches every mask in
        // executeBindings; for example, 0x10 & 0x1a = 0x10.
        mDirtyFlags = 0x10l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the initial -1, means executeBindings still has work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.peldevia.common.states.ErrorViewModel) variable);
    }
    else {
      // Only BR.viewModel is known here, and false tells the caller this layout has no such
      // variable.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(com.peldevia.common.states.ErrorViewModel viewModel) {
    // Slot 3 watches the view model itself, so a later BR._all notification from it lands in
    // onChangeModel and sets the same bit 0x8.
    updateRegistration(3, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x8 is in every mask except the plain 0x10 check, so a new view model re-reads all
      // three inputs and both listeners but leaves the background alone.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number passed to updateRegistration; an unknown slot returns false,
    // so no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeModelEnabled((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeModelTitle((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeModel((com.peldevia.common.states.ErrorViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelEnabled(ObservableBoolean modelEnabled, int fieldId) {
    // Only whole-object notifications (BR._all), which ObservableBoolean.set sends through
    // notifyChange, mark the show-retry bit; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTitle(ObservableField<String> modelTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelSubtitle(ObservableField<String> modelSubtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModel(com.peldevia.common.states.ErrorViewModel model, int fieldId) {
    // A BR._all notification from the view model itself sets bit 0x8, the same bit setViewModel
    // sets, so every model-driven view is re-read.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8l;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and cleared under the lock, so a change arriving during the view updates
    // sets a fresh bit and requests another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Copied to a local so the whole pass works with one view model even if setViewModel runs
    // meanwhile.
    com.peldevia.common.states.ErrorViewModel viewModel = this.viewModel;
    java.lang.String viewModelTitleGet = null;
    com.lannetix.ui.binding.ButtonTextBindingImpl.OnPrimaryClickListener viewModelOnRetryClickAndroidViewViewAndroidViewOnClickListener = null;
    java.lang.String viewModelSubtitleGet = null;
    boolean modelEnabledEnable = false;
    com.lannetix.ui.binding.ButtonTextBindingImpl.OnSecondaryClickListener viewModelOnRefreshClickAndroidViewViewAndroidViewOnClickListener = null;
    ObservableBoolean modelEnabled = null;
    ObservableField<String> modelTitle = null;
    ObservableField<String> modelSubtitle = null;


    // 0x1f is the union of all five bits; if none is set, there is nothing to read.
    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 covers full refresh, the view model, or a show-retry change. For example, flags 0x1
        // give 0x1 & 0x19 = 0x1, so this block runs, while 0x1 & 0x1a = 0 skips the text block.
        if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showRetry
                        modelEnabled = viewModel.showRetry;
                    }
                    // Slot 0 is re-registered on each such pass, so a replaced view model moves
                    // observation to its own flag; with a null view model, null is registered,
                    // modelEnabledEnable stays false and the button is hidden.
                    updateRegistration(0, modelEnabled);



                    if (modelEnabled != null) {
                        // read viewModel.showRetry.get()
                        modelEnabledEnable = modelEnabled.get();
                    }
            if((dirtyFlags & 0x19L) != 0) {
                if(modelEnabledEnable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // 0x1a covers full refresh, the view model, or a refresh-text change; a null view model or
        // null text leaves viewModelTitleGet null, and the button text is set to null.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshText
                    modelTitle = viewModel.refreshText;
                }
                updateRegistration(1, modelTitle);



                if (modelTitle != null) {
                    // read viewModel.refreshText.get()
                    viewModelTitleGet = modelTitle.get();
                }
        }
        // 0x1c handles the error-message slot the same way and feeds titleText.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    modelSubtitle = viewModel.errorMessage;
                }
                updateRegistration(2, modelSubtitle);



                if (modelSubtitle != null) {
                    // read viewModel.errorMessage.get()
                    viewModelSubtitleGet = modelSubtitle.get();
                }
        }
        // Listeners are rebuilt only on a view model change or full refresh; the cached instances
        // are reused and repointed with setModel, and with a null view model both locals stay
        // null.
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    if (nextClickListener == null) {
                    nextClickListener = new OnSecondaryClickListener();
                    }
                    viewModelOnRefreshClickAndroidViewViewAndroidViewOnClickListener = nextClickListener.setModel(viewModel);
                    if (primaryClickListener == null) {
                    primaryClickListener = new OnPrimaryClickListener();
                    }
                    viewModelOnRetryClickAndroidViewViewAndroidViewOnClickListener = primaryClickListener.setModel(viewModel);
                }
        }
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // A null listener here removes any earlier click handling from the button and the root
        // layout.
        this.button.setOnClickListener(viewModelOnRetryClickAndroidViewViewAndroidViewOnClickListener);
        this.rootLayout.setOnClickListener(viewModelOnRefreshClickAndroidViewViewAndroidViewOnClickListener);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.button, viewModelTitleGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // The button is VISIBLE when show-retry is true and otherwise GONE, so it takes no space
        // when retry is not offered.
        this.button.setVisibility(((modelEnabledEnable) ? android.view.View.VISIBLE : android.view.View.GONE));
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSubtitleGet);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Only bit 0x10 reaches this, so the white background is applied on construction and after
        // invalidateAll, never on model changes.
        android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(rootLayout, android.R.color.white)));
    }
  }
  // Listener Stub Implementations
  public static class OnPrimaryClickListener implements android.view.View.OnClickListener{
    /**
     * Repointed by setModel on each rebind; onClick forwards to this model's onRetryClick.
     */
    private com.peldevia.common.states.ErrorViewModel model;
    public OnPrimaryClickListener setModel(com.peldevia.common.states.ErrorViewModel model) {
        this.model = model;
        // Returns null for a null model, so the caller clears the view's listener instead of
        // installing one with nothing to call.
        return model == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {

		model.onRetryClick(arg0);
    }
}

  /**
   * Forwards root layout clicks to onRefreshClick; one instance is kept in nextClickListener and
   * repointed on each rebind.
   */
  public static class OnSecondaryClickListener implements android.view.View.OnClickListener{
    private com.peldevia.common.states.ErrorViewModel model;
    public OnSecondaryClickListener setModel(com.peldevia.common.states.ErrorViewModel model) {
        this.model = model;
        return model == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {

		model.onRefreshClick(arg0);
    }
}
}
