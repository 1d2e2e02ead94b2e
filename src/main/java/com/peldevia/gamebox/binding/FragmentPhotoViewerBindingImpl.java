/*
 * Keeps a counter button showing the current page and the total from a photo viewer model. Changes
 * reach onFieldChange, which turns the observed slot into a dirty bit under the object lock, while
 * setModel and invalidateAll set bits themselves and ask for a rebind. executeBindings later takes
 * and clears those bits, re-reads both observable ints and writes one string to the button. The
 * ViewPager found by id is handed to the superclass and is never written here.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

import com.peldevia.gamebox.R;

/**
 * Binds the page counter text. The pager only carries an id.
 */
public class FragmentPhotoViewerBindingImpl extends PagerBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here alongside the id table.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The id maps to slot 2, which the private constructor casts to the ViewPager. It must
        // stay below the slot count of 3.
        sViewsWithIds.put(R.id.o4, 2);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * This is the only view in this class that receives data. executeBindings writes the counter
     * text to it.
     */
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView1;

    public FragmentPhotoViewerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: root at 0, counter button at 1 from its tag, pager at 2 from its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoViewerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 index, 1 count, 2 the model.
        super(bindingComponent, root, 3
            , (android.support.v4.view.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The tag that let mapBindings find each view is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This is called last, after every view field is set, so the first pass never sees an
        // unassigned view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit inside the 0xf mask.
                mDirtyFlags = 0x8L;
        }
        // The rebind is requested outside the lock, so the lock is held only while the flags
        // change.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 107 is accepted. Any other id returns false, so the caller knows the
        // variable does not belong to this binding.
        if (107 == variableId) {
            setModel((com.peldevia.gamebox.module.common.photoviewer.PhotoViewerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.peldevia.gamebox.module.common.photoviewer.PhotoViewerViewModel Model) {
        // Slot 2 now observes the new model, so its whole-object changes come back through
        // onChangeModel.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x4 sits inside the 0xf mask, so a new model rebuilds the counter text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIndex((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelCount((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModel((com.peldevia.gamebox.module.common.photoviewer.PhotoViewerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIndex(android.databinding.ObservableInt ModelIndex, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableInt.set reports. Other ids are
        // ignored and need no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCount(android.databinding.ObservableInt ModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.peldevia.gamebox.module.common.photoviewer.PhotoViewerViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        android.databinding.ObservableInt modelIndex = null;
        int modelCountGet = 0;
        java.lang.String modelPage = null;
        // mModel is read once into a local, so a setModel call during the pass cannot mix two
        // models.
        com.peldevia.gamebox.module.common.photoviewer.PhotoViewerViewModel model = mModel;
        android.databinding.ObservableInt modelCount = null;
        int modelIndexGet = 0;

        // Index and count are read together, so a change to either one rebuilds the whole text.
        if ((dirtyFlags & 0xfL) != 0) {

                    // read model.index and model.count
                    if (model != null) {
                        modelIndex = model.index;
                        modelCount = model.count;
                    }
                    // Both slots are re-registered on every pass, so observation follows the
                    // current model's fields.
                    updateRegistration(0, modelIndex);
                    updateRegistration(1, modelCount);

                    // A null field keeps the default of 0. Index 4 with no count field gives
                    // "5/0".
                    if (modelIndex != null) {
                        // read model.index.get()
                        modelIndexGet = modelIndex.get();
                    }
                    if (modelCount != null) {
                        // read model.count.get()
                        modelCountGet = modelCount.get();
                    }

                    // read (model.index.get() + 1) + ("/") + model.count.get()
                    modelPage = ((modelIndexGet + 1) + ("/")) + modelCountGet;
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // The text is the zero-based index plus one, a slash, then the count. Index 2 of 7
            // gives "3/7". With no model both values default to 0, giving "1/0".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelPage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.index
        flag 1 (0x2L): model.count
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
