/*
 * Holds the APK offered on a web page and loads it when only a game id is known. The APK comes
 * from the intent_web_viewer_apk extra or, failing that, from getGameDetail for the game id.
 * Either way the host gets a share button, and a download click asks the host to start the
 * download.
 */
package com.peldevia.gamebox.module.common.webview;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.model.GameDetailResp;
import com.peldevia.gamebox.download.BaseDownloadFragment;
import com.peldevia.module.base.observer.ResponseObserver;

import io.reactivex.functions.Function;

public class WebViewViewModel extends BaseDownloadFragment {

    public ObservableField<DlApk> apkInfo=new ObservableField<>();

    private WebViewHost host;
    public int gameId=0;



    public void setHost(WebViewHost host) {
        this.host = host;
    }

    @Override
    protected void onPostBundle(Bundle bundle) {
        super.onPostBundle(bundle);
        // The game id is read only when no APK extra exists. getInt returns 0 for a missing key,
        // and 0 means no fetch.
        DlApk dlApk=bundle.getParcelable("intent_web_viewer_apk");
        apkInfo.set(dlApk);
        if(apkInfo.get()==null) {
            gameId = bundle.getInt("intent_web_viewer_game_id");
        }

    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        //通过gameId拉取游戏
        if(gameId!=0){
            fetchGame();
        }

        // The share button is added at once, before any fetch result arrives.
        if(apkInfo.get()!=null||gameId!=0){
            host.addShareButton();
        }
    }

    private void fetchGame() {
        DownloadFacade.fillDownloadInfoStream(
                getApi(ApiService.class).getGameDetail(gameId)
                        .map(new Function<GameDetailResp, DlApk>() {
                    @Override
                    public DlApk apply(GameDetailResp gameDetailResp) throws Exception {
                        return gameDetailResp.getGame();
                    }
                }))
                .compose(getIoTransformer())
                .compose(getLifecycleTransformer())
                .subscribe(new ResponseObserver<DlApk>() {
                    @Override
                    public void onNext(DlApk apk) {
                        onGameLoaded(apk);
                    }

                    public void onGameLoaded(DlApk apk) {
                        apkInfo.set(apk);
                        // The fetched game replaces apkInfo and is passed to onDownloadChanged.
                        onDownloadChanged(apk);
                    }
                });
    }

    public void onDownloadClick(View view) {
        // The View argument is unused; the fragment performs the download.
        host.startDownload();
    }

    /**
     * Implemented by WebViewFragment, which registers itself through setHost in prepareArguments.
     */
    interface WebViewHost {
        void startDownload();

        void addShareButton();
    }
}
