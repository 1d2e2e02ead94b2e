/*
 * Binds a CommentListViewModel onto a list screen made of a pull-to-refresh container, a
 * RecyclerView, two image views and a container that hosts an included empty layout. Four
 * observables are watched: three boolean flags in slots 0 to 2 and the model itself in slot 3.
 * Each change sets one dirty bit and schedules a rebind. executeBindings reads only the flags
 * whose bits are set and passes each flag to an animated visibility change on its view. It then
 * flushes the included binding, which invalidateAll and hasPendingBindings also treat as part of
 * this one.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.common.comment.CommentListViewModel;

/**
 * Binds a CommentListViewModel. Three ObservableBoolean flags (scrollTopShown, emptyVisible,
 * scrollTopVisible) drive the visibility of ivAvatar,
 * llContainer and ivEmpty, and two views get click handlers. Dirty bits: 0x1-0x4 the flags, 0x8
 * the model, 0x10 full invalidate.
 */
public class FragmentCommentTabBindingImpl extends RecyclerLayoutBinding  {

    /**
     * Unlike a layout without includes, this one has a real IncludedLayouts table. mapBindings
     * uses it to create the child binding in the included slot.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 7 matches the bindings array length passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 1 (llContainer) hosts an include of main_empty_layout, whose binding lands in slot
        // 4.
        sIncludes.setIncludes(1
            , new String[] {"main_empty_layout"}
            , new int[] {4}
            , new int[] {R.layout.main_empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pullToRefreshLayout, 5);
        sViewsWithIds.put(R.id.recycleView, 6);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Holds the child binding for the included empty layout. This class never sets any of its
     * variables; it only invalidates and flushes it together with itself.
     */
    private final com.peldevia.gamebox.binding.ImageTextBinding emptyLayout;
    /**
     * These stubs are created lazily in executeBindings and reused for the binding's lifetime.
     */
    private OnClickB clickListenerB;
    private OnClickA clickListenerA;

