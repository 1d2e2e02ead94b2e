/*
 * Binds a fixed layout, a RelativeLayout root holding an icon and a title, with no expressions to
 * evaluate. mapBindings gathers the three views; the icon and title go to the superclass, and the
 * root only has its tag cleared. The dirty word exists so that hasPendingBindings reports the one
 * pass invalidateAll schedules, and executeBindings just clears it.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevia.gamebox.R;

/**
 * Static icon-and-title row with no expressions, so it has no observed fields and no variables.
 */
public class MainEmptyLayoutBindingImpl extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids map to the slots the constructor reads: k3 to bindings[1] (icon), nk to
        // bindings[2] (title).
        sViewsWithIds.put(R.id.k3, 1);
        sViewsWithIds.put(R.id.nk, 2);
    }
    /**
     * Root view from bindings[0]; this class uses it only to clear its tag.
     */
    private final RelativeLayout rootLayout;
    // bit set of bindings that still have to be refreshed
    private long mDirtyFlags = -1L;

    public MainEmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0 and the two id-mapped views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MainEmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                ,(ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules one pass with nothing to bind, after which hasPendingBindings returns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit; it just marks work as pending until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so no change can be reported here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as set, though nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // this layout binds no expressions; only the pending flags are cleared
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
