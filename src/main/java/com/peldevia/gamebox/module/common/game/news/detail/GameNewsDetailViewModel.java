/*
 * Loads one news entry by id when data is initialised, stores it in newsData for binding and
 * passes its game name to the view as the title.
 */
package com.peldevia.gamebox.module.common.game.news.detail;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.gamebox.data.model.GameNews;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.module.base.observer.LoadingObserver;

public class GameNewsDetailViewModel extends BaseViewModel {

  public ObservableField<GameNews> newsData = new ObservableField<>();
  private int newsId;
  private GameNewsDetailView view;

  @Override
  protected void onPostBundle(Bundle bundle) {
    super.onPostBundle(bundle);
    // getInt returns 0 when the key is missing, and loadNews then requests id 0.
    newsId = bundle.getInt("intent_news_detail_news_id");
  }

  public void setView(GameNewsDetailView view) {
    this.view = view;
  }

  @Override
  public void initData(Bundle bundle) {
    loadNews();
  }

  private void loadNews() {
    getApi(ApiService.class)
            .getGameNewsDetail(newsId)
            .compose(getIoTransformer())
            .compose(getLifecycleTransformer())
            .subscribe(new LoadingObserver(showLoadingState()) {
              @Override
              public void onNext(Object o) {
                // The observer is raw, so the payload arrives as Object and is cast; a payload of
                // any other type throws ClassCastException.
                handleNews((GameNews) o);
              }

              public void handleNews(GameNews news) {
                newsData.set(news);
                // setView must have run before the response arrives; otherwise view is null here.
                view.showTitle(news.getGameName());
              }
            });
  }

  interface GameNewsDetailView {
    void showTitle(String title);
  }
}
