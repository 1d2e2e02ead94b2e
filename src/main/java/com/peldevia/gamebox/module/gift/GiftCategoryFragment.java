/*
 * Shows gift categories as tabs over a view pager, with one GiftListFragment page per category. On
 * preparation it registers itself as the presenter's view and refreshes the download count in the
 * top bar. The presenter later calls showCategories, which stores the list and then builds the
 * pager and the tabs from it. setupTabs binds the tabs to the pager, so the adapter is installed
 * first.
 */
package com.peldevia.gamebox.module.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.TabSegmentTopBinding;
import com.peldevia.gamebox.data.model.GiftCategory;
import com.peldevia.gamebox.module.download.DlCountHelper;
import com.peldevia.gamebox.sight.RoundRectIndicator;
import com.peldevia.module.base.fragment.BaseFragment;

import java.util.List;

public class GiftCategoryFragment extends BaseFragment<TabSegmentTopBinding, GiftCategoryPresenter>
		implements GiftCategoryPresenter.GiftCategoryView {
	/**
	 * Replaced on each showCategories call. The pager adapter reads it lazily, so it must be
	 * non-null before any page is requested.
	 */
	private List<GiftCategory> categories;

	@Override
	public void prepareArguments(Bundle savedInstanceState) {
		viewModel.setView(this);
		refreshDownloadCount();
	}

	private void refreshDownloadCount() {
		DlCountHelper.create(viewModel).refreshFromTopView(binding.topView);
	}

	@Override
	public void showCategories(List<GiftCategory> list) {
		this.categories = list;
		setupViewPager();
		setupTabs();
	}

	private void setupViewPager() {
		binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int pos) {
				return GiftListFragment.newInstance(categories.get(pos).getId(), categories.get(pos).getName());
			}

			@Override
			public int getCount() {
				return categories.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return categories.get(position).getName();
			}
		});
	}

	private void setupTabs() {
		binding.tabSegment.setDefaultNormalColor(0xff666666);
		binding.tabSegment.setDefaultSelectedColor(0xff39b939);
		binding.tabSegment.setIndicatorWidthAdjustContent(false);
		RoundRectIndicator indicator = new RoundRectIndicator();
		indicator.setColorResource(R.color.an);
		binding.tabSegment.setIndicatorDrawable(indicator);
		// Fewer than four categories use mode 1. From four up, mode 0 is used with 30dp between
		// items in scroll mode; for example, five categories take the else branch.
		if (categories.size() < 4) {
			binding.tabSegment.setMode(1);
		} else {
			binding.tabSegment.setMode(0);
			binding.tabSegment.setItemSpaceInScrollMode(DisplayUtils.dp2px(AppContext.context, 30f));
		}
		binding.tabSegment.setupWithViewPager(binding.viewPager);
	}

	@Override
	public int getLayoutId() {
		return R.layout.bq;
	}

	@Override
	public int getVariableId() {
		return 107;
	}

	@Override
	protected boolean initDelegate() {
		return false;
	}
}
