/*
 * Shows a non-paged list of gift packages taken from a parent game detail screen, and loads it
 * only once the page is visible. Both onActivityCreated and setUserVisibleHint can start the load:
 * either one acts when the hint is visible, the view model exists and the item list is empty. Each
 * first copies the parent's gifts and game into the view model, then calls startLoading, which
 * runs the base list setup that emits those gifts. A row click either hands the package to
 * GiftActionHandler or opens GiftDetailFragment.
 */
package com.peldevia.gamebox.module.common.giftlist;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.common.giftlist.action.GiftActionHandler;
import com.peldevia.gamebox.module.common.giftlist.action.GiftDetailFragment;
import com.peldevia.module.base.prov.list.BaseRefreshListFragment;
import com.peldevia.module.base.prov.list.ListConfig;

public class GiftListFragment extends BaseRefreshListFragment<ViewDataBinding, GiftListViewModel, Giftpackage>
        implements GiftListViewModel.GiftListListener {


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Covers a visible hint that arrived while viewModel was still null, in which case
        // setUserVisibleHint skipped the load.
        if (getUserVisibleHint() && viewModel != null && viewModel.items.size() == 0) {
            // Must run before startLoading, because createObservable emits whatever list
            // viewModel.gifts refers to when it is called.
            takeGiftsFromDetail();
            viewModel.startLoading();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the page becomes visible. Once the list has content the items check makes
        // this a one-time load, but a list that is still empty loads again on the next visible
        // hint.
        if (isVisibleToUser && viewModel != null && viewModel.items.size() == 0) {
            takeGiftsFromDetail();
            viewModel.startLoading();
        }

    }

    @Override
    public void prepareArguments(Bundle bundle) {
        super.prepareArguments(bundle);
        // The fragment registers itself as the view model's listener here, before any load is
        // started.
        viewModel.setListener(this);

    }

    private void takeGiftsFromDetail() {

        // Outside a GameDetailFragment nothing is copied, so the view model keeps its own empty
        // gifts list and an unset game.
        if (getParentFragment() instanceof GameDetailFragment) {
            // Replaces the view model's fields with the parent's own list and field objects, so
            // both screens refer to the same instances.
            viewModel.gifts = ((GameDetailFragment) getParentFragment()).getViewModel().giftPackages;
            viewModel.game = ((GameDetailFragment) getParentFragment()).getViewModel().game;
        }

    }

    /**
     * Paging is off because the whole list arrives from the parent in one emission.
     */
    protected boolean isPagingEnabled() {
        return false;
    }


    @Override
    public ListConfig getListConfig() {
        ListConfig config = super.getListConfig();
        config.setLoadMoreEnabled(false);
        config.setRefreshEnabled(false);
        return config;
    }

    @Override
    public SimpleBindingAdapter<Giftpackage> createAdapter() {

        SimpleBindingAdapter<Giftpackage> adapter =
                new SimpleBindingAdapter<Giftpackage>(viewModel.items, 107, 62) {
                    @Override
                    protected int getItemLayoutId(int i) {
                        return R.layout.ci;
                    }
                };

        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<Giftpackage>() {
            @Override
            public void onItemClick(View view, Giftpackage giftpackage, int i) {

                // Clicks on this one child view act on the gift directly. Any other click on the
                // row opens its detail page with autoDownload false.
                if (view.getId() == R.id.jn) {
                    // GiftActionHandler reads the game's package name from the gift, so the game
                    // taken from the parent is attached before handing over.
                    giftpackage.setGame(viewModel.game.get());

                    GiftActionHandler.of(GiftListFragment.this).handle(giftpackage);

                } else {
                    GiftDetailFragment.start(getContext(), giftpackage.getId(), false);
                }


            }
        });

        return adapter;
    }


    @Override
    public int getVariableId() {
        return 107;
    }

}
