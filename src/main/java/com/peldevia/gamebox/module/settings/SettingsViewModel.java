/*
 * Supplies the settings screen with the current user and runs update checks. initData loads the
 * account once, storing it in userInfo and through AppPrefs.updateUser; afterwards the EventBus
 * subscription keeps userInfo in step with OnUserChangeEvent posts. checkUpdate is bound to a view
 * and reports either to the UpdateListener or with a toast.
 */
package com.peldevia.gamebox.module.settings;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.gamebox.data.model.Update;
import com.peldevia.gamebox.data.model.UpdateInfo;
import com.peldevia.gamebox.data.model.UserInfo;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.gamebox.event.OnUserChangeEvent;
import com.peldevia.module.base.observer.LoadingObserver;
import com.peldevia.module.base.observer.ResponseObserver;
import com.peldevia.module.base.ui.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class SettingsViewModel extends BaseViewModel {
    /**
     * Bound by the layout and set by both the account request and OnUserChangeEvent, so whichever
     * arrives last is shown.
     */
    public ObservableField<UserInfo> userInfo = new ObservableField<>();
    private UpdateListener listener;

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    interface UpdateListener {
        void onUpdateInfo(UpdateInfo info);
    }
    
    /**
     * Runs on the main thread, so the bound field is updated there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(OnUserChangeEvent event) {
        userInfo.set(event.getUserInfo());
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initData(Bundle bundle) {
        loadAccount();
    }

    private void loadAccount() {
        getApi(ApiService.class)
                .getAccount()
                .compose(getIoTransformer())
                .compose(getLifecycleTransformer())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleUserInfo((UserInfo) o);
                    }

                    public void handleUserInfo(UserInfo info) {
                        userInfo.set(info);
                        // Besides showing the user, the fetched info is saved through AppPrefs.
                        AppPrefs.updateUser(info);
                    }
                });
    }

    /**
     * Takes a View so the layout can bind it as a click handler; the view itself is not used.
     */
    public void checkUpdate(View v) {
        getApi(ApiService.class)
                .checkUpdate()
                .compose(getIoTransformer())
                .compose(getLifecycleTransformer())
                .subscribe(new LoadingObserver(showLoadingState()) {
                    @Override
                    public void onNext(Object o) {
                        handleUpdate((Update) o);
                    }

                    public void handleUpdate(Update update) {
                        // Flag 1 means an update exists and goes to the listener, which
                        // SettingsFragment sets in prepareArguments; any other value shows the
                        // fixed up-to-date message.
                        if (update.getUpdate() == 1) {
                            listener.onUpdateInfo(update.getUpdateInfo());
                        } else {
                            ToastUtils.show("当前已是最新版本");
                        }
                    }
                });
    }
}
