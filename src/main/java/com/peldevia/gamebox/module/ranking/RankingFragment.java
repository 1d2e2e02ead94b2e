/*
 * Hosts the ranking screen: a ViewPager with two pages, each a RankListFragment, linked to a tab
 * segment with a rounded-rectangle indicator. prepareArguments builds the pager first and then
 * hooks DlCountHelper to the binding's topView.
 */
package com.peldevia.gamebox.module.ranking;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.TabPagerBinding3;
import com.peldevia.gamebox.module.download.DlCountHelper;
import com.peldevia.gamebox.sight.RoundRectIndicator;
import com.peldevia.module.base.fragment.BaseFragment;

public class RankingFragment extends BaseFragment<TabPagerBinding3, RankingViewModel> {
    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        setupPager();
        initDownloadCount();
    }

    private void initDownloadCount() {
        DlCountHelper.create(viewModel).refreshFromTopView(binding.topView);
    }

    private void setupPager() {
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 requests the "New" ranking and page 1 the "Download" ranking.
                // getPageTitle uses the same index order for the tab labels, so the two methods
                // must change together.
                return RankListFragment.newInstance(position == 0 ? "New" : "Download");
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "新游榜" : "下载榜";
            }
        });

        // The tabs are linked only after the adapter is set, so setupWithViewPager sees both pages
        // and their titles.
        setupIndicator();
    }

    private void setupIndicator() {
        binding.tabSegment.setDefaultNormalColor(0xff666666);
        binding.tabSegment.setDefaultSelectedColor(0xff39b939);
        // Keeps the indicator's width independent of the width of the tab text.
        binding.tabSegment.setIndicatorWidthAdjustContent(false);
        RoundRectIndicator indicator = new RoundRectIndicator();
        indicator.setColorResource(R.color.an);
        binding.tabSegment.setIndicatorDrawable(indicator);
        binding.tabSegment.setMode(1);
        binding.tabSegment.setupWithViewPager(binding.viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.c1;
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    @Override
    protected boolean isLogEnabled() {
        return false;
    }
}
