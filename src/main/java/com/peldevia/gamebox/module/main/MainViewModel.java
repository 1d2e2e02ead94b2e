/*
 * Loads startup data for the main screen in two chained requests: hot search names first, then the
 * vest recommendation. The hot search names are saved to AppPrefs, and only a successful response
 * triggers loadVest, so a failed first request means no vest is fetched. loadVest stores the vest,
 * registers its games for download tracking and fills in their download info. It then hands
 * currentVest to the VestCallback set through setVestListener.
 */
package com.peldevia.gamebox.module.main;

import android.databinding.ObservableInt;
import android.os.Bundle;

import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.model.HotSearchApk;
import com.peldevia.gamebox.data.model.Vest;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.gamebox.download.BaseDownloadFragment;
import com.peldevia.module.base.observer.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends BaseDownloadFragment {

        /**
         * Written in the flatMap step and read in the subscriber, so the callback receives the
         * vest most recently fetched.
         */
        private Vest currentVest;

        private MainViewModel.VestCallback listener;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        loadHotSearches();
    }

    private void loadHotSearches() {
        getApi(ApiService.class)
                .getHotSearchApks()
                .compose(getIoTransformer())
                .compose(getLifecycleTransformer())
                .subscribe(new ResponseObserver<List<HotSearchApk>>() {
                    @Override
                    public void onNext(List<HotSearchApk> hotSearchApks) {
                        ArrayList<String> strings = new ArrayList<>();
                        // Only the names are kept. An empty response still saves an empty list and
                        // still goes on to loadVest.
                        for (HotSearchApk hotSearchApk : hotSearchApks) {
                            strings.add(hotSearchApk.getName());
                        }
                        AppPrefs.saveHotSearch(strings);
                        loadVest();

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    private void loadVest() {
        getApi(ApiService.class)
                .getVest()
                .compose(getIoTransformer())
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // A Game vest updates the download state of its one game, and a Subject
                        // vest registers all of its games. Any other type, or a missing game or
                        // subject, maps to an empty stream, so onNext and the callback never fire.
                        Vest vest = (Vest) o;
                        currentVest = vest;
                        if ("Game".equals(vest.getType()) && vest.getGame() != null) {
                            onDownloadChanged(vest.getGame());
                            return DownloadFacade.fillDownloadInfoStream(Observable.just(vest.getGame()));
                        } else if ("Subject".equals(vest.getType()) && vest.getSubject() != null) {
                            addDownloads(vest.getSubject().getGames());
                            return DownloadFacade.fillDownloadInfos(Observable.just(vest.getSubject().getGames()));
                        }
                        return Observable.empty();
                    }
                })
                .compose(getLifecycleTransformer())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Fires for each item the download-info stream emits, passing the stored
                        // vest rather than the emitted item.
                        if (listener != null && currentVest != null)
                            listener.onVestReady(currentVest);
                    }
                });
    }

    public void setVestListener(MainViewModel.VestCallback listener) {
        this.listener = listener;
    }

    public ObservableInt loadState = new ObservableInt(0);

    /**
     * Implemented by MainActivity, which decides whether and how to show the vest.
     */
    public interface VestCallback {
        void onVestReady(Vest vest);
    }
}
