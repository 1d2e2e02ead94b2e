/*
 * Lists installed games from the local download records as download-aware cards, with
 * pull-to-refresh off. prepareArguments registers the fragment with PlayingPresenter and adds 12
 * dp item spacing. createAdapter binds rows to the presenter's items: a tap on the download
 * control goes to DlClickHandler, and any other tap opens the game detail page. getListConfig
 * disables refresh and keeps the base configuration's other settings.
 */
package com.peldevia.gamebox.module.mine.game.playing;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.download.DlClickHandler;
import com.peldevia.gamebox.module.main.home.SpacingDecoration;
import com.peldevia.module.base.prov.list.BaseRefreshListFragment;
import com.peldevia.module.base.prov.list.ListConfig;

public class PlayingFragment extends BaseRefreshListFragment<ViewDataBinding, PlayingPresenter, DlApk> implements PlayingPresenter.View2{

    @Override
    public int getVariableId() {
        return 107;
    }

    @Override
    public void prepareArguments(Bundle bundle) {
        super.prepareArguments(bundle);
        viewModel.setView(this);
        // Converts 12 dp to pixels once and passes the same value for three of SpacingDecoration's
        // spacing arguments.
        int dp12 = DisplayUtils.dp2px(AppContext.context, 12);
        recyclerView.addItemDecoration(new SpacingDecoration(dp12, dp12, dp12, 1));
    }

    @Override
    public SimpleBindingAdapter<DlApk> createAdapter() {
        SimpleBindingAdapter<DlApk> adapter = new SimpleBindingAdapter<DlApk>(viewModel.items,
                107, 62) {
            @Override
            protected int getItemLayoutId(int index) {
                return R.layout.c_;
            }
        };

        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<DlApk>() {
            @Override
            public void onItemClick(View view, DlApk item, int position) {
                // The clicked view's id decides the action. Only R.id.b_ starts download handling
                // for the item. Every other view, including the whole row, opens the detail page
                // by the item's id.
                if (view.getId() == R.id.b_) {
                    DlClickHandler.create(PlayingFragment.this).onDownloadClick(item);
                } else {
                    GameDetailFragment.open(PlayingFragment.this, item.getId());
                }
            }
        });
        return adapter;
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }

    @Override
    public ListConfig getListConfig() {
        // Changes only the refresh flag of the base configuration; other settings stay as the base
        // class sets them.
        ListConfig config = super.getListConfig();
        config.setRefreshEnabled(false);
        return config;
    }
}
