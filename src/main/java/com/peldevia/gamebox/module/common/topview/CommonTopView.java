/*
 * Builds a top bar from a data-bound layout, backed by a TopViewModel whose two click listeners
 * open SearchFragment and AppManagerFragment. Once the layout is inflated, the view starts
 * rotating hot search terms read from AppPrefs through the model's hint field, or shows a fixed
 * hint when there are none. Detaching the view drops the model and stops the rotation timer, so
 * both are meant to live only while the view is attached.
 */
package com.peldevia.gamebox.module.common.topview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlCount;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.gamebox.module.common.appmanager.AppManagerFragment;
import com.peldevia.gamebox.module.common.search.SearchFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CommonTopView extends FrameLayout{

    /**
     * Hot search terms shown in turn; replaced by the stored list when rotation starts.
     */
    private ArrayList<String> hints = new ArrayList<>();
    /**
     * Index of the next hint to show, kept within 0 to hints.size() - 1 by the wrap in the timer
     * callback.
     */
    private int hintIndex;
    /**
     * Stays null when there are no hot search terms, which is why detaching checks it before
     * disposing.
     */
    private Disposable refreshTimer;
    private TopViewModel viewModel;

    public CommonTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CommonTopView(Context context) {
        this(context, null);
    }

    public CommonTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.d2, null, false);
        // The model has to exist and be bound before startHintRotation runs, because the rotation
        // writes into viewModel.hint.
        viewModel = getViewModel();
        binding.setVariable(107, viewModel);
        // Applies the model to the layout now rather than on the next frame, so the first hint is
        // bound at once.
        binding.executePendingBindings();
        addView(binding.getRoot());

        startHintRotation();
    }

    private void startHintRotation() {
        hints = AppPrefs.getHotSearch();
        // With an empty list nothing rotates, so the fixed hint stays and refreshTimer remains
        // null.
        if (hints.size() == 0) {
            viewModel.hint.set("搜你想搜，玩你想玩");
        } else {
            // Show the next hot search term every 3 seconds, wrapping around at the end
            refreshTimer = Observable.interval(0L, 3L, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The zero initial delay shows the first term at once; with three
                            // terms the index goes 0, 1, 2 and then wraps back to 0.
                            viewModel.hint.set(hints.get(hintIndex));
                            hintIndex += 1;
                            hintIndex = hintIndex == hints.size() ? 0 : hintIndex;
                        }
                    });
        }
    }

    private TopViewModel getViewModel() {
        TopViewModel viewModel = new TopViewModel();
        viewModel.onSearchClick = new OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchFragment.start(getContext());
            }
        };

        viewModel.onPlayClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManagerFragment.startAppManager(getContext());
            }
        };
        return viewModel;
    }

    /**
     * Reads through viewModel, which is set to null on detach, so call this only while the view is
     * attached.
     */
    public DlCount getDlCount() {
        return viewModel.downloadStatus.get();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewModel = null;
        if (refreshTimer != null && !refreshTimer.isDisposed()) {
            refreshTimer.dispose();
        }
    }
}
