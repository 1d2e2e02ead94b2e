/*
 * Holds the tab screen's state: launch extras read in onPostBundle, a category list built in
 * initData, and a listener through which the reset action closes the screen.
 */
package com.peldevia.gamebox.module.filter;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.view.View;

import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.gamebox.download.BaseDownloadFragment;

import java.util.ArrayList;
import java.util.List;

public class FilterTabViewModel extends BaseDownloadFragment {
    public List<GameCategory> categories = new ArrayList<>();
    public Integer versionId;
    public Integer typeId;
    public ObservableBoolean singlePage = new ObservableBoolean();
    private FilterTabView listener;
    static final String KEY_VERSION_ID = "intent_filter_version_id";
    static final String KEY_TYPE_ID = "intent_filter_type_id";
    static final String KEY_SINGLE_PAGE = "intent_filter_is_single_page";

    @Override
    protected void onPostBundle(Bundle mArgument) {
        super.onPostBundle(mArgument);
        // getInt yields 0 for a missing key, so 0 is treated as "not given" and stored as null.
        // The same applies to typeId.
        versionId = mArgument.getInt(KEY_VERSION_ID);
        if (versionId == 0) {
            versionId = null;
        }
        typeId = mArgument.getInt(KEY_TYPE_ID);
        if (typeId == 0) {
            typeId = null;
        }
        singlePage.set(mArgument.getBoolean(KEY_SINGLE_PAGE));
    }

    @Override
    public void initData(Bundle savedState) {
        super.initData(savedState);
        // Index 0 is a synthetic "全部" category with no id, followed by the stored game versions.
        // The tab fragment relies on this position.
        GameCategory category = new GameCategory();
        category.setName("全部");
        categories.add(category);
        categories.addAll(AppPrefs.getStart().getGameVersion());
    }

    public void onResetClick(View view) {
        // Requires setListener first; the tab fragment calls it in prepareArguments.
        listener.close();
    }

    public void setListener(FilterTabView listener) {
        this.listener = listener;
    }

    interface FilterTabView {
        void close();
    }
}
