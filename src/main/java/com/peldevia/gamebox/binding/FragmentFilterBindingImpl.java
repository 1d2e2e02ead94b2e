/*
 * Binds the filter tab header by mapping the tab icon, top view, tab segment and pager into the
 * TabTopBinding fields, and drives the icon from a FilterTabViewModel. The model sits in
 * observable slot 1 and its singlePage ObservableBoolean in slot 0. setModel registers the model,
 * and executeBindings moves slot 0 to whichever singlePage the current model holds. Bits 0x1 for
 * the indicator, 0x2 for the model and 0x4 for a full rebind decide what reruns: the visibility
 * animation follows any of them, and the reset click listener follows only the last two.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.filter.FilterTabViewModel;

@SuppressWarnings("unchecked")
public class FragmentFilterBindingImpl extends TabTopBinding {

  /**
   * Null because the layout has no included layouts to map.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Indices 2 to 4 are found by id. Index 0 is the root and 1 is tabIcon, so mapBindings needs 5
    // slots.
    sViewsWithIds.put(R.id.n0, 2);
    sViewsWithIds.put(R.id.m8, 3);
    sViewsWithIds.put(R.id.o4, 4);
  }
  // views
  private final android.support.constraint.ConstraintLayout mboundView0;
  // listeners
  private TabClickListener mModelOnResetClickAndroidViewViewOnClickListener;

  public FragmentFilterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentFilterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for model.singlePage and 1 for the model itself.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[1]
        , (com.peldevia.gamebox.sight.tab.IQMUITabSegment) bindings[3]
        , (com.peldevia.gamebox.module.common.topview.CommonTopView) bindings[2]
        , (android.support.v4.view.ViewPager) bindings[4]
        );
    // Clears the tag on tabIcon now that it has been mapped, and the root tag is cleared the same
    // way below.
    this.tabIcon.setTag(null);
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 0x4 and requests a pass, so the first pass runs both blocks in executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 marks a full rebind, and both checks in executeBindings include it.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flags start as all ones, so this returns true before the first executeBindings has
        // run.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 107 is accepted, and any other id returns false so the caller can tell the variable
    // was ignored.
    if (107 == variableId) {
      setModel((FilterTabViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(FilterTabViewModel Model) {
    // Slot 1 follows the model. Slot 0 is moved to that model's indicator during executeBindings.
    updateRegistration(1, Model);
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x2 matches both 0x7 and 0x6, so a new model refreshes both the indicator registration
      // and the click listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes by slot: 0 is the indicator and 1 is the model, and any other local id returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeIndicator((android.databinding.ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeModel((FilterTabViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIndicator(android.databinding.ObservableBoolean Indicator, int fieldId) {
    // For example, model.singlePage.set(true) arrives here and sets 0x1. executeBindings then sees
    // 0x1 & 0x7 non-zero and animates tabIcon with true, while 0x1 & 0x6 is zero, so the click
    // listener is left as it was.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModel(FilterTabViewModel Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Stays false unless a non-null indicator is read below.
    boolean recyclerVisibilityFloatModelIndicatorGet = false;
    com.peldevia.gamebox.binding.FragmentFilterBindingImpl.TabClickListener modelOnResetClickAndroidViewViewOnClickListener = null;
    android.databinding.ObservableBoolean modelIndicator = null;
    FilterTabViewModel model = mModel;

    // 0x7 covers an indicator change, a model change or a full rebind.
    if ((dirtyFlags & 0x7L) != 0) {


        // With a null model, modelIndicator stays null, and the registration below drops any
        // earlier indicator.
        if (model != null) {
          // read model.singlePage
          modelIndicator = model.singlePage;
        }
        // Re-registering slot 0 moves the listener to the current model's indicator, or drops it
        // when there is no indicator.
        updateRegistration(0, modelIndicator);


        // Without a model or an indicator, the value passed to animateVisibility stays false.
        if (modelIndicator != null) {
          // read model.singlePage.get()
          recyclerVisibilityFloatModelIndicatorGet = modelIndicator.get();
        }
    }
    // An indicator change alone (0x1) skips this block, so the click listener is rebuilt only when
    // the model changes or on a full rebind.
    if ((dirtyFlags & 0x6L) != 0) {

        // A null model leaves the listener null, so the setter below removes tabIcon's click
        // handling.
        if (model != null) {
          // read model::onResetClick
          modelOnResetClickAndroidViewViewOnClickListener = (((mModelOnResetClickAndroidViewViewOnClickListener == null) ? (mModelOnResetClickAndroidViewViewOnClickListener = new TabClickListener()) : mModelOnResetClickAndroidViewViewOnClickListener).setValue(model));
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.tabIcon.setOnClickListener(modelOnResetClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Runs on any of the three bits, passing the indicator value or false when there is no model
      // or indicator.
      com.peldevia.gamebox.utils.BindingUtils.animateVisibility(this.tabIcon, recyclerVisibilityFloatModelIndicatorGet, 0);
    }
  }
  // Listener Stub Implementations
  public static class TabClickListener implements android.view.View.OnClickListener{
    private FilterTabViewModel value;
    public TabClickListener setValue(FilterTabViewModel value) {
      this.value = value;
      // Returns null for a null model, so tabIcon loses its listener rather than calling through
      // null.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // value is never null here, because only a listener returned by setValue for a non-null
      // model is attached.
      this.value.onResetClick(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.singlePage
      flag 1 (0x2L): model
      flag 2 (0x4L): null
    flag mapping end*/
}
