/*
 * Binds a RebateApplyViewModel to a scrolling rebate form. Five string observables feed a title, a
 * date label and three edit fields, and two click listeners send date and submit taps back to the
 * model. Change callbacks from the observables and the model only OR bits into dirtyFlags under
 * the object lock and request a rebind. executeBindings later takes and clears those bits and
 * writes only the affected views. Three inverse listeners carry typed text from the edit fields
 * back into accountName, amount and contact, which closes the two-way loop. With no model set,
 * every read yields null and the bound texts and click listeners are cleared.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.gamebox.module.common.game.rebate.RebateApplyViewModel;

/**
 * Dirty bits: 1 amount, 2 recharge date, 4 account name, 8 contact, 16 game name, 32 view model,
 * 64 full invalidation. 127 covers all seven.
 */
public class FragmentApplyRebateBindingImpl extends FeedbackBaseBinding
{
    /**
     * Both are null, so mapBindings gets no included layouts and no id-only views, only the seven
     * bound views the private constructor reads by index.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ScrollView scrollView;
    private final TextView titleText;
    private final EditText firstInput;
    private final TextView labelText;
    private final EditText secondInput;
    private final EditText thirdInput;
    private final QMUIRoundButton submitButton;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 64.
     */
    private long dirtyFlags = -1;

