/*
 * Holds the editor's state and submits the comment. score starts at 5 and is changed by the five
 * score buttons, textLength is written by the fragment's text watcher, and gameId comes from the
 * "game_id" argument. On submit it asks the view for the text and posts game id, text and score.
 * On success it broadcasts an empty Comment on the EventBus so the comment list reloads, then
 * closes the editor.
 */
package com.peldevia.gamebox.module.common.comment;

import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.gamebox.data.model.Comment;
import com.peldevia.gamebox.data.model.request.MainApiPostJsonBuilder;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.module.base.observer.ResponseObserver;
import com.peldevia.module.base.ui.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论编辑视图模型
 */
public class CommentEditViewModel extends BaseViewModel {

  private long gameId;
  /**
   * Rating sent with the comment, kept between 1 and 5 by the onScoreNClick handlers.
   */
  public ObservableInt score = new ObservableInt(5);
  public ObservableInt textLength = new ObservableInt(); // 输入框字符计数

  private CommentEditView view;

  @Override protected void onPostBundle(Bundle data) {
    super.onPostBundle(data);

    gameId = data.getLong("game_id");
  }

  public void onCancelClick(View view) {
    this.view.close();
  }

  public void onSubmitClick(View view) {
    String content = this.view.getCommentText();
    // An empty string means the view already rejected blank input and showed a toast.
    if (TextUtils.isEmpty(content)) return;

    // Game id and score go out as strings; for example gameId 42 with score 4 becomes "42" and
    // "4".
    getApi(ApiService.class).publishComment(MainApiPostJsonBuilder.submitComment(String.valueOf(gameId), content, String.valueOf(score.get())))
        .compose(getLifecycleTransformer())
        .compose(getIoTransformer())
        .subscribe(new ResponseObserver<Boolean>() {
          @Override public void onNext(Boolean obj) {
            EventBus.getDefault().post(new Comment()); // 通知评论列表刷新
            ToastUtils.show("评论成功");

            CommentEditViewModel.this.view.close();
          }
        });
  }

  public void onScore1Click(View view) {
    score.set(1);
  }

  public void onScore2Click(View view) {
    score.set(2);
  }

  public void onScore3Click(View view) {
    score.set(3);
  }

  public void onScore4Click(View view) {
    score.set(4);
  }

  public void onScore5Click(View view) {
    score.set(5);
  }

  public void setView(CommentEditView view) {
    this.view = view;
  }

  @Override public void initData(Bundle data) {
  }

  /**
   * Implemented by CommentEditFragment and set through setView before any click handler runs.
   */
  interface CommentEditView {

    void close();

    String getCommentText();
  }
}