    public FragmentCommentTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 7 slots: 0 the root, 1-3 tagged views, 4 the included binding, and 5-6 views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The casts assume the layout's view types, and bindings[5] must be a PtrFrameLayout. A
     * mismatch throws ClassCastException during construction.
     */
    private FragmentCommentTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four observable slots: 0-2 the flags and 3 the model, matching onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            );
        // The tags only served mapBindings. They are cleared once each view is held in a field.
        this.ivAvatar.setTag(null);
        this.llContainer.setTag(null);
        this.ivEmpty.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyLayout = (com.peldevia.gamebox.binding.ImageTextBinding) bindings[4];
        // This links the included binding to this one so its rebinds are scheduled through this
        // binding.
        setContainedBinding(this.emptyLayout);
        setRootTag(root);
        // This forces a first full pass, which also invalidates and flushes the included binding.
        // Even before a model is set, the three views are animated toward hidden, since a null
        // model reads every flag as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the field, so any earlier partial bits are discarded. Every mask
                // in executeBindings includes 0x10, so the next pass runs all of its blocks.
                mDirtyFlags = 0x10L;
        }
        // The included layout is invalidated too, so a full invalidate also rebinds it.
        emptyLayout.invalidateAll();
        // Only schedules a pass. Repeated calls before it runs coalesce into a single
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the included layout count as pending here.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 107 is the only one accepted, and it is also the id passed to
        // notifyPropertyChanged in setViewModel. Any other id returns false and changes nothing.
        if (107 == variableId) {
            setViewModel((CommentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(CommentListViewModel ViewModel) {
        // The model is watched in slot 3. Replacing it moves the listener and sets bit 0x8.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slots 0 to 2 are the flags read in
        // executeBindings and slot 3 is the model. Other values return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagA((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFlagB((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFlagC((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((CommentListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlagA(android.databinding.ObservableBoolean FlagA, int fieldId) {
        // Only the whole-object change (field id 0) that ObservableBoolean.set raises marks a flag
        // dirty. The same holds for the other flags and the model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagB(android.databinding.ObservableBoolean FlagB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagC(android.databinding.ObservableBoolean FlagC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CommentListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        // The field is read once, so all blocks in this pass see the same model even if it is
        // replaced concurrently.
        CommentListViewModel viewModel = this.viewModel;
        android.databinding.ObservableBoolean scrollTopShown = null;
        boolean scrollTopShownValue = false;
        OnClickB viewModelOnActionClickCountLenVoid = null;
        OnClickA viewModelOnMoreClickCountLenVoid = null;
        android.databinding.ObservableBoolean scrollTopVisible = null;
        boolean scrollTopVisibleValue = false;
        android.databinding.ObservableBoolean emptyVisible = null;
        boolean emptyVisibleValue = false;

        // 0x18 means model or full invalidate. A null model leaves both listeners null, which
        // clears the handlers.
        if ((dirtyFlags & 0x18L) != 0) {

                // Listeners are rebuilt only when the model bit or the full-invalidate bit is set.
                // A flag change alone keeps the existing handlers.
                if (viewModel != null) {
                    viewModelOnActionClickCountLenVoid = (((clickListenerB == null) ? (clickListenerB = new OnClickB()) : clickListenerB).setValue(viewModel));
                    viewModelOnMoreClickCountLenVoid = (((clickListenerA == null) ? (clickListenerA = new OnClickA()) : clickListenerA).setValue(viewModel));
                }
        }
        // Each flag block runs on its own bit, the model bit or a full invalidate (0x19, 0x1a,
        // 0x1c). So one flag flipping leaves the other two views untouched. A null model or flag
        // reads as false.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    scrollTopShown = viewModel.scrollTopShown;
                }
                // Re-registering makes slot 0 follow viewModel.scrollTopShown. Passing null drops the old
                // registration.
                updateRegistration(0, scrollTopShown);


                if (scrollTopShown != null) {
                    scrollTopShownValue = scrollTopShown.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // emptyVisible drives llContainer, the view that hosts the included empty layout.
                if (viewModel != null) {
                    emptyVisible = viewModel.emptyVisible;
                }
                updateRegistration(1, emptyVisible);


                if (emptyVisible != null) {
                    emptyVisibleValue = emptyVisible.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // scrollTopVisible drives ivEmpty, the same view whose click goes to
                    // onMoreClick.
                    scrollTopVisible = viewModel.scrollTopVisible;
                }
                updateRegistration(2, scrollTopVisible);


                if (scrollTopVisible != null) {
                    scrollTopVisibleValue = scrollTopVisible.get();
                }
        }
        // The blocks below reuse the masks above, so a view is updated only when its value was
        // just read.
        if ((dirtyFlags & 0x18L) != 0) {

                // ivAvatar triggers onActionClick, and ivEmpty triggers onMoreClick.
                this.ivAvatar.setOnClickListener(viewModelOnActionClickCountLenVoid);
                this.ivEmpty.setOnClickListener(viewModelOnMoreClickCountLenVoid);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // This runs only under the 0x19 mask. For example, flipping emptyVisible sets only
                // 0x2, so ivAvatar is not animated again in that pass.
                com.peldevia.gamebox.utils.BindingUtils.animateVisibility(this.ivAvatar, scrollTopShownValue, 0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                com.peldevia.gamebox.utils.BindingUtils.animateVisibility(this.llContainer, emptyVisibleValue, 0);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                com.peldevia.gamebox.utils.BindingUtils.animateVisibility(this.ivEmpty, scrollTopVisibleValue, 0);
        }
        // This runs after this binding's own views on every pass, so the included layout's pending
        // bindings are flushed even when none of this binding's bits were set.
        executeBindingsOn(emptyLayout);
    }
    // Listener Stub Implementations
    public static class OnClickB implements android.view.View.OnClickListener{
        private CommentListViewModel value;
        /**
         * Returning null for a null model makes executeBindings remove ivAvatar's handler instead
         * of installing one that would call onActionClick on null.
         */
        public OnClickB setValue(CommentListViewModel value) { this.value = value; return value == null ? null : this; }
        @Override
        public void onClick(android.view.View view) { this.value.onActionClick(view);  }
    }
    public static class OnClickA implements android.view.View.OnClickListener{
        private CommentListViewModel value;
        /**
         * Same rule for ivEmpty: the stub is only installed when a model is present, and clicks
         * then go to onMoreClick on the latest model.
         */
        public OnClickA setValue(CommentListViewModel value) { this.value = value; return value == null ? null : this; }
        @Override
        public void onClick(android.view.View view) { this.value.onMoreClick(view);  }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
