/*
 * Supplies the collected games, merged with local download information, and registers each loaded
 * batch with the download base class. createObservable fetches the collection from ApiService and
 * passes it through DownloadFacade.fillDownloadInfos. appendItems registers the items with
 * addDownloads before the base class adds them to the list.
 */
package com.peldevia.gamebox.module.mine.game.collect;

import android.os.Bundle;

import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.download.BaseDownloadListFragment;

import io.reactivex.Observable;

import java.util.List;

public class CollectPresenter extends BaseDownloadListFragment<DlApk> {
    private View2 view;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public Observable<List<DlApk>> createObservable() {
        // api only looks up ApiService through getApi; its collection then goes
        // to fillDownloadInfos.
        return DownloadFacade.fillDownloadInfos(api().getCollection());
    }

    @Override
    protected void appendItems(List<DlApk> items) {
        // addDownloads runs before super.appendItems, so the items are already registered when
        // they join the displayed list.
        addDownloads(items);
        super.appendItems(items);
    }

    private ApiService api() {
        return getApi(ApiService.class);
    }

    public void setView(View2 view) {
        this.view = view;
    }

    interface View2 {

    }
}