    public FragmentApplyRebateBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // Seven bindings: the root ScrollView at index 0 through the submit button at index 6, in
        // layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentApplyRebateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Six observed slots: 0 to 4 are the five ObservableFields and 5 is the view model,
        // matching onFieldChange.
        super(bindingComponent, root, 6);
        // Each cast relies on the layout's view order. Each tag is cleared once its view has been
        // captured into a field.
        scrollView = (ScrollView)bindings[0];
        scrollView.setTag(null);
        titleText = (TextView)bindings[1];
        titleText.setTag(null);
        firstInput = (EditText)bindings[2];
        firstInput.setTag(null);
        labelText = (TextView)bindings[3];
        labelText.setTag(null);
        secondInput = (EditText)bindings[4];
        secondInput.setTag(null);
        thirdInput = (EditText)bindings[5];
        thirdInput.setTag(null);
        submitButton = (QMUIRoundButton)bindings[6];
        submitButton.setTag(null);
        // Links the root view back to this binding. The invalidateAll that follows schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 64 alone is enough: every mask below includes it, and the text watchers are
            // attached only under it.
            dirtyFlags = 64;
        }
        // Schedules executeBindings instead of running it now, so several changes before the next
        // frame share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // True from construction until the first executeBindings, and again whenever a change
            // callback or setViewModel adds a bit.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Only this one variable id is accepted. Any other id leaves the model untouched and
        // returns false.
        if (107 == variableId)
        {
            setViewModel((RebateApplyViewModel)variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RebateApplyViewModel ViewModel)
    {
        // Registered as slot 5 before storing, so whole-object changes on the new model set bit
        // 32.
        updateRegistration(5, ViewModel);
        // Stored in the base-class field, which executeBindings and all three inverse listeners
        // read directly.
        super.viewModel = ViewModel;
        synchronized (this)
        {
            dirtyFlags |= 32;
        }
        // Notifies listeners on this binding, then requests a pass. Bit 32 is in every mask from
        // 96 to 112, so that pass re-reads all five fields and re-points both click listeners.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeOnly)
    {
        // Slot ids must match the updateRegistration calls in executeBindings. An unknown id
        // returns false and marks nothing.
        switch (localFieldId)
        {
            case 0:
                return onChangeAmount((ObservableField<String>)object, fieldChangeOnly);
            case 1:
                return onChangeRechargeDate((ObservableField<String>)object, fieldChangeOnly);
            case 2:
                return onChangeAccountName((ObservableField<String>)object, fieldChangeOnly);
            case 3:
                return onChangeContact((ObservableField<String>)object, fieldChangeOnly);
            case 4:
                return onChangeGameName((ObservableField<String>)object, fieldChangeOnly);
            case 5:
                return onChangeViewModel((RebateApplyViewModel)object, fieldChangeOnly);
        }
        return false;
    }

    /**
     * The handlers below differ only in the bit they set. Returning true reports the change as
     * taken, and the lock keeps the OR from racing with executeBindings, which swaps the flags out
     * under the same lock.
     */
    private boolean onChangeAmount(ObservableField<String> Amount, int fieldChangeOnly)
    {
        boolean refreshRequired = true;
        // Only whole-value notifications (id 0) mark the field dirty; anything else returns false.
        if (fieldChangeOnly == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 1;
            }
            return refreshRequired;
        }
        refreshRequired = false;
        return refreshRequired;
    }

    private boolean onChangeRechargeDate(ObservableField<String> RechargeDate, int fieldChangeOnly)
    {
        boolean refreshRequired = true;
        if (fieldChangeOnly == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 2;
            }
            return refreshRequired;
        }
        refreshRequired = false;
        return refreshRequired;
    }

    private boolean onChangeAccountName(ObservableField<String> AccountName, int fieldChangeOnly)
    {
        boolean refreshRequired = true;
        if (fieldChangeOnly == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 4;
            }
            return refreshRequired;
        }
        refreshRequired = false;
        return refreshRequired;
    }

    private boolean onChangeContact(ObservableField<String> Contact, int fieldChangeOnly)
    {
        boolean refreshRequired = true;
        if (fieldChangeOnly == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 8;
            }
            return refreshRequired;
        }
        refreshRequired = false;
        return refreshRequired;
    }

    private boolean onChangeGameName(ObservableField<String> GameName, int fieldChangeOnly)
    {
        boolean refreshRequired = true;
        if (fieldChangeOnly == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 16;
            }
            return refreshRequired;
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * A whole-object notification from the model reaches every field mask as well as 96, so it has
     * the same effect as calling setViewModel again with the same model.
     */
    private boolean onChangeViewModel(RebateApplyViewModel ViewModel, int fieldChangeOnly)
    {
        boolean refreshRequired = true;
        if (fieldChangeOnly == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 32;
            }
            return refreshRequired;
        }
        refreshRequired = false;
        return refreshRequired;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step, so a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so that the whole pass works against one model reference.
        RebateApplyViewModel viewModel = super.viewModel;
        // Every local starts null. A part skipped by its mask, or with no model, stays null, but
        // each view is written only under its own mask, so a skipped null never reaches a view.
        String viewModelGameName = null;
        com.peldevia.gamebox.binding.FragmentApplyRebateBindingImpl.DateClickListener dateClick = null;
        com.peldevia.gamebox.binding.FragmentApplyRebateBindingImpl.SubmitClickListener submitClick = null;
        String viewModelAmount = null;
        String viewModelRechargeDate = null;
        String viewModelAccountName = null;
        String viewModelContact = null;
        // 127 spans all seven defined bits. With none set, the pass reads nothing and writes
        // nothing.
        if ((dirtyFlags & 127) != 0)
        {
            // 96 = view model bit 32 + invalidate bit 64. Click listeners are rebuilt only then;
            // field changes alone leave them as they are.
            if ((dirtyFlags & 96) != 0)
            {
                // With a null model both locals stay null and the cached listeners are left as
                // they are, so the setOnClickListener calls below remove the views' listeners.
                if (viewModel != null)
                {
                    dateClick = dateListener;
                    if (dateClick == null)
                    {
                        dateClick = new com.peldevia.gamebox.binding.FragmentApplyRebateBindingImpl.DateClickListener();
                        dateListener = dateClick;
                    }
                    // withViewModel returns null for a null model, so both views then get a null
                    // listener.
                    dateClick = dateClick.withViewModel(viewModel);
                    submitClick = submitListener;
                    if (submitClick == null)
                    {
                        submitClick = new com.peldevia.gamebox.binding.FragmentApplyRebateBindingImpl.SubmitClickListener();
                        submitListener = submitClick;
                    }
                    submitClick = submitClick.withViewModel(viewModel);
                }
            }
            // 97 = amount bit 1 + 96. Likewise 98, 100, 104 and 112 each add one field bit.
            if ((dirtyFlags & 97) != 0)
            {
                // Example: if only bit 4 (account name) is set, 97 & 4 is 0, so this block is
                // skipped and neither amount nor secondInput is touched in this pass.
                ObservableField<String> amountField = null;
                if (viewModel != null)
                {
                    amountField = viewModel.amount;
                }
                // Re-registered each pass so the binding follows whichever field the current model
                // holds; null clears the slot.
                updateRegistration(0, amountField);
                // A null field leaves viewModelAmount null, and setText below then clears
                // secondInput.
                if (amountField != null)
                {
                    viewModelAmount = amountField.get();
                }
            }
            if ((dirtyFlags & 98) != 0)
            {
                ObservableField<String> rechargeDateField = null;
                if (viewModel != null)
                {
                    rechargeDateField = viewModel.rechargeDate;
                }
                // Same re-registration as slot 0, for the recharge date field in slot 1.
                updateRegistration(1, rechargeDateField);
                if (rechargeDateField != null)
                {
                    viewModelRechargeDate = rechargeDateField.get();
                }
            }
            if ((dirtyFlags & 100) != 0)
            {
                ObservableField<String> accountNameField = null;
                if (viewModel != null)
                {
                    accountNameField = viewModel.accountName;
                }
                updateRegistration(2, accountNameField);
                if (accountNameField != null)
                {
                    viewModelAccountName = accountNameField.get();
                }
            }
            if ((dirtyFlags & 104) != 0)
            {
                ObservableField<String> contactField = null;
                if (viewModel != null)
                {
                    contactField = viewModel.contact;
                }
                updateRegistration(3, contactField);
                if (contactField != null)
                {
                    viewModelContact = contactField.get();
                }
            }
            if ((dirtyFlags & 112) != 0)
            {
                ObservableField<String> gameNameField = null;
                if (viewModel != null)
                {
                    gameNameField = viewModel.gameName;
                }
                updateRegistration(4, gameNameField);
                if (gameNameField != null)
                {
                    viewModelGameName = gameNameField.get();
                }
            }
        }
        // All reads happen before any view is written, and each view sits under exactly one mask,
        // so it is written at most once per pass.
        if ((dirtyFlags & 112) != 0)
        {
            // titleText shows the game name. No watcher is attached to it, so it is one-way only.
            TextViewBindingAdapter.setText(titleText, viewModelGameName);
        }
        if ((dirtyFlags & 100) != 0)
        {
            // firstInput shows accountName, and firstInputListener writes its edits back to that
            // same field.
            TextViewBindingAdapter.setText(firstInput, viewModelAccountName);
        }
        // Watchers are attached only on a full invalidation. The inverse listeners are fixed for
        // the binding's life and read the current viewModel themselves.
        if ((dirtyFlags & 64) != 0)
        {
            // Only the inverse listener is passed. The before, on and after hooks are all null, so
            // each watcher's only job is to forward text changes to its listener.
            TextViewBindingAdapter.BeforeTextChanged AndroidDatabindingAdapterTextViewBindingAdapterBeforeTextChanged21 = null;
            TextViewBindingAdapter.OnTextChanged AndroidDatabindingAdapterTextViewBindingAdapterOnTextChanged21 = null;
            TextViewBindingAdapter.AfterTextChanged AndroidDatabindingAdapterTextViewBindingAdapterAfterTextChanged21 = null;
            TextViewBindingAdapter.setTextWatcher(firstInput, AndroidDatabindingAdapterTextViewBindingAdapterBeforeTextChanged21, AndroidDatabindingAdapterTextViewBindingAdapterOnTextChanged21, AndroidDatabindingAdapterTextViewBindingAdapterAfterTextChanged21, firstInputListener);
            TextViewBindingAdapter.setTextWatcher(secondInput, AndroidDatabindingAdapterTextViewBindingAdapterBeforeTextChanged21, AndroidDatabindingAdapterTextViewBindingAdapterOnTextChanged21, AndroidDatabindingAdapterTextViewBindingAdapterAfterTextChanged21, secondInputListener);
            TextViewBindingAdapter.setTextWatcher(thirdInput, AndroidDatabindingAdapterTextViewBindingAdapterBeforeTextChanged21, AndroidDatabindingAdapterTextViewBindingAdapterOnTextChanged21, AndroidDatabindingAdapterTextViewBindingAdapterAfterTextChanged21, thirdInputListener);
        }
        if ((dirtyFlags & 98) != 0)
        {
            // labelText shows the recharge date and also takes dateClick below. It has no text
            // watcher.
            TextViewBindingAdapter.setText(labelText, viewModelRechargeDate);
        }
        if ((dirtyFlags & 96) != 0)
        {
            // A null dateClick or submitClick here removes any listener left from an earlier
            // model.
            labelText.setOnClickListener(dateClick);
            submitButton.setOnClickListener(submitClick);
        }
        if ((dirtyFlags & 97) != 0)
        {
            // Two-way loop: typing runs secondInputListener, which sets amount, which raises bit 1
            // and comes back here. TextViewBindingAdapter.setText leaves equal text alone, so the
            // edit is not overwritten.
            TextViewBindingAdapter.setText(secondInput, viewModelAmount);
        }
        if ((dirtyFlags & 104) != 0)
        {
            // thirdInput shows contact and is paired with thirdInputListener, which writes its
            // edits back.
            TextViewBindingAdapter.setText(thirdInput, viewModelContact);
        }
    }

    /**
     * Cached listener instances, created on first need and kept for the binding's life.
     */
    private DateClickListener dateListener;
    private SubmitClickListener submitListener;
    /**
     * Writes the first input's text into accountName. With no view model or no field, the edit
     * stays only in the view.
     */
    private android.databinding.InverseBindingListener firstInputListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange()
        {
            // The view's current text is read first. The model lookup happens on every change, so
            // a model replaced by setViewModel is picked up at once.
            String FirstInputAndroidDatabindingAdapterTextViewBindingAdapterGetTextInt0 = TextViewBindingAdapter.getTextString(FragmentApplyRebateBindingImpl.this.firstInput);
            RebateApplyViewModel viewModel = FragmentApplyRebateBindingImpl.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0)
            {
                ObservableField<String> AccountNameInt1 = null;
                AccountNameInt1 = viewModel.accountName;
                if ((AccountNameInt1 != null ? 1 : 0) != 0)
                {
                    // accountName.set triggers onChangeAccountName (bit 4), so the next pass runs
                    // setText on firstInput through the 100 mask.
                    AccountNameInt1.set(FirstInputAndroidDatabindingAdapterTextViewBindingAdapterGetTextInt0);
                }
            }
        }

    }
    ;

    /**
     * Feeds secondInput's text into amount, the same field secondInput displays.
     */
    private android.databinding.InverseBindingListener secondInputListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange()
        {
            // Reads from secondInput, which is the same view the amount mask writes to.
            String SecondInputAndroidDatabindingAdapterTextViewBindingAdapterGetTextInt0 = TextViewBindingAdapter.getTextString(FragmentApplyRebateBindingImpl.this.secondInput);
            RebateApplyViewModel viewModel = FragmentApplyRebateBindingImpl.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0)
            {
                ObservableField<String> AmountInt1 = null;
                AmountInt1 = viewModel.amount;
                if ((AmountInt1 != null ? 1 : 0) != 0)
                {
                    AmountInt1.set(SecondInputAndroidDatabindingAdapterTextViewBindingAdapterGetTextInt0);
                }
            }
        }

    }
    ;
    /**
     * Feeds thirdInput's text into contact, the same field thirdInput displays.
     */
    private android.databinding.InverseBindingListener thirdInputListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange()
        {
            String ThirdInputAndroidDatabindingAdapterTextViewBindingAdapterGetTextInt0 = TextViewBindingAdapter.getTextString(FragmentApplyRebateBindingImpl.this.thirdInput);
            RebateApplyViewModel viewModel = FragmentApplyRebateBindingImpl.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0)
            {
                ObservableField<String> ContactInt1 = null;
                ContactInt1 = viewModel.contact;
                if ((ContactInt1 != null ? 1 : 0) != 0)
                {
                    // contact.set triggers onChangeContact (bit 8), so the next pass re-sets
                    // thirdInput through the 104 mask.
                    ContactInt1.set(ThirdInputAndroidDatabindingAdapterTextViewBindingAdapterGetTextInt0);
                }
            }
        }

    }
    ;

    /**
     * Reused across passes: the binding re-points it with withViewModel instead of creating a new
     * one.
     */
    public static class DateClickListener implements View.OnClickListener
    {
        /**
         * Replaced on every withViewModel call. onClick always uses the model given most recently.
         */
        private RebateApplyViewModel viewModel;

        public DateClickListener withViewModel(RebateApplyViewModel viewModel)
        {
            this.viewModel = viewModel;
            // A null result can be passed straight to setOnClickListener, which removes the
            // listener from the view.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0)
        {
            // Attached only when withViewModel returned this, so viewModel was non-null when the
            // listener was set.
            viewModel.onDateClick(arg0);
        }
    }

    public static class SubmitClickListener implements View.OnClickListener
    {
        /**
         * Holds the model that onClick forwards to. It is set only through withViewModel.
         */
        private RebateApplyViewModel viewModel;

        /**
         * Same contract as DateClickListener: null model gives a null listener, otherwise this
         * instance.
         */
        public SubmitClickListener withViewModel(RebateApplyViewModel viewModel)
        {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0)
        {
            // Forwards the tap and the clicked view to the model's onSubmit. Like
            // DateClickListener, it is attached only after withViewModel returned this.
            viewModel.onSubmit(arg0);
        }
    }
}
