/*
 * Holds the items of a paged list and drives their loading. loadData subscribes to the subclass's
 * createObservable through the IO and lifecycle transformers, and sends each emitted page to
 * handleResult and each failure to handleError. Three observable flags report refresh completion,
 * end of data and load-more failure to the view that watches them. refresh resets the counters and
 * flags before reloading from scratch. loadMore records the current size and page, then fetches
 * the next page and appends it.
 */
package com.peldevia.module.base.prov.list;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.module.base.data.exception.ErrorMessages;
import com.peldevia.module.base.data.model.ResponseBean;
import com.peldevia.module.base.observer.LoadingObserver;
import com.peldevia.module.base.ui.ToastUtils;

import io.reactivex.Observable;

import java.util.List;

public abstract class BaseListViewModel<T> extends BaseViewModel {
    public ObservableBoolean refreshFinished = new ObservableBoolean(false);
    public ObservableBoolean loadMoreEnd = new ObservableBoolean(false);
    public ObservableBoolean loadMoreError = new ObservableBoolean(false);

    /**
     * Records the mode of the latest loadData call; the observer callbacks use the parameter
     * captured by their own call.
     */
    private boolean isRefreshing;

    /**
     * pageNumber counts the non-empty pages received since the last reset, and savedPage holds its
     * value from just before the latest loadMore. Both go back to zero in refresh and
     * unregisterEventBus.
     */
    private int savedPage;
    private int pageNumber;

    /**
     * The default list type can send one whole-list change notice; notifyDataChanged falls back to
     * per-item notices for any other ObservableList.
     */
    public ObservableList<T> items = new NotifyAllObservableArrayList<>();

    /**
     * The first load replaces the items and shows progress.
     */
    @Override
    public void initData(Bundle arguments) {
        loadData(true, true);
    }

    /**
     * Any view click passed up here restarts a full load with progress shown.
     */
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        loadData(true, true);
    }

    /**
     * isRefreshing decides whether handleResult replaces or appends. showProgress decides what the
     * loading guard answers and whether handleError shows a toast.
     */
    public void loadData(boolean isRefreshing, boolean showProgress) {
        this.isRefreshing = isRefreshing;
        createObservable()
                .compose(getIoTransformer())
                .compose(getLifecycleTransformer())
                .subscribe(new LoadingObserver<List<T>>(showContentState(), createLoadCondition(showProgress)) {
                    @Override
                    public void onNext(List<T> item) {
                        handleResult(item, isRefreshing);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        BaseListViewModel.this.handleError(error, isRefreshing, showProgress);
                    }

                    @Override
                    public boolean handleBusinessError(ResponseBean responseBean) {
                        // Switches back to the content state before the parent's business error
                        // handling runs.
                        showContentState();
                        return super.handleBusinessError(responseBean);
                    }

                    // Error display is requested only for refresh loads. A failed load-more with
                    // items already present is reported through loadMoreError, which handleError
                    // sets.
                    @Override
                    protected boolean shouldShowError() {
                        return isRefreshing;
                    }
                });
    }

    /** 创建 LoadingObserver 加载条件 */
    protected LoadingObserver.StateGuard createLoadCondition(boolean showProgress) {
        // The default guard ignores the state it is given and answers with the showProgress value
        // of this load.
        return state -> showProgress;
    }

    /**
     * Process error
     */
    protected void handleError(Throwable error, boolean isRefreshing, boolean showProgress) {
        // Loads started without progress, as refresh and loadMore start them, report the resolved
        // message as a toast instead.
        if (!showProgress) {
            ToastUtils.show(ErrorMessages.resolveMessage(error));
        }
        // With no items, a whole-list change notice is sent. With items already shown, the failure
        // is flagged as a load-more error.
        if (items.size() == 0) {
            notifyDataChanged();
        } else {
            setLoadMoreError(true);
        }
        // Sets refreshFinished only when this was a refresh; a false argument leaves the flag as
        // it is.
        setRefreshFinished(isRefreshing);
    }

    /**
     * Process the result
     *
     * @param result list result
     * @param isRefreshing is in refreshing
     */
    protected void handleResult(List<T> result, boolean isRefreshing) {
        // A refresh empties the old items before adding the new page, so afterwards the list holds
        // only that page.
        if (isRefreshing) {
            items.clear();
            notifyDataChanged();
        }
        // A null or empty page leaves pageNumber unchanged. For example, after two pages of 20
        // items, an empty third page sets loadMoreEnd and pageNumber stays 2.
        if (result == null || result.size() == 0) {
            // access the last page
            setLoadMoreEnd(true);
        } else {
            appendItems(result);
            ++pageNumber;
            setLoadMoreEnd(false);
        }
        // refreshFinished is set only after the new items are in place.
        if (isRefreshing) {
            setRefreshFinished(true);
        }
    }

    /**
     * Create observable of List<T>
     *
     * @return Observable for subscribe
     */
    public abstract Observable<List<T>> createObservable();

    /**
     * A hook subclasses can override to change how a fetched page is added to items.
     */
    protected void appendItems(List<T> result) {
        items.addAll(result);
    }

    private void setLoadMoreEnd(boolean endPage) {
        loadMoreEnd.set(endPage);
    }

    private void setLoadMoreError(boolean isLoadMoreError) {
        loadMoreError.set(isLoadMoreError);
    }

    /**
     * Only ever sets the flag to true; refresh is where it is set back to false.
     */
    private void setRefreshFinished(boolean show) {
        if (show) {
            refreshFinished.set(true);
        }
    }

    /**
     * ObservableBoolean notifies only when its value changes. Resetting the three flags to false
     * here lets the next true reach the fragment's watchers. The load then runs without progress.
     */
    public void refresh() {
        pageNumber = savedPage = 0;
        refreshFinished.set(false);
        loadMoreEnd.set(false);
        loadMoreError.set(false);
        savedSize = 0;
        loadData(true, false);
    }

    /**
     * Snapshots the size and page count, so subclasses can read through getSavedSize where the new
     * page starts. It then clears any earlier error flag and fetches without progress, keeping the
     * existing items.
     */
    public void loadMore() {
        savedSize = items.size();
        savedPage = pageNumber;
        setLoadMoreError(false);
        loadData(false, false);
    }

    private int savedSize;

    protected int getSavedSize() {
        return  savedSize;
    }

    /**
     * Setting an item to itself makes the list send a change notice for that single position. A
     * position at or past the size is ignored.
     */
    public void notifyItemChanged(int position) {
        if (position < items.size()) {
            T item = items.get(position);
            items.set(position, item);
        }
    }

    public void notifyDataChanged() {
        if (items instanceof NotifyAllObservableArrayList) {
            ((NotifyAllObservableArrayList) items).notifyChanged();
        } else {
            for (int i = 0; i < items.size(); i++) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Also zeroes the page counters. For the default list type, it drops every registered list
     * callback, so views bound earlier stop receiving changes.
     */
    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        pageNumber = savedPage = 0;
        if (items instanceof NotifyAllObservableArrayList) {
            ((NotifyAllObservableArrayList) items).notifyReset();
        }
    }
}
