/*
 * Shows a two-tab pager inside FragmentContainActivity. Tab 0 hosts the fragment from
 * downloadedFragmentProvider and tab 1 the one from updateFragmentProvider; AppManagerInjector
 * fills both Lazy fields. prepareArguments wires the view model, title, pager adapter, tab strip
 * styling and a page listener. Both providers must be set before the pager first asks for a page.
 * Every tab selection, and the first display, reports a StatService event under "DownloadManager".
 */
package com.peldevia.gamebox.module.common.appmanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.baidu.mobstat.StatService;
import com.peldevia.common.text.AppContext;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.TabPagerBinding;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.common.download.list.DownloadListFragment;
import com.peldevia.gamebox.sight.RoundRectIndicator;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

import dagger.Lazy;

public class AppManagerFragment extends BaseFragment<TabPagerBinding, AppManagerViewModel> implements AppManagerViewModel.AppManagerView {

  @Override
  public int getLayoutId() {
    return R.layout.bk;
  }

  @Override
  public int getVariableId() {
    return 107;
  }

  /**
   * Starts this fragment by class name inside FragmentContainActivity with no extras, so
   * prepareArguments reads nothing from the bundle.
   */
  public static void startAppManager(Object object) {
    ActivityLauncher.of(object).
            startFragment(AppManagerFragment.class.getName(), FragmentContainActivity.class);
  }



  private void initTopBar() {
    topBar.setTitle("\u5e94\u7528\u7ba1\u7406");
  }

  @Override
  public void prepareArguments(Bundle arguments) {
    viewModel.setView(this);
    initTopBar();
    //适配
    binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        switch (position) {
          case 0: {
            // Lazy.get returns the same instance on every call, and FragmentPagerAdapter only asks
            // for pages it has not attached yet, so each tab keeps one fragment.
            return downloadedFragmentProvider.get();
          }
          case 1: {
            return updateFragmentProvider.get();
          }
          default:
            return null;
        }
      }

      @Override
      public CharSequence getPageTitle(int position) {
        switch (position) {
          case 0:
            return "下载管理";
          case 1:
            return "更新";
          default:
            return super.getPageTitle(position);
        }
      }

      @Override
      public int getCount() {
        return 2;
      }
    });

    binding.tabSegment.setDefaultNormalColor(0xff666666);
    binding.tabSegment.setDefaultSelectedColor(0xff39b939);
    binding.tabSegment.setIndicatorWidthAdjustContent(false);
    RoundRectIndicator roundRectIndicator = new RoundRectIndicator();
    roundRectIndicator.setColorResource(R.color.an);
    binding.tabSegment.setIndicatorDrawable(roundRectIndicator);
    binding.tabSegment.setMode(1);
    // This runs after setAdapter, so the strip is linked to a pager that already has its two
    // pages.
    binding.tabSegment.setupWithViewPager(binding.viewPager);
    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

      @Override
      public void onPageScrollStateChanged(int state) {}

      @Override
      public void onPageSelected(int position) {
        if (position == 0) {
          StatService.onEvent(AppContext.context, "DownloadManager","下载管理");
        }else if(position == 1){
          StatService.onEvent(AppContext.context, "DownloadManager","更新");
        }
      }
    });
    // ViewPager does not call onPageSelected for the page shown at start, so tab 0's event is sent
    // here once; without it the first view would go unrecorded.
    StatService.onEvent(AppContext.context, "DownloadManager","下载管理");
  }



  public Lazy<DownloadListFragment> downloadedFragmentProvider;
  /**
   * This is a different DownloadListFragment class, from the download package rather than
   * download.list, and is used for tab 1.
   */
  public Lazy<com.peldevia.gamebox.module.common.download.DownloadListFragment> updateFragmentProvider;

}
