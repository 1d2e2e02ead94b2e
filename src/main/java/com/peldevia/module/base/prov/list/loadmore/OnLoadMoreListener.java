package com.peldevia.module.base.prov.list.loadmore;

/**
 * listener for Load more
 */

public interface OnLoadMoreListener {
    /**
     * called when on load more
     */
    void onLoadMore();
}
