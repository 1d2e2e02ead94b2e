package com.peldevia.module.base.prov.list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevia.common.base.SwipeConfig;
import com.peldevia.module.base.R;

/**
 * <p/>
 * 列表为空说明布局
 */
public class EmptyHolder extends BaseHolder {

    public EmptyHolder(ViewGroup parent) {
    }

    private TextView titleView;

    @Override
    protected void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_empty_title);
    }

    @Override
    protected int getLayoutRes() {
        // A positive empty layout id from SwipeConfig is returned; zero or
        // negative falls back to base_list_empty.
        int emptyLayoutId = SwipeConfig.getInstance().getEmptyLayoutId();
        if (emptyLayoutId > 0) {
            return emptyLayoutId;
        }
        return R.layout.base_list_empty;
    }

}
