/*
 * Adds load-more behaviour to a RecyclerView by putting the app's adapter inside WrapperAdapter,
 * which appends extra rows around the app's items: an optional header, an empty-list row, an
 * optional footer and a trailing status row. That status row appears whenever loadingState is not
 * STATE_NOT_SHOW. An observer on both adapters recomputes emptyFlag and loadingState after every
 * data notification. A scroll listener asks LoadMoreDelegate to load when the list settles at its
 * last row. The delegate dispatches at most one request until the next data notification, and
 * never while the state is the end state or the list is empty. Call setAdapter before the
 * state-changing methods, because setLoadingState drops changes while the RecyclerView has no
 * adapter.
 */
package com.peldevia.module.base.prov.list.loadmore;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.peldevia.module.base.prov.list.holder.BaseHolder;
import com.peldevia.module.base.prov.list.holder.EmptyHolder;
import com.peldevia.module.base.prov.list.holder.LoadingFooterHolder;

/**
 * Recycle view 加载更多功能封装实现
 */

public class LoadMoreHelper {

    /**
     * Static, so one switch gates the Log.d output of every instance.
     */
    public static boolean debug = true;
    private static final String TAG = "b";
    private RecyclerView recyclerView;
    private BaseHolder headerProvider;
    private BaseHolder footerProvider;
    private boolean emptyFlag;
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;
    /**
     * Starts hidden, so the wrapper shows no status row until a non-empty data notification moves
     * it to idle.
     */
    private int loadingState = LoadingFooterHolder.STATE_NOT_SHOW;
    /**
     * Set by the delegate once a request is dispatched, and cleared by reset2 on the next data
     * notification while load-more is enabled; while set, further scroll or retry triggers are
     * ignored.
     */
    private boolean isDataFromNet;
    private WrapperAdapter wrapperAdapter;
    private boolean enableLoadMore = true;
    private BaseHolder loadingProvider;
    private LoadingFooterHolder errorProvider;
    private View.OnClickListener retryClickListener;
    private LoadMoreDelegate loadMoreListener;

    private LoadMoreHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static LoadMoreHelper wrap(RecyclerView recyclerView) {
        return new LoadMoreHelper(recyclerView);
    }

    /**
     * A WrapperAdapter passed in is reused as is. When the RecyclerView registers its own observer
     * through the wrapper, the override below also registers it on the wrapped adapter, so the
     * app's own notifications reach the list with unshifted positions.
     */
    public LoadMoreHelper setAdapter(RecyclerView.Adapter adapter) {
        if (adapter instanceof WrapperAdapter) {
            this.wrapperAdapter = (WrapperAdapter) adapter;
        } else {
            this.wrapperAdapter = new WrapperAdapter(adapter);
        }
        registerObserver(wrapperAdapter, adapter);
        recyclerView.setAdapter(wrapperAdapter);
        return this;
    }


    public void setLoadingProvider(BaseHolder loadingProvider) {
        this.loadingProvider = loadingProvider;
    }

