/*
 * Keeps a four-text dialog layout in step with a Dialog model and a DialogClickHandler. Setters
 * and observed dialog changes only OR bits into mDirtyFlags and ask for a rebind. executeBindings
 * later takes those bits and rewrites just the views whose masks they hit. The title, content,
 * cancel and confirm texts come from the dialog. The cancel and confirm views get cached listeners
 * that forward clicks to the handler. The handler is not observed, so its listeners change only
 * through setHandler or invalidateAll.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.Dialog;
import com.peldevia.gamebox.sight.dialog.DialogClickHandler;

public class DialogDlApkBindingImpl extends DialogBaseBinding  {

    /**
     * There are no included layouts, so mapBindings fills every slot from this layout alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both dividers are found by id and fill slots 5 and 6.
        sViewsWithIds.put(R.id.h2, 5);
        sViewsWithIds.put(R.id.h3, 6);
    }
    // views
    private final ConstraintLayout mRoot;
    // reusable click listeners bound to the handler
    private CancelClickListener mHandlerCancelViewOnClickAndroidViewViewOnClickListener;
    private ConfirmClickListener mHandlerConfirmViewOnClickAndroidViewViewOnClickListener;
    // dirty flags: 0x1 dialog, 0x2 handler, 0x4 title, 0x8 content, 0x10 cancel, 0x20 confirm, 0x40 full rebind
    private long mDirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (44 == variableId) {
            setHandler((DialogClickHandler) variable);
        } else if (107 == variableId) {
            setDialog((Dialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public DialogDlApkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 root, 1 title, 2 content, 3 cancel, 4 confirm, 5 and 6 dividers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogDlApkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and only the dialog in slot 0 is watched.
        // The view arguments must follow the base constructor's order: cancel from slot 3, content
        // 2, the dividers 5 and 6, confirm 4, title 1.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // Clears the binding tags on the bound views now that each one is held in a field.
        this.cancelView.setTag(null);
        this.contentView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.confirmView.setTag(null);
        this.titleView.setTag(null);

        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Called last so all views are held. The full-rebind bit makes the first pass write all
        // four texts and both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings.
            mDirtyFlags = 0x40;
        }
        // Called outside the lock. It schedules a later executeBindings pass instead of writing
        // views here.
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
    public void setHandler(DialogClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setDialog(Dialog Dialog) {
        // Slot 0 observes the dialog. Setting a new one drops the observer on the old one.
        updateRegistration(0, Dialog);
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialog((Dialog) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialog(Dialog Dialog, int fieldId) {
        // Field 0 marks the whole dialog dirty. Ids 93, 14, 6 and 12 mark only title, content,
        // cancel or confirm, so one text change rewrites only one view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == 93) {
            // title
            synchronized(this) {
                    mDirtyFlags |= 0x4;
            }
            return true;
        }
        else if (fieldId == 14) {
            // content
            synchronized(this) {
                    mDirtyFlags |= 0x8;
            }
            return true;
        }
        else if (fieldId == 6) {
            // cancel
            synchronized(this) {
                    mDirtyFlags |= 0x10;
            }
            return true;
        }
        else if (fieldId == 12) {
            // confirm
            synchronized(this) {
                    mDirtyFlags |= 0x20;
            }
            return true;
        }
        // Any other property id of the dialog leaves the flags alone and returns false, so no pass
        // is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so updates made during this pass are kept for the
            // next one.
            mDirtyFlags = 0;
        }
        ConfirmClickListener handlerConfirmViewOnClickAndroidViewViewOnClickListener = null;
        DialogClickHandler handler = mHandler;
        Dialog dialog = mDialog;
        String dialogTitle = null;
        String dialogContent = null;
        String dialogConfirm = null;
        CancelClickListener handlerCancelViewOnClickAndroidViewViewOnClickListener = null;
        String dialogCancel = null;

        // Despite the name, handlerNull is true when a handler is present, and dialogNull is true
        // when a dialog is present.
        boolean handlerNull = (handler) != (null);
        boolean dialogNull = (dialog) != (null);

        // 0x42 is handler (0x2) plus full rebind (0x40). The listener objects are created once and
        // reused. With a null handler, both views get a null listener.
        if ((dirtyFlags & 0x42L) != 0) {

        // Example: setHandler(h) with a cached listener leaves dirtyFlags at 0x2. Since 0x2 & 0x42
        // is nonzero, the existing ConfirmClickListener is pointed at h and returned without
        // building a new one.
        handlerConfirmViewOnClickAndroidViewViewOnClickListener = (handlerNull) ? (((this.mHandlerConfirmViewOnClickAndroidViewViewOnClickListener == null) ? (this.mHandlerConfirmViewOnClickAndroidViewViewOnClickListener = new ConfirmClickListener()) : (this.mHandlerConfirmViewOnClickAndroidViewViewOnClickListener)).setHandler(handler)) : (null);
        handlerCancelViewOnClickAndroidViewViewOnClickListener = (handlerNull) ? (((this.mHandlerCancelViewOnClickAndroidViewViewOnClickListener == null) ? (this.mHandlerCancelViewOnClickAndroidViewViewOnClickListener = new CancelClickListener()) : (this.mHandlerCancelViewOnClickAndroidViewViewOnClickListener)).setHandler(handler)) : (null);
        }
        // 0x7d is every bit except the handler's 0x2, so a handler-only change skips reading the
        // dialog.
        if ((dirtyFlags & 0x7dL) != 0) {

        // 0x45 is title 0x4, dialog 0x1 and full rebind 0x40. A null dialog yields null text, and
        // the same pattern applies to content 0x49, confirm 0x61 and cancel 0x51.
        dialogTitle = ((dirtyFlags & 0x45L) != 0) ? ((dialogNull) ? (dialog.getTitle()) : null) : null;

        dialogContent = ((dirtyFlags & 0x49L) != 0) ? ((dialogNull) ? (dialog.getContent()) : null) : null;

        dialogConfirm = ((dirtyFlags & 0x61L) != 0) ? ((dialogNull) ? (dialog.getConfirm()) : null) : null;

        dialogCancel = ((dirtyFlags & 0x51L) != 0) ? ((dialogNull) ? (dialog.getCancel()) : null) : null;
        }
        // Listeners are attached under the same mask they were built under. So a null from a null
        // handler replaces any earlier listener on both views.
        if ((dirtyFlags & 0x42L) != 0) {
            this.cancelView.setOnClickListener(handlerCancelViewOnClickAndroidViewViewOnClickListener);
            this.confirmView.setOnClickListener(handlerConfirmViewOnClickAndroidViewViewOnClickListener);
        }
        // Example: a change to property id 6 sets 0x10. 0x10 & 0x51 is nonzero, but its AND with
        // 0x49, 0x61 and 0x45 is zero, so only the cancel text is rewritten.
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.cancelView, dialogCancel);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.contentView, dialogContent);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.confirmView, dialogConfirm);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, dialogTitle);
        }
    }

    /**
     * Forwards clicks to the handler's onConfirmClick.
     */
    public static class ConfirmClickListener implements View.OnClickListener{
        /**
         * Holds the handler from the latest setHandler call. The same instance is kept in the
         * binding and re-pointed on each pass that rebuilds listeners.
         */
        private DialogClickHandler value;
        /**
         * Returns null for a null handler, so no listener gets attached. Only a non-null handler
         * is ever passed here from executeBindings, so onClick finds value set.
         */
        public ConfirmClickListener setHandler(DialogClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onConfirmClick(arg0);
        }
    }
    /**
     * Forwards clicks to the handler's onCancelClick. The null return from setHandler works the
     * same way as in ConfirmClickListener.
     */
    public static class CancelClickListener implements View.OnClickListener{
        private DialogClickHandler value;
        public CancelClickListener setHandler(DialogClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
}
