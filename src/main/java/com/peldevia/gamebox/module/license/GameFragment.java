/*
 * Hosts two tabs, collected games and games being played, in a view pager under the title "My
 * games". prepareArguments registers the fragment with GamePresenter, sets the title and installs
 * a pager adapter that takes its pages from the two injected Lazy fields. It then styles the tab
 * segment and links it to the pager. Both Lazy fields must already be injected (see
 * GameFragmentMembersInjector) when the pager first asks for a page, or getItem fails.
 */
package com.peldevia.gamebox.module.license;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.TabSegmentPagerBinding;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.mine.game.collect.CollectFragment;
import com.peldevia.gamebox.module.mine.game.playing.PlayingFragment;
import com.peldevia.gamebox.sight.RoundRectIndicator;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

import dagger.Lazy;

public class GameFragment extends BaseFragment<TabSegmentPagerBinding, GamePresenter> implements GamePresenter.View2{
    public static void start(Object object) {
        ActivityLauncher.of(object).startFragment(GameFragment.class.getName(), FragmentContainActivity.class);
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bu;
    }

    @Override
    public void prepareArguments(Bundle bundle) {
        viewModel.setView(this);

        initTopBar();
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int index) {
                // Index 0 is the collection tab and index 1 is the playing tab. getCount limits
                // indexes to 0 and 1, so the null return only covers an out-of-range index. A
                // Dagger Lazy returns the same instance on each get, so each tab keeps one
                // fragment.
                switch (index) {
                    case 0:
                        return collectProvider.get();
                    case 1:
                        return playingProvider.get();
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int index) {
                // The titles are "Favorites" for page 0 and "Playing" for page 1. Any other index
                // falls back to the default title.
                switch (index) {
                    case 0:
                        return "收藏";
                    case 1:
                        return "正在玩";
                }
                return super.getPageTitle(index);
            }
        });

        // Sets the ARGB text colors for unselected and selected tabs. The indicator width does not
        // follow the title text width.
        binding.tabSegment.setDefaultNormalColor(0xFF666666);
        binding.tabSegment.setDefaultSelectedColor(0xFF39B939);
        binding.tabSegment.setIndicatorWidthAdjustContent(false);
        RoundRectIndicator indicator = new RoundRectIndicator();
        indicator.setColorResource(R.color.an);
        binding.tabSegment.setIndicatorDrawable(indicator);
        // Linking is done last, so the tab segment reads the page count and titles from the
        // adapter already set above.
        binding.tabSegment.setupWithViewPager(binding.viewPager);
    }

    private void initTopBar() {
        topBar.setTitle("我的游戏");
    }

    /**
     * Set from outside by GameFragmentMembersInjector. Lazy defers creating each tab fragment
     * until the pager first requests it.
     */
    public Lazy<CollectFragment> collectProvider;
    public Lazy<PlayingFragment> playingProvider;
}
