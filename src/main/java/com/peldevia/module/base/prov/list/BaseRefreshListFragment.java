/*
 * Connects a view model's paged list to a RecyclerView inside a pull-to-refresh frame. createView
 * finds the two views. prepareArguments then reads the ListConfig, sets up the refresh header and
 * handler, builds or reuses the LoadMoreHelper and adapter, and watches the view model's
 * refreshFinished, loadMoreEnd and loadMoreError flags. Pulling down calls viewModel.refresh and
 * reaching the end calls viewModel.loadMore. The flag callbacks finish the refresh animation or
 * switch the helper into its end or error state.
 */
package com.peldevia.module.base.prov.list;

import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.ContextUtils;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.module.base.R;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.prov.list.loadmore.LoadMoreHelper;
import com.peldevia.module.base.prov.list.loadmore.OnLoadMoreListener;
import com.peldevia.module.base.prov.list.holder.BaseHolder;
import com.peldevia.module.base.prov.list.holder.EmptyHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

public abstract class BaseRefreshListFragment<B extends ViewDataBinding, VM extends BaseListViewModel, T>
        extends BaseFragment<B, VM> {
    /**
     * Created once and kept across view recreation; prepareArguments creates it only while it is
     * null.
     */
    protected SimpleBindingAdapter<T> adapter;

    /**
     * Wraps the current recyclerView and is rebuilt in prepareArguments when the view or its state
     * is new.
     */
    protected LoadMoreHelper recyclerViewHelper;

    protected PtrFrameLayout refreshLayout;

    public RecyclerView recyclerView;

    /**
     * Cached by getLayoutManager and replaced once the RecyclerView no longer holds it.
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Each of the three flag callbacks is created once per fragment and reused by later
     * prepareArguments calls.
     */
    private Observable.OnPropertyChangedCallback refreshFinishCallback;

    private Observable.OnPropertyChangedCallback loadMoreEndCallback;

    private Observable.OnPropertyChangedCallback loadMoreErrorCallback;

    /**
     * Built lazily by getListConfig and cleared in onDestroy.
     */
    private ListConfig listConfig;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_refresh_layout;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState);
        // Both ids must be present in the layout from getLayoutId; prepareArguments throws if the
        // RecyclerView is not found.
        refreshLayout = view.findViewById(R.id.pullToRefreshLayout);
        recyclerView = view.findViewById(R.id.recycleView);
        // 这里需要主动清空所有view
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().removeAllViews();
        }
        return view;
    }

    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        // An overriding getListConfig may return null. That, or a missing RecyclerView, stops
        // setup with an IllegalStateException before anything is wired.
        ListConfig listConfig = getListConfig();

        if (listConfig == null || recyclerView == null) {
            throw new IllegalStateException("参数异常");
        }
        boolean loadMore = listConfig.isLoadMoreEnabled();
        boolean refresh = listConfig.isRefreshEnabled();
        // Without the refresh frame, the list is still set up, just without pull-to-refresh.
        if (null != refreshLayout) {
            setupRefresh(refresh);
            Logger.debug(tag, "init mRefreshLayout");
        }
        // 首次创建、视图重建或从保存的状态恢复时重建 recyclerViewHelper
        if (recyclerViewHelper == null || recyclerView.getAdapter() == null ||
                savedInstanceState != null && savedInstanceState.size() > 0) {
            // The new helper wraps the current recyclerView. An existing adapter is reused rather
            // than recreated.
            recyclerViewHelper = createRecyclerViewHelper(loadMore, listConfig.getPageLoader());
            Logger.debug(tag, "init mRecycleViewHelper");
            if (adapter == null) {
                adapter = createAdapter();
                Logger.debug(tag, "init mCommonAdapter");
            }
        }
        // The adapter is handed to the helper on every call, including when the helper itself was
        // reused.
        recyclerViewHelper.setAdapter(adapter);
        Logger.debug(tag, "wrapAdapter");
        // Flag watchers are registered only for the features the config turns on.
        if (refresh) {
            watchRefreshFinished();
        }
        if (loadMore) {
            watchLoadMoreEnd();
            watchLoadMoreError();
        }
        // 低内存设备在惯性滑动时暂停图片加载
        if (ContextUtils.getMemoryClass(AppContext.context) < 3 * 1024) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Pauses Glide requests while a fling is settling and resumes them once scrolling is idle;
     * dragging leaves them as they are. It returns early once the activity is gone or finishing.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (Glide.with(getActivity()).isPaused()) {
                    Glide.with(getActivity()).resumeRequests();
                }
            } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                if (!Glide.with(getActivity()).isPaused()) {
                    Glide.with(getActivity()).pauseRequests();
                }
            }
        }
    };

    /**
     * Acts only when the flag becomes true, forcing the helper into its end state; a change back
     * to false does nothing here.
     */
    private void watchLoadMoreEnd() {
        if (loadMoreEndCallback == null) {
            loadMoreEndCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    Log.d(tag, "onLoadMore:mLoadMoreEndCallback-->" +
                            viewModel.loadMoreEnd.get());
                    if (viewModel.loadMoreEnd.get()) {
                        recyclerViewHelper.forceEnd();
                    }
                }
            };
        }
        // Registered on the view model's flag; onDestroy removes this one again.
        viewModel.loadMoreEnd.addOnPropertyChangedCallback(loadMoreEndCallback);
    }

    /**
     * A true loadMoreError switches the helper into its error state. The view model clears the
     * flag at the start of the next loadMore.
     */
    private void watchLoadMoreError() {
        if (loadMoreErrorCallback == null) {
            loadMoreErrorCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    Log.d(tag, "onLoadMore:mValueErrorLoadMore-->" +
                            viewModel.loadMoreError.get());
                    if (viewModel.loadMoreError.get()) {
                        recyclerViewHelper.forceError();
                    }
                }
            };
        }
        viewModel.loadMoreError.addOnPropertyChangedCallback(loadMoreErrorCallback);
    }

    /**
     * Completes the frame's refresh animation once the view model reports a finished refresh.
     * refreshLayout is null-checked because the layout may lack the frame.
     */
    private void watchRefreshFinished() {
        if (refreshFinishCallback == null) {
            refreshFinishCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    Log.d(tag, "onLoadMore:mRefreshFinishCallback-->" +
                            viewModel.refreshFinished.get());
                    if (viewModel.refreshFinished.get() && refreshLayout != null) {
                        refreshLayout.refreshComplete();
                    }
                }
            };
        }
        viewModel.refreshFinished.addOnPropertyChangedCallback(refreshFinishCallback);
    }

    /**
     * Abstract method to get  adapter to fill recycler.
     */
    public abstract SimpleBindingAdapter<T> createAdapter();

    /**
     * Builds a helper around recyclerView using getLayoutManager. With load more on, reaching the
     * end calls viewModel.loadMore. A non-null holder from the config replaces the helper's
     * loading provider.
     */
    private LoadMoreHelper createRecyclerViewHelper(boolean isLoadMore, BaseHolder customError) {
        LoadMoreHelper recyclerViewHelper = LoadMoreHelper.wrap(recyclerView);
        recyclerViewHelper.setLayoutManager(getLayoutManager());
        if (isLoadMore) {
            recyclerViewHelper.setEnableLoadMore(true);
            recyclerViewHelper.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    viewModel.loadMore();
                }
            });
        } else {
            recyclerViewHelper.setEnableLoadMore(false);
        }
        if (customError != null) {
            recyclerViewHelper.setLoadingProvider(customError);
        }
        return recyclerViewHelper;
    }

    /**
     * With refresh on, a material header is attached and the loading state lasts at least 1000 ms,
     * and a pull calls viewModel.refresh. With refresh off, the frame's pull-to-refresh is
     * switched off.
     */
    private void setupRefresh(boolean isRefresh) {
        if (isRefresh) {
            MaterialHeader header = createHeaderView();
            refreshLayout.setLoadingMinTime(1000);
            refreshLayout.addPtrUIHandler(header);
            refreshLayout.setHeaderView(header);
            refreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override public void onRefreshBegin(PtrFrameLayout frame) {
                    viewModel.refresh();
                }

                // The library's default check runs against recyclerView instead of the passed
                // content view, so it tests whether the list can still scroll up. canRefresh must
                // also agree.
                @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return super.checkCanDoRefresh(frame, recyclerView, header) &&
                            BaseRefreshListFragment.this.canRefresh(frame, content, header);
                }
            });
        } else {
            refreshLayout.setPullToRefresh(false);
        }
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Top and bottom padding come from dimension
     * resources, and the header is tied to refreshLayout, so that field must be set first.
     */
    private MaterialHeader createHeaderView() {
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        header.setLayoutParams(
                new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DisplayUtils.getDimensionPixelSize(R.dimen.base_listview_refresh_header_padding_top), 0,
                DisplayUtils.getDimensionPixelSize(R.dimen.base_listview_refresh_header_padding_bottom));
        header.setPtrFrameLayout(refreshLayout);
        return header;
    }

    /**
     * Override to supply a custom {@code ListConfig}
     * @return ListConfig
     */
    public ListConfig getListConfig() {
        // Built on first use and cached until onDestroy; a subclass override replaces this caching
        // entirely.
        if (listConfig == null) {
            listConfig = buildListConfig();
        }
        return listConfig;
    }

    /**
     * 构建默认的 ListConfig
     *
     * @return listConfig
     */
    private ListConfig buildListConfig() {
        // The default turns refresh and load more on and uses an EmptyHolder built on the current
        // recyclerView, so that view must already be found.
        return new ListConfig.Builder()
                .refreshEnabled(true)
                .loadMoreEnabled(true)
                .withHeader(true)
                .pageLoader(new EmptyHolder(recyclerView))
                .build();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        if (layoutManager == null || recyclerView.getLayoutManager() != layoutManager) {
            // Cached per view, so a recreated view gets a new manager; subclasses override this
            // method for other layouts.
            layoutManager = new LinearLayoutManager(getContext()); // 默认是LinearLayoutManager
        }
        return layoutManager;
    }

    /**
     * Removes the refresh and end callbacks from the view model flags and the scroll listener from
     * the list. It also drops the cached config, so the next view builds it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != refreshFinishCallback) {
            viewModel.refreshFinished.removeOnPropertyChangedCallback(refreshFinishCallback);
        }
        if (null != loadMoreEndCallback) {
            viewModel.loadMoreEnd.removeOnPropertyChangedCallback(loadMoreEndCallback);
        }
        if (null != recyclerView) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        listConfig = null;
    }

    /**
     * Override to change some condition of pull to refresh
     *
     * @param frame {@link PtrFrameLayout}
     * @param content content
     * @param header header
     * @return true if can refresh
     */
    public boolean canRefresh(PtrFrameLayout frame, View content, View header) {
        // The default adds no extra condition; BaseHeaderListFragment overrides this to require a
        // fully expanded header.
        return true;
    }
}
