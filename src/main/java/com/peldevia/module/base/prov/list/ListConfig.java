/*
 * Holds the switches the refresh list fragment reads: whether pull-to-refresh and load more are
 * on, and the holder used as the page loader. Instances come only from Builder, whose values are
 * copied in at build time. The two switches can still be changed afterwards through setters, but
 * the page loader cannot.
 */
package com.peldevia.module.base.prov.list;

import com.peldevia.module.base.prov.list.holder.BaseHolder;

public class ListConfig {
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    private BaseHolder pageLoader;

    private ListConfig(Builder builder) {
        refreshEnabled = builder.refreshEnabled;
        loadMoreEnabled = builder.loadMoreEnabled;
        pageLoader = builder.pageLoader;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public BaseHolder getPageLoader() {
        return pageLoader;
    }

    /**
     * Each builder field stays false or null until its method is called. build can run more than
     * once, giving separate configs.
     */
    public static final class Builder {
        private boolean refreshEnabled;
        private boolean loadMoreEnabled;
        private BaseHolder pageLoader;
        private boolean withHeader;

        public Builder() {
        }

        public Builder refreshEnabled(boolean val) {
            refreshEnabled = val;
            return this;
        }

        public Builder loadMoreEnabled(boolean val) {
            loadMoreEnabled = val;
            return this;
        }

        /**
         * A null loader is allowed; the fragment then leaves the helper's own loading provider in
         * place.
         */
        public Builder pageLoader(BaseHolder val) {
            pageLoader = val;
            return this;
        }

        public Builder withHeader(boolean val) {
            withHeader = val;
            return this;
        }

        public ListConfig build() {
            return new ListConfig(this);
        }
    }
}
