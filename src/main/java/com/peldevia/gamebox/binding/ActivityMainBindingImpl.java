/*
 * Binds the main tab layout to a MainViewModel without writing any view. The constructor maps four
 * views, hands three of them to FragmentMainBinding, tags the root and schedules a first pass.
 * Dirty bits come from invalidateAll and from changes reported for slot 0. hasPendingBindings
 * reports them, and executeBindings only takes and clears them under the object's lock.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.peldevia.gamebox.R;

/**
 * Tab host layout with no bound expressions. d() only clears the dirty flags, which f() reports.
 */
public class ActivityMainBindingImpl extends FragmentMainBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indexes in the bindings array. The entries here fill indexes 1 to 3, and
     * index 0 goes to the tagged root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.gx, 1);
        sViewsWithIds.put(R.id.ma, 2);
        // android.R.id.tabcontent is the platform id a TabHost looks up for its content frame, so
        // this view keeps it instead of an app id.
        sViewsWithIds.put(android.R.id.tabcontent, 3);
    }

    // views
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array: the root at 0 plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in slot order 1, 3, 2. The casts alone would not catch a swap of the two
        // FrameLayouts.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[3]
                , (com.peldevia.common.widg.StableFragmentTabHost) bindings[2]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind, and onChangeModel sets 0x1. d() clears both without
            // touching a view.
            mDirtyFlags = 0x2L;
        }
        // requestRebind defers executeBindings to a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only variable id 107 is accepted, cast to MainViewModel. Other ids return false.
        if (107 == variableId) {
            setModel((com.peldevia.gamebox.module.main.MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(com.peldevia.gamebox.module.main.MainViewModel modelViewModel) {
        this.fragment = modelViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed slot, matching the count of 1 passed to the super
                // constructor.
                return onChangeModel((com.peldevia.gamebox.module.main.MainViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(com.peldevia.gamebox.module.main.MainViewModel ModelViewModel, int fieldId) {
        // fieldId 0 means the whole observable changed. A single-property change returns false and
        // schedules nothing.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step makes hasPendingBindings false
            // again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
