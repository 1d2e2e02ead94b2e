/*
 * Binds a BlockCardSection to a row that shows its block's name and puts one click listener on
 * that same text. setModel and setClickListener store the value, set their own dirty bit and
 * request a rebind. executeBindings later takes and clears the bits under the lock and rewrites
 * only the views whose mask they touch. The model is observed through slot 0, so a whole-object
 * change reported by the model sets the same bit as setModel. The listener is re-applied only when
 * it is set again or on a full refresh.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.Block;
import com.peldevia.gamebox.module.main.home.BlockCardSection;

/**
 * Shows the block name of a BlockCardSection and puts the click listener on that text. The
 * RecyclerView is only exposed here, not bound.
 */
public class BlockHome1ChoiceBindingImpl extends RecyclerTextBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView has no binding expression, so it is found by id and placed at index 2.
    sViewsWithIds.put(R.id.jq, 2);
  }

  // views
  private final ConstraintLayout rootLayout;

  public BlockHome1ChoiceBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 views: 0 root layout, 1 name text, 2 RecyclerView.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BlockHome1ChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for the model.
    super(bindingComponent, root, 1, (RecyclerView) bindings[2], (TextView) bindings[1]);
    // Once the views are held, the tags used to find them are cleared, and setRootTag then marks
    // the root with this binding.
    this.nameText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with only the full-refresh bit, so the first executeBindings writes
    // both the text and the listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the full-refresh bit. Both masks below (0x5 and 0x6) contain it.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock the setters use, so a bit set before this call is always
    // seen.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any variable id other than 62 or 107 returns false and changes nothing.
    if (62 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (107 == variableId) {
      setModel((BlockCardSection) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // The listener is not observed. Bit 0x2 refreshes only the click listener, never the text.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  public void setModel(BlockCardSection model) {
    // Registering slot 0 lets the model's whole-object notifications set bit 0x1.
    updateRegistration(0, model);
    this.model = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is registered. Any other id returns false, which tells the base class
    // that no rebind is needed.
    switch (localFieldId) {
      case 0:
        return onChangeModel((BlockCardSection) object,
            fieldId);
    }
    return false;
  }

  private boolean onChangeModel(BlockCardSection Model,
      int fieldId) {
    // Only whole-object changes rebind the name. Single-property notifications return false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are copied and cleared in one synchronized block. A setter that runs during the
    // pass sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    String javaLangStringModelBlockName = null;
    Block modelBlock = null;
    BlockCardSection model = this.model;

    // Example: after setClickListener alone the flags are 0x2. Since 0x2 & 0x5 is 0, the block is
    // not read and the text stays as it was, while 0x2 & 0x6 is nonzero, so only the listener is
    // set.
    if ((dirtyFlags & 0x5L) != 0) {


      if (model != null) {
        // read model.block
        modelBlock = model.getBlock();
      }


      // With a null model or block the name stays null, which clears the text.
      if (modelBlock != null) {
        // read model.block.name
        javaLangStringModelBlockName = modelBlock.getName();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      TextViewBindingAdapter.setText(this.nameText,
          javaLangStringModelBlockName);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      this.nameText.setOnClickListener(clickListener);
    }
  }
  // dirty flag
  private long mDirtyFlags = -1L;
}
