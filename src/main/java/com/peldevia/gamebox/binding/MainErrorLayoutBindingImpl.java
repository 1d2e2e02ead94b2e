/*
 * Binds an ErrorViewModel to an error screen made of a constraint root, an icon, a title and a
 * retry button. setViewModel, and changes to the view model or its showRetry ObservableBoolean, OR
 * bits into mDirtyFlags and request a rebind. executeBindings snapshots the bits, re-registers
 * showRetry, derives the button visibility and fetches two cached click listeners bound to the
 * current view model. The button forwards clicks to onRetryClick and the root to onRefreshClick,
 * and the white background is applied only on a full refresh.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.common.states.ErrorViewModel;
import com.peldevia.gamebox.R;

/**
 * Dirty bits: 0x1 is the showRetry field, 0x2 the viewModel and 0x4 a full refresh. 0x8 and 0x10
 * are set only in the local copy during executeBindings.
 */
public class MainErrorLayoutBindingImpl extends RoundButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // gl feeds bindings[2] (icon) and bz bindings[3] (title); bindings[1] is the button.
        sViewsWithIds.put(R.id.gl, 2);
        sViewsWithIds.put(R.id.bz, 3);
    }

    private final ConstraintLayout mBoundView0;
    /**
     * Created on first need and then reused, so rebinding a viewModel allocates no new listener.
     */
    private ButtonClickListener buttonListener;
    /**
     * Cached like buttonListener; this one is installed on the root layout.
     */
    private ContainerClickListener containerListener;
    // bit set of bindings that still have to be refreshed
    private long mDirtyFlags = -1L;

    public MainErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0, the tagged button at 1, and the icon at 2 and title at 3, both
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MainErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches the localFieldId cases: 0 for showRetry, 1 for viewModel.
        super(bindingComponent, root, 2
                , (QMUIRoundButton) bindings[1]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
        );
        // Only the button and the root carry binding tags to clear; the icon and title were found
        // by id.
        this.button.setTag(null);
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nothing else sets 0x4. Besides forcing every update, it is the only trigger for the
            // background.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 107 is the only accepted id; others return false and leave the binding unchanged.
        if (107 == variableId) {
            setViewModel((ErrorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ErrorViewModel viewModel) {
        // Slot 1 follows the view model, so its whole-object changes reach onChangeViewModel and
        // set 0x2.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is viewModel.showRetry, registered in executeBindings.
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeViewModel((ErrorViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        // Only a whole-value change of showRetry marks 0x1; that bit is in the 0x7 masks, so the
        // visibility is recomputed, but it is not in 0x6, so the listeners are left alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ErrorViewModel ViewModel, int fieldId) {
        // Handled like setViewModel, through the same 0x2 bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so that bits set during binding survive to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ErrorViewModel viewModel = this.viewModel;
        // viewModel.showRetry
        ObservableBoolean viewModelShowRetry = null;
        // listener forwarding to viewModel.onRetryClick
        android.view.View.OnClickListener retryListener = null;
        // viewModelShowRetry.get() ? View.VISIBLE : View.GONE
        int viewModelShowRetryViewVISIBLEViewGONE = 0;
        // viewModelShowRetry.get()
        boolean viewModelShowRetryGet = false;
        // listener forwarding to viewModel.onRefreshClick
        android.view.View.OnClickListener refreshListener = null;

        // 0x7 is every externally set bit, so any change reads showRetry again.
        if ((dirtyFlags & 0x7L) != 0) {

            // read viewModel.showRetry
            if (viewModel != null) {
                // read viewModel.showRetry
                viewModelShowRetry = viewModel.showRetry;
            }
            // Re-registered on every pass; a null view model passes null and drops the watch on
            // the previous showRetry.
            updateRegistration(0, viewModelShowRetry);


            if ((dirtyFlags & 0x7L) != 0) {

                // read viewModelShowRetry.get()
                if (viewModelShowRetry != null) {
                    // read viewModelShowRetry.get()
                    viewModelShowRetryGet = viewModelShowRetry.get();
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelShowRetryGet) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // read viewModelShowRetry.get() ? View.VISIBLE : View.GONE
                viewModelShowRetryViewVISIBLEViewGONE = ((viewModelShowRetryGet) ? (View.VISIBLE) : (View.GONE));
            }

            // 0x6 is the view model or a full refresh; a showRetry-only snapshot gives 0x1 & 0x6 =
            // 0, so the listeners are neither fetched nor reset.
            if ((dirtyFlags & 0x6L) != 0) {

                // reuse the cached listeners, bound to the current viewModel
                if (viewModel != null) {
                    // With a null viewModel both listeners stay null and the views below lose
                    // their click handlers. The cached objects keep their previous viewModel.
                    retryListener = ((buttonListener == null) ? (buttonListener = new ButtonClickListener()) : buttonListener).bindViewModel(viewModel);
                    // Binding overwrites the cached object's view model, so a listener instance
                    // already installed forwards to the new view model as well.
                    refreshListener = ((containerListener == null) ? (containerListener = new ContainerClickListener()) : containerListener).bindViewModel(viewModel);
                }
            }
        }
        // Uses the same 0x6 mask as the fetch above, so the null defaults never replace handlers
        // on a pass that did not fetch them.
        if ((dirtyFlags & 0x6L) != 0) {
            // The button calls onRetryClick and the root layout calls onRefreshClick.
            button.setOnClickListener(retryListener);
            this.mBoundView0.setOnClickListener(refreshListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: showRetry true gives VISIBLE; false, a null field or a null view model all
            // leave viewModelShowRetryGet false and give GONE.
            button.setVisibility(viewModelShowRetryViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This reads no variable, so it runs only on a full refresh (0x4).
            ViewBindingAdapter.setBackground(this.mBoundView0, Converters.convertColorToDrawable(getColorFromResource(this.mBoundView0, android.R.color.white)));
        }
    }

    /**
     * Reusable click adapter holding one ErrorViewModel; bindViewModel swaps the target and
     * returns the listener to install.
     */
    public static class ButtonClickListener implements android.view.View.OnClickListener {
        private ErrorViewModel value;
        public ButtonClickListener bindViewModel(ErrorViewModel value) {
            this.value = value;
            // Returns null for a null value so the caller installs no listener. onClick
            // dereferences value, so it must first be bound to a non-null view model.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRetryClick(arg0);
        }
    }
    /**
     * Counterpart of ButtonClickListener for the root layout.
     */
    public static class ContainerClickListener implements android.view.View.OnClickListener {
        private ErrorViewModel value;
        public ContainerClickListener bindViewModel(ErrorViewModel value) {
            this.value = value;
            // Same contract as ButtonClickListener, but forwarding to onRefreshClick.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRefreshClick(arg0);
        }
    }
}
