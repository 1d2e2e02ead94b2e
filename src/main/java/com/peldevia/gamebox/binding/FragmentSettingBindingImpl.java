/*
 * Keeps the settings views in step with a SettingsViewModel. setViewModel and the observable
 * callbacks only raise bits in mDirtyFlags and schedule a rebind, and executeBindings later reads
 * the model and writes the views in one batch. The model's autoInstall and wifiOnly booleans each
 * pick drawable al or ak for avatarView and iconView, and cacheSize supplies the title text. Three
 * reusable click listeners forward clicks on headerLayout, infoLayout and priceView to the model.
 * Observer slots are registered again on every read pass, so replacing the model or one of its
 * observables moves the watch to the new objects. The constructor ends with invalidateAll, which
 * sets the full-rebind bit and schedules the first pass.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.privacy.SettingsViewModel;

/**
 * Binds a SettingsViewModel to the detail layout. Dirty bits: 0x1 autoInstall, 0x2 wifiOnly, 0x4
 * cacheSize, 0x8 the view model itself, 0x10 full rebind. Observer slots 0 to 3 pair with the first
 * four bits.
 */
public class FragmentSettingBindingImpl extends DetailBaseBinding {

    /**
     * No included layouts are declared, so mapBindings gets null here and fills the array only
     * from tagged views and the SPARSE_IDS entries.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Views that have no binding expression are found by id and put into slots 7 to 12. These slot
     * numbers must match the casts passed to the super constructor.
     */
    private static final SparseIntArray SPARSE_IDS = new SparseIntArray();

    static {
        // Ids kr, ks and kt land in slots 7 to 9 and ku in slot 10; the private constructor passes
        // them to the super class as three Views and one TextView, in that order.
        SPARSE_IDS.put(R.id.kr, 7);
        SPARSE_IDS.put(R.id.ks, 8);
        SPARSE_IDS.put(R.id.kt, 9);
        SPARSE_IDS.put(R.id.ku, 10);

        // Slot 11 is passed to the super constructor as a TextView, so the view with id kp must be
        // a TextView or that cast throws.
        SPARSE_IDS.put(R.id.kp, 11);

        // Slot 12 is the first argument to the super constructor and is cast to TextView as well.
        SPARSE_IDS.put(R.id.k, 12);
    }

    /**
     * Slot 0 of the bindings array, the layout root; its tag is cleared like those of the other
     * tagged views.
     */
    private final ConstraintLayout mRootView;

