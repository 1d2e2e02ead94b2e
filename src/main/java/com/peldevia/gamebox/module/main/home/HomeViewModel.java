/*
 * Feeds a paged home list where each page is the content of one home-screen block, and separately
 * fetches banner ads for a listener. createObservable fetches the block list only when
 * CollectionUtils reports the cache empty, and otherwise replays the cached list. loadBlocks then
 * picks the block at index page, requests its games with a style-dependent count, registers them
 * through addDownloads, and turns them into rows by the block's style. handleResult advances page
 * after each delivered result and chains loadMore while fewer than three blocks have been handled.
 * refresh restarts at block 0.
 */
package com.peldevia.gamebox.module.main.home;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.peldevia.common.text.CollectionUtils;
import com.peldevia.common.text.RxSchedulers;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlCount;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.model.Ad;
import com.peldevia.gamebox.data.model.Block;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.download.BaseDownloadListFragment;
import com.peldevia.module.base.observer.ResponseObserver;
import com.peldevia.module.base.prov.list.NotifyAllObservableArrayList;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Page numbers here index blocks, not result pages: page n loads the content of blocks.get(n).
 */
public class HomeViewModel extends BaseDownloadListFragment<Object> {
    /**
     * Cached block list, set inside loadBlocks and reused by later pages; refresh does not clear
     * it.
     */
    public List<Block> blocks;
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Receives banner ads and must be set before a banner response arrives, since showBannerList
     * calls it directly.
     */
    private BannerListener listener;

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Banners go to the listener, not into the list items.
        loadBanners();
    }

    private void loadBanners() {
        getApi(ApiService.class).getAds("Banner")
                .compose(getLifecycleTransformer()).compose(getIoTransformer())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onNext(Object adList) {
                        // The response arrives untyped and is cast to the ad list requested by
                        // getAds.
                        showBannerList((List<Ad>) adList);
                    }
                });
    }

    private void showBannerList(List<Ad> adList) {
        listener.showBanners(adList);
    }

    interface BannerListener {
        void showBanners(List<Ad> adList);
    }

    /**
     * Index of the block whose result was handled last, copied from page in handleResult before
     * page advances.
     */
    public int lastPage = 0;

    @Override
    public void refresh() {
        // Reset first so the next createObservable starts again at block 0; the cached blocks list
        // is kept, so it is reused unless empty.
        page = 0;
        super.refresh();
        loadBanners();
        loadDownloadCount();
    }

    /**
     * Queries all downloads on the io transformer, casts each emitted value to DlCount and passes
     * it to handleDownloadCount.
     */
    private void loadDownloadCount() {
        DownloadFacade.queryAllDownloads(true)
                .compose(getIoTransformer())
                .compose(getLifecycleTransformer())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onNext(Object value) {
                        handleDownloadCount((DlCount) value);
                    }
                });
    }

    private void handleDownloadCount(DlCount dlCount) {
        //结果未使用
    }

    /**
     * Index of the block to load next; advanced in handleResult and reset to 0 in refresh.
     */
    public int page = 0;

    @Override
    public Observable<List<Object>> createObservable() {
        ApiService api = getApi(ApiService.class);
        // The block list is requested only when nothing is cached, so after the first page each
        // page costs one content request.
        boolean noCache = CollectionUtils.isEmpty(this.blocks);
        Observable<List<Block>> rx = noCache ? api.getBlocks() : Observable.just(this.blocks);
        // Once page has reached the block count, an empty page is emitted instead of indexing past
        // the end; with 4 blocks, page 4 yields an empty list.
        return (this.blocks != null && page == this.blocks.size()) ? Observable.just((List<Object>) new ArrayList<>())
                : loadBlocks(rx);
    }

    private Observable<List<Object>> loadBlocks(Observable<List<Block>> rx) {
        // One-element holder so the anonymous functions below can pass the block chosen in flatMap
        // on to the final map that builds rows.
        Block[] currentBlock = {null};
        return rx.compose(RxSchedulers.flowableTransformer())
                .map(new Function<List<Block>, Block>() {
                    @Override
                    public Block apply(List<Block> list) throws Exception {
                        // Storing the list here is what lets createObservable skip the block
                        // request on the following pages.
                        blocks = list;
                        return list.get(page);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Block, ObservableSource<List<DlApk>>>() {
                    @Override
                    public ObservableSource<List<DlApk>> apply(Block block) throws Exception {
                        currentBlock[0] = block;
                        // The request size comes from pageSizeOf, so a big-card block asks for 5
                        // games and others for 10.
                        int count = pageSizeOf(block);
                        return DownloadFacade.fillDownloadInfos(getApi(ApiService.class)
                                .getBlockContent(currentBlock[0].getId(), 0, count));
                    }
                })
                .map(new Function<List<DlApk>, List<Object>>() {
                    @Override
                    public List<Object> apply(List<DlApk> content) throws Exception {
                        // addDownloads receives the raw game list before it is split into
                        // sections.
                        addDownloads(content);
                        return buildItems(content, currentBlock[0]);
                    }
                });
    }

    /**
     * Returns how many games to request for a block: 5 for style_home_2_big_card, 10 for every
     * other type, unknown ones included.
     */
    private int pageSizeOf(Block block) {
        switch (block.getType()) {
            case "style_home_1_gridview":
                return 10;
            case "style_home_2_big_card":
                return 5;
            case "style_home_3_ranking":
                return 10;
            case "style_home_4_cardview":
                return 10;
            case "style_home_5_listview":
                return 10;
            default:
                return 10;
        }
    }

    @Override
    protected void handleResult(List<Object> list, boolean isReload) {
        super.handleResult(list, isReload);
        lastPage = page;
        page++;
        // With 5 blocks, handling pages 0, 1 and 2 each chains loadMore, so blocks 0 to 3 load in
        // a row; when page reaches 3 the chain stops, and block 4 is not chained from here.
        if (blocks != null && page < blocks.size() && page < 3) {
            loadMore();
        }
    }

    /**
     * Turns one block's games into list rows by style: most styles wrap the games in one
     * BlockCardSection, and some add games as separate rows.
     */
    private List<Object> buildItems(List<DlApk> content, Block block) {
        List<Object> rv = new ArrayList<>();
        NotifyAllObservableArrayList<DlApk> games = new NotifyAllObservableArrayList<>();
        games.addAll(content);
        switch (block.getType()) {
            case "style_home_1_gridview":
                rv.add(new BlockCardSection(games, block));
                break;
            case "style_home_2_big_card":
                BlockCardSection cardSection0 = new BlockCardSection(games, block);
                //extra 存放除第一个之外的游戏
                NotifyAllObservableArrayList<DlApk> subList = new NotifyAllObservableArrayList<>();
                for (int i = 1; i < games.size(); i++) {
                    subList.add(games.get(i));
                }
                // With 5 games, the section holds all 5 and extra holds games 2 to 5.
                cardSection0.extra = subList;
                rv.add(cardSection0);
                break;
            case "style_home_3_ranking": {
                //前端游戏列表：排名
                NotifyAllObservableArrayList<DlApk> firstThree = new NotifyAllObservableArrayList<>();
                // Up to three games go into the ranking card and the rest follow as single rows:
                // 10 games give a card of 3 plus 7 rows, and 2 games give a card of 2 and no rows.
                int count = Math.min(3, games.size());
                for (int i = 0; i < count; i++) {
                    firstThree.add(games.get(i));
                }
                rv.add(new BlockCardSection(firstThree, block));
                if (games.size() >= count) {
                    List<DlApk> subList2 = games.subList(count, games.size());
                    rv.addAll(subList2);
                }
                break;
            }
            case "style_home_4_cardview":
                rv.add(new BlockCardSection(games, block));
                break;
            case "style_home_5_listview":
                // An empty section serves as the block's header row, followed by one row per game.
                rv.add(new BlockCardSection(Collections.emptyList(), block));
                rv.addAll(content);
                break;
            default:
                // Unknown types get plain game rows with no section.
                rv.addAll(content);
        }
        return rv;
    }
}
