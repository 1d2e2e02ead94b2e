/*
 * Shows the list footer in one of four states: pull hint, loading, no more data, or load failed. A
 * caller sets the state with setState and then calls onBind, which picks the matching show method
 * to update the text, the progress bar and the layout's visibility. The views come from bindViews,
 * which BaseHolder.getHolder calls once after inflation. A retry click listener given to the
 * constructor is held through a SoftReference and attached in bindViews.
 */
package com.peldevia.module.base.prov.list.holder;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldevia.common.base.SwipeConfig;
import com.peldevia.module.base.R;

import java.lang.ref.SoftReference;

/**
 * <p/>
 * 加载更多/没有更多/加载失败 底部viewHolder
 */
public class LoadingFooterHolder extends BaseHolder {

    private static final String TAG = "b";

    /**
     * These are the values onBind switches on; STATE_NOT_SHOW and any other value change no views,
     * so the footer keeps whatever the last shown state set.
     */
    public static final int STATE_NOT_SHOW = 0;
    public static final int STATE_IDLE = 8;
    public static final int STATE_LOADING = 16;
    public static final int STATE_THE_END = 32;
    public static final int STATE_NET_ERROR = 64;

    private LinearLayout loadingLayout;
    private ProgressBar progressBar;
    private TextView textView;

    // 底部状态
    private int state;
    // 上拉加载更多
    private String pullHintText = "上拉加载更多";
    // 正在加载
    private String loadingText = "正在加载...";
    // 没有更多数据
    private String noMoreText = "没有更多数据";
    // 加载失败
    private String failText = "加载失败，点击重试";

    /**
     * Read only once, in bindViews; if the listener has been collected by then, the footer never
     * gets a click listener.
     */
    private final SoftReference<View.OnClickListener> retryListenerRef;

    public LoadingFooterHolder(View.OnClickListener listener) {
        retryListenerRef = new SoftReference<>(listener);
    }

    public void setState(int state) {
        this.state = state;
    }

    private void showPullHint() {
        textView.setText(pullHintText);
        // Posted so the check runs after the layout pass, when the visible rect is known;
        // progressBar is not touched and stays as the previous state left it.
        loadingLayout.post(new Runnable() {
            @Override
            public void run() {
                if (isTopVisible(loadingLayout)) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * True when the on-screen part of the view starts at the view's own top edge, that is, when
     * the local visible rect's top is 0.
     */
    private static boolean isTopVisible(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        return rect.top == 0;
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(getLoadingText());
    }

    private String getLoadingText() {
        return loadingText;
    }

    private void showNoMore() {
        loadingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        textView.setText(getNoMoreText());
    }

    private String getNoMoreText() {
        // A non-null config text overwrites the field and stays there for later calls, even if the
        // config afterwards returns null.
        String tag = SwipeConfig.getInstance().getNoMoreText();
        if (tag != null) {
            noMoreText = tag;
        }
        return noMoreText;
    }

    private void showFailed() {
        loadingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        textView.setText(getFailText());
    }

    private String getFailText() {
        return this.failText;
    }

    @Override
    protected void bindViews(View view) {
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_more_layout);
        progressBar = (ProgressBar) view.findViewById(R.id.loading_more_pb);
        textView = (TextView) view.findViewById(R.id.loading_more_tv);

        View.OnClickListener listener = retryListenerRef.get();
        // The listener goes on the whole root view, and only when the inflated layout contains
        // loading_more_layout.
        if (listener != null && loadingLayout != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void onBind() {
        super.onBind();
        switch (state) {
            case 8:
                showPullHint();
                break;
            case 16:
                showLoading();
                break;
            case 32:
                showNoMore();
                break;
            case 64:
                showFailed();
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.base_list_footer_loading;
    }
}
