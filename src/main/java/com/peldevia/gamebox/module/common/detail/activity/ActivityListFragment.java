/*
 * Shows a refreshable list of one game's activities and opens a tapped activity in a web view tied
 * to a game. start puts the game id into the launch extras under the key that
 * ActivityListViewModel reads in onPostBundle, so both classes must use the same key string.
 * prepareArguments styles the list, registers this fragment as the view model's callback and sets
 * the title. createAdapter binds rows to the view model's items list, which the base list class
 * fills from createObservable.
 */
package com.peldevia.gamebox.module.common.detail.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.ActivityInfo;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.common.webview.WebViewFragment;
import com.peldevia.gamebox.utils.RecyclerDividerDecoration;
import com.peldevia.gamebox.utils.UrlResolver;
import com.peldevia.module.base.prov.list.BaseRefreshListFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

public class ActivityListFragment extends BaseRefreshListFragment<ViewDataBinding,ActivityListViewModel,ActivityInfo>
        implements ActivityListViewModel.Callback
{
    /**
     * source goes to ActivityLauncher.of unchanged, so any caller that launcher accepts can open
     * this screen; the fragment is hosted inside FragmentContainActivity.
     */
    public static void start(Object source,int game_id){
        ActivityLauncher.of(source)
                .withExtras("intent_game_activity_game_id",game_id)
                .startFragment(ActivityListFragment.class.getName(), FragmentContainActivity.class);
    }

    @Override
    public void prepareArguments(Bundle bundle) {
        // The base version runs before viewModel and recyclerView are used below.
        super.prepareArguments(bundle);
        viewModel.setCallback(this);
        recyclerView.setBackgroundColor((DisplayUtils.getColor(R.color.b_)));
        // Dividers are inset 15 dp from both edges and are left off after the last row.
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(getContext(), 1).setShowLastDivider(false)
                .setMarginLeft(DisplayUtils.dp2px(getContext(), 15f)).setMarginRight(DisplayUtils.dp2px(getContext(), 15f)));

        initTopBar();
    }

    @Override
    public SimpleBindingAdapter<ActivityInfo> createAdapter() {
        // 107 is the data binding variable id of the item layout
        SimpleBindingAdapter<ActivityInfo> adapter = new SimpleBindingAdapter<ActivityInfo>(viewModel.items, 107, 0) {
            @Override
            protected int getItemLayoutId(int position) {
                return R.layout.cm;
            }
        };
        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<ActivityInfo>() {
            @Override
            public void onItemClick(View v, ActivityInfo activityInfo, int position)
            {
                // The item's URI goes through UrlResolver.baseUrl before it is opened, and the web
                // view gets the item's own game id rather than the one this screen was started
                // with.
                WebViewFragment.openUrlForGame(getContext(), UrlResolver.baseUrl(activityInfo.getUri()),activityInfo.getGameId());
            }
        });
        return adapter;
    }

    private void initTopBar() {
        topBar.setTitle("优惠活动");
    }

    /**
     * Returns the same binding variable id that the row adapter is built with.
     */
    @Override
    public int getVariableId() {
        return 107;
    }
}
