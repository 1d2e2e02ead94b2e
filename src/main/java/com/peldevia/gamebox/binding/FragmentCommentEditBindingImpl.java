/*
 * Binds a CommentEditViewModel onto a comment editing layout with five score icons, a submit view,
 * a cancel view, an input field and a length counter. The constructor maps views from the inflated
 * tree by tag and by id, then forces a full bind. Three observables are watched in numbered slots:
 * 0 the model's score, 1 the model itself and 2 its textLength. Each change ORs one dirty bit and
 * schedules a rebind. executeBindings then snapshots the bits and refreshes only the views whose
 * masks match. Click listener stubs forward view clicks to the model's score, submit and cancel
 * handlers.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.common.comment.CommentEditViewModel;

/**
 * Binds a CommentEditViewModel onto the search-bar views: five score icons, a cancel view, a
 * submit view and a "count/200" counter. Dirty bits: 0x1 progress, 0x2 view model, 0x4 count, 0x8
 * full invalidate.
 */
public class FragmentCommentEditBindingImpl extends SearchBarBinding  {

    /**
     * A null value means this layout has no included layouts, so nothing in it is a nested binding
     * and no child binding needs invalidating or flushing.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views are found by id rather than by binding tag. The value is each view's slot in
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_top, 9);
        sViewsWithIds.put(R.id.divider_bottom, 10);
        sViewsWithIds.put(R.id.et_comment, 11);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Slot 2. executeBindings never sets its text; it only gets the submit click handler.
     */
    private final TextView tvTitle;
    /**
     * Slot 8. This is the only view that receives text from this binding: the "count/200" string
     * built from textLength.
     */
    private final android.widget.TextView tvProgress;
    /**
     * These stubs start null. executeBindings creates each one the first time a non-null model is
     * bound and reuses it afterwards, so each field holds whatever model was last passed to
     * setValue.
     */
    private OnClickD clickListenerD;
    private OnClickE clickListenerE;
    private OnClickB clickListenerB;
    private OnClickC clickListenerC;
    private OnClickG clickListenerG;
    private OnClickA clickListenerA;
    private OnClickF clickListenerF;

