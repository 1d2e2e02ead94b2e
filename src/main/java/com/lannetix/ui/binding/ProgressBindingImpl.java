/*
 * Drives a progress overlay from a ProgressViewModel. The message text shows the message and is
 * hidden when it is null. The root background is white while cancelable is true and transparent
 * otherwise. Root clicks reach onContainerClick only while visible is true. The view model and its
 * three observables are watched in slots 0 to 3, and onFieldChange and setViewModel only set bits
 * in mDirtyFlags and request a rebind. executeBindings then reads just the inputs whose bits are
 * set and writes the matching views, while the linear layout and progress bar get no bound values.
 */
package com.lannetix.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.lannetix.ui.BR;

public class ProgressBindingImpl extends ProgressBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These views have ids but no bound values; their ids map to array positions 2 and 3 so
    // mapBindings can place them for the base class's linearLayout and progressBar fields.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.lannetix.binding.ResourceIds.ViewIds.LinearLayout, 2);
    sViewsWithIds.put(com.lannetix.binding.ResourceIds.ViewIds.progressBar1, 3);
  }
  private final android.widget.RelativeLayout rootLayout;
  // cached listener instance, reused across rebinds
  private OnNextClickListener clickListener;
  /**
   * Bits are 0x1 cancelable, 0x2 visible, 0x4 message, 0x8 view model and 0x10 full refresh, and
   * executeBindings adds 0x20 to 0x400 to its local copy for read outcomes. The value starts at
   * -1, which keeps hasPendingBindings true until the first pass.
   */
  private long mDirtyFlags = -1;

  public ProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills 4 entries: index 0 is the root layout, 1 the message text, 2 the linear
    // layout and 3 the progress bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves 4 observable slots, matching localFieldId 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[1]);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    // Starts with a full refresh, so the first pass writes the background, the click listener and
    // the message.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 alone matches every mask in executeBindings; for example, 0x10 & 0x1c = 0x10.
        mDirtyFlags = 0x10l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
    if (BR.viewModel == variableId) {
      setViewModel((com.peldevia.common.states.ProgressViewModel) variable);
    }
    else {
      // Any other variable id is refused with false.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(com.peldevia.common.states.ProgressViewModel viewModel) {
    // Slot 3 watches the view model itself, so its BR._all notifications set the same 0x8 bit as
    // this setter.
    updateRegistration(3, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x8 is in masks 0x19, 0x1a and 0x1c, so a new view model re-reads all three observables
      // and rewrites every bound view.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers are those passed to updateRegistration; unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeModelHighlighted((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeModelLoading((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeModelMessage((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeModel((com.peldevia.common.states.ProgressViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelHighlighted(ObservableBoolean modelHighlighted, int fieldId) {
    // Only BR._all, as sent by ObservableBoolean.set through notifyChange, marks the cancelable
    // bit; other ids return false and cause no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelLoading(ObservableBoolean modelLoading, int fieldId) {
    // A visible change marks bit 0x2, which feeds the root layout's click listener.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelMessage(ObservableField<String> modelMessage, int fieldId) {
    // A message change marks bit 0x4, which feeds the text and its visibility.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModel(com.peldevia.common.states.ProgressViewModel model, int fieldId) {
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
    // Flags are snapshotted and cleared under the lock; a change arriving mid-pass sets a new bit
    // and requests another rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelMessageGet = null;
    int rootLayoutAndroidAttrColorAndroidColorWhiteAndroidColorTransparent = 0;
    int viewModelMessageMessageVisibility = 0;
    com.peldevia.common.states.ProgressViewModel viewModel = this.viewModel;
    android.databinding.ObservableField<java.lang.String> viewModelMessage = null;
    android.databinding.ObservableBoolean viewModelHighlighted = null;
    boolean viewModelHighlightedGet = false;
    boolean ViewModelVisible = false;
    boolean viewModelMessageGetIsNull = false;
    com.lannetix.ui.binding.ProgressBindingImpl.OnNextClickListener viewModelOnContainerClickAndroidViewViewAndroidViewOnClickListener = null;
    android.databinding.ObservableBoolean viewModelVisible = null;


    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 covers full refresh, the view model, or a cancelable change; only this path
        // recomputes the background colour.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cancelable
                    viewModelHighlighted = viewModel.cancelable;
                }
                // Slot 0 is re-registered each time, so a replaced view model moves observation to
                // its own cancelable field; with a null view model, null is registered and the
                // flag reads false.
                updateRegistration(0, viewModelHighlighted);



                if (viewModelHighlighted != null) {
                    // read viewModel.cancelable.get()
                    viewModelHighlightedGet = viewModelHighlighted.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelHighlightedGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                    // read viewModel.cancelable.get() ? @android:color/white : @android:color/transparent
                    rootLayoutAndroidAttrColorAndroidColorWhiteAndroidColorTransparent = ((viewModelHighlightedGet) ? (getColorFromResource(rootLayout, android.R.color.white)) : (getColorFromResource(rootLayout, android.R.color.transparent)));
        }
        // 0x1a covers full refresh, the view model, or a visible change. For example, visible set
        // to false gives flags 0x2, and 0x2 & 0x1a = 0x2, so it is read here, 0x200 is set instead
        // of 0x400, and the listener is cleared below.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.visible;
                }
                updateRegistration(1, viewModelVisible);



                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    ViewModelVisible = viewModelVisible.get();
                }
            // The 0x400 bit set here gates listener creation below, and it is set only on a pass
            // that read visible as true.
            if((dirtyFlags & 0x1aL) != 0) {
                if(ViewModelVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // 0x1c covers full refresh, the view model, or a message change.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                }
                updateRegistration(2, viewModelMessage);



                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    viewModelMessageGet = viewModelMessage.get();
                }


                // Only null hides the text; an empty string still counts as present and leaves the
                // view VISIBLE.
                viewModelMessageGetIsNull = viewModelMessageGet == null;
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelMessageGetIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                    // read viewModel.message.get() == null ? View.GONE : View.VISIBLE
                    viewModelMessageMessageVisibility = ((viewModelMessageGetIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
    }

                // The listener is prepared only when visible read true on this pass, and otherwise
                // the local stays null; the cached clickListener is reused and repointed at the
                // current view model.
                if((dirtyFlags &  0x400L) != 0) {
                    // read viewModel.onContainerClick
                    if (viewModel != null) {
                        if (clickListener == null) {
                            clickListener = new OnNextClickListener();
                        }
                        viewModelOnContainerClickAndroidViewViewAndroidViewOnClickListener = clickListener.setModel(viewModel);
                    }
                }
                // Written whenever visible was re-read, so hiding sets null and drops earlier
                // click handling; a change to only cancelable or message leaves the listener as it
                // was.
                if ((dirtyFlags & 0x1aL) != 0) {

                    this.rootLayout.setOnClickListener(((ViewModelVisible) ? (viewModelOnContainerClickAndroidViewViewAndroidViewOnClickListener) : (null)));
                }
        // The background is a colour drawable of the white or transparent value chosen above from
        // cancelable.
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(rootLayoutAndroidAttrColorAndroidColorWhiteAndroidColorTransparent));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMessageGet);
            // The message text is GONE for a null message, so it takes no layout space.
            this.messageText.setVisibility(viewModelMessageMessageVisibility);
        }
  }
  // Listener Stub Implementations
  public static class OnNextClickListener implements android.view.View.OnClickListener{
    /**
     * Repointed by setModel on each rebind that prepares a listener; onClick forwards to its
     * onContainerClick.
     */
    private com.peldevia.common.states.ProgressViewModel model;
    public OnNextClickListener setModel(com.peldevia.common.states.ProgressViewModel model) {
        this.model = model;
        // Returns null for a null model, so the root layout gets no listener rather than one with
        // nothing to call.
        return model == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {

		model.onContainerClick(arg0);
    }
}
}
