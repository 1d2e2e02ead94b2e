/*
 * Binding for the empty-list layout: mapBindings fills slot 0 with the root LinearLayout and slots
 * 1 to 3 with the icon, title and description views found by the ids below. The constructor hands
 * these on to EmptyListBaseBinding, removes the layout tag and schedules a first rebind. There are
 * no variables, so a rebind only clears the dirty bit.
 */
package com.peldevia.module.base.c;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.peldevia.module.base.R;

public class EmptyListBindingImpl extends EmptyListBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers fix the indexes read in the private constructor: icon 1, title 2,
        // description 3.
        sViewsWithIds.put(R.id.rv_empty_icon, 1);
        sViewsWithIds.put(R.id.tv_empty_title, 2);
        sViewsWithIds.put(R.id.tv_empty_desc, 3);
    }

    // views
    private final LinearLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    public EmptyListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmptyListBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {

        // Slot 3 is the description and slot 2 the title; they are passed in this order because
        // the base constructor takes description first.
        super(bindingComponent, root, 0,
            (android.widget.ImageView) bindings[1],
            (android.widget.TextView) bindings[3],
            (android.widget.TextView) bindings[2]);

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the "layout/base_list_empty_0" tag from the root so that setRootTag can tag it
        // with this binding.
        this.mboundView0.setTag(null);

      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0x1 makes hasPendingBindings return true until executeBindings resets it.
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
