/*
 * Base fragment for data-bound screens that adds a QMUITopBar with a back action to the view built
 * by DataBindingFragment. On API 23 and above, onCreate calls j.b on the activity when
 * isImmersiveEnabled returns true, which by default follows SwipeConfig. createView then lets
 * wrapWithTopBar either reuse a top bar that is already in the layout or wrap the view in the
 * base_moboo_fragment layout, which supplies one. The topBar field is set only on that path, and a
 * back click runs onBackClicked, which finishes with IntentUtils.finishOk unless
 * handleBackPressed(true) reports that the press was handled. Subclasses turn off the wrapping or
 * the back button by overriding initDelegate or hasBackButton.
 */
package com.peldevia.module.base.fragment;

import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.d.j;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.peldevia.common.base.SwipeConfig;
import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.common.base.arch.DataBindingFragment;
import com.peldevia.common.text.IntentUtils;
import com.peldevia.module.base.R;

public abstract class BaseFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends DataBindingFragment<B, VM> {

    protected QMUITopBar topBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The j.b call is made only on API 23 (M) and above, and only when immersive mode is
        // enabled.
        boolean shouldTint = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (isImmersiveEnabled() && shouldTint) {
            j.b(getActivity());
        }
    }

    protected boolean isImmersiveEnabled() {
        return SwipeConfig.getInstance().isEnabled();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.createView(inflater, container, savedInstanceState);

        // When initDelegate returns false, the plain view is returned and topBar stays null.
        if (initDelegate()) {
            view = wrapWithTopBar(view, container);
            // Checks for a null topBar because findViewById on the inflated wrapper can return
            // null.
            if (topBar != null && hasBackButton()) {
                setupBackButton();
            }
        }
        return view;
    }

    private void setupBackButton() {
        // The click listener goes on the view that topBar.b() returns.
        topBar.b().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
    }

    protected void onBackClicked() {
        // When handleBackPressed(true) returns true, the press counts as handled and the fragment
        // is not finished.
        if (!handleBackPressed(true)) {
            IntentUtils.finishOk(this);
        }
    }

    @Override
    protected void setupDelegateHook() {
        super.setupDelegateHook();
    }

    private View wrapWithTopBar(View view, ViewGroup container) {
        final int topBarId = R.id.simpleToolBar;
        QMUITopBar topBar;
        View toolbar = view.findViewById(topBarId);
        // A view with the simpleToolBar id that is not a QMUITopBar is ignored, and the fragment
        // is wrapped as if no such view existed.
        if (toolbar != null && toolbar instanceof QMUITopBar) {
            topBar = (QMUITopBar) toolbar;
        } else {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated with attachToRoot false so that the wrapper can become the fragment's root
            // instead of being added to container.
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.base_moboo_fragment, container, false);
            topBar = layout.findViewById(R.id.simpleToolBar);
            FrameLayout frameLayout = layout.findViewById(R.id.appContent);
            // Both -1 values are MATCH_PARENT, so the content fills the appContent frame.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            frameLayout.addView(view, params);

            // The wrapper replaces the view that createView returns, so the original view is now
            // nested inside appContent.
            view = layout;
        }
        // Stores the top bar on both branches so that setupBackButton can use it.
        this.topBar = topBar;
        return view;
    }

    protected boolean initDelegate() {
        return true;
    }

    protected boolean hasBackButton() {
        return true;
    }
}