    private void registerObserver(final WrapperAdapter wrapper, final RecyclerView.Adapter adapter) {
        wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            // Reads the wrapped adapter's count, so emptiness means the app has no items, whatever
            // extra rows the wrapper adds.
            private void reset2(String method) {
                if (debug)
                    Log.d(TAG, "reset() called with: debugResource = [" + method + "]");
                boolean isEmpty = adapter.getItemCount() == 0 ? true : false;
                setEmptyFlag(isEmpty);
                // While disabled, only an empty list changes the state, and isDataFromNet is left
                // untouched because the return comes before it is cleared.
                if (!enableLoadMore) {
                    if (debug)
                        Log.d(TAG, "reset() called with ! mEnableLoadMore");
                    if (isEmpty)
                        setLoadingState(LoadingFooterHolder.STATE_NOT_SHOW, "reset empty set load none");
                    return;
                }
                if (isEmpty) {
                    setLoadingState(LoadingFooterHolder.STATE_NOT_SHOW, "reset empty set load none");
                } else {
                    // Only a hidden row is promoted to idle. A loading, end or error state
                    // survives inserts, so after forceEnd new items keep the end state until the
                    // list becomes empty again.
                    if (loadingState == LoadingFooterHolder.STATE_NOT_SHOW)
                        setLoadingState(LoadingFooterHolder.STATE_IDLE, "reset not empty  set load idle");
                }
                isDataFromNet = false;
            }

            @Override
            public void onChanged() {
                super.onChanged();
                reset2("onChanged");

            }

            // No reset here: the base three-argument callback forwards to this one, so resetting
            // in both would run reset2 twice per change.
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);

            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                reset2("onItemRangeChanged1");
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                reset2("onItemRangeInserted");

            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                reset2("onItemRangeRemoved");

            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                reset2("onItemRangeMoved");

            }
        });
    }


    private void setEmptyFlag(boolean emptyFlag) {
        this.emptyFlag = emptyFlag;
    }


    /**
     * forceEnd
     * <br>强制结束
     */
    public void forceEnd() {
        // The end state makes the delegate refuse loads. Example: end, then the app clears the
        // list, giving STATE_NOT_SHOW, then refills it, giving idle, so loading works again.
        setLoadingState(LoadingFooterHolder.STATE_THE_END, "set force end");
    }

    public void forceError() {
        // Only the status row's state changes, so the row is rebound in place; tapping it retries
        // through the click handler built in getErrorProvider.
        setLoadingState(LoadingFooterHolder.STATE_NET_ERROR, "set force error");
    }

    /**
     * setEnableLoadMore
     * <br>是否开启LoadMore加载
     *
     * @param enableLoadMore
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        // Either direction hides the status row. After enabling, it comes back as idle on the next
        // data notification that finds items.
        if (enableLoadMore != this.enableLoadMore) {
            this.enableLoadMore = enableLoadMore;
            setLoadingState(LoadingFooterHolder.STATE_NOT_SHOW, "setEnableLoadMore--" + enableLoadMore);
        }

    }

    private void setLoadingState(int state, String debugResource) {
        if (debug)
            Log.d(TAG,
                    "setLoadingState: curr--> " + stateName(loadingState) + "--to--> " + stateName(state) + "  --from--> " + debugResource);
        // Before setAdapter the change is dropped entirely and loadingState keeps its old value,
        // although the debug log has already been written.
        if (recyclerView.getAdapter() == null) return;
        if (state == loadingState) return;
        int oldState = loadingState;
        loadingState = state;
        // The status row's holder gets the new state before the notifications below, so its rebind
        // shows the new state.
        getErrorProvider().setState(loadingState);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // Hiding or showing the row changes the row count, so the whole list is reset. Other
            // state changes only rebind the trailing special rows.
            if (loadingState == LoadingFooterHolder.STATE_NOT_SHOW
                    || oldState == LoadingFooterHolder.STATE_NOT_SHOW) {
                adapter.notifyDataSetChanged();
            } else {
                refreshLoadingItems(adapter);

            }
        }
    }

    /**
     * Walks backwards from the last row and notifies each row whose id is below LOADING_NONE_ITEM,
     * stopping at the first app row. Example: 13 rows ending in footer and status rows notify
     * positions 12 and 11, then stop at 10, whose id is the app's own, such as the default -1.
     */
    private void refreshLoadingItems(RecyclerView.Adapter adapter) {
        int i = adapter.getItemCount();
        while (--i >= 0) {
            long itemId = adapter.getItemId(i);
            if (itemId < WrapperAdapter.LOADING_NONE_ITEM) {
                adapter.notifyItemChanged(i);
            } else {
                break;
            }
        }
    }

    /**
     * Each call adds another scroll listener, but every listener calls the loadMoreListener field,
     * so only the latest delegate runs.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = new LoadMoreDelegate(listener);
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (debug)
                            Log.d(TAG, "setLoadingState() called with: " + "onScrollStateChanged newState = [" + newState + "]");
                        if (!enableLoadMore) {
                            return;
                        }
                        // Checked only when scrolling stops, not on every scroll frame.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            // GridLayoutManager extends LinearLayoutManager, so grids also take
                            // this branch.
                            if (layoutManager instanceof LinearLayoutManager) {
                                LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                                int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
                                // The count is the wrapper's, so the trailing rows are included.
                                // Example: 13 rows with the last visible at position 12 triggers a
                                // load.
                                if (lastVisibleItemPosition >= recyclerView.getAdapter().getItemCount() - 1) {
                                    loadMoreListener.onLoadMore();
                                }
                            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                                StaggeredGridLayoutManager staggeredLayoutManager =
                                        (StaggeredGridLayoutManager) layoutManager;
                                int[] lastPositions = new int[staggeredLayoutManager.getSpanCount()];
                                staggeredLayoutManager.findLastVisibleItemPositions(lastPositions);
                                // Several spans can reach the end and each calls onLoadMore; the
                                // delegate's isDataFromNet guard stops all but the first from
                                // dispatching.
                                for (int lastFormSatRec : lastPositions) {
                                    if (lastFormSatRec >= recyclerView.getAdapter().getItemCount() - 1) {
                                        loadMoreListener.onLoadMore();
                                    }
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Created lazily, and this holder renders the trailing status row. A tap uses
     * retryClickListener when set, otherwise goes through the delegate, and does nothing before
     * setOnLoadMoreListener.
     */
    public LoadingFooterHolder getErrorProvider() {
        if (errorProvider == null) {
            errorProvider = new LoadingFooterHolder(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (retryClickListener != null) {
                                retryClickListener.onClick(v);
                            } else if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
            );
        }
        return errorProvider;
    }

    /**
     * Holder for the empty-list row, defaulting to an EmptyHolder when none was set.
     */
    private BaseHolder getLoadingProvider() {
        if (loadingProvider == null) {
            loadingProvider = new EmptyHolder(recyclerView);
        }
        return loadingProvider;
    }

    /**
     * Maps a wrapper position to the app adapter's position by skipping the header. Example: with
     * a header, wrapper position 3 is app position 2.
     */
    private int getRealPosition(int position) {
        return headerProvider != null ? position - 1 : position;
    }

    /**
     * Used only to label debug logs; any state without a case is logged as "null".
     */
    public String stateName(int state) {
        switch (state) {
            case LoadingFooterHolder.STATE_NOT_SHOW:
                return "not show";
            case LoadingFooterHolder.STATE_IDLE:
                return "idle";
            case LoadingFooterHolder.STATE_LOADING:
                return "loading";
            case LoadingFooterHolder.STATE_THE_END:
                return "end page";
            default:
                return "null";
        }
    }

    /**
     * Must be used instead of the RecyclerView's own setter for grids, so that the extra rows can
     * get a full-width span lookup.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = wrapperAdapter.getItemViewType(position);
                    // Every extra row has a negative view type and spans the full width, so app
                    // view types must be non-negative to keep their own span size.
                    if (itemViewType < 0) return gridLayoutManager.getSpanCount();
                    return spanSizeLookup != null ? spanSizeLookup.getSpanSize(getRealPosition(position)) : 1;
                }
            });
        }
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * Each extra row is recognised only by its position, computed from the current flags, so
     * changing those flags without a notification desynchronises positions.
     */
    public class WrapperAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * All special ids lie below LOADING_NONE_ITEM, which refreshLoadingItems relies on. They
         * double as view types, so the app adapter must not return these values.
         */
        public static final int LOADING_EMPTY_ITEM = -402;
        private static final int HEADER_ITEM = -404;
        public static final int LOADING_NONE_ITEM = -400;
        public static final int LOADING_FOOTER_ITEM = -403;
        public static final int LOADING_NET_ERROR_ITEM = -401;
        public RecyclerView.Adapter wrappedAdapter;

        public WrapperAdapter(RecyclerView.Adapter wrappedAdapter) {
            this.wrappedAdapter = wrappedAdapter;
        }

        @Override
        public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            super.registerAdapterDataObserver(observer);
            wrappedAdapter.registerAdapterDataObserver(observer);
        }

        @Override
        public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            super.unregisterAdapterDataObserver(observer);
            wrappedAdapter.unregisterAdapterDataObserver(observer);

        }

        /**
         * Special rows get fixed ids that match their view types, and app rows report their own
         * ids at the shifted position.
         */
        @Override
        public long getItemId(int position) {
            if (isHeaderItem(position)) {
                return HEADER_ITEM;
            } else if (isFooterItem(position)) {
                return LOADING_FOOTER_ITEM;
            } else if (isLoadingItem(position)) {
                return LOADING_NET_ERROR_ITEM;
            } else if (isEmptyItem(position)) {
                return LOADING_EMPTY_ITEM;
            } else {
                return wrappedAdapter.getItemId(getRealPosition(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == HEADER_ITEM) {
                return headerProvider.getHolder(parent);
            } else if (viewType == LOADING_FOOTER_ITEM) {
                return footerProvider.getHolder(parent);
            } else if (viewType == LOADING_EMPTY_ITEM) {
                return getLoadingProvider().getHolder(parent);
            } else if (viewType == LOADING_NET_ERROR_ITEM) {
                return getErrorProvider().getHolder(parent);
            } else {
                return wrappedAdapter.onCreateViewHolder(parent, viewType);
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            boolean isSpecialItemView = false;
            if (isHeaderItem(position)) {
                isSpecialItemView = true;
                headerProvider.onBind();
            } else if (isFooterItem(position)) {
                isSpecialItemView = true;
                footerProvider.onBind();
            } else if (isLoadingItem(position)) {
                isSpecialItemView = true;
                getErrorProvider().onBind();
            } else if (isEmptyItem(position)) {
                isSpecialItemView = true;
                getLoadingProvider().onBind();
            } else {
                wrappedAdapter.onBindViewHolder(holder, getRealPosition(position));
            }
            if (isSpecialItemView) {
                // In a staggered grid an extra row is made full-span so it sits alone across all
                // columns.
                if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                    if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                        StaggeredGridLayoutManager.LayoutParams llp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                        llp.setFullSpan(true);

                    }
                } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {

                }

            }
        }


        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            if (holder instanceof BaseHolder.BindingHolder) {
                super.onViewDetachedFromWindow(holder);
            } else {
                wrappedAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            if (holder instanceof BaseHolder.BindingHolder) {
                super.onViewAttachedToWindow(holder);
            } else {
                wrappedAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            if (holder instanceof BaseHolder.BindingHolder) {
                super.onViewRecycled(holder);
            } else {
                wrappedAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
            if (holder instanceof BaseHolder.BindingHolder) {
                return super.onFailedToRecycleView(holder);
            } else {
                return wrappedAdapter.onFailedToRecycleView(holder);
            }
        }

        @Override
        public int getItemViewType(int position) {

            if (isHeaderItem(position)) {
                return HEADER_ITEM;
            } else if (isFooterItem(position)) {
                return LOADING_FOOTER_ITEM;
            } else if (isLoadingItem(position)) {
                return LOADING_NET_ERROR_ITEM;
            } else if (isEmptyItem(position)) {
                return LOADING_EMPTY_ITEM;
            } else {
                return wrappedAdapter.getItemViewType(getRealPosition(position));
            }
        }

        private boolean isFooterItem(int position) {
            // The footer sits just before the status row, or is last when that row is hidden.
            // Example: 13 rows with a status row put the footer at 11.
            if (footerProvider != null) {
                if (loadingState != LoadingFooterHolder.STATE_NOT_SHOW) {
                    if (position == getItemCount() - 2) return true;
                } else {
                    if (position == getItemCount() - 1) return true;
                }
            }

            return false;
        }

        private boolean isHeaderItem(int position) {
            return headerProvider != null && position == 0;
        }

        private boolean isLoadingItem(int position) {
            return loadingState != LoadingFooterHolder.STATE_NOT_SHOW && position == getItemCount() - 1;
        }

        private boolean isEmptyItem(int position) {
            // The empty row takes the first slot after the header, at 1 with a header and 0
            // without.
            if (emptyFlag) {
                if (headerProvider == null) {
                    if (position == 0) {
                        return true;
                    }
                } else {
                    if (position == 1) return true;
                }
            }
            return false;

        }

        @Override
        public int getItemCount() {
            int itemCount = wrappedAdapter.getItemCount();
            if (loadingState != LoadingFooterHolder.STATE_NOT_SHOW) {
                itemCount++;
            }
            if (emptyFlag) {
                itemCount++;
            }
            if (footerProvider != null) {
                itemCount++;
            }
            if (headerProvider != null) {
                itemCount++;
            }
            return itemCount;
        }
    }

    /**
     * 用来分发回调的listener
     */
    private class LoadMoreDelegate
        implements OnLoadMoreListener {
        private OnLoadMoreListener listener;

        public LoadMoreDelegate(OnLoadMoreListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLoadMore() {
            if (debug)
                Log.d(TAG,
                        "onLoadMore: mIsGetDataForNet-->" + isDataFromNet + "--mLoadingStates-->" + loadingState + "--mEmptyFlag-->" + emptyFlag);
            if (!enableLoadMore) {
                return;
            }
            // Requests are skipped while one is pending, after the end state, or while the list is
            // empty. Example: in the error state with the flag cleared, a tap restarts loading.
            if (!isDataFromNet && loadingState != LoadingFooterHolder.STATE_THE_END && !emptyFlag) {
                setLoadingState(LoadingFooterHolder.STATE_LOADING, "onLoad more set ing");
                // The flag must be set after setLoadingState, not before. The item-change
                // notifications it sends reach reset2, which clears isDataFromNet, so setting it
                // first would leave it false and let the next scroll start another request.
                isDataFromNet = true;
                listener.onLoadMore();
            }

        }
    }
}
