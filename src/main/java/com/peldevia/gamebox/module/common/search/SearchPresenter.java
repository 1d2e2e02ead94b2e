/*
 * Holds the search screen's state and runs its searches: the input keyword, the hot searches, the
 * saved history and the game and gift results, all as observable fields and lists that the layout
 * and adapters bind to. It talks back to the screen through SearchView, which must be set with
 * setView before search runs, because search calls it without a null check. A search cleans the
 * keyword, puts it in the input and requests results. When a response arrives it records the
 * keyword in history, replaces both result lists and registers the games as downloads. Each
 * history change is mirrored on the view's tags and then written to AppPrefs.
 */
package com.peldevia.gamebox.module.common.search;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.peldevia.common.text.AppContext;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.data.model.HotSearchApk;
import com.peldevia.gamebox.data.model.SearchResultResp;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.gamebox.download.BaseDownloadFragment;
import com.peldevia.module.base.observer.LoadingObserver;
import com.peldevia.module.base.prov.list.NotifyAllObservableArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchPresenter extends BaseDownloadFragment {
    /**
     * Newest entry first; index i matches tag i on the screen, and saveHistory drops index 9
     * before adding a new key when ten or more are held.
     */
    public NotifyAllObservableArrayList<String> history = new NotifyAllObservableArrayList<>();
    public NotifyAllObservableArrayList<HotSearchApk> hotApks = new NotifyAllObservableArrayList<>();
    // search results
    public NotifyAllObservableArrayList<DlApk> games = new NotifyAllObservableArrayList<>();
    public NotifyAllObservableArrayList<Giftpackage> giftPackages = new NotifyAllObservableArrayList<>();

    /**
     * Name of the first hot search, used by onSearchClick as the query when the input is empty.
     */
    public ObservableField<String> topHotName = new ObservableField<>();
    public ObservableField<String> keyword = new ObservableField<>();
    /**
     * Set true once a search response arrives, and reset to false by the callback below whenever
     * the keyword becomes null or empty.
     */
    public ObservableBoolean hasSearchResult = new ObservableBoolean(false);
    private SearchView view;

    public SearchPresenter() {
        keyword.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (keyword.get() == null || keyword.get().equals("")) {
                    hasSearchResult.set(false);
                }
            }
        });
    }

    interface SearchView {
        void hideKeyboard();

        void moveCursorToEnd();

        void addHistory(String label);

        void removeHistory2(int index);

        void close();

        void confirmClearHistory();

        void clearHistoryViews();
    }

    public void setView(SearchView view) {
        this.view = view;
    }

    @Override
    protected void onPostBundle(Bundle bundle) {
        super.onPostBundle(bundle);
        // A non-empty "intent_search_text" argument runs a search right away with that text.
        String result = bundle.getString("intent_search_text");
        if (!TextUtils.isEmpty(result)) {
            search(result);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadHotSearches();
    }

    @Override
    public void onViewClick(View view) {
        // Any click routed to onViewClick reloads the hot list.
        loadHotSearches();
    }

    public void loadHotSearches() {
        getApi(ApiService.class)
                .getHotSearchApks()
                .compose(getIoTransformer())
                .compose(getLifecycleTransformer())
                .subscribe(new LoadingObserver<List<HotSearchApk>>(showContentState()) {
                    @Override
                    public void onNext(List<HotSearchApk> list) {
                        showHotList(list);
                    }

                    private void showHotList(List<HotSearchApk> list) {
                        // Ranks are 1-based, so list.get(0) gets index 1; the first three entries
                        // each get their own color and every later entry shares one.
                        for (int i = 0; i < list.size(); i++) {
                            HotSearchApk hotSearchApk = list.get(i);
                            hotSearchApk.setIndex(i + 1);
                            switch (i) {
                                case 0:
                                    list.get(i).setColor(0xFFFF8300);
                                    break;
                                case 1:
                                    list.get(i).setColor(0xFFDC3F1B);
                                    break;
                                case 2:
                                    list.get(i).setColor(0xFF269AFF);
                                    break;
                                default:
                                    list.get(i).setColor(0xFF999999);
                                    break;
                            }
                        }
                        // An empty response keeps the previous topHotName but still clears
                        // hotApks.
                        if (list.size() > 0) {
                            topHotName.set(list.get(0).getName());
                        }
                        hotApks.clear();
                        hotApks.addAll(list);
                    }
                });
    }

    public void search(String key) {
        // Null or blank input returns before the view is touched.
        if (key == null) {
            return;
        }
        // trim strips whitespace at both ends and replace removes inner newlines, so " a\nb "
        // becomes "ab", while "\n" becomes "" and is ignored.
        final String keyword2 = key.trim().replace("\n", "");
        if (keyword2.equals("")) {
            return;
        }

        // hide keyboard before searching games.
        view.hideKeyboard();

        // The keyword is non-empty here, so the property callback leaves hasSearchResult as it is.
        keyword.set(keyword2);

        // move input cursor to end
        view.moveCursorToEnd();

        // The response is first handled on the main thread, where it saves history and replaces
        // both result lists, then mapped to its games on an io thread. History changes only when a
        // response arrives, so a failed request leaves it untouched.
        DownloadFacade.fillDownloadInfos(getApi(ApiService.class)
                .searchGames(keyword2, "all")
                .debounce(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<SearchResultResp>() {
                    @Override
                    public void accept(SearchResultResp response) throws Exception {
                        saveHistory(keyword2);
                        hasSearchResult.set(true);
                        games.clear();
                        games.addAll(response.getGames());
                        giftPackages.clear();
                        giftPackages.addAll(response.getGiftpackages());
                    }
                })
                .observeOn(Schedulers.io()).map(new Function<SearchResultResp, List<DlApk>>() {
                    @Override
                    public List<DlApk> apply(SearchResultResp searchResultResp) throws Exception {
                        return searchResultResp.getGames();
                    }
                })).compose(getIoTransformer()).compose(getLifecycleTransformer()).
                subscribe(new LoadingObserver<List<DlApk>>(showContentState()) {
                    @Override
                    public void onNext(List<DlApk> value) {
                        onResults(value);
                    }

                    private void onResults(List<DlApk> list) {
                        // remember to register all download info.
                        addDownloads(list);
                    }
                });

        // Logged for each non-blank keyword as soon as the request is subscribed, before any
        // response comes back.
        StatService.onEvent(AppContext.context, "Search", keyword2);
    }

    public void onSearchClick(View view) {
        // empty input text searches the top hot name
        if (TextUtils.isEmpty(this.keyword.get())) {
            // If the hot searches have not loaded, topHotName is null and search returns without
            // doing anything.
            search(topHotName.get());
        } else {
            search(this.keyword.get());
        }
    }

    public void onClearHistoryClick(View view) {
        this.view.confirmClearHistory();
    }

    public void onBackClick(View view) {
        this.view.close();
    }

    public void onClearInputClick(View view) {
        // Setting an empty keyword fires the constructor's callback, which sets hasSearchResult to
        // false.
        keyword.set("");
    }

    // moves the key to the front of the history, keeping at most ten entries
    private void saveHistory(final String key) {
        // Trace with history [a, b, c] and key b: b is found at index 1, its tag and entry are
        // removed and size drops to 2, a blank is appended, the loop turns the list into [a, a,
        // c], and index 0 becomes b, giving [b, a, c].
        int size = history.size();
        if (history.contains(key)) {
            int index = history.indexOf(key);
            view.removeHistory2(index);
            history.remove(key);
            size--;
        } else if (size > 9) {
            view.removeHistory2(9);
            history.remove(9);
            size--;
        }

        // The appended blank makes room for the shift; the loop copies each entry one slot to the
        // right, from the end down to index 1.
        history.add("");

        for (int i = size; i > 0; i--) {
            history.set(i, history.get(i - 1));
        }

        // The new tag goes in at position 0 in the same step as history.set(0, key), so tag and
        // history indexes stay aligned.
        view.addHistory(key);

        history.set(0, key);
        AppPrefs.saveSearchHistory(history);
    }

    /**
     * Views are cleared first, then the list, and the now-empty list is saved so the history stays
     * empty the next time it is loaded.
     */
    public void clearHistory() {
        view.clearHistoryViews();
        history.clear();
        AppPrefs.saveSearchHistory(history);
    }
}
