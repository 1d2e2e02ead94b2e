/*
 * Fetches one activity by id and exposes it through the activity field for data binding. The id
 * comes from the launch bundle in onPostBundle, initData starts the request, and on success the
 * result is stored and its game name passed to the callback as the title. setCallback therefore
 * has to be called before the response arrives.
 */
package com.peldevia.gamebox.module.common.detail.activity.detail;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.gamebox.data.model.ActivityInfo;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.module.base.observer.LoadingObserver;

public class ActivityDetailViewModel extends BaseViewModel
{
    private int activityId;
    private Callback callback;

    public ObservableField<ActivityInfo> activity = new ObservableField<>();
    @Override
    protected void onPostBundle(Bundle bundle)
    {
        super.onPostBundle(bundle);
        // A missing key gives 0 from getInt, and that 0 is then requested as the id.
        activityId = bundle.getInt("intent_activity_detail_activity_id");
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    interface Callback {
        void setTitle(String title);
    }

    @Override
    public void initData(Bundle bundle) {
        loadActivityDetail();
    }

    private void loadActivityDetail() {
       // The IO and lifecycle transformers are applied before subscribing, and LoadingObserver
       // receives the loading state returned by showLoadingState.
       getApi(ApiService.class).getActivityDetail(activityId)
                .compose(this.<ActivityInfo>getIoTransformer())
                .compose(this.<ActivityInfo>getLifecycleTransformer())
                .subscribe(new LoadingObserver<ActivityInfo>(this.showLoadingState()) {
                    @Override
                    public void onNext(ActivityInfo activityInfo) {
                        this.showActivity(activityInfo);
                    }

                    public void showActivity(ActivityInfo data) {
                        activity.set(data);
                        // The title shown is the game name, not a name of the activity itself.
                        callback.setTitle(data.getGameName());
                    }
                });
    }
}
