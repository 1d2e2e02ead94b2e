/*
 * Loads one ranking from ApiService.getRank for the rank type taken from the fragment arguments
 * and fills in download state through DownloadFacade. It then reshapes the result for
 * RankListFragment: the first three games become one BlockSection and the rest follow as single
 * items. The loading flag is set by loadMore and cleared by createObservable, so the next
 * createObservable call after loadMore returns an empty page.
 */
package com.peldevia.gamebox.module.ranking;

import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.download.BaseDownloadListFragment;
import com.peldevia.gamebox.module.main.home.BlockSection;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class RankViewModel extends BaseDownloadListFragment<Object> {
    private String rankType;
    private boolean loading;
    @Override
    protected void onPostBundle(Bundle bundle) {
        super.onPostBundle(bundle);
        rankType = bundle.getString("ranl_type");
    }

    @Override
    public void loadMore() {
        loading = true;
        super.loadMore();
    }

    @Override
    public Observable<List<Object>> createObservable() {
        // The ranking has a single page, so loading more yields nothing
        if(loading){
            loading = false;
            return Observable.just(new ArrayList<Object>());
        }

        return DownloadFacade.fillDownloadInfos(getApi(ApiService.class)
                .getRank(rankType, getSavedSize()))
                .map(new Function<List<DlApk>, List<Object>>() {
                         @Override
                         public List<Object> apply(List<DlApk> o) throws Exception {
                             return buildSections(o);
                         }

                         // The first three entries are grouped into one section row
                         public List<Object> buildSections(List<DlApk> items) throws Exception {
                             List<Object> result = new ArrayList<>();
                             List<DlApk> sectionItems = new ArrayList<>(3);
                             int size = items.size();
                             for(int i = 0; i<size; i++){
                                 DlApk apk = items.get(i);
                                 // Rank numbers start at 1 and follow list order.
                                 apk.setIndex(i + 1);
                                 if(i < 3){
                                     sectionItems.add(apk);
                                 }else {
                                     // The section is inserted just before the fourth game so that
                                     // it sits at the top; five games give [section(1,2,3), game
                                     // 4, game 5].
                                     if(i == 3){
                                         result.add(new BlockSection(sectionItems, 0));
                                     }
                                     result.add(apk);
                                 }
                             }
                             // With three games or fewer the loop never reaches i == 3, so the
                             // section is added here instead. Two games give [section(1,2)], and
                             // an empty response gives one empty section.
                             if(size <= 3){
                                 result.add(new BlockSection(sectionItems, 0));
                             }

                             return result;
                         }
                });
    }
}
