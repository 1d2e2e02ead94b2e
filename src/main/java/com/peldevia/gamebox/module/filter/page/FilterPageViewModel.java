/*
 * Supplies one filter page's list. It reads the version and type ids from the page arguments,
 * builds the type and size choices from stored start data, and turns the current type, size and
 * sort into a games request whose results are filled with download info. Each filter or sort
 * change calls refresh, and actions that also need view changes call back through FilterPageView.
 */
package com.peldevia.gamebox.module.filter.page;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.model.GameType;
import com.peldevia.gamebox.data.model.SizeFilter;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.gamebox.download.BaseDownloadListFragment;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FilterPageViewModel extends BaseDownloadListFragment<DlApk> {
    public static final String KEY_VERSION_ID = "intent_filter_page_version_id";
    public static final String KEY_TYPE_ID = "intent_filter_page_type_id";
    public List<GameType> gameTypes = new ArrayList<>();
    public List<SizeFilter> sizeFilters = new ArrayList<>();
    public ObservableField<GameType> selectedType = new ObservableField<>();
    public ObservableField<SizeFilter> selectedSize = new ObservableField<>();
    public ObservableField<String> sortKey = new ObservableField<>("Hot");
    public ObservableField<String> sizeLabel = new ObservableField<>("全部大小");
    public ObservableBoolean filterExpanded = new ObservableBoolean(false);
    public ObservableBoolean appBarCollapsed = new ObservableBoolean(false);
    public Integer typeId;
    private Integer versionId;
    private FilterPageView listener;

    /**
     * null, empty or "New" shows "最新", and "Hot" shows "最热". Any other value leaves the view's
     * text unchanged.
     */
    public static void bindSortLabel(TextView view, String value) {
        if (StringUtils.isEmpty(value) || value.equals("New")) {
            view.setText("最新");
        } else if (value.equals("Hot")) {
            view.setText("最热");
        }

    }

    @Override
    protected void onPostBundle(Bundle mArgument) {
        super.onPostBundle(mArgument);
        // 0 becomes null, so the request is sent without a version filter.
        versionId = mArgument.getInt(KEY_VERSION_ID, 0);
        if (versionId == 0) {
            versionId = null;
        }
        // Unlike versionId, a missing typeId stays 0 rather than null; buildFilters checks
        // against 0.
        typeId = mArgument.getInt(KEY_TYPE_ID, 0);
    }

    @Override
    public void initData(Bundle savedState) {
        // Only builds the filter lists here. Loading starts in startLoading, which the
        // fragment calls once the page is visible and empty.
        buildFilters();
    }

    public void startLoading() {
        // Calls the base initData directly, skipping this class's override so the filter lists are
        // not rebuilt.
        super.initData(null);
    }

    private void buildFilters() {
        GameType gameType = new GameType();
        gameType.setName("全部");
        // Clearing first keeps a rerun from duplicating entries. The leading "全部" entry has no id;
        // choosing it sets selectedType to null.
        gameTypes.clear();
        gameTypes.add(gameType);
        gameTypes.addAll(AppPrefs.getStart().getGameType());
        // typeId 0 means no preselection. The loop does not stop at a match, so the last matching
        // type wins.
        if (typeId != 0) {
            for (GameType type : gameTypes) {
                if (typeId == type.getId()) {
                    selectedType.set(type);
                }
            }
        }

        SizeFilter size = new SizeFilter();
        size.setName("全部");
        sizeFilters.clear();
        sizeFilters.add(size);
        sizeFilters.addAll(AppPrefs.getStart().getSize());
    }

    @Override
    public Observable<List<DlApk>> createObservable() {
        // Each unset filter is sent as null. sortKey starts as "Hot".
        return DownloadFacade.fillDownloadInfos(api().getGames(versionId,
                selectedType.get() == null ? null : selectedType.get().getId(),
                selectedSize.get() == null ? null : selectedSize.get()
                        .getId(),
                sortKey.get(),
                getSavedSize()));
    }

    public void setSort(String sort) {
        // Choosing the sort that is already active does not reload.
        if (!sort.equals(sortKey.get())) {
            sortKey.set(sort);
            refresh();
        }
    }

    public void toggleSort(View view) {
        // null or "New" becomes "Hot", and anything else becomes "New". For example, "Hot" flips
        // to "New".
        sortKey.set(sortKey.get() == null || sortKey.get().equals("New") ? "Hot" : "New");
        refresh();
    }

    public void clearSizeFilter(View view) {
        selectedSize.set(null);
        refresh();
        // Refreshes with the size filter cleared, then has the fragment move the highlight back to
        // the "全部" chip.
        listener.onSizeReset();
    }

    public void toggleFilterPanel(View view) {
        filterExpanded.set(!filterExpanded.get());
        // Toggling the panel changes the app bar's height, so the fragment re-measures it.
        listener.onFilterToggled();
    }

    public void clearTypeFilter(View view) {
        selectedType.set(null);
        refresh();
        listener.onTypeReset();
    }

    public void onRefreshClick(View view) {
        listener.onRefreshRequested();
    }

    private ApiService api() {
        return getApi(ApiService.class);
    }

    public void setListener(FilterPageView listener) {
        this.listener = listener;
    }

    interface FilterPageView {
        void onFilterToggled();

        void onTypeReset();

        void onSizeReset();

        void onRefreshRequested();
    }
}
