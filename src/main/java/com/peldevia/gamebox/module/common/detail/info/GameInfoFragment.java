/*
 * Renders the info tab of a game detail page. It takes observable fields and the likes list from
 * the parent GameDetailFragment's view model and shows that list as a horizontal strip of
 * downloadable games. It also links three fold controls to text views. Clicks in the layout reach
 * the view model, which forwards them through the Callback implemented here. That callback turns
 * them into a tab switch in the parent, gift handling, or a new screen. Without a
 * GameDetailFragment parent nothing is taken over, and the view model keeps its own empty fields.
 */
package com.peldevia.gamebox.module.common.detail.info;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.RoomInfoBinding;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.model.ActivityInfo;
import com.peldevia.gamebox.data.model.GameNews;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.common.detail.activity.ActivityListFragment;
import com.peldevia.gamebox.module.common.giftlist.action.GiftActionHandler;
import com.peldevia.gamebox.module.common.giftlist.action.GiftDetailFragment;
import com.peldevia.gamebox.module.common.game.news.GameNewsListFragment;
import com.peldevia.gamebox.module.common.game.rebate.RebateApplyFragment;
import com.peldevia.gamebox.module.common.webview.WebViewFragment;
import com.peldevia.gamebox.module.download.DlClickHandler;
import com.peldevia.gamebox.module.main.home.SpacingDecoration;
import com.peldevia.gamebox.module.feedback.FeedbackFragment;
import com.peldevia.gamebox.utils.SpacingUtils;
import com.peldevia.gamebox.utils.UrlResolver;
import com.peldevia.module.base.fragment.BaseFragment;

public class GameInfoFragment extends BaseFragment<RoomInfoBinding, GameInfoViewModel>
        implements GameInfoViewModel.Callback {
    @Override
    public int getLayoutId() {
        return R.layout.bj;
    }

    @Override
    public void prepareArguments(Bundle bundle) {
        // Set first because the view model's click handlers call the callback directly.
        viewModel.setCallback(this);
        // Must run before initDownloadList, because the adapter captures whatever list
        // viewModel.items refers to when it is built; running it later would leave the strip on
        // the initial empty list.
        bindParentData();
        initDownloadList();
        initTabs();
    }

    // Links each fold control to the text view it collapses
    private void initTabs() {
        binding.foldTextNotice.attach(binding.tvRankName, false);
        binding.foldTextTail.attach(binding.tvSubtotal, false);
        binding.foldTextView.attach(binding.tvCoinCount, false);
    }

    private void initDownloadList() {
        SimpleBindingAdapter<DlApk> adapter = new SimpleBindingAdapter<DlApk>(viewModel.items, 107, 62) {
            @Override
            protected int getItemLayoutId(int position) {
                return R.layout.ce;
            }
        };
        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<DlApk>() {
            @Override
            public void onItemClick(View v, DlApk dlApk, int position) {
                // A click on the view with id b_ inside a row starts the download action; a click
                // anywhere else in the row opens that game's detail page.
                if (v.getId()==R.id.b_){
                    DlClickHandler.create(GameInfoFragment.this).onDownloadClick(dlApk);
                }else {
                    GameDetailFragment.open(getContext(),dlApk.getId());
                }
            }
        });
        binding.recyclerViewGifts.setAdapter(adapter);
        binding.recyclerViewGifts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        int dividerWidth = DisplayUtils.getDimensionPixelSize(R.dimen.br);
        // SpacingUtils works out the gaps for 4 items of the ce row layout with the given divider
        // width, and its two results feed the decoration.
        int[] spacings = SpacingUtils.computeItemSpacings(AppContext.context, R.layout.ce, 4, dividerWidth);
        SpacingDecoration decoration = new SpacingDecoration(spacings[0], spacings[1], spacings[0], 0);
        binding.recyclerViewGifts.addItemDecoration(decoration);
    }

    private void bindParentData() {
        if (getParentFragment() instanceof GameDetailFragment) {
            // These assignments share the parent's ObservableField objects rather than copying
            // values, so later updates the parent makes to them show up here without binding
            // again.
            viewModel.gameDetail = ((GameDetailFragment) getParentFragment()).getViewModel().gameDetail;
            viewModel.gift = ((GameDetailFragment) getParentFragment()).getViewModel().giftPackage;
            viewModel.tabIndex = ((GameDetailFragment) getParentFragment()).getViewModel().giftCount;
            viewModel.game = ((GameDetailFragment) getParentFragment()).getViewModel().game;
            viewModel.items = ((GameDetailFragment) getParentFragment()).getViewModel().likes;
            // addDownloads is given the same list object just taken over from the parent.
            viewModel.addDownloads(viewModel.items);
        }
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    @Override
    public void handleGift(Giftpackage giftpackage) {
        // The package is tagged with the current game before GiftActionHandler handles it.
        giftpackage.setGame(viewModel.game.get());
        GiftActionHandler.of(this).handle(giftpackage);
    }

    @Override
    public void selectTab(int tabIndex) {
        // Tab switching is delegated to the parent and does nothing when the parent is not a
        // GameDetailFragment.
        if (getParentFragment() instanceof GameDetailFragment) {
            ((GameDetailFragment) getParentFragment())
                    .selectTab(tabIndex);
        }
    }

    @Override
    public void openActivities() {
        // The activity list is started with this game's id, which it reads back from the launch
        // extras.
        ActivityListFragment.start(getContext(), viewModel.game.get().getId());
    }

    @Override
    public void openFeedback() {
        FeedbackFragment.start(getContext());
    }

    @Override
    public void openNewsList() {
        GameNewsListFragment.startGameNews(getContext(), viewModel.game.get().getId());
    }

    @Override
    public void openNews(GameNews news) {
        WebViewFragment.openUrl(getContext(), UrlResolver.baseUrl(news.getUri()));
    }

    @Override
    public void openActivity(ActivityInfo activity) {
        // Here the web view gets this screen's game id, whereas the activity list uses the id
        // stored on each activity.
        WebViewFragment.openUrlForGame(getContext(), UrlResolver.baseUrl(activity.getUri()),viewModel.game.get().getId());
    }

    @Override
    public void openGiftDetail(Giftpackage gift) {
        GiftDetailFragment.start(getContext(), gift.getId(), false);
    }

    @Override
    public void onRebateClick() {
        // With no game loaded the click is ignored; otherwise the rebate screen opens with the
        // game's id and name, and a RebateClick analytics event records the name.
        if (viewModel.game.get() == null) return;
        RebateApplyFragment.startRebateApply(getContext(),
                viewModel.game.get().getId(), viewModel.game.get().getName());
        StatService.onEvent(AppContext.context,"RebateClick",viewModel.game.get().getName());

    }
}
