/*
 * Supplies the news list for GameNewsListFragment by querying ApiService with the game id taken
 * from the launch bundle.
 */
package com.peldevia.gamebox.module.common.game.news;

import android.os.Bundle;

import com.peldevia.gamebox.data.model.GameNews;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.module.base.prov.list.BaseListViewModel;

import io.reactivex.Observable;

import java.util.List;

public class GameNewsListViewModel extends BaseListViewModel<GameNews> {

  private GameNewsListView view;

  @Override
  protected void onPostBundle(Bundle bundle) {
    super.onPostBundle(bundle);
    // Uses the same key as startGameNews; Bundle.getInt yields 0 when the key is absent.
    gameId = bundle.getInt("intent_game_news_game_id");
  }

  @Override
  public void initData(Bundle bundle) {
    super.initData(bundle);
  }

  private int gameId;

  @Override
  public Observable<List<GameNews>> createObservable() {
    // Passes gameId together with getSavedSize() and 20; gameId stays 0 until onPostBundle has
    // run.
    return getGameService().getGameNews(gameId, getSavedSize(), 20);
  }

  private ApiService getGameService() {
    return getApi(ApiService.class);
  }

  public void setView(GameNewsListView view) {
    this.view = view;
  }

  interface GameNewsListView {
  }

}
