/*
 * Adds a header area above the pull-to-refresh list. After the base view is built, it looks up an
 * AppBarLayout and a header container, and inflates the subclass's header layout into that
 * container through data binding. Once arguments are prepared, a listener on the AppBarLayout
 * copies each vertical offset into headerOffset. canRefresh reads that field, so pulling to
 * refresh works only while the offset is zero.
 */
package com.peldevia.module.base.prov.list;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.AppBarLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peldevia.module.base.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class BaseHeaderListFragment<B extends ViewDataBinding, VM extends
        BaseListViewModel, T> extends BaseRefreshListFragment<B, VM, T> {
    public ViewDataBinding headerBinding;
    protected AppBarLayout appBarLayout;
    protected ViewGroup headerContainer;
    protected int headerOffset;

    /**
     * Runs the base view creation first, so the inflated layout exists before the header views are
     * looked up in it.
     */
    @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState);
        initHeader(view, inflater);
        return view;
    }

    /**
     * The AppBarLayout is optional: if the id is missing or names another view type, appBarLayout
     * stays null and prepareArguments adds no offset listener. The header is inflated only when a
     * layout id is given and the container is still empty, so running again on the same view does
     * not add a second header.
     */
    private void initHeader(View view, LayoutInflater inflater) {
        View temp = view.findViewById(R.id.layAppbar);
        if (null != temp && temp instanceof AppBarLayout) {
            appBarLayout = (AppBarLayout) temp;
        }
        headerContainer = view.findViewById(R.id.layHeader);
        if (getHeaderLayoutId() != 0 && headerContainer.getChildCount() == 0) {
            headerBinding = DataBindingUtil.inflate(inflater,
                    getHeaderLayoutId(), headerContainer, false);
            // The header spans the container's full width, wraps its own height and is centred.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            headerContainer.addView(headerBinding.getRoot(), layoutParams);
        }
    }

    @LayoutRes public abstract int getHeaderLayoutId();

    @Override public int getLayoutId() {
        return R.layout.base_list_refresh_with_header_layout;
    }

    /**
     * Depends on createView having run first, since that is where appBarLayout is assigned.
     */
    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        super.prepareArguments(savedInstanceState);
        if (appBarLayout != null) {
            setupOffsetListener();
        }
    }

    private void setupOffsetListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                BaseHeaderListFragment.this.setHeaderOffset(verticalOffset);
            }
        });
    }

    /**
     * The AppBarLayout offset is 0 when fully expanded and negative as it collapses. For example,
     * after the bar has scrolled 40 pixels up, the offset is -40 and the refresh is refused.
     */
    @Override
    public boolean canRefresh(PtrFrameLayout frame, View content, View header) {
        // only allow pull to refresh while the header is fully expanded
        return headerOffset == 0;
    }

    /**
     * Called on every offset change. A subclass override that skips this assignment leaves
     * canRefresh reading a stale value.
     */
    protected void setHeaderOffset(int offset) {
        headerOffset = offset;
    }
}
