/*
 * Connects a layout holding a page indicator, a list and a view pager to its binding superclass
 * without binding any data. The public constructor has mapBindings fill a four-slot array from
 * sViewsWithIds. The private constructor casts those slots into the superclass and asks for a
 * first pass. That pass, like every later one, only clears mDirtyFlags, which is the one value
 * hasPendingBindings reads.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.peldevia.gamebox.R;

/**
 * Binds no variables and observes no fields, so it has 0 local fields and its change handler
 * always returns false.
 */
public class FragmentHomeHeaderBindingImpl extends PageIndicatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The constructor passes indicator (2), list (3) and pager (1), not in slot order.
        sViewsWithIds.put(R.id.o8, 1);
        sViewsWithIds.put(R.id.i0, 2);
        sViewsWithIds.put(R.id.jr, 3);
    }

    // views
    private final ConstraintLayout mRootLayout;
    /**
     * Starts with every bit set before the constructor body runs, and the constructor's call to
     * invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentHomeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.peldevia.gamebox.sight.InkPageIndicator) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[3]
                , (com.qmuiteam.qmui.widget.QMUIViewPager) bindings[1]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings matched, and setRootTag then
        // records this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no model there is only the full-rebind bit, and d() clears it without touching
            // a view.
            mDirtyFlags = 0x1L;
        }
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
        // Every id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock is the whole pass, so afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
