/*
 * Binding for the blank-fragment layout, whose only view is a root FrameLayout with no variables
 * and no observed fields. One dirty bit tracks whether a rebind is pending: the constructor sets
 * it through invalidateAll, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package com.peldevia.module.base.c;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public class BlankFragmentBinding extends BaseBinding  {

  /**
   * With no includes and no id table, mapBindings collects only the root view into slot 0.
   */
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final android.widget.FrameLayout mboundView0;
  // runtime
  private long mDirtyFlags = -1L;

  public BlankFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // The 1 is the size of the bindings array, one slot for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private BlankFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 0 is the number of observable fields this binding watches.
      super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the "layout/base_blank_fragment_0" tag once it has been matched, before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
      
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 is the only dirty flag; it stays set until executeBindings resets
        // mDirtyFlags to 0.
        mDirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
          // Returns true for any variable id, though nothing is stored.
          return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
