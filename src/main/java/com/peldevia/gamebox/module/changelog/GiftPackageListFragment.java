/*
 * Shows the gift packages as a refreshable list inside FragmentContainActivity, with
 * GiftPackagePresenter supplying the rows. prepareArguments links this fragment to the presenter,
 * sets the title and adds top padding. createAdapter binds the presenter's items list and sends
 * each tap either to GiftActionHandler or to GiftDetailFragment.
 */
package com.peldevia.gamebox.module.changelog;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.common.giftlist.action.GiftActionHandler;
import com.peldevia.gamebox.module.common.giftlist.action.GiftDetailFragment;
import com.peldevia.module.base.prov.list.BaseRefreshListFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

/**
 * 我的礼包
 */
public class GiftPackageListFragment
        extends BaseRefreshListFragment<ViewDataBinding, GiftPackagePresenter, Giftpackage>
        implements GiftPackagePresenter.GiftPackageView {

    /**
     * Accepts whatever object ActivityLauncher.of takes and starts this fragment by class name
     * inside FragmentContainActivity.
     */
    public static void launch(Object o){
        ActivityLauncher.of(o)
                .startFragment(GiftPackageListFragment.class.getName(), FragmentContainActivity.class);
    }

    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        // The base implementation runs before viewModel, topBar and recyclerView are touched
        // below.
        super.prepareArguments(savedInstanceState);
        viewModel.setView(this);
        initTopBar();
        // dp2px converts 15 dp to pixels for the current screen density, so the gap scales with
        // the device; only the top edge is padded.
        recyclerView.setPadding(0, DisplayUtils.dp2px(getContext(), 15.0F), 0, 0);
    }

    @Override
    public SimpleBindingAdapter<Giftpackage> createAdapter() {
        // The adapter is built over viewModel.items itself, so the rows are the presenter's list;
        // 107 is the same value getVariableId returns.
        SimpleBindingAdapter<Giftpackage> adapter = new SimpleBindingAdapter<Giftpackage>(viewModel.items, 107, 62) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.co;
            }
        };
        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<Giftpackage>() {
            @Override
            public void onItemClick(View view, Giftpackage model, int position) {
                // A tap on the child with id jn hands the tapped package to GiftActionHandler; a
                // tap anywhere else on the row opens the detail page for model.getId(), with false
                // as the third argument.
                if(view.getId() == R.id.jn) {
                    GiftActionHandler.of(GiftPackageListFragment.this).handle(model);
                }else{
                    GiftDetailFragment.start(getContext(), model.getId(), false);
                }
            }
        });
        return adapter;
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    private void initTopBar() {
        topBar.setTitle("我的礼包");
    }

}
