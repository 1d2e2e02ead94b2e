/*
 * Shows the installed apps that DownloadListPresenter marks as needing an update, and turns off
 * pull-to-refresh. In prepareArguments the fragment registers itself with its presenter. It then
 * builds a binding adapter over the presenter's items list. A click on the row view with id b_
 * goes to DlClickHandler's download handling for that item. Any other clicked view opens the game
 * detail page for the item's id.
 */
package com.peldevia.gamebox.module.common.download;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.download.DlClickHandler;
import com.peldevia.module.base.prov.list.BaseRefreshListFragment;
import com.peldevia.module.base.prov.list.ListConfig;

public class DownloadListFragment extends BaseRefreshListFragment<ViewDataBinding, DownloadListPresenter, DlApk>
        implements DownloadListPresenter.DownloadListView {
    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        super.prepareArguments(savedInstanceState);
        // The presenter keeps this fragment in its view field through setView.
        viewModel.setView(this);
    }

    @Override
    public SimpleBindingAdapter<DlApk> createAdapter() {
        // The adapter reads the presenter's items list directly. getItemLayoutId ignores the type,
        // so every row uses the same layout.
        SimpleBindingAdapter<DlApk> adapter = new SimpleBindingAdapter<DlApk>(viewModel.items, 107, 62) {
            @Override
            protected int getItemLayoutId(int type) {
                return R.layout.ca;
            }
        };
        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<DlApk>() {
            @Override
            public void onItemClick(View view, DlApk item, int position) {
                // Only the view whose id is b_ starts download handling. Any other view id
                // reported by the adapter opens the detail page.
                if (view.getId() == R.id.b_) {
                    DlClickHandler.create(DownloadListFragment.this).onDownloadClick(item);
                } else {
                    GameDetailFragment.open(DownloadListFragment.this, item.getId());
                }
            }
        });
        return adapter;
    }

    @Override
    public ListConfig getListConfig() {
        ListConfig listConfig = super.getListConfig();
        // Pull-to-refresh is off because the presenter calls refresh itself on download and
        // install events.
        listConfig.setRefreshEnabled(false);
        return listConfig;
    }

    @Override
    public int getVariableId() {
        // This is the same value passed as the adapter's first number.
        return 107;
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }
}
