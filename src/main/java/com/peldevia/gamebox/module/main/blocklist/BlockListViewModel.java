/*
 * Loads the content of one Block for the list fragment. onPostBundle takes the Block from the "o"
 * argument, and createObservable asks the API for that block's games and fills in their download
 * info. The callback interface declares no methods.
 */
package com.peldevia.gamebox.module.main.blocklist;

import android.os.Bundle;

import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.model.Block;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.download.BaseDownloadListFragment;

import io.reactivex.Observable;

import java.util.List;

public class BlockListViewModel extends BaseDownloadListFragment<DlApk> {
    interface BlockListCallback {

    }

    private BlockListCallback listener;
    private Block block;

    @Override
    protected void onPostBundle(Bundle bundle) {
        super.onPostBundle(bundle);
        // createObservable relies on this having run, since it reads block.getId().
        this.block = bundle.getParcelable("o");
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public void initData(Bundle savedState) {
        super.initData(savedState);
    }


    @Override
    public Observable<List<DlApk>> createObservable() {
        // The API result passes through DownloadFacade.fillDownloadInfos, so each game carries
        // download info before the list shows it.
        return DownloadFacade.fillDownloadInfos(api().getBlockContent(block.getId(),getSavedSize(), 0));
    }

    private ApiService api() {
        return getApi(ApiService.class);
    }

    public void setListener(BlockListCallback listener) {
        this.listener = listener;
    }
}
