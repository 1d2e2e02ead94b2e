/*
 * Sends one analytics event per call by building a two-key map and posting it through the app's
 * ApiService. The service comes from the application component on each call, and threading comes
 * from RxSchedulers. The observer ignores the result and turns off error display, so callers get
 * no feedback either way.
 */
package com.peldevia.gamebox.utils;

import com.peldevia.common.base.BaseApplication;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.RxSchedulers;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.module.base.observer.ResponseObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a game's download and install events (Downloading, Downloaded, Installed, Open, Deleted)
 * to the server's game/bi; a failed post shows nothing.
 */
public class BiReporter {

    public static void reportEvent(int gameId, String event) {
        Map<String, Object> data = new HashMap<>();
        data.put("game_id", gameId);
        data.put("type", event);
        ((BaseApplication) AppContext.context).createAppComponent().getService(ApiService.class)
                .postGameBi(data)
                .compose(RxSchedulers.flowableTransformer())
                .subscribe(new ResponseObserver<Boolean>() {
                    // The Boolean result is not used.
                    @Override
                    public void onNext(Boolean result) {
                    }

                    @Override
                    protected boolean shouldShowError() {
                        // Returning false keeps the ResponseObserver from showing errors for a
                        // failed report.
                        return false;
                    }
                });
    }
}
