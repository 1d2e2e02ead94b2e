/*
 * Shows the rebate list as a refreshable page inside FragmentContainActivity, with
 * MyRebatePresenter supplying the rows. Setup follows the same order as the gift-package list:
 * base prepareArguments, then setView, then the title, but with no extra top padding.
 */
package com.peldevia.gamebox.module.credits;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.MyRebate;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.module.base.prov.list.BaseRefreshListFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

/**
 * 我的返利
 */
public class MyRebateListFragment
        extends BaseRefreshListFragment<ViewDataBinding, MyRebatePresenter, MyRebate>
        implements MyRebatePresenter.MyRebateView {

    public static void launch(Object o){
        ActivityLauncher.of(o)
                .startFragment(MyRebateListFragment.class.getName(), FragmentContainActivity.class);
    }

    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        // Base setup has to run before viewModel and topBar are used on the next lines.
        super.prepareArguments(savedInstanceState);
        viewModel.setView(this);
        initTopBar();
    }

    @Override
    public SimpleBindingAdapter<MyRebate> createAdapter() {
        // Rows are bound straight from viewModel.items with layout cs, so they show whatever the
        // presenter loads; the third argument here is 0.
        SimpleBindingAdapter<MyRebate> adapter = new SimpleBindingAdapter<MyRebate>(viewModel.items, 107, 0) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.cs;
            }
        };
        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<MyRebate>() {
            @Override
            public void onItemClick(View view, MyRebate model, int position) {

            }
        });
        return adapter;
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    private void initTopBar() {
        // The title is fixed text, set once from prepareArguments.
        topBar.setTitle("我的返利");
    }

}