    // views
    private final TextView mTitleView;
    // click listeners
    private FirstClickListener mFirstListener;
    /**
     * Each listener is created on the first pass that has a non-null view model and kept for later
     * passes, so a new model reuses the same objects instead of allocating new ones.
     */
    private ThirdClickListener mThirdListener;
    private SecondClickListener mSecondListener;
    /**
     * All bits start set, so the binding reports pending work until the constructor's
     * invalidateAll narrows this to the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    /**
     * Entry point for inflation: mapBindings walks root once and returns the views indexed by
     * slot, then the private constructor casts and stores them.
     */
    public FragmentSettingBindingImpl(
            DataBindingComponent bindingComponent, View root
    ) {
        // 13 is the size of the bindings array: slots 0 to 6 for tagged views, 7 to 12 for the
        // id-mapped ones.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        13,
                        INCLUDES,
                        SPARSE_IDS
                )
        );
    }

    /**
     * The arguments must stay in the order DetailBaseBinding's constructor expects, and each cast
     * throws ClassCastException if the layout puts a view of another type in that slot.
     */
    private FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 4 is the number of observer slots, matching the registration ids 0 to 3 used below.
        super(
                bindingComponent,
                root,
                4,
                // 12
                (TextView) bindings[12],
                // 3
                (ConstraintLayout) bindings[3],
                // 4
                (ImageView) bindings[4],
                // 1
                (ConstraintLayout) bindings[1],
                // 11
                (TextView) bindings[11],
                // 5
                (TextView) bindings[5],
                // 7
                (View) bindings[7],
                // 8
                (View) bindings[8],
                // 9
                (View) bindings[9],
                // 10
                (TextView) bindings[10],
                // 2
                (ImageView) bindings[2]
        );
        // initialize fields
        this.headerLayout.setTag(null);
        // Each view located by its tag has that tag cleared once it has been captured.
        this.avatarView.setTag(null);
        this.infoLayout.setTag(null);
        // initialize views
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        // Slot 6 is held by this class, not the base, and is the TextView that executeBindings
        // fills from cacheSize.
        this.mTitleView = (TextView) bindings[6];
        this.mTitleView.setTag(null);
        this.priceView.setTag(null);
        this.iconView.setTag(null);
        // bind views
        setRootTag(root);
        // invalidate
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x10 alone is enough because every mask in
            // executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        // Scheduling happens after the lock is released; the pass it triggers copies and clears
        // the flags under the same lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit raised on another thread is seen.
        // Any nonzero value counts as pending, including the initial -1.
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
        // Only variable id 107 is accepted. Any other id returns false, so the caller can tell
        // this layout does not use it.
        if (107 == variableId) {
            // The cast throws ClassCastException if id 107 comes with an object of another type.
            // Null passes through and detaches the current model.
            setViewModel((SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SettingsViewModel viewModel) {
        // Slot 3 watches the view model itself. Passing null drops the listener on the previous
        // model.
        updateRegistration(3, viewModel);
        // Stored in the base field that executeBindings copies into a local at the start of each
        // pass.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in every mask, so a new view model reruns every read block and rewires all
            // three click listeners.
            mDirtyFlags |= 0x8L;
        }
        // Announces the change under id 107 to listeners on this binding before the pass is
        // scheduled.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each cast must match what that
        // slot registers: 0 notifyEnabled, 1 wifiOnly, 2 itemName, 3 the view model.
        switch (localFieldId) {
            case 0:
                return onChangeItemVisible(
                        (ObservableBoolean) object, fieldId);
            case 1:
                return onChangeItemSelected(
                        (ObservableBoolean) object, fieldId);
            case 2:
                return onChangeItemName(
                        (ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModel(
                        (SettingsViewModel) object, fieldId);
        }
        // A slot outside 0 to 3 reports no change and raises no bit.
        return false;
    }

    /**
     * Only fieldId 0, a whole-value change, marks a bit. Any other id returns false and schedules
     * nothing.
     */
    private boolean onChangeItemVisible(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as for slot 0, but it raises 0x2 for the wifiOnly observable, so only iconView is
     * redrawn.
     */
    private boolean onChangeItemSelected(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Raises 0x4. Among the write masks only 0x1c includes it, so just the title text is
     * rewritten.
     */
    private boolean onChangeItemName(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change reported by the model itself raises 0x8. Every mask includes 0x8, so all values are
     * read again and every view and listener is rewritten.
     */
    private boolean onChangeViewModel(SettingsViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being set then raises a fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on one model even if setViewModel runs during it.
        SettingsViewModel viewModel = this.viewModel;
        // Locals start as null or false. A read block whose mask misses leaves them that way, but
        // the same mask also skips the matching write below, so a default never reaches a view by
        // accident.
        Drawable viewModelNotifyEnabledViewAndroidDrawableAlAndroidDrawableAk = null;
        boolean viewModelNotifyEnabledGet = false;
        boolean viewModelWifiOnlyGet = false;
        ObservableBoolean viewModelNotifyEnabled = null;
        ObservableField<String> itemName = null;
        String itemNameGet = null;
        ThirdClickListener viewModelShowMenuDialogAndroidViewViewCommand = null;
        FirstClickListener viewModelDownloadAndroidViewViewCommand = null;
        SecondClickListener viewModelShowCategoryDialogAndroidViewViewCommand = null;
        Drawable viewModelWifiOnlyViewAndroidDrawableAlAndroidDrawableAk = null;
        ObservableBoolean viewModelWifiOnly = null;

        // 0x1f covers all five bits; when none is set there is nothing to read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 full rebind + 0x8 view model + 0x1 autoInstall. A wifiOnly-only change
            // (0x2) skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    // Without a model the local stays null, and the registration below drops slot
                    // 0's watch on the old observable.
                    if (viewModel != null) {
                        // read viewModel.autoInstall
                        viewModelNotifyEnabled = viewModel.autoInstall;
                    }
                    // Registering on every pass keeps slot 0 on the current ObservableBoolean.
                    // Null, when there is no view model, removes the old listener.
                    updateRegistration(0, viewModelNotifyEnabled);


                    // With no observable the value stays false, so avatarView gets drawable ak.
                    if (viewModelNotifyEnabled != null) {
                        // read viewModel.autoInstall.get()
                        viewModelNotifyEnabledGet = viewModelNotifyEnabled.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelNotifyEnabledGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.autoInstall.get() ? @drawable/al : @drawable/ak
                    viewModelNotifyEnabledViewAndroidDrawableAlAndroidDrawableAk = viewModelNotifyEnabledGet
                            ? getDrawableFromResource(avatarView, R.drawable.al)
                            : getDrawableFromResource(avatarView, R.drawable.ak);
            }
            // The listeners depend only on the view model. They are rebuilt on 0x10 or 0x8, never
            // on a value change.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // The three listener objects are created once and reused across passes.
                        // With a null view model the locals stay null, and the views below lose
                        // their click listeners.
                        viewModelDownloadAndroidViewViewCommand = mFirstListener;
                        if (viewModelDownloadAndroidViewViewCommand == null) {
                            viewModelDownloadAndroidViewViewCommand = mFirstListener = new FirstClickListener();
                        }
                        // For a non-null model setViewModel returns the listener itself, so the
                        // local ends up as the shared listener, now aimed at this pass's model.
                        viewModelDownloadAndroidViewViewCommand = viewModelDownloadAndroidViewViewCommand.setViewModel(viewModel);

                        viewModelShowMenuDialogAndroidViewViewCommand = mThirdListener;
                        if (viewModelShowMenuDialogAndroidViewViewCommand == null) {
                            viewModelShowMenuDialogAndroidViewViewCommand = mThirdListener = new ThirdClickListener();
                        }
                        viewModelShowMenuDialogAndroidViewViewCommand = viewModelShowMenuDialogAndroidViewViewCommand.setViewModel(viewModel);

                        viewModelShowCategoryDialogAndroidViewViewCommand = mSecondListener;
                        if (viewModelShowCategoryDialogAndroidViewViewCommand == null) {
                            viewModelShowCategoryDialogAndroidViewViewCommand = mSecondListener = new SecondClickListener();
                        }
                        viewModelShowCategoryDialogAndroidViewViewCommand = viewModelShowCategoryDialogAndroidViewViewCommand.setViewModel(viewModel);
                    }
            }
            // 0x1a = 0x10 + 0x8 + 0x2 wifiOnly. This follows the autoInstall pattern but writes
            // iconView through slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wifiOnly
                        viewModelWifiOnly = viewModel.wifiOnly;
                    }
                    // Slot 1 moves to the current wifiOnly observable, and onChangeItemSelected
                    // raises 0x2 when its value changes.
                    updateRegistration(1, viewModelWifiOnly);


                    // A missing model or observable leaves the value false, so iconView gets
                    // drawable ak.
                    if (viewModelWifiOnly != null) {
                        // read viewModel.wifiOnly.get()
                        viewModelWifiOnlyGet = viewModelWifiOnly.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelWifiOnlyGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read viewModel.wifiOnly.get() ? @drawable/al : @drawable/ak
                    viewModelWifiOnlyViewAndroidDrawableAlAndroidDrawableAk = viewModelWifiOnlyGet
                            ? getDrawableFromResource(iconView, R.drawable.al)
                            : getDrawableFromResource(iconView, R.drawable.ak);
            }

            // 0x1c = 0x10 + 0x8 + 0x4 cacheSize. The name is watched through slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cacheSize
                        itemName = viewModel.cacheSize;
                    }
                    // Slot 2 follows cacheSize, and onChangeItemName raises 0x4 when its value is
                    // replaced.
                    updateRegistration(2, itemName);


                    // A null model or null cacheSize leaves itemNameGet null, and that null is
                    // what setText receives for the title.
                    if (itemName != null) {
                        // read viewModel.cacheSize.get()
                        itemNameGet = itemName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // Views are written only after all reads. Each write uses the same mask as its read
            // block, so no view is set from a value that was not computed in this pass.
            this.headerLayout.setOnClickListener(viewModelShowMenuDialogAndroidViewViewCommand);
            // With a null model all three locals are still null here, so these calls detach the
            // previous listeners rather than leaving them wired to the old model.
            this.infoLayout.setOnClickListener(viewModelShowCategoryDialogAndroidViewViewCommand);
            this.priceView.setOnClickListener(viewModelDownloadAndroidViewViewCommand);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // avatarView follows autoInstall. Worked example: a pass with only 0x1 set matches
            // 0x19 here but not 0x18, 0x1c or 0x1a, so this image is the only view rewritten.
            ImageViewBindingAdapter.setImageDrawable(this.avatarView, viewModelNotifyEnabledViewAndroidDrawableAlAndroidDrawableAk);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A pass with only 0x4 set reaches this write and skips the others, so a cacheSize
            // change touches nothing but the title.
            TextViewBindingAdapter.setText(this.mTitleView, itemNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A pass with only 0x2 set matches 0x1a alone, so only iconView changes.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelWifiOnlyViewAndroidDrawableAlAndroidDrawableAk);
        }
    }
    // Listener Stub Implementations

    public static class ThirdClickListener implements View.OnClickListener {
        /**
         * Set on every pass that has 0x10 or 0x8. onClick uses it directly, and the listener is
         * attached only through setViewModel's non-null return, so an attached listener reaches a
         * non-null model.
         */
        private SettingsViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            // executeBindings attaches this class to headerLayout, so clicks there go to
            // onAutoInstallClick.
            this.viewModel.onAutoInstallClick(arg0);
        }

        /**
         * This returns null for a null model. The result can then go straight to
         * setOnClickListener and clear the click.
         */
        public ThirdClickListener setViewModel(SettingsViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }

    /**
     * Attached to priceView in executeBindings; its clicks go to onClearCacheClick.
     */
    public static class FirstClickListener implements View.OnClickListener {
        private SettingsViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClearCacheClick(arg0);
        }

        public FirstClickListener setViewModel(SettingsViewModel viewModel) {
            this.viewModel = viewModel;
            // Same contract as ThirdClickListener.setViewModel: null in gives null out, and that
            // null clears priceView's click.
            return viewModel == null ? null : this;
        }
    }

    /**
     * Attached to infoLayout in executeBindings; its clicks go to onWifiOnlyClick.
     */
    public static class SecondClickListener implements View.OnClickListener {
        private SettingsViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            this.viewModel.onWifiOnlyClick(arg0);
        }

        public SecondClickListener setViewModel(SettingsViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets executeBindings pass the result to
            // setOnClickListener and clear infoLayout's click.
            return viewModel == null ? null : this;
        }
    }
}
