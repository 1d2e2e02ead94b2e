/*
 * Shows the games of one Block as a refreshable, paged list, opened through start with the Block
 * as the "o" extra. The base list fragment supplies the view model, whose createObservable loads
 * the data. This fragment registers itself as the listener once arguments are prepared, titles the
 * top bar once the view model is ready and builds the adapter. A tap on the item view with id b_
 * starts the download flow, and any other tap opens the game detail page.
 */
package com.peldevia.gamebox.module.main.blocklist;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.model.Block;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.download.DlClickHandler;
import com.peldevia.module.base.prov.list.BaseRefreshListFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

public class BlockListFragment extends BaseRefreshListFragment<ViewDataBinding, BlockListViewModel, DlApk>
    implements BlockListViewModel.BlockListCallback {

    public static void start(Object obj, Block data) {
        // The extra key "o" must match the key BlockListViewModel reads in onPostBundle.
        ActivityLauncher.of(obj).withExtras("o", data).startFragment(BlockListFragment.class.getName(), FragmentContainActivity.class);
    }

    @Override
    public void prepareArguments(Bundle bundle) {
        super.prepareArguments(bundle);
        viewModel.setListener(this);
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        initTopBar();
    }

    private void initTopBar() {
        // Leaves the title unchanged when no block came with the arguments.
        if (viewModel.getBlock() != null) {
            topBar.setTitle(viewModel.getBlock().getName());
        }
    }

    @Override
    public SimpleBindingAdapter<DlApk> createAdapter() {
        // The adapter works on the view model's items list and uses the same layout for every row.
        SimpleBindingAdapter<DlApk> adapter = new SimpleBindingAdapter<DlApk>(viewModel.items, 107, 62) {
            @Override
            protected int getItemLayoutId(int position) {
                return R.layout.c7;
            }
        };
        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<DlApk>() {
            @Override
            public void onItemClick(View view, DlApk game, int position) {
                // Clicks are told apart by the clicked view's id: b_ goes to the download handler,
                // and anything else opens details by game id.
                if (view.getId() == R.id.b_) {
                    DlClickHandler.create(BlockListFragment.this).onDownloadClick(game);
                } else {
                    GameDetailFragment.open(BlockListFragment.this, game.getId());
                }
            }
        });
        return adapter;
    }


    @Override
    public int getVariableId() {
        // This is the same id the bind-package dialog uses to bind its view model.
        return 107;
    }

    /**
     * Turns on load-more, so the base list can request further data.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
