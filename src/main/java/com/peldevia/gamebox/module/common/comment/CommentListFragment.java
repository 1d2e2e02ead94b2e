/*
 * Shows a game's score header followed by its user comments in a paged list, loading only once the
 * page is visible. Items are mixed: a GameScore header at index 0 and Comment rows after it.
 * Clicks are routed by the item's type and the clicked view's id. Header buttons either switch
 * between hot and new ordering, by flagging the view model and reloading, or open the editor.
 * Comment rows can be liked or reported. A scroll listener drives the back-to-top button through
 * two observable flags on the view model.
 */
package com.peldevia.gamebox.module.common.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.RecyclerLayoutBinding;
import com.peldevia.gamebox.data.model.Comment;
import com.peldevia.gamebox.data.model.GameScore;
import com.peldevia.gamebox.utils.RecyclerDividerDecoration;
import com.peldevia.module.base.prov.list.BaseRefreshListFragment;
import com.peldevia.module.base.prov.list.ListConfig;
import com.peldevia.module.base.ui.ToastUtils;

/**
 * 游戏评论页
 */
public class CommentListFragment extends BaseRefreshListFragment<RecyclerLayoutBinding, CommentListViewModel, Object>
      implements CommentListViewModel.CommentListView {

  /**
   * Stores the game id under "game_id", the key CommentListViewModel reads in onPostBundle.
   */
  public static Fragment newInstance(long gameId) {
    Bundle arguments = new Bundle();
    arguments.putLong("game_id", gameId);
    return Fragment.instantiate(AppContext.context, CommentListFragment.class.getName(), arguments);
  }

  @Override public ListConfig getListConfig() {
    ListConfig lc = super.getListConfig();
    // super may return null, so the check is kept. Pull-to-refresh is off; the sort buttons and a
    // published comment refresh the list, and load-more pages it.
    if (lc != null) lc.setRefreshEnabled(false);

    return lc;
  }

  @Override
  public void prepareArguments(Bundle arguments) {
    super.prepareArguments(arguments);

    // Registers as CommentListView so the view model's onActionClick and onMoreClick reach this
    // fragment.
    viewModel.setView(this);

    addDivider();
    watchScrollForTopButton();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Loading starts only when the page is visible and nothing is loaded yet. This covers a
    // visibility hint that arrived before the view model existed, and the empty check stops a
    // second load on later visits.
    if (getUserVisibleHint() && viewModel != null && viewModel.items.size() == 0) viewModel.startLoading();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    if (isVisibleToUser && viewModel != null && viewModel.items.size() == 0) viewModel.startLoading();
  }

  private void addDivider() {
    // Dividers go between rows only, with none above the first row or below the last.
    RecyclerDividerDecoration newDecor = new RecyclerDividerDecoration(getContext(), LinearLayoutManager.VERTICAL);
    newDecor.setShowLastDivider(false)
        .setShowFirstDivider(false)
        .setDrawable(DisplayUtils.getDrawable(R.drawable.cu));
    recyclerView.addItemDecoration(newDecor);
  }

  @Override
  public SimpleBindingAdapter<Object> createAdapter() {
    SimpleBindingAdapter<Object> adapter = new SimpleBindingAdapter<Object>(viewModel.items, 107, 62) {
      @Override public int getItemViewType(int position) {
        // Comment rows get view type 2; every other item, the GameScore header, gets type 1.
        return viewModel.items.get(position) instanceof Comment ? 2 : 1;
      }

      @Override
      protected int getItemLayoutId(int position) {
        return position == 1 ? R.layout.cg : R.layout.cf;
      }
    };

    adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<Object>() {
      @Override public void onItemClick(View view, Object model, int position) {
        // The item is read again from the list by position, and its type decides which set of view
        // ids is handled.
        Object item = viewModel.items.get(position);
        if (item instanceof Comment) {  // 用户评论
          switch (view.getId()) {
            case R.id.e7:   // 举报
              showReportDialog();
              break;
            case R.id.br:   // 点赞
              viewModel.toggleLike(position);
              break;
            default:
              break;
          }
        } else if (item instanceof GameScore) { // 游戏评论
          GameScore score = (GameScore) item;
          switch (view.getId()) {
            case R.id.fl: // 热门评价
              // Setting the header's flag updates the highlighted tab at once. updatePageStates
              // records the new sort and sets needsRefresh so the next result replaces the list,
              // and refresh fetches it.
              score.setHotPattern(true);
              viewModel.updatePageStates(true);
              viewModel.refresh();
              break;
            case R.id.hp: // 最新评价
              score.setHotPattern(false);
              viewModel.updatePageStates(false);
              viewModel.refresh();
              break;
            case R.id.bx: // 发表评论
              CommentEditFragment.startCommentEdit(CommentListFragment.this, viewModel.getGameId());
              break;
            default:
              break;
          }
        }
      }
    });

    return adapter;
  }

  private void showReportDialog() {
    // The dialog is shown first so that getWindow returns its window; its content is then replaced
    // by the inflated report layout.
    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).show();
    final Window window = dialog.getWindow();

    View view = LayoutInflater.from(getContext()).inflate(R.layout.b6, null, false);
    window.setContentView(view);

    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    // Width is the screen width less 76dp. For example, a 1080px screen at density 3 loses 228px
    // and gets 852px.
    lp.width = DisplayUtils.getScreenWidth(AppContext.context) - DisplayUtils.dp2px(AppContext.context, 76);
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);

    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    window.setDimAmount(0.6f);

    // A tap anywhere on the layout dismisses the dialog, and a success toast follows 1.5 seconds
    // later.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();

        recyclerView.postDelayed(new Runnable() {
          @Override
          public void run() {
            ToastUtils.show("举报成功");
          }
        }, 1500);
      }
    });
  }

  @Override public void onActionClick(View view) {
    switch (view.getId()) {
      case R.id.cz: CommentEditFragment.startCommentEdit(this, viewModel.getGameId());   // 评论编辑
        break;
      case R.id.f0: // 回到顶部
        // Both flags are cleared right away rather than waiting for the scroll listener to react
        // to the jump.
        recyclerView.scrollToPosition(0);
        viewModel.scrollTopVisible.set(false);
        viewModel.scrollTopShown.set(false);

        break;
      default:
    }
  }

  private void watchScrollForTopButton() {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Recomputed only on scroll state changes, for example when a fling settles. The cast
        // assumes a LinearLayoutManager. The button appears once the first visible index exceeds
        // 10, so index 11 at the top shows it and index 10 hides it.
        int firstPosition = ((LinearLayoutManager) CommentListFragment.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        viewModel.scrollTopShown.set(firstPosition > 10);
        viewModel.scrollTopVisible.set(firstPosition > 10);
      }
    });
  }

  @Override public int getLayoutId() {
    return R.layout.bi;
  }

  @Override public int getVariableId() {
    return 107;
  }

  @Override protected boolean initDelegate() {
    return false;
  }
}
