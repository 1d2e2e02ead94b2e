/*
 * Fills a screen from a SettingsViewModel: an avatar image, a player name built from the user's
 * nickname and id, a fixed version text, and a click handler on the header that calls checkUpdate.
 * setViewModel registers the model on slot 2. Each pass reads viewModel.userInfo, an
 * ObservableField, registers it on slot 1, then registers the UserInfo it holds on slot 0.
 * Property changes on those objects set dirty bits through onFieldChange, and executeBindings
 * rewrites only the views whose masks meet those bits. The header listener is one reusable
 * ProfileClickListener that is pointed at the current view model.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.peldevia.gamebox.R;

/**
 * Binds a SettingsViewModel's user info and update check onto this layout. Dirty bits: 0x1 the
 * user info object, 0x2 the userInfo field holder, 0x4 the view model, 0x8/0x10/0x20 user info
 * properties 4/61/48, and 0x40 a full rebind.
 */
public class FragmentPersonalBindingImpl extends com.peldevia.gamebox.binding.ListItemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 4 are the views bound here, and 5
     * to 13 are views that only need an id. The constructor's array size of 14 must cover slot 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.il, 5);
        sViewsWithIds.put(R.id.iq, 6);
        sViewsWithIds.put(R.id.im, 7);
        sViewsWithIds.put(R.id.ik, 8);
        sViewsWithIds.put(R.id.ii, 9);
        sViewsWithIds.put(R.id.io, 10);
        sViewsWithIds.put(R.id.ih, 11);
        sViewsWithIds.put(R.id.ij, 12);
        sViewsWithIds.put(R.id.ip, 13);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * The avatar sits in slot 1 and the version text in slot 4. Neither appears in sViewsWithIds,
     * so mapBindings finds them through their binding tags.
     */
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView avatarView;
    private final android.widget.TextView versionView;
    // listeners
    private com.peldevia.gamebox.binding.FragmentPersonalBindingImpl.ProfileClickListener clickListener;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x40. Every mask tested in d() includes 0x40, so the next pass runs every
            // block.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any dirty bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 107 is accepted. Any other id returns false, so the caller can tell
        // nothing was set.
        if (107 == variableId) {
            setViewModel((com.peldevia.gamebox.module.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.peldevia.gamebox.module.settings.SettingsViewModel ViewModel) {
        // Slot 2 matches case 2 in the change dispatch below, which sets the same 0x4 bit.
        updateRegistration(2, ViewModel);
        // Registration comes before the store, so the old model stops reporting changes before the
        // new one takes its place.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in the masks 0x4f, 0x77 and 0x44. A new model therefore redraws the avatar
            // and the name and resets the click listener, but leaves the version text alone.
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells anyone observing this binding that variable 107 changed.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    public FragmentPersonalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once, filling slots by id and by tag, and the filled array
        // goes to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentPersonalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local field slots, 0 to 2, handled by the change dispatch. Each
        // bindings index must match the slot given in sViewsWithIds.
        super(bindingComponent, root, 3
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[6]
        );
        // Slot 0 is always the root layout.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1];
        this.avatarView.setTag(null);
        this.versionView = (android.widget.TextView) bindings[4];
        this.versionView.setTag(null);
        // headerInfo and nameView are superclass fields set by the super call, and their tags are
        // cleared like those of the views held here.
        this.headerInfo.setTag(null);
        this.nameView.setTag(null);
        // The rebind request comes last so every view field is assigned before the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which observed object changed. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((com.peldevia.gamebox.data.model.UserInfo) object, fieldId);
            case 1 :
                return onChangeUserInfoField((android.databinding.ObservableField<com.peldevia.gamebox.data.model.UserInfo>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.peldevia.gamebox.module.settings.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfo(com.peldevia.gamebox.data.model.UserInfo UserInfo, int fieldId) {
        // fieldId 0 means the whole object changed. Ids 4, 61 and 48 each mark only the views that
        // read that property. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 61) {
            // For example, id 61 sets 0x10. That bit is in 0x77 but not in 0x4f or 0x44, so only
            // bindPlayerName runs on the next pass.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserInfoField(android.databinding.ObservableField<com.peldevia.gamebox.data.model.UserInfo> UserInfoField, int fieldId) {
        // Field id 0 means the holder received a new UserInfo. Bit 0x2 makes the pass read and
        // register it again and redo the avatar and the name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.peldevia.gamebox.module.settings.SettingsViewModel ViewModel, int fieldId) {
        // A whole-model change sets the same 0x4 bit that setViewModel sets.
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
        synchronized(this) {
            // Copy and clear under the lock. A change arriving mid-pass then sets fresh bits for
            // the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.peldevia.gamebox.module.settings.SettingsViewModel viewModel = this.mViewModel;
        // viewModel.userInfo
        android.databinding.ObservableField<com.peldevia.gamebox.data.model.UserInfo> viewModelUserInfo = null;
        // viewModel.userInfo.get()
        com.peldevia.gamebox.data.model.UserInfo userInfo = null;
        // user_info_avatar
        String userInfoAvatar = null;
        // user_info_id
        int userInfoId = 0;
        // user_info_nickname
        String userInfoNickname = null;
        com.peldevia.gamebox.binding.FragmentPersonalBindingImpl.ProfileClickListener androidViewViewOnClickListener = null;

        // 0x7f is every input bit. The holder and its value are re-read and re-registered on any
        // change, so slots 0 and 1 always track the current objects.
        if ((dirtyFlags & 0x7fL) != 0) {

                // A null view model leaves the holder null, and registering null on slot 1 then
                // drops the observation of the previous holder.
                if (viewModel != null) {
                    // read viewModel.userInfo
                    viewModelUserInfo = viewModel.userInfo;
                }

                updateRegistration(1, viewModelUserInfo);

                if (viewModelUserInfo != null) {
                    // read viewModel.userInfo.get()
                    userInfo = viewModelUserInfo.get();
                }
                // Registering the UserInfo itself is what lets its properties 4, 61 and 48 reach
                // onChangeUserInfo.
                updateRegistration(0, userInfo);

                // 0x4f is 0x40|0x8|0x4|0x2|0x1. The avatar follows property 4 (0x8) but not 0x10
                // or 0x20. With no user info, the avatar stays null.
                if((dirtyFlags & 0x4fL) != 0) {
                        if(userInfo != null) {
                            // read viewModel.userInfo.get().avatar
                            userInfoAvatar = userInfo.getAvatar();
                        }
                }
                // 0x77 is 0x40|0x20|0x10|0x4|0x2|0x1. With no user info, id stays 0 and nickname
                // stays null for bindPlayerName.
                if((dirtyFlags & 0x77L) != 0) {
                        // Id and nickname are read together because bindPlayerName takes both.
                        if(userInfo != null) {
                            // read viewModel.userInfo.get().id
                            userInfoId = userInfo.getId();
                            // read viewModel.userInfo.get().nickname
                            userInfoNickname = userInfo.getNickname();
                        }
                }
        }
        // The listener depends only on the view model. One instance is reused and retargeted. With
        // no view model it stays null, which clears the header's click handler.
        if ((dirtyFlags & 0x44L) != 0) {
            if (viewModel != null) {
                if (clickListener == null) {
                    // The listener is created the first time it is needed and cached in
                    // clickListener, so later passes reuse the same object.
                    androidViewViewOnClickListener = new com.peldevia.gamebox.binding.FragmentPersonalBindingImpl.ProfileClickListener();
                    clickListener = androidViewViewOnClickListener;
                } else {
                    androidViewViewOnClickListener = clickListener;
                }
                // viewModel is non-null here, so setValue retargets the listener and returns that
                // same listener.
                androidViewViewOnClickListener = androidViewViewOnClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x4fL) != 0) {
            // bindAvatar receives null when there is no user info.
            com.peldevia.gamebox.utils.BindingUtils.bindAvatar(this.avatarView, userInfoAvatar);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // This fixed text is written only on a full rebind (0x40).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionView, "当前版本：2.0.469");
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Passing null removes the header's click handler.
            this.headerInfo.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x77L) != 0) {
            // For example, property id 48 sets 0x20. 0x77 catches it and rewrites the name, while
            // 0x4f does not, so the avatar is left as it was.
            com.peldevia.gamebox.utils.BindingUtils.bindPlayerName(this.nameView, userInfoNickname, userInfoId);
        }
    }
    // Listener Stub Implementations
    public static class ProfileClickListener implements android.view.View.OnClickListener{
        /**
         * This listener's target. The cached listener is pointed at a new view model each time the
         * 0x44 block runs.
         */
        private com.peldevia.gamebox.module.settings.SettingsViewModel viewModel;
        /**
         * Returning the listener itself lets the caller use the result directly as the value to
         * install.
         */
        public com.peldevia.gamebox.binding.FragmentPersonalBindingImpl.ProfileClickListener setValue(com.peldevia.gamebox.module.settings.SettingsViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null view model, so the view gets no listener rather than one
            // that would dereference null in onClick.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // viewModel is non-null whenever this listener is installed, because setValue returns
            // null otherwise.
            viewModel.checkUpdate(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
