/*
 * Shows the current account's comments as a refreshable list inside a container activity, and a
 * tap on a row opens the detail page of the commented game. start launches the fragment by class
 * name in FragmentContainActivity. prepareArguments runs the base setup, titles the top bar "My
 * comments", registers this fragment with CommentPresenter and adds a row divider. createAdapter
 * binds the presenter's items list, so rows follow whatever the presenter loads.
 */
package com.peldevia.gamebox.module.forum;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.Comment;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.utils.RecyclerDividerDecoration;
import com.peldevia.module.base.prov.list.BaseRefreshListFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

public class CommentFragment extends BaseRefreshListFragment<ViewDataBinding, CommentPresenter, Comment> implements CommentPresenter.View2 {

    /**
     * The caller object goes to ActivityLauncher.of unchanged. The container activity builds the
     * fragment from its class name, so no instance is created here.
     */
    public static void start(Object object) {
        ActivityLauncher.of(object).startFragment(CommentFragment.class.getName(), FragmentContainActivity.class);
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    @Override
    public void prepareArguments(Bundle bundle) {
        // The base setup must run first, because the steps after it use the base class's topBar,
        // viewModel and recyclerView.
        super.prepareArguments(bundle);
        topBar.setTitle("我的评论");

        viewModel.setView(this);
        addDivider();
    }

    @Override
    public SimpleBindingAdapter<Comment> createAdapter() {
        // The adapter reads viewModel.items directly, so it has no copy of its own to keep in
        // sync. Every row uses the single layout returned by getItemLayoutId.
        SimpleBindingAdapter<Comment> adapter = new SimpleBindingAdapter<Comment>(viewModel.items, 107, 0) {
            @Override
            protected int getItemLayoutId(int index) {
                return R.layout.cr;
            }
        };
        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<Comment>() {
            @Override
            public void onItemClick(View view, Comment item, int position) {
                // The detail page is opened by the id of the comment's game, so item.getGame()
                // must be non-null when a row is tapped.
                GameDetailFragment.open(getContext(), item.getGame().getId());
            }
        });
        return adapter;
    }

    private void addDivider() {
        // Draws dividers between rows and after the last row but not before the first. Each
        // divider is inset 15 dp on both sides, converted to pixels for the current display.
        RecyclerDividerDecoration decoration = new RecyclerDividerDecoration(getContext(), 1);
        decoration.setShowFirstDivider(false).setShowLastDivider(true)
                .setMarginLeft(DisplayUtils.dp2px(AppContext.context, 15))
                .setMarginRight(DisplayUtils.dp2px(AppContext.context, 15))
                .setDrawable(DisplayUtils.getDrawable(R.drawable.cu));
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected boolean initDelegate() {
        return true;
    }
}
