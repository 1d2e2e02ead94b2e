package com.peldevia.module.base;

import com.peldevia.gamebox.R;

/**
 * The base module's resource ids: its layouts, view ids and drawable, which the app's resource
 * table holds.
 */
public final class BaseResources {

    public static final class layout {
        public static final int base_blank_fragment = R.layout.base_blank_fragment;
        public static final int base_list_empty = R.layout.base_list_empty;
        public static final int base_list_footer_loading = R.layout.base_list_footer_loading;
        public static final int base_list_refresh_layout = R.layout.base_list_refresh_layout;
        public static final int base_list_refresh_with_header_layout = R.layout.base_list_refresh_with_header_layout;
        public static final int base_moboo_fragment = R.layout.base_moboo_fragment;
    }

    public static final class id {
        public static final int appContent = R.id.appContent;
        public static final int coordinatorLayout = R.id.coordinatorLayout;
        public static final int layAppbar = R.id.layAppbar;
        public static final int layHeader = R.id.layHeader;
        public static final int loading_more_layout = R.id.loading_more_layout;
        public static final int loading_more_pb = R.id.loading_more_pb;
        public static final int loading_more_tv = R.id.loading_more_tv;
        public static final int pullToRefreshLayout = R.id.pullToRefreshLayout;
        public static final int recycleView = R.id.recycleView;
        public static final int rv_empty_icon = R.id.rv_empty_icon;
        public static final int simpleToolBar = R.id.simpleToolBar;
        public static final int tv_empty_desc = R.id.tv_empty_desc;
        public static final int tv_empty_title = R.id.tv_empty_title;
    }

    public static final class drawable {
        public static final int ic_loading_image = R.drawable.ic_loading_image;
    }
}
