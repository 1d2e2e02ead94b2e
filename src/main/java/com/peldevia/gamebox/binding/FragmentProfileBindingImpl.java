/*
 * Fills a profile header from a ProfileEditViewModel: an avatar image loaded from a url, two text
 * views, and click handlers that forward to the model. setModel and the three observable string
 * slots set dirty bits under the object lock and request a rebind. executeBindings takes those
 * bits, re-reads and re-registers only the fields whose mask matches, then pushes each value to
 * its view under the same mask. Two listener objects are cached in fields and pointed at whichever
 * model the pass sees, so the views keep the same listener across model swaps.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

import com.peldevia.gamebox.R;

/**
 * Binds the user id (caption), the nickname (subtitle), the avatar image and two click handlers. Slots 6
 * to 10 only carry ids.
 */
public class FragmentProfileBindingImpl extends ItemHeaderBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids map to slots 6 to 10, while slots 0 to 5 come from binding tags. All slots must stay
        // below the count of 11.
        sViewsWithIds.put(R.id.i_, 6);
        sViewsWithIds.put(R.id.ia, 7);
        sViewsWithIds.put(R.id.i8, 8);
        sViewsWithIds.put(R.id.i7, 9);
        sViewsWithIds.put(R.id.i9, 10);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Receives the text of userIdField under mask 0x1c.
     */
    private final android.widget.TextView mboundView1;
    /**
     * Receives the text of nicknameField under mask 0x1a.
     */
    private final android.widget.TextView mboundView3;
    /**
     * Receives only the click handler that calls onAvatarClick. Its text is never set here.
     */
    private final android.widget.TextView mboundView4;
    /**
     * Receives the image that loadImage fetches from avatarUrlField.
     */
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView mboundView5;
    // variables
    private com.peldevia.gamebox.binding.FragmentProfileBindingImpl.ShareClickListener mModelOnCaptionClickAndroidViewViewOnClickListener;
    /**
     * Both cached listeners stay null until the first pass that sees a non-null model. After that
     * the same instance is reused and only retargeted.
     */
    private com.peldevia.gamebox.binding.FragmentProfileBindingImpl.PlayClickListener mModelOnImageClickAndroidViewViewOnClickListener;

    public FragmentProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 11 slots, 0 to 10. Views with binding tags fill slots 0 to 5, and the id table
        // fills 6 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: 0 avatar url, 1 nickname, 2 user id, 3 the model.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // The tag that let mapBindings find each view is cleared once the view is held in a field.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[5];
        this.mboundView5.setTag(null);
        // name has its tag cleared here like the private views, and it also receives a click
        // handler.
        this.name.setTag(null);
        setRootTag(root);
        // This is called last, so the first pass runs only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit and appears in every mask, so every view rebinds.
                mDirtyFlags = 0x10L;
        }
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 107 is handled. Other ids return false.
        if (107 == variableId) {
            setModel((com.peldevia.gamebox.module.profile.ProfileEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.peldevia.gamebox.module.profile.ProfileEditViewModel Model) {
        // The new model is observed before it is stored, so changes on the old model no longer
        // dirty this binding.
        updateRegistration(3, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x8 sits in every view mask (0x18, 0x19, 0x1a, 0x1c), so swapping the model
            // refreshes all views and both listeners.
            mDirtyFlags |= 0x8L;
        }
        // Tells callbacks registered on this binding that variable 107 changed.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // executeBindings decides which field each slot observes: slot 0 is avatarUrlField, slot 1
        // is nicknameField and slot 2 is userIdField. The method names only follow slot order.
        switch (localFieldId) {
            case 0 :
                return onChangeModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelCaption((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModel((com.peldevia.gamebox.module.profile.ProfileEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelName(android.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        // Sets 0x1, which only the 0x19 mask contains. An avatar url change therefore reloads the
        // image and leaves both texts alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(android.databinding.ObservableField<java.lang.String> ModelSubtitle, int fieldId) {
        // 0x2 appears only in 0x1a, so a nickname change rewrites mboundView3 and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCaption(android.databinding.ObservableField<java.lang.String> ModelCaption, int fieldId) {
        // 0x4 appears only in 0x1c, so a user id change rewrites mboundView1 and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.peldevia.gamebox.module.profile.ProfileEditViewModel Model, int fieldId) {
        // Only a whole-object change of the model counts. A change reported for a single property
        // id returns false and schedules nothing.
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
        // The bits are copied and cleared under the lock. A change that lands during the pass sets
        // a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSubtitleGet = null;
        java.lang.String modelCaptionGet = null;
        // mModel is read once, so the whole pass works on one model even if setModel runs
        // meanwhile.
        com.peldevia.gamebox.module.profile.ProfileEditViewModel model = mModel;
        com.peldevia.gamebox.binding.FragmentProfileBindingImpl.ShareClickListener modelOnCaptionClickAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> modelCaption = null;
        com.peldevia.gamebox.binding.FragmentProfileBindingImpl.PlayClickListener modelOnImageClickAndroidViewViewOnClickListener = null;
        java.lang.String modelNameGet = null;
        android.databinding.ObservableField<java.lang.String> modelSubtitle = null;
        android.databinding.ObservableField<java.lang.String> modelName = null;

        // 0x1f covers all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 model | 0x1 name. A name change redoes only this read and the
            // image.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read model.avatarUrlField
                    modelName = (model != null) ? model.avatarUrlField : null;
                    // Re-registering moves slot 0 to the current model's field. With a null model
                    // the slot is given null and no longer observes the old field.
                    updateRegistration(0, modelName);

                // A null field leaves modelNameGet null, and loadImage then receives null.
                if (modelName != null) {
                    // read model.avatarUrlField.get()
                    modelNameGet = modelName.get();
                }
            }
            // The listeners depend only on the model itself (0x18), not on any of its observable
            // fields.
            if ((dirtyFlags & 0x18L) != 0) {

                // Each listener object is created once and reused; setValue only swaps the model.
                // With a null model both locals stay null, which clears the click handlers.
                if (model != null) {
                    // read model::onNicknameClick
                    modelOnCaptionClickAndroidViewViewOnClickListener = (((mModelOnCaptionClickAndroidViewViewOnClickListener == null) ? (mModelOnCaptionClickAndroidViewViewOnClickListener = new ShareClickListener()) : mModelOnCaptionClickAndroidViewViewOnClickListener).setValue(model));
                    // read model::onAvatarClick
                    modelOnImageClickAndroidViewViewOnClickListener = (((mModelOnImageClickAndroidViewViewOnClickListener == null) ? (mModelOnImageClickAndroidViewViewOnClickListener = new PlayClickListener()) : mModelOnImageClickAndroidViewViewOnClickListener).setValue(model));
                }
            }
            // 0x1a means a full rebind, a model change or a nicknameField change.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read model.nicknameField
                    modelSubtitle = (model != null) ? model.nicknameField : null;
                    // Slot 1 follows the current nicknameField in the same way that slot 0 follows
                    // avatarUrlField.
                    updateRegistration(1, modelSubtitle);

                if (modelSubtitle != null) {
                    // read model.nicknameField.get()
                    modelSubtitleGet = modelSubtitle.get();
                }
            }
            // 0x1c means a full rebind, a model change or a userIdField change.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read model.userIdField
                    modelCaption = (model != null) ? model.userIdField : null;
                    // Slot 2 follows the current userIdField.
                    updateRegistration(2, modelCaption);

                // For example, a userIdField holding "1024" becomes the text of mboundView1, and a
                // null field leaves the text value null.
                if (modelCaption != null) {
                    // read model.userIdField.get()
                    modelCaptionGet = modelCaption.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // mboundView4 gets the handler that calls onAvatarClick, and name gets the one that
            // calls onNicknameClick.
            this.mboundView4.setOnClickListener(modelOnImageClickAndroidViewViewOnClickListener);
            this.name.setOnClickListener(modelOnCaptionClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The image follows the value of model.avatarUrlField and shares the 0x19 mask with the read of
            // it.
            com.peldevia.gamebox.utils.BindingUtils.loadImage(this.mboundView5, modelNameGet);
        }
        // Each text write runs only under its own mask, so a nickname change never touches
        // mboundView1.
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelCaptionGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelSubtitleGet);
        }
    }
    // Listener Stub Implementations
    public static class ShareClickListener implements android.view.View.OnClickListener{
        /**
         * This is the model that clicks are sent to. It is replaced on every pass that sees a
         * non-null model.
         */
        private com.peldevia.gamebox.module.profile.ProfileEditViewModel value;
        /**
         * Clicks go to onNicknameClick on the held model. Returning null for a null model means
         * the view gets no handler.
         */
        public ShareClickListener setValue(com.peldevia.gamebox.module.profile.ProfileEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls through value directly. The view holds this listener only after setValue
            // returned this for a non-null model.
            this.value.onNicknameClick(arg0); 
        }
    }
    /**
     * Installed on mboundView4, with the same null rule in setValue as ShareClickListener.
     */
    public static class PlayClickListener implements android.view.View.OnClickListener{
        private com.peldevia.gamebox.module.profile.ProfileEditViewModel value;
        /**
         * Clicks go to onAvatarClick on the held model. Returning null for a null model means the
         * view gets no handler.
         */
        public PlayClickListener setValue(com.peldevia.gamebox.module.profile.ProfileEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // As with ShareClickListener, this is reached only after setValue received a non-null
            // model.
            this.value.onAvatarClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.avatarUrlField
        flag 1 (0x2L): model.nicknameField
        flag 2 (0x4L): model.userIdField
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
