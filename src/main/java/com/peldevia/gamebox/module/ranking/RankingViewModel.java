/*
 * View model for the ranking screen; it adds nothing to the data loading of BaseDownloadFragment.
 */
package com.peldevia.gamebox.module.ranking;

import android.os.Bundle;

import com.peldevia.gamebox.download.BaseDownloadFragment;

public class RankingViewModel extends BaseDownloadFragment{
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }
}
