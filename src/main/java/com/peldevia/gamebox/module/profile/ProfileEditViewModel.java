/*
 * Holds the profile screen's bound fields and sends the profile updates. initData fills the user
 * id, nickname and avatar URL from AppPrefs. The click handlers forward to the ProfileEditView
 * given through setView, so setView must run before they are called. A picked avatar is uploaded
 * first, and its URL is sent through updateProfile only when the upload finishes; nickname saves
 * go straight to updateProfile, and each successful update stores the returned UserInfo in
 * AppPrefs.
 */
package com.peldevia.gamebox.module.profile;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.data.model.UserInfo;
import com.peldevia.gamebox.data.model.request.MainApiPostJsonBuilder;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.gamebox.utils.FileUploader;
import com.peldevia.module.base.data.model.AttachmentBean;
import com.peldevia.module.base.data.progress.ProgressContain;
import com.peldevia.module.base.observer.LoadingObserver;
import com.peldevia.module.base.ui.ToastUtils;

public class ProfileEditViewModel extends BaseViewModel {

    public ObservableField<String> userIdField = new ObservableField<>();
    public ObservableField<String> nicknameField = new ObservableField<>();
    public ObservableField<String> avatarUrlField = new ObservableField<>();

    interface ProfileEditView{
        /**
         * 显示选择头像
         */
        void pickAvatar();

        /**
         * 显示修改昵称
         */
        void editNickname();
    }

    private ProfileEditView view;

    public void setView(ProfileEditView view) {
        this.view = view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showUser();
    }

    private void showUser(){
        UserInfo userInfo = AppPrefs.getUser();
        // The shown id is offset by 10000 and prefixed, so id 25 is shown as KW10025.
        userIdField.set("KW" + String.valueOf(10000 + userInfo.getId()));
        if(TextUtils.isEmpty(userInfo.getNickname())){
            // With no stored nickname, a placeholder is built from the first 8 characters of
            // StringUtils.encode("wk" + id); substring throws if that result is shorter than 8
            // characters.
            nicknameField.set("玩家" + StringUtils.encode("wk" + userInfo.getId()).substring(0, 8));
        }else{
            nicknameField.set(userInfo.getNickname());
        }
        avatarUrlField.set(userInfo.getAvatar());
    }

    public void onAvatarClick(View view){
        // this.view is needed because the View parameter is also named view and shadows the field.
        this.view.pickAvatar();
    }

    public void onNicknameClick(View view){
        this.view.editNickname();
    }

    public void saveNickname(String nickname){
        // Passes null as the avatar argument; an avatar value is sent only from uploadAvatar.
        updateProfile(nickname, null);
    }

    /**
     * 选择头像路径
     */
    public void onAvatarPicked(String path){
        uploadAvatar(path);
    }

    private void uploadAvatar(String avatar){
        FileUploader.uploadFile(apiProvider, "avatar", avatar).compose(getIoTransformer())
                .compose(getLifecycleTransformer())
                .subscribe(new LoadingObserver<ProgressContain<AttachmentBean>>(showLoadingState()) {
                    @Override
                    public void onNext(ProgressContain<AttachmentBean> pc) {
                        // Progress events below 100, and a finished event without data, are
                        // ignored; only the completed upload's URI is stored and then sent on.
                        if(pc.getProgress() == 100 && pc.getData() != null){
                            avatarUrlField.set(pc.getData().getUri());
                            // Reads the URL back from avatarUrlField, which was set from
                            // pc.getData().getUri() on the line above.
                            updateProfile(null, avatarUrlField.get());
                        }
                    }
                });
    }

    private void updateProfile(String nickname, String avatar){
        getApi(ApiService.class)
                .updateAccount(MainApiPostJsonBuilder.nicknameAvatar(nickname, avatar))
                .compose(getIoTransformer())
                .compose(getLifecycleTransformer())
                .subscribe(new LoadingObserver<UserInfo>(showLoadingState()) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        ToastUtils.show("修改成功");
                        AppPrefs.updateUser(userInfo);
                    }
                });
    }

}
