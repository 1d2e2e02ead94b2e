/*
 * Shows one page of filtered games as a list under a collapsible app bar, with type chips in
 * bottomBar and size chips in floatLayout. A chip click writes the chosen filter into the view
 * model and refreshes the list. The view model calls back through FilterPageView to reset chip
 * selection, re-measure the app bar or expand it. The cached app-bar height links the pieces: it
 * gates pull-to-refresh in canRefresh, drives the collapsed flag in the offset listener, and is
 * re-read after the filter panel is toggled. Loading waits until the page is visible and its list
 * is empty.
 */
package com.peldevia.gamebox.module.filter.page;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.MainBinding;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.model.GameType;
import com.peldevia.gamebox.data.model.SizeFilter;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.download.DlClickHandler;
import com.peldevia.gamebox.utils.RecyclerDividerDecoration;
import com.peldevia.module.base.prov.list.BaseRefreshListFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FilterPageFragment extends BaseRefreshListFragment<MainBinding, FilterPageViewModel, DlApk>
        implements FilterPageViewModel.FilterPageView {
    /**
     * Chip currently highlighted in the type row. It is swapped on each click and by onTypeReset.
     */
    private TextView selectedTypeView;
    /**
     * Stays 0 until measured. Until then the offset listener ignores offsets.
     */
    private int appBarHeight;
    private TextView selectedSizeView;

    @Override
    protected boolean initDelegate() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bn;
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        super.prepareArguments(savedInstanceState);
        viewModel.setListener(this);
        setupAppBarListener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager can call setUserVisibleHint before the view model exists, so this covers a
        // page that is already visible when it is created. Both paths check for an empty list, so
        // revisiting a loaded page does not reload it.
        if (getUserVisibleHint() && viewModel != null && viewModel.items.size() == 0) {
            viewModel.startLoading();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewModel != null && viewModel.items.size() == 0) {
            viewModel.startLoading();
        }
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        // Type chips are built before size chips, and each builder ends by scheduling an app-bar
        // re-measure.
        createHeaderView();
        populateTypeFilters();
        buildListConfig();
    }

    private void createHeaderView() {
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(getContext(), DividerItemDecoration.VERTICAL)
                .setShowLastDivider(false));
    }

    private void buildListConfig() {
        // Clearing first keeps a rebuild from adding duplicate chips.
        binding.floatLayout.removeAllViews();
        for (SizeFilter sizeFilter : viewModel.sizeFilters) {
            TextView textView = createFilterTextView(sizeFilter.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the highlight from the old chip to the clicked one. This relies on
                    // selectedSizeView having been set to the "全部" chip during the build.
                    selectedSizeView.setSelected(false);
                    selectedSizeView = (TextView) v;
                    selectedSizeView.setSelected(true);
                    // The "全部" chip clears the size filter to null, and the label falls back to
                    // "全部大小". Any other chip stores its SizeFilter and shows its own name.
                    viewModel.selectedSize.set(sizeFilter.getName()
                            .equals("全部") ? null : sizeFilter);
                    viewModel.sizeLabel.set(sizeFilter.getName()
                            .equals("全部") ? "全部大小" : sizeFilter.getName());
                    viewModel.refresh();
                }
            });
            // Preselects the "全部" chip, so the size row starts with a highlighted chip.
            if (textView.getText().equals("全部")) {
                selectedSizeView = textView;
                selectedSizeView.setSelected(true);
            }
            binding.floatLayout.addView(textView);
        }
        onFilterToggled();
    }

    private void populateTypeFilters() {
        binding.bottomBar.removeAllViews();
        // A 16dp-wide, zero-height spacer goes at each end of the row. This makes the first type
        // chip child 1, which onTypeReset relies on.
        View view1 = new View(getContext());
        view1.setLayoutParams(new LinearLayout.LayoutParams(
                DisplayUtils.dp2px(getContext(), 16),
                0));
        binding.bottomBar.addView(view1);
        for (GameType gameType : viewModel.gameTypes) {
            TextView textView = createFilterTextView(gameType.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedTypeView.setSelected(false);
                    selectedTypeView = (TextView) v;
                    selectedTypeView.setSelected(true);
                    viewModel.selectedType.set(gameType.getName()
                            .equals("全部") ? null : gameType);
                    viewModel.refresh();
                }
            });
            // Preselects the chip whose id equals the typeId from the page arguments.
            if (viewModel.typeId == gameType.getId() && textView.getText().equals(gameType.getName())) {
                selectedTypeView = textView;
                selectedTypeView.setSelected(true);
            }
            binding.bottomBar.addView(textView);
        }
        view1 = new View(getContext());
        view1.setLayoutParams(new LinearLayout.LayoutParams(
                DisplayUtils.dp2px(getContext(), 16),
                0));
        binding.bottomBar.addView(view1);
        onFilterToggled();
    }

    private TextView createFilterTextView(String name) {
        TextView textView = new TextView(getActivity());
        textView.setText(name);
        textView.setTextSize(13);
        textView.setTextColor((DisplayUtils.getColorStateList(R.color.c0)));
        textView.setBackground(DisplayUtils.getDrawable(R.drawable.d_));
        textView.setPadding(DisplayUtils.dp2px(AppContext.context, 10),
                DisplayUtils.dp2px(AppContext.context, 4),
                DisplayUtils.dp2px(AppContext.context, 10),
                DisplayUtils.dp2px(AppContext.context, 4));
        return textView;
    }

    private void setupAppBarListener() {
        // "Collapsed" means the bar has scrolled until exactly 52dp of it remains. Example: a
        // 300px bar at density 3 (52dp = 156px) with offset -144 gives 300 - 144 - 156 = 0, which
        // sets the flag. Any offset above -144 makes the sum positive and clears it again. Each
        // branch checks the current flag, so the flag is only written when it changes.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Logger.isEnabled()) {
                    Logger.debug(tag, "mAppBarLayoutHeight: " + appBarHeight);
                }
                if (Logger.isEnabled()) {
                    Logger.debug(tag, "verticalOffset: " + verticalOffset);
                }
                //判断AppBarLayout是否完全折叠
                if (appBarHeight > 0 && !viewModel.appBarCollapsed.get()
                        && (appBarHeight + verticalOffset
                        - DisplayUtils.dp2px(getContext(), 52)) == 0) {
                    viewModel.appBarCollapsed.set(true);//折叠
                    // 判断AppBarLayout是否离开折叠状态
                } else if (appBarHeight > 0
                        && viewModel.appBarCollapsed.get()
                        && (appBarHeight + verticalOffset
                        - DisplayUtils.dp2px(getContext(), 52)) > 0) {
                    viewModel.appBarCollapsed.set(false);//展开
                }
            }
        });
    }

    @Override
    public SimpleBindingAdapter<DlApk> createAdapter() {
        SimpleBindingAdapter<DlApk> adapter = new SimpleBindingAdapter<DlApk>(viewModel.items, 107, 62) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.c7;
            }
        };

        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<DlApk>() {
            @Override
            public void onItemClick(View view, DlApk data, int index) {
                // A click on the child with id R.id.b_ goes to the download handler; any other
                // click in the row opens the game's detail page by id.
                if (view.getId() == R.id.b_) {
                    DlClickHandler.create(FilterPageFragment.this).onDownloadClick(data);
                } else {
                    GameDetailFragment.open(getContext(), data.getId());
                }
            }
        });
        return adapter;
    }

    @Override
    public boolean canRefresh(PtrFrameLayout frame, View content, View header) {
        // Caches the app-bar height on first use if nothing has measured it yet.
        if (appBarHeight == 0) {
            appBarHeight = binding.appBar.getHeight();
            Logger.debug("FilterPageFragment", "appBarLayout-height:" + appBarHeight);
        }
        Logger.debug("FilterPageFragment", "mRecyclerView-top:" + recyclerView.getTop());
        // Pull-to-refresh is allowed only when the list's top sits exactly at the app-bar height,
        // meaning the bar is fully expanded. Once the bar scrolls up, the list's top moves with it
        // and refresh is refused.
        return appBarHeight == recyclerView.getTop();
    }

    @Override
    public void onFilterToggled() {
        // The height is read 300 ms later rather than at once, so a layout change queued by the
        // toggle can be reflected in it.
        binding.appBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                appBarHeight = binding.appBar.getHeight();
            }
        }, 300);
    }

    @Override
    public void onTypeReset() {
        selectedTypeView.setSelected(false);
        // Child 1 because child 0 is the leading spacer; child 1 is the chip for gameTypes[0], the
        // "全部" entry.
        TextView textView = (TextView) binding.bottomBar.getChildAt(1);
        textView.setSelected(true);
        selectedTypeView = textView;
    }

    @Override
    public void onSizeReset() {
        selectedSizeView.setSelected(false);
        // floatLayout has no spacer, so child 0 is the "全部" size chip.
        TextView textView = (TextView) binding.floatLayout.getChildAt(0);
        textView.setSelected(true);
        selectedSizeView = textView;
    }

    @Override
    public void onRefreshRequested() {
        // Expands with animation. Once the bar is fully expanded, canRefresh can allow a pull.
        binding.appBar.setExpanded(true, true);
    }
}