    /**
     * mapBindings walks the inflated root once. It fills the tagged slots 0 to 8 and the id-based
     * slots 9 to 11 of a 12-element array, which the private constructor then unpacks.
     */
    public FragmentCommentEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the bindings array size. It must be larger than the highest slot used, which is 11
        // for et_comment.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * The casts assume the layout's view types. A view of another type in a slot throws
     * ClassCastException here, at construction, rather than later.
     */
    private FragmentCommentEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots. It must match the cases in onFieldChange: 0
        // progress, 1 view model, 2 count.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[11]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        // The layout tags only served to locate these views in mapBindings. They are cleared once
        // the views are held in fields.
        this.cancelText.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvProgress = (android.widget.TextView) bindings[8];
        this.tvProgress.setTag(null);
        this.clearIcon.setTag(null);
        this.voiceIcon.setTag(null);
        this.searchIcon.setTag(null);
        this.backIcon.setTag(null);
        this.moreIcon.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Because of this call, the first pass fills every view even if no model is ever set. With
        // no model, every icon shows the arrow, the counter reads "0/200" and the click handlers
        // are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidate bit is set. Every mask in executeBindings includes 0x8,
                // so all views rebind.
                mDirtyFlags = 0x8L;
        }
        // This only schedules executeBindings. Several invalidations before the next pass collapse
        // into one pass over the merged bits.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit counts. After setViewModel, for example, this stays true until
            // executeBindings has taken and cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 107 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (107 == variableId) {
            // The cast accepts null, which unbinds the model. An object of another type throws
            // ClassCastException.
            setViewModel((CommentEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(CommentEditViewModel ViewModel) {
        // This moves the change listener from the old model to the new one in slot 1, so only the
        // current model's changes set bit 0x2.
        updateRegistration(1, ViewModel);
        // The listener is moved before the field and the dirty bit are updated, so a change raised
        // by the new model from this point on already marks bit 0x2.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding object are told that variable 107 changed. This is separate
        // from the view rebind requested on the next line.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. An unknown slot returns
        // false, so nothing is marked dirty and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModel((CommentEditViewModel) object, fieldId);
            case 2 :
                return onChangeCount((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(android.databinding.ObservableInt Progress, int fieldId) {
        // Field id 0 is the whole-object change that ObservableInt.set raises. Any other id is
        // ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CommentEditViewModel ViewModel, int fieldId) {
        // Same rule as onChangeProgress: only a whole-object change marks the model dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is covered only by mask 0xe, so a count change refreshes the counter text and leaves
     * the icons and listeners alone.
     */
    private boolean onChangeCount(android.databinding.ObservableInt Count, int fieldId) {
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
        // Snapshot and clear under the lock. A change that arrives during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so this whole pass works against a single model even if
        // setViewModel replaces it while the pass runs.
        CommentEditViewModel viewModel = this.viewModel;

        String viewModelCountText = null;
        Drawable voiceIconDrawable = null;
        Drawable searchIconDrawable = null;
        Drawable backIconDrawable = null;
        Drawable moreIconDrawable = null;
        OnClickG viewModelOnSubmitClickCountLenVoid = null;
        OnClickF viewModelOnScore2ClickCountLenVoid = null;
        OnClickE viewModelOnCancelClickCountLenVoid = null;
        OnClickC viewModelOnScore1ClickCountLenVoid = null;
        OnClickB viewModelOnScore5ClickCountLenVoid = null;
        OnClickD viewModelOnScore4ClickCountLenVoid = null;
        OnClickA viewModelOnScore3ClickCountLenVoid = null;

        // 0xf covers all four bits. With none set, every value stays null and no block below runs.
        if ((dirtyFlags & 0xfL) != 0) {


                // Listeners change only with the model (0x2) or a full invalidate (0x8). With a
                // null model they stay null, so the views below lose their click handlers.
                if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
                    // Each listener is created once and then reused. setValue swaps in the current
                    // model.
                    viewModelOnSubmitClickCountLenVoid = (((clickListenerG == null) ? (clickListenerG = new OnClickG()) : clickListenerG).setValue(viewModel));
                    viewModelOnScore2ClickCountLenVoid = (((clickListenerF == null) ? (clickListenerF = new OnClickF()) : clickListenerF).setValue(viewModel));
                    viewModelOnCancelClickCountLenVoid = (((clickListenerE == null) ? (clickListenerE = new OnClickE()) : clickListenerE).setValue(viewModel));
                    viewModelOnScore1ClickCountLenVoid = (((clickListenerC == null) ? (clickListenerC = new OnClickC()) : clickListenerC).setValue(viewModel));
                    viewModelOnScore5ClickCountLenVoid = (((clickListenerB == null) ? (clickListenerB = new OnClickB()) : clickListenerB).setValue(viewModel));
                    viewModelOnScore4ClickCountLenVoid = (((clickListenerD == null) ? (clickListenerD = new OnClickD()) : clickListenerD).setValue(viewModel));
                    viewModelOnScore3ClickCountLenVoid = (((clickListenerA == null) ? (clickListenerA = new OnClickA()) : clickListenerA).setValue(viewModel));
                }
            // 0xb means progress, model or full invalidate. All four ring/arrow icons depend on
            // the progress value.
            if ((dirtyFlags & 0xbL) != 0) {
                // These locals default to null and 0. If the model or its score is missing, the
                // ring tests below all fail instead of throwing.
                ObservableInt viewModelProgress = null;
                int viewModelProgressInt = 0;

                if (viewModel != null) {
                    viewModelProgress = viewModel.score;
                }
                // Slot 0 is re-registered on every pass so the watched ObservableInt follows
                // viewModel.score when the model changes. Passing null drops the old
                // registration.
                updateRegistration(0, viewModelProgress);

                if (viewModelProgress != null) {
                    viewModelProgressInt = viewModelProgress.get();
                }

                // A null model or null progress reads as 0, so every icon shows the arrow.
                // Example: progress 3 gives rings on voiceIcon (>1) and searchIcon (>2), and
                // arrows on backIcon (>3) and moreIcon (>4).
                boolean progressAbove1 = viewModelProgressInt > 1;
                boolean progressAbove4 = viewModelProgressInt > 4;
                boolean progressAbove2 = viewModelProgressInt > 2;
                boolean progressAbove3 = viewModelProgressInt > 3;
            // The enclosing block already required 0xb, so each of these tests passes. They only
            // OR a branch marker (bits 0x10 to 0x800) into the local snapshot, and that snapshot
            // is never written back to mDirtyFlags.
            if((dirtyFlags & 0xbL) != 0) {
                if(progressAbove1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(progressAbove4) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(progressAbove2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(progressAbove3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // a filled ring marks every score step that has been reached
                voiceIconDrawable = ((progressAbove1) ? (getDrawableFromResource(this.voiceIcon, R.drawable.shape_orange_ring)) : (getDrawableFromResource(this.voiceIcon, R.drawable.ic_orange_arrow)));
                // Each icon is tested against its own threshold. The four thresholds together
                // split scores 0 to 5 into five visible states: 0 or 1 shows no rings and 5 shows
                // all four.
                moreIconDrawable = ((progressAbove4) ? (getDrawableFromResource(this.moreIcon, R.drawable.shape_orange_ring)) : (getDrawableFromResource(this.moreIcon, R.drawable.ic_orange_arrow)));
                searchIconDrawable = ((progressAbove2) ? (getDrawableFromResource(this.searchIcon, R.drawable.shape_orange_ring)) : (getDrawableFromResource(this.searchIcon, R.drawable.ic_orange_arrow)));
                backIconDrawable = ((progressAbove3) ? (getDrawableFromResource(this.backIcon, R.drawable.shape_orange_ring)) : (getDrawableFromResource(this.backIcon, R.drawable.ic_orange_arrow)));
            }
            // Mask 0xe means model, count or full invalidate. A progress change alone never
            // rebuilds the counter string.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableInt viewModelCount = null;

                if (viewModel != null) {
                    viewModelCount = viewModel.textLength;
                }
                // Slot 2 follows viewModel.textLength the same way slot 0 follows score.
                updateRegistration(2, viewModelCount);

                // The limit is fixed in the text. A count of 57 gives "57/200", and a null model
                // or count gives "0/200". There is no clamping, so 250 shows "250/200".
                viewModelCountText = (viewModelCount != null ? viewModelCount.get() : 0) + "/200";
            }
        }
        // Click mapping: clearIcon is score 1, voiceIcon 2, searchIcon 3, backIcon 4 and moreIcon
        // 5. tvTitle submits and cancelText cancels. clearIcon gets no drawable from this binding.
        if ((dirtyFlags & 0xaL) != 0) {

                // When the model is null these locals are null, so the views' click handlers are
                // removed rather than left pointing at an old model.
                this.cancelText.setOnClickListener(viewModelOnCancelClickCountLenVoid);
                this.tvTitle.setOnClickListener(viewModelOnSubmitClickCountLenVoid);
                this.clearIcon.setOnClickListener(viewModelOnScore1ClickCountLenVoid);
                this.voiceIcon.setOnClickListener(viewModelOnScore2ClickCountLenVoid);
                this.searchIcon.setOnClickListener(viewModelOnScore3ClickCountLenVoid);
                this.backIcon.setOnClickListener(viewModelOnScore4ClickCountLenVoid);
                this.moreIcon.setOnClickListener(viewModelOnScore5ClickCountLenVoid);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // This applies only under the same mask that built the string, so a null local
                // never overwrites a counter that was already shown.
                TextViewBindingAdapter.setText(this.tvProgress, viewModelCountText);
        }
        // This uses the same mask as the block that computes the drawables, so they are applied
        // only when just computed. Otherwise the null locals would blank the icons.
        if ((dirtyFlags & 0xbL) != 0) {

                ImageViewBindingAdapter.setImageDrawable(this.voiceIcon, voiceIconDrawable);
                ImageViewBindingAdapter.setImageDrawable(this.searchIcon, searchIconDrawable);
                ImageViewBindingAdapter.setImageDrawable(this.backIcon, backIconDrawable);
                ImageViewBindingAdapter.setImageDrawable(this.moreIcon, moreIconDrawable);
        }
    }
    // Listener Stub Implementations
    public static class OnClickD implements android.view.View.OnClickListener{
        /**
         * Holds the model given to the most recent setValue. A later bind changes it in place, so
         * the instance already attached to the view follows the new model.
         */
        private CommentEditViewModel value;
        /**
         * Returning null for a null model makes executeBindings clear the view's listener, instead
         * of installing one whose onClick would dereference null. The other listener stubs follow
         * the same rule.
         */
        public OnClickD setValue(CommentEditViewModel value) { this.value = value; return value == null ? null : this; }
        /**
         * executeBindings attaches this stub to backIcon, so tapping that icon sends the click to
         * onScore4Click.
         */
        @Override
        public void onClick(android.view.View view) { this.value.onScore4Click(view);  }
    }
    /**
     * Attached to cancelText, so a click there goes to onCancelClick on the current model.
     */
    public static class OnClickE implements android.view.View.OnClickListener{
        private CommentEditViewModel value;
        public OnClickE setValue(CommentEditViewModel value) { this.value = value; return value == null ? null : this; }
        @Override
        public void onClick(android.view.View view) { this.value.onCancelClick(view);  }
    }
    /**
     * Attached to moreIcon, the highest score step, so a click there goes to onScore5Click.
     */
    public static class OnClickB implements android.view.View.OnClickListener{
        private CommentEditViewModel value;
        public OnClickB setValue(CommentEditViewModel value) { this.value = value; return value == null ? null : this; }
        @Override
        public void onClick(android.view.View view) { this.value.onScore5Click(view);  }
    }
    /**
     * Attached to clearIcon, so a click there goes to onScore1Click. clearIcon is the one score
     * view whose drawable this binding never sets.
     */
    public static class OnClickC implements android.view.View.OnClickListener{
        private CommentEditViewModel value;
        public OnClickC setValue(CommentEditViewModel value) { this.value = value; return value == null ? null : this; }
        @Override
        public void onClick(android.view.View view) { this.value.onScore1Click(view);  }
    }
    /**
     * Attached to tvTitle, so a click on the title goes to onSubmitClick.
     */
    public static class OnClickG implements android.view.View.OnClickListener{
        private CommentEditViewModel value;
        public OnClickG setValue(CommentEditViewModel value) { this.value = value; return value == null ? null : this; }
        @Override
        public void onClick(android.view.View view) { this.value.onSubmitClick(view);  }
    }
    /**
     * Attached to searchIcon, so a click there goes to onScore3Click.
     */
    public static class OnClickA implements android.view.View.OnClickListener{
        private CommentEditViewModel value;
        public OnClickA setValue(CommentEditViewModel value) { this.value = value; return value == null ? null : this; }
        @Override
        public void onClick(android.view.View view) { this.value.onScore3Click(view);  }
    }
    /**
     * Attached to voiceIcon, so a click there goes to onScore2Click.
     */
    public static class OnClickF implements android.view.View.OnClickListener{
        private CommentEditViewModel value;
        public OnClickF setValue(CommentEditViewModel value) { this.value = value; return value == null ? null : this; }
        @Override
        public void onClick(android.view.View view) { this.value.onScore2Click(view);  }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
