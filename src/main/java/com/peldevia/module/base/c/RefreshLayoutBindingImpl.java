/*
 * Binding for the pull-to-refresh list layout. mapBindings puts the root FrameLayout in slot 0 and
 * the refresh frame and RecyclerView in slots 1 and 2. The root has no separate field here; it
 * becomes the container field of the superclass. As in the other bindings, a dirty bit set by
 * invalidateAll and cleared by executeBindings is the only state.
 */
package com.peldevia.module.base.c;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.peldevia.module.base.R;

public class RefreshLayoutBindingImpl extends RefreshLayoutBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the PtrFrameLayout and slot 2 the RecyclerView; the root takes slot 0 without an
    // id entry.
    sViewsWithIds.put(R.id.pullToRefreshLayout, 1);
    sViewsWithIds.put(R.id.recycleView, 2);
  }

  // runtime
  private long mDirtyFlags = -1L;

  public RefreshLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 3 is the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RefreshLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {

    // Slot 0, the root, is passed as container, so container and the root view are the same
    // object.
    super(bindingComponent, root, 0,
        (in.srain.cube.views.ptr.PtrFrameLayout) bindings[1],
        (android.support.v7.widget.RecyclerView) bindings[2],
        (android.widget.FrameLayout) bindings[0]);

    // Through container, this clears the "layout/base_list_refresh_layout_0" tag from the root
    // before setRootTag replaces it.
    this.container.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag, so any invalidation marks the whole binding dirty.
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
