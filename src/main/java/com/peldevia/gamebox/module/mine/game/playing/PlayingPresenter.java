/*
 * Builds the playing list from local download records rather than a network call. createObservable
 * queries all downloads, passing false, takes the record list out of the DlCount result and keeps
 * only installed entries. setView only stores the fragment reference.
 */
package com.peldevia.gamebox.module.mine.game.playing;

import android.os.Bundle;

import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlCount;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.download.BaseDownloadListFragment;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PlayingPresenter extends BaseDownloadListFragment<DlApk> {
    private View2 view;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public Observable<List<DlApk>> createObservable() {
        return DownloadFacade.queryAllDownloads(false).map(DlCount::getMList)
                .map(list -> {
                    // Filtering into a new list keeps the original order. For example, records A
                    // (installed), B (not installed) and C (installed) give [A, C]. If nothing is
                    // installed, the list is empty.
                    List<DlApk> installed = new ArrayList<>();
                    for (DlApk item : list) {
                        if (item.isInstalled()) {
                            installed.add(item);
                        }
                    }
                    return installed;
                });
    }

    public void setView(View2 view) {
        this.view = view;
    }

    interface View2 {

    }
}
