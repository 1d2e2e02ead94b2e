/*
 * Lists news entries for one game in a refreshable list and opens a tapped entry in
 * WebViewFragment. startGameNews puts the game id into the launch extras under the key that
 * GameNewsListViewModel reads in onPostBundle. The view model's items list backs the adapter built
 * in createAdapter.
 */
package com.peldevia.gamebox.module.common.game.news;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.GameNews;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.common.webview.WebViewFragment;
import com.peldevia.gamebox.utils.RecyclerDividerDecoration;
import com.peldevia.gamebox.utils.UrlResolver;
import com.peldevia.module.base.prov.list.BaseRefreshListFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

public class GameNewsListFragment extends BaseRefreshListFragment<ViewDataBinding, GameNewsListViewModel, GameNews> implements GameNewsListViewModel.GameNewsListView {

  public static void startGameNews(Object object, int gameId) {
    ActivityLauncher.of(object).withExtras("intent_game_news_game_id", gameId).startFragment(GameNewsListFragment.class.getName(), FragmentContainActivity.class);
  }

  @Override
  public void prepareArguments(Bundle arguments) {
    // The base setup runs before the recyclerView styling below.
    super.prepareArguments(arguments);
    viewModel.setView(this);
    recyclerView.setBackgroundColor(DisplayUtils.getColor(R.color.b_));
    // Dividers are inset 15dp on both sides and left out after the last row.
    recyclerView.addItemDecoration(new RecyclerDividerDecoration(getContext(), 1).setShowLastDivider(false).setMarginLeft(DisplayUtils.dp2px(getContext(), 15.0F)).setMarginRight(DisplayUtils.dp2px(getContext(), 15.0F)));
    initTopBar();
  }

  @Override
  public int getVariableId() {
    return 107;
  }

  @Override
  public SimpleBindingAdapter<GameNews> createAdapter() {
    // Backed by viewModel.items; the 107 passed here is the same value getVariableId returns.
    SimpleBindingAdapter<GameNews> adapter = new SimpleBindingAdapter<GameNews>(viewModel.items, 107, 0) {
      @Override
      protected int getItemLayoutId(int position) {
        return R.layout.cn;
      }
    };
    adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<GameNews>() {
      @Override
      public void onItemClick(View itemView, GameNews item, int position) {
        // UrlResolver.baseUrl turns each item's URI into a full URL before the web view opens it.
        WebViewFragment.openUrl(getContext(), UrlResolver.baseUrl(item.getUri()));
      }
    });
    return adapter;
  }

  private void initTopBar() {
    topBar.setTitle("\u6e38\u620f\u653b\u7565");
  }

}
