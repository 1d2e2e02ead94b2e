/*
 * Loads a game's score and its comments into one mixed items list, with the GameScore at index 0.
 * Each load fetches the score, then one page of comments sorted Hot or New. The score is prepended
 * only while the list is still empty, so later pages append comments alone. Changing the sort sets
 * needsRefresh, which clears the list on the main thread once the new page arrives. A Comment
 * posted on the EventBus, as the editor does after publishing, also reloads the list.
 */
package com.peldevia.gamebox.module.common.comment;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.base.SwipeConfig;
import com.peldevia.gamebox.data.model.Comment;
import com.peldevia.gamebox.data.model.GameScore;
import com.peldevia.gamebox.data.model.request.MainApiPostJsonBuilder;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.module.base.observer.ResponseObserver;
import com.peldevia.module.base.prov.list.BaseListViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 评论列表视图模型
 */
public class CommentListViewModel extends BaseListViewModel<Object> {
  /**
   * scrollTopVisible and scrollTopShown are always set together, by the fragment's scroll listener
   * and by its back-to-top handler.
   */
  public ObservableBoolean scrollTopVisible = new ObservableBoolean();
  public ObservableBoolean scrollTopShown = new ObservableBoolean();
  /**
   * Set to true when a load into an empty list returns no comments.
   */
  public ObservableBoolean emptyVisible = new ObservableBoolean();

  private long gameId;    // 游戏ID
  private boolean hotSort = true;   // 评论排序
  private boolean needsRefresh; // 需要刷新标记

  private CommentListView view;

  @Override protected void onPostBundle(Bundle data) {
    super.onPostBundle(data);

    gameId = data.getLong("game_id");
  }

  /**
   * Calls the base class's initData directly because this class overrides initData with an empty
   * body, so loading waits until the fragment asks for it.
   */
  public void startLoading() {
    super.initData(null);
  }

  public long getGameId() {
    return gameId;
  }

  /**
   * 更新页面状态
   * @param hotPattern 是否为热门评论
   */
  public void updatePageStates(boolean hotPattern) {
    this.hotSort = hotPattern;
    needsRefresh = true;
  }

  @Override public void loadMore() {
    super.loadMore();
    // The footer text is shown only when the list holds something besides the score header; with
    // the header alone it is blank.
    SwipeConfig.getInstance().setNoMoreText(items.size() > 1 ? "-- 我是有底线的 --" : "");
  }

  /**
   * The score response is cast to GameScore. The flatMapIterable, map and toList steps only widen
   * List<Comment> to List<Object>.
   */
  @Override public Observable<List<Object>> createObservable() {
    return getApi(ApiService.class).getGameScore(gameId)
        .flatMap(new Function<Object, Observable<List<Object>>>() {
          @Override public Observable<List<Object>> apply(Object object) throws Exception {
            final GameScore score = (GameScore) object;
                // 请求评论列表
                return requestComments()
                    .flatMapIterable(new Function<List<Comment>, Iterable<Comment>>() {
                      @Override
                      public Iterable<Comment> apply(List<Comment> comments) throws Exception {
                        return comments;
                      }
                    })
                    .map(new Function<Comment, Object>() {
                      @Override
                      public Object apply(Comment comment) throws Exception {
                        return comment;
                      }
                    })
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<List<Object>, List<Object>>() {
                      @Override
                      public List<Object> apply(List<Object> objects) throws Exception {
                        // This runs on the main thread, so the previous sort's rows are dropped
                        // only after the new page has arrived.
                        if (needsRefresh) {
                          items.clear();
                          needsRefresh = false;
                        }

                        // Only a load into an empty list gets the header. For example, a fresh
                        // load with 0 comments hides the title, sets emptyVisible to true and
                        // returns just [score].
                        if (items.size() == 0) {
                          score.setShowCommentTitle(objects.size() != 0);
                          emptyVisible.set(objects.size() == 0);

                          score.setHotPattern(hotSort);
                          objects.add(0, score);
                        }

                        return objects;
                      }
                    })
                    .toObservable();
          }
        });
  }

  /**
   * 请求评论
   */
  private Observable<List<Comment>> requestComments() {
    // The offset is getSavedSize minus one when positive, so 21 gives 20 and 0 stays 0; one entry
    // in items is the GameScore header.
    return getApi(ApiService.class).getComments(gameId, hotSort ? "Hot" : "New", getSavedSize() > 0 ? getSavedSize() - 1 : getSavedSize());
  }

  /**
   * 赞一下 Or 取消赞
   * @param position 用户评论条目索引
   */
  public void toggleLike(int position) {
    // position indexes items with the header included, so it has to point at a Comment for the
    // cast to succeed.
    final Comment comment = (Comment) items.get(position);
    getApi(ApiService.class).likeComment(MainApiPostJsonBuilder.star(String.valueOf(comment.getId())))
        .compose(getLifecycleTransformer())
        .compose(getIoTransformer())
        .subscribe(new ResponseObserver<Boolean>() {
          @Override public void onNext(Boolean status) {
            // The local like state flips only after the request succeeds. Fabulous 0 becomes 1 and
            // the count rises by one; otherwise fabulous is set to 0 and the count drops by one,
            // so 7 becomes 8 or 6.
            if (comment.getFabulous() == 0) {   // 没有赞过
              comment.setFabulous(1);
              comment.setFabulousNum(comment.getFabulousNum() + 1);
            } else {    // 取消赞
              comment.setFabulous(0);
              comment.setFabulousNum(comment.getFabulousNum() - 1);
            }
          }
        });
  }

  @Override protected boolean isEventBusEnabled() {
    return true;
  }

  @Subscribe
  public void refreshData(Comment event) {
    this.refresh();
    items.clear();
  }

  @Override public void initData(Bundle data) {
  }

  public void onActionClick(View view) {
    this.view.onActionClick(view);
  }

  /**
   * Both click hooks forward to the same fragment handler, which branches on the view id.
   */
  public void onMoreClick(View view) {
    this.view.onActionClick(view);
  }

  public void setView(CommentListView view) {
    this.view = view;
  }

  interface CommentListView {

    void onActionClick(View v);
  }
}
