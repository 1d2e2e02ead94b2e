/*
 * Supplies pages of one game's activities to ActivityListFragment. The game id is taken from the
 * launch bundle in onPostBundle and used in every request built by createObservable, so the bundle
 * has to be handled before the first load.
 */
package com.peldevia.gamebox.module.common.detail.activity;

import android.os.Bundle;

import com.peldevia.gamebox.data.model.ActivityInfo;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.module.base.prov.list.BaseListViewModel;

import io.reactivex.Observable;

import java.util.List;

public class ActivityListViewModel extends BaseListViewModel<ActivityInfo>
{
    private  int gameId;
    private Callback callback;

    @Override
    protected void onPostBundle(Bundle bundle) {
        super.onPostBundle(bundle);
        // Bundle.getInt returns 0 when the key is absent, so a launch that bypasses
        // ActivityListFragment.start would ask for game 0.
        gameId=bundle.getInt("intent_game_activity_game_id");
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

    }
    @Override
    public Observable<List<ActivityInfo>> createObservable()
    {
        // Each request asks for 20 items, starting from the value getSavedSize reports.
        return repository().getActivities(gameId,getSavedSize(), 20);
    }

    private ApiService repository() {
        return apiProvider.getService(ApiService.class);
    }

    public void setCallback(Callback callback){
        this.callback=callback;
    }
    interface Callback {

    }
}
