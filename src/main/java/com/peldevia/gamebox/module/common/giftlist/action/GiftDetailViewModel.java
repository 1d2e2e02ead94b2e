/*
 * Loads one gift package by the id read in onPostBundle and drives the detail screen through
 * GiftDetailListener. loadGift fetches the package, stores it in gift and sets the title on the
 * main thread. It then maps the package to its game on an io thread and passes that through
 * DownloadFacade.fillDownloadInfoStream, and the result reaches onDownloadChanged. Loading runs
 * from initData and again from onViewClick, and a failure switches to the content state with its
 * error flag. The click handlers forward gift and download clicks to the listener.
 */
package com.peldevia.gamebox.module.common.giftlist.action;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.download.BaseDownloadFragment;
import com.peldevia.module.base.observer.LoadingObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class GiftDetailViewModel extends BaseDownloadFragment {

    private GiftDetailViewModel.GiftDetailListener listener;

    private boolean autoDownload;


    public ObservableField<Giftpackage> gift = new ObservableField<>();

    private int giftId;

    @Override
    protected void onPostBundle(Bundle bundle) {
        super.onPostBundle(bundle);
        // Missing extras read as the Bundle defaults, 0 and false.
        giftId = bundle.getInt("intent_gift_detail_gift_id");
        autoDownload = bundle.getBoolean("intent_gift_detail_auto_download");
    }

    public void setListener(GiftDetailViewModel.GiftDetailListener listener) {
        this.listener = listener;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The base initialisation runs first, then the gift is fetched.
        loadGift();

    }

    @Override
    public void onViewClick(View v) {
        // Reloads the same giftId from the server.
        loadGift();
    }

    private void loadGift() {
        DownloadFacade.fillDownloadInfoStream(
                getApi(ApiService.class)
                        .getGiftPackageDetail(giftId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Giftpackage>() {
                            @Override
                            public void accept(Giftpackage giftpackage) throws Exception {
                                // Kept on the main thread because it updates the bound field and
                                // the screen title.
                                gift.set(giftpackage);
                                listener.setTitle(giftpackage.getGameName());
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Function<Giftpackage, DlApk>() {
                            @Override
                            public DlApk apply(Giftpackage giftpackage) throws Exception {
                                // Only the game continues down the stream, which is why onNext
                                // casts its value to DlApk.
                                return giftpackage.getGame();
                            }
                        }))
                .compose(getIoTransformer())
                .compose(this.<Object>getLifecycleTransformer())
                .subscribe(new LoadingObserver(showLoadingState()) {
                    @Override
                    public void onNext(Object o) {

                        onApkLoaded((DlApk) o);
                    }

                    public void onApkLoaded(DlApk dlApk) {
                        onDownloadChanged(dlApk);
                        // With autoDownload true, every successful load, including reloads from
                        // onViewClick, asks the listener to download unless a download is already
                        // running.
                        if (autoDownload) {
                            listener.downloadUnlessRunning();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Switches to the content state with its error flag set before the base
                        // observer handles the error itself.
                        showContentState().setError(true);
                        super.onError(e);

                    }
                });
    }


    public void onGiftClick(View v) {
        // Passes the very object held in gift, so a code the action handler receives is written
        // into this screen's data.
        listener.handleGift(gift.get());

    }

    public void onDownloadClick(View v) {
        // Goes through startDownload, which skips the downloading-state check used by
        // downloadUnlessRunning.
        listener.startDownload();

    }


    interface GiftDetailListener {

        void handleGift(Giftpackage giftpackage);

        void setTitle(String giftpackageTitle);

        void downloadUnlessRunning();

        void startDownload();
    }

}
