/*
 * Loads the gift category list from the API and passes it to the registered view. Loading starts
 * in initData and runs again on each view click handled here. The request is tied to the
 * lifecycle, run through the IO transformer and wrapped in a loading observer fed by
 * showContentState. setView must be called before a response arrives, because the observer calls
 * the view without a null check.
 */
package com.peldevia.gamebox.module.gift;

import android.os.Bundle;
import android.view.View;

import com.peldevia.common.inte.lifecycle.provider.LifecycleProvider;
import com.peldevia.gamebox.data.model.GiftCategory;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.download.BaseDownloadFragment;
import com.peldevia.module.base.observer.LoadingObserver;

import java.util.List;

public class GiftCategoryPresenter extends BaseDownloadFragment {

	private GiftCategoryView view;

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		loadCategories();
	}

	private void loadCategories() {
		getApi(ApiService.class)
			.getGiftCategories()
			.compose(getLifecycleTransformer())
			.compose(getIoTransformer())
			.subscribe(new LoadingObserver<List<GiftCategory>>(showContentState()) {
				@Override
				public void onNext(List<GiftCategory> giftCategories) {
					showCategories(giftCategories);
				}

				private void showCategories(List<GiftCategory> giftCategories) {
					view.showCategories(giftCategories);
				}
			});
	}

	@Override
	public void setLifecycleProvider(LifecycleProvider provider) {
		super.setLifecycleProvider(provider);
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		loadCategories();
	}

	public void setView(GiftCategoryView view) {
		this.view = view;
	}

	/**
	 * Implemented by GiftCategoryFragment, which registers itself in prepareArguments.
	 */
	interface GiftCategoryView {
		void showCategories(List<GiftCategory> giftCategories);
	}
}
