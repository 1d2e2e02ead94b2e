/*
 * Binds the feedback screen by mapping twelve views into the DetailBinding fields and wiring two
 * click handlers to a FeedbackViewModel. setModel, or setVariable with id 107, stores the model,
 * registers it in observable slot 0, sets dirty bit 0x1 and requests a rebind, and a field-id-0
 * change on the model sets the same bit. executeBindings takes and clears the bits, and when 0x1
 * or 0x2 is set it routes actionButton to onBackClick and footerText to onSubmitClick through two
 * reused listener objects. Every read or write of mDirtyFlags happens under the object's lock.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.feedback.FeedbackViewModel;

@SuppressWarnings("unchecked")
public class FragmentFeedBackBindingImpl extends DetailBinding {

  /**
   * Null because the layout has no included layouts to map.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Indices 3 to 11 are views found by id. Index 0 is the root, and 1 and 2 are the views with
    // bindings, so mapBindings needs 12 slots.
    sViewsWithIds.put(R.id.h1, 3);
    sViewsWithIds.put(R.id.e9, 4);
    sViewsWithIds.put(R.id.e_, 5);
    sViewsWithIds.put(R.id.ec, 6);
    sViewsWithIds.put(R.id.eb, 7);
    sViewsWithIds.put(R.id.cy, 8);
    sViewsWithIds.put(R.id.ft, 9);
    sViewsWithIds.put(R.id.ea, 10);
    sViewsWithIds.put(R.id.aw, 11);
  }
  // views
  private final android.support.constraint.ConstraintLayout mboundView0;
  // listeners
  private FirstClickListener mModelOnSubmitClickAndroidViewViewOnClickListener;
  /**
   * Like the submit listener above, this stays null until the first executeBindings that sees a
   * non-null model, and after that the same object is reused.
   */
  private SecondClickListener mModelOnBackClickAndroidViewViewOnClickListener;

  public FragmentFeedBackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentFeedBackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot (slot 0) for the model. Each index must match the table above; for
    // example, bindings[11] becomes frameContainer.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.EditText) bindings[8]
        , (android.support.v4.widget.NestedScrollView) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[10]
        , (android.support.v7.widget.RecyclerView) bindings[7]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.support.v7.widget.RecyclerView) bindings[9]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the layout tags used to locate the bound views once they are mapped.
    this.actionButton.setTag(null);
    // Slot 0 always holds the root layout, which mapBindings places there itself.
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // Sets flag 0x2 and requests a pass, so even with no model yet the first pass sets both click
    // listeners to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind. executeBindings tests 0x3, so this alone rebinds both
        // listeners.
        mDirtyFlags = 0x2L;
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
    // Only id 107 is handled, the same id setModel notifies. Any other id returns false so the
    // caller can tell it was ignored.
    if (107 == variableId) {
      setModel((FeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(FeedbackViewModel Model) {
    // Slot 0 now listens to this model and drops any earlier one. A later change reported with
    // field id 0 sets flag 0x1 again.
    updateRegistration(0, Model);
    this.mModel = Model;
    // The lock is needed because onChangeModel and executeBindings also change the flags. For
    // example, on a fresh binding the flags hold 0x2 from invalidateAll, and this makes them 0x3.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells anything observing this binding that variable 107 changed.
    notifyPropertyChanged(107);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observable slot, so any other local id returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeModel((FeedbackViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(FeedbackViewModel Model, int fieldId) {
    // Only field id 0 marks the model dirty, and any other field id returns false, so no rebind
    // follows.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared under the lock, so a change arriving during binding sets them
      // anew and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once, outside the lock. If setModel runs during this pass, it sets 0x1
    // again and requests a further pass.
    FeedbackViewModel model = mModel;
    com.peldevia.gamebox.binding.FragmentFeedBackBindingImpl.FirstClickListener modelOnSubmitClickAndroidViewViewOnClickListener = null;
    com.peldevia.gamebox.binding.FragmentFeedBackBindingImpl.SecondClickListener modelOnBackClickAndroidViewViewOnClickListener = null;

    // With a null model both listeners stay null, so the setters below remove click handling.
    if (((dirtyFlags & 0x3L) != 0) && (model != null)) {
      // read model::onBackClick
      SecondClickListener _modelOnBackClickAndroidViewViewOnClickListener = mModelOnBackClickAndroidViewViewOnClickListener;
      // One listener object is kept and reused across binds; only the model it holds is swapped.
      if (_modelOnBackClickAndroidViewViewOnClickListener == null) {
        _modelOnBackClickAndroidViewViewOnClickListener = new SecondClickListener();
        mModelOnBackClickAndroidViewViewOnClickListener = _modelOnBackClickAndroidViewViewOnClickListener;
      }
      modelOnBackClickAndroidViewViewOnClickListener = _modelOnBackClickAndroidViewViewOnClickListener.setValue(model);
      // read model::onSubmitClick
      FirstClickListener _modelOnSubmitClickAndroidViewViewOnClickListener = mModelOnSubmitClickAndroidViewViewOnClickListener;
      if (_modelOnSubmitClickAndroidViewViewOnClickListener == null) {
        _modelOnSubmitClickAndroidViewViewOnClickListener = new FirstClickListener();
        mModelOnSubmitClickAndroidViewViewOnClickListener = _modelOnSubmitClickAndroidViewViewOnClickListener;
      }
      modelOnSubmitClickAndroidViewViewOnClickListener = _modelOnSubmitClickAndroidViewViewOnClickListener.setValue(model);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // actionButton calls onBackClick and footerText calls onSubmitClick.
      this.actionButton.setOnClickListener(modelOnBackClickAndroidViewViewOnClickListener);
      this.footerText.setOnClickListener(modelOnSubmitClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class FirstClickListener implements android.view.View.OnClickListener{
    private FeedbackViewModel value;
    /**
     * Stores the model and returns this listener, so the caller can attach the result directly.
     */
    public FirstClickListener setValue(FeedbackViewModel value) {
      this.value = value;
      // Returns null for a null model, so no listener is attached that would call through null in
      // onClick.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // value is never null here, because setValue returns this listener only for a non-null model
      // and only the returned object is attached.
      this.value.onSubmitClick(arg0);
    }
  }
  public static class SecondClickListener implements android.view.View.OnClickListener{
    private FeedbackViewModel value;
    public SecondClickListener setValue(FeedbackViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // As in FirstClickListener, value is never null when this runs, because only a listener
      // holding a non-null model is attached.
      this.value.onBackClick(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
  flag mapping end*/
}
