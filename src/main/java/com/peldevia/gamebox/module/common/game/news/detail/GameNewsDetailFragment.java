/*
 * Shows one news entry through the bound layout and sets the top bar title when the view model
 * calls showTitle with the loaded game name. Registering itself in prepareArguments lets the view
 * model reach it once the request completes.
 */
package com.peldevia.gamebox.module.common.game.news.detail;

import android.os.Bundle;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.PresenterBinding;
import com.peldevia.module.base.fragment.BaseFragment;

public class GameNewsDetailFragment extends BaseFragment<PresenterBinding, GameNewsDetailViewModel> implements GameNewsDetailViewModel.GameNewsDetailView {


  @Override
  public void showTitle(String title) {
    topBar.setTitle(title);
  }

  @Override
  public void prepareArguments(Bundle arguments) {
    viewModel.setView(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.bv;
  }

  @Override
  public int getVariableId() {
    return 107;
  }
}
