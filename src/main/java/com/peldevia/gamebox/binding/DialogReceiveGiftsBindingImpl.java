/*
 * Keeps a gift layout in step with a Giftpackage item and a DialogClickHandler through one
 * dirty-bit word. setItem, setHandler and observed item changes OR bits into mDirtyFlags and ask
 * for a rebind. executeBindings then takes the bits and rewrites only what they cover: the two
 * item texts, or the two button listeners. The fixed callback on mboundView2 skips the flags
 * entirely: onItemClick reads mHandler and mItem when the click happens. The handler itself is not
 * observed, so the button listeners follow it only through setHandler or invalidateAll.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.sight.dialog.DialogClickHandler;
import com.peldevia.gamebox.ui.click.ClickListener;

/**
 * Binds a Giftpackage: code and content text, copy and action buttons wired to the handler, and a
 * third view that copies the code through onItemClick.
 */
public class DialogReceiveGiftsBindingImpl extends GiftpackageBaseBinding implements ClickListener.ClickCallback {

    /**
     * There are no included layouts, so every slot comes from this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These four views are found by id and fill slots 6 to 9.
        sViewsWithIds.put(R.id.mq, 6);
        sViewsWithIds.put(R.id.h2, 7);
        sViewsWithIds.put(R.id.bu, 8);
        sViewsWithIds.put(R.id.h3, 9);
    }
    // views
    private final ConstraintLayout mRoot;
    /**
     * These text views have no field in the base class, so they are held here.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    // reusable click listeners bound to the handler
    private PrimaryClickListener mHandlerCopyButtonOnClickAndroidViewViewOnClickListener;
    private SecondaryClickListener mHandlerActionButtonOnClickAndroidViewViewOnClickListener;
    /**
     * Built once in the constructor and never replaced, so it is set only on a full rebind.
     */
    private final View.OnClickListener mCallback4;
    // dirty flags: 0x1 item, 0x2 handler, 0x4 code, 0x8 content, 0x10 full rebind
    private long mDirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (44 == variableId) {
            setHandler((DialogClickHandler) variable);
        } else if (107 == variableId) {
            setItem((Giftpackage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public DialogReceiveGiftsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 root, 1 code, 2 copy trigger, 3 content, 4 copyButton, 5 actionButton, 6
        // title, 7 topDivider, 8 cardView, 9 bottomDivider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogReceiveGiftsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means only the item, in local slot 0, is observed. The view arguments follow the
        // base order: copyButton slot 4, cardView 8, actionButton 5, content 3, dividers 7 and 9,
        // title 6.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (QMUIRoundLinearLayout) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[7]
            , (View) bindings[9]
            , (TextView) bindings[6]
            );
        this.copyButton.setTag(null);
        this.actionButton.setTag(null);
        this.contentView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);
        // Created before invalidateAll so the first pass can attach it. The 1 comes back as the
        // first argument of onItemClick.
        mCallback4 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings.
            mDirtyFlags = 0x10;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit remains, the -1 starting value included.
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
    public void setItem(Giftpackage Item) {
        // Slot 0 observes the item. A new item replaces the observer on the old one.
        updateRegistration(0, Item);
        // onItemClick reads this field directly, so a click copies from the new item even before
        // the pending pass runs.
        this.mItem = Item;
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
                return onChangeItem((Giftpackage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(Giftpackage Item, int fieldId) {
        // Field 0 marks the whole item dirty. Ids 8 and 14 mark only code or content.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == 8) {
            // code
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
        // Any other property id of the item is ignored and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made during this pass trigger another
            // one.
            mDirtyFlags = 0;
        }
        String itemCode = null;
        DialogClickHandler handler = mHandler;
        Giftpackage item = mItem;
        String itemContent = null;
        PrimaryClickListener handlerCopyButtonOnClickAndroidViewViewOnClickListener = null;
        SecondaryClickListener handlerActionButtonOnClickAndroidViewViewOnClickListener = null;

        // Despite the names, handlerNull and itemNull are true when the value is present.
        boolean handlerNull = (handler) != (null);
        boolean itemNull = (item) != (null);

        // 0x12 is handler (0x2) plus full rebind (0x10). The listeners are reused, and with a null
        // handler both buttons get null.
        if ((dirtyFlags & 0x12L) != 0) {

        // Example: the first pass after setHandler(h) finds no cached PrimaryClickListener,
        // creates one, stores it and points it at h. Later passes reuse that instance.
        handlerCopyButtonOnClickAndroidViewViewOnClickListener = (handlerNull) ? (((this.mHandlerCopyButtonOnClickAndroidViewViewOnClickListener == null) ? (this.mHandlerCopyButtonOnClickAndroidViewViewOnClickListener = new PrimaryClickListener()) : (this.mHandlerCopyButtonOnClickAndroidViewViewOnClickListener)).setHandler(handler)) : (null);
        handlerActionButtonOnClickAndroidViewViewOnClickListener = (handlerNull) ? (((this.mHandlerActionButtonOnClickAndroidViewViewOnClickListener == null) ? (this.mHandlerActionButtonOnClickAndroidViewViewOnClickListener = new SecondaryClickListener()) : (this.mHandlerActionButtonOnClickAndroidViewViewOnClickListener)).setHandler(handler)) : (null);
        }
        // 0x1d is every bit except the handler's, so a handler-only change skips reading the item.
        if ((dirtyFlags & 0x1dL) != 0) {
        // 0x15 is code 0x4, item 0x1 and full rebind 0x10. A null item yields null text.
        itemCode = ((dirtyFlags & 0x15L) != 0) ? ((itemNull) ? (item.getCode() ) : null) : null;

        // 0x19 is content 0x8, item 0x1 and full rebind 0x10.
        itemContent = ((dirtyFlags & 0x19L) != 0) ? ((itemNull) ? (item.getContent()) : null) : null;
        }
        // Built and attached under the same mask, so a null handler clears both buttons'
        // listeners.
        if ((dirtyFlags & 0x12L) != 0) {
            this.copyButton.setOnClickListener(handlerCopyButtonOnClickAndroidViewViewOnClickListener);
            this.actionButton.setOnClickListener(handlerActionButtonOnClickAndroidViewViewOnClickListener);
        }
        // Example: property id 8 sets 0x4. 0x4 & 0x15 is nonzero but 0x4 & 0x19 is zero, so only
        // the code text in mboundView1 is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.contentView, itemContent);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemCode);
        }
        // Only the full-rebind bit applies, since mCallback4 is final.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setOnClickListener(mCallback4);
        }
    }

    /**
     * Reads the handler and item at click time, not the values from the last pass. It does nothing
     * if either is null, and the callback id is not checked.
     */
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        DialogClickHandler handler = mHandler;
        Giftpackage item = mItem;
        boolean handlerNull = handler != null;
        boolean itemNull = item != null;

        if (handlerNull) {
            if (itemNull) {
                // Passes whatever getCode returns at click time, which may differ from the text
                // last drawn in mboundView1.
                handler.copyToClipboard(item.getCode());
            }
        }
    }
    /**
     * Attached to actionButton; forwards to onConfirmClick.
     */
    public static class SecondaryClickListener implements View.OnClickListener{
        /**
         * The one cached instance is re-pointed on each pass that rebuilds listeners.
         */
        private DialogClickHandler value;
        public SecondaryClickListener setHandler(DialogClickHandler value) {
            this.value = value;
            // A null handler gives null, so no listener is attached and onClick never sees a null
            // value.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onConfirmClick(arg0);
        }
    }
    /**
     * Attached to copyButton; forwards to onCancelClick.
     */
    public static class PrimaryClickListener implements View.OnClickListener{
        /**
         * Cached and re-pointed like SecondaryClickListener, despite the different callback it
         * forwards to.
         */
        private DialogClickHandler value;
        public PrimaryClickListener setHandler(DialogClickHandler value) {
            this.value = value;
            // A null handler gives null, so the button gets no listener.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
}
