/*
 * Shows a tabbed pager of filtered game lists, one tab per entry in the view model's categories,
 * and each page is a FilterPageFragment. setupViewPager reads categories, so the view model's
 * initData must already have filled that list when onViewModelReady runs. Each page gets the
 * category id (except page 0) and the optional type id as arguments. The tab strip mirrors the
 * pager and shows or hides a trailing icon on the third tab as pages change. The view model's
 * reset action calls back into close, which finishes the screen with an OK result.
 */
package com.peldevia.gamebox.module.filter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.IntentUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.TabTopBinding;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.download.DlCountHelper;
import com.peldevia.gamebox.module.filter.page.FilterPageFragment;
import com.peldevia.gamebox.module.filter.page.FilterPageViewModel;
import com.peldevia.gamebox.sight.tab.TabIndicatorDrawable;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

public class FilterTabFragment extends BaseFragment<TabTopBinding, FilterTabViewModel> implements FilterTabViewModel.FilterTabView {

    /**
     * Opens this fragment inside FragmentContainActivity. categoryId is sent under the view
     * model's version key, and this entry point always sets the single-page flag to true.
     */
    public static void start(Object o, Integer categoryId, Integer typeId) {
        ActivityLauncher.of(o)
                .withExtras(FilterTabViewModel.KEY_VERSION_ID, categoryId)
                .withExtras(FilterTabViewModel.KEY_TYPE_ID, typeId)
                .withExtras(FilterTabViewModel.KEY_SINGLE_PAGE, true)
                .startFragment(FilterTabFragment.class.getName(), FragmentContainActivity.class);
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm;
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        // Registers the callback that onResetClick uses to reach close; it must be set before any
        // reset click can arrive.
        viewModel.setListener(this);
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        setupViewPager();
        refreshDownloadCount();
    }

    private void refreshDownloadCount() {
        DlCountHelper.create(viewModel)
                .refreshFromTopView(binding.topView);
    }

    private void setupViewPager() {
        // With the offscreen limit equal to the page count, each page stays alive once it is
        // created, so returning to a tab does not rebuild its list.
        binding.viewPager.setOffscreenPageLimit(viewModel.categories.size());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the only page that hides the icon; every other page shows it.
                if (position == 1) {
                    updateTabIcon(false);
                } else {
                    updateTabIcon(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new FilterPageFragment();
                Bundle args = new Bundle();
                // Position 0 is the synthetic first category, which has no id, so its page gets no
                // version argument and requests all versions.
                if (position > 0) {
                    args.putInt(FilterPageViewModel.KEY_VERSION_ID, viewModel.categories.get(position).getId());
                }
                // typeId is null when the extra was absent or 0, and then pages get no type
                // argument.
                if (viewModel.typeId != null) {
                    args.putInt(FilterPageViewModel.KEY_TYPE_ID, viewModel.typeId);
                }
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return viewModel.categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return viewModel.categories.get(position).getName();
            }
        });

        TabIndicatorDrawable indicatorDrawable = new TabIndicatorDrawable();
        binding.tabSegment.setIndicatorDrawable(indicatorDrawable);
        int padding = DisplayUtils.dp2px(AppContext.context, 16);
        binding.tabSegment.setPadding(padding, 0, padding, 0);
        binding.tabSegment.setupWithViewPager(binding.viewPager);
        // Posted so that it runs after the tab strip has built its tab views from the pager. If
        // the third tab is still missing, updateTabIcon simply returns.
        binding.tabSegment.post(new Runnable() {
            @Override
            public void run() {
                updateTabIcon(true);
            }
        });
        // Preselects the tab whose category id matches the launch version. With versionId 5 and
        // categories [全部, id 3, id 5], the pager moves to item 2. If nothing matches, the pager
        // stays on page 0.
        if (viewModel.versionId != null) {
            for (int i = 0; i < viewModel.categories.size(); i++) {
                if (viewModel.versionId == viewModel.categories.get(i).getId()) {
                    binding.viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    // The third tab carries a trailing icon that is hidden while page 1 is selected
    private void updateTabIcon(boolean asc) {
        // Assumes the strip's first child is the container that holds the tab views in order.
        // getChildAt(2) gives null when there are fewer than three tabs, which is why the early
        // return exists.
        ViewGroup tabsContainer = (ViewGroup) binding.tabSegment.getChildAt(0);
        View tabView = tabsContainer.getChildAt(2);
        if (tabView == null) {
            return;
        }
        TextView textView = (TextView) tabView.findViewById(R.id.j8);
        // true attaches the drawable at the end with 4px padding, and false clears all four
        // compound drawables.
        if (asc) {
            Drawable drawable = DisplayUtils.getDrawable(R.drawable.y);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textView.setCompoundDrawablePadding(4);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void close() {
        IntentUtils.finishOk(this);
    }
}
