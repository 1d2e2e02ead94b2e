/*
 * Shows one ranking as a refreshable RecyclerView whose items come from RankViewModel.items. The
 * list mixes two kinds of item: a BlockSection row holding the top entries, drawn by bindCardRow
 * as a nested horizontal RecyclerView, and plain DlApk rows. The rank type travels from
 * newInstance through the fragment arguments under the "ranl_type" key, which RankViewModel reads
 * back. A tap on the download view R.id.b_ goes to DlClickHandler; any other tap on a game opens
 * GameDetailFragment.
 */
package com.peldevia.gamebox.module.ranking;

import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.widg.adapter.BindingViewHolder;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.download.DlClickHandler;
import com.peldevia.gamebox.module.main.home.BlockSection;
import com.peldevia.gamebox.module.main.home.SpacingDecoration;
import com.peldevia.gamebox.utils.RecyclerDividerDecoration;
import com.peldevia.gamebox.utils.SpacingUtils;
import com.peldevia.module.base.prov.list.BaseRefreshListFragment;
import com.peldevia.module.base.prov.list.NotifyAllObservableArrayList;

public class RankListFragment extends BaseRefreshListFragment<ViewDataBinding, RankViewModel, Object> {
    public static Fragment newInstance(String rankType) {
        Bundle args = new Bundle();
        // This key must match the one RankViewModel.onPostBundle reads, spelling included, or the
        // view model gets a null rank type.
        args.putString("ranl_type", rankType);
        return Fragment.instantiate(AppContext.context, RankListFragment.class.getName(), args);
    }

    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        super.prepareArguments(savedInstanceState);
        setupDecoration();
    }

    @Override
    public SimpleBindingAdapter<Object> createAdapter() {
        SimpleBindingAdapter<Object> adapter = new SimpleBindingAdapter<Object>(viewModel.items, 107, 62) {
            @Override
            public int getItemViewType(int position) {
                // View type 1 marks the top-entries section and 2 marks every other item;
                // getItemLayoutId maps each to its layout.
                return viewModel.items.get(position) instanceof BlockSection ? 1 : 2;
            }

            @Override
            public void bindViewHolder(BindingViewHolder holder, int position) {
                super.bindViewHolder(holder, position);
                // Runs after the normal binding, so the nested row is rebuilt on every bind. For
                // items that are not sections, bindCardRow does nothing.
                bindCardRow(holder, position);
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return viewType == 1 ? R.layout.cv : R.layout.ct;
            }
        };

        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View v, Object item, int position) {
                // Section rows are ignored here because their cards get their own click listener
                // in bindCardRow.
                if (item instanceof DlApk) {
                    DlApk apk = (DlApk) item;
                    if (v.getId() == R.id.b_) {
                        DlClickHandler.create(RankListFragment.this).onDownloadClick(apk);
                    } else {
                        GameDetailFragment.open(getContext(), apk.getId());
                    }
                }
            }
        });
        return adapter;
    }

    // Binds the horizontal row that holds the top three entries
    private void bindCardRow(BindingViewHolder<ViewDataBinding> holder, int position) {
        // Copies the section's items into a new observable list and builds a fresh inner adapter
        // on each bind, so a recycled holder never keeps the previous section's cards.
        Object item = viewModel.items.get(position);
        if(item instanceof BlockSection){
            ObservableList<DlApk> list = new NotifyAllObservableArrayList<>();
            list.addAll(((BlockSection) item).items);
            SimpleBindingAdapter<DlApk> adapter = new SimpleBindingAdapter<DlApk>(list,
                    107, 62) {
                @Override
                public void bindViewHolder(BindingViewHolder holder, int position) {
                    super.bindViewHolder(holder, position);
                    int bgRes = 0;
                    int rankRes = 0;
                    // Styles cards by position: card 0 gets the first background and rank badge,
                    // card 1 the second and card 2 the third. A card at position 3 would wrap back
                    // to the first style.
                    switch (position % 3){
                        case 0:
                            bgRes = R.drawable.ht;
                            rankRes = R.drawable.de;
                            break;
                        case 1:
                            bgRes = R.drawable.hs;
                            rankRes = R.drawable.dd;
                            break;
                        case 2:
                            bgRes = R.drawable.hr;
                            rankRes = R.drawable.dc;
                            break;
                    }

                    View root = holder.getBinding().getRoot();
                    View v = root.findViewById(R.id.nw);
                    root.setBackgroundResource(bgRes);
                    v.setBackgroundResource(rankRes);
                }

                @Override
                protected int getItemLayoutId(int viewType) {
                    return R.layout.cu;
                }
            };
            adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<DlApk>() {
                @Override
                public void onItemClick(View v, DlApk item, int position) {
                    if (v.getId() != R.id.b_) {
                        GameDetailFragment.open(getContext(), item.getId());
                    } else {
                        DlClickHandler.create(RankListFragment.this).onDownloadClick(item);
                    }
                }
            });

            RecyclerView recycler = (RecyclerView) holder.getBinding().getRoot()
                    .findViewById(R.id.jq);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    // Scrolling is on only for more than three cards. The sections RankViewModel
                    // builds hold at most three, so they stay fixed.
                    return list.size() > 3;
                }
            });

            // Holders are rebound many times, so the spacing decoration is added only once per
            // inner RecyclerView; without this check the offsets would pile up on every bind. The
            // 15 dp outer gap and the item spacing are computed from the item count at that first
            // bind.
            if (recycler.getItemDecorationCount() == 0) {
                int gap = DisplayUtils.dp2px(getContext(), 15.0F);
                recycler.addItemDecoration(new SpacingDecoration(gap,
                        SpacingUtils.computeItemSpacing(getContext(), R.layout.cu, list.size(), false), gap, 0));
            }
        }
    }

    /**
     * Adds dividers between the rows of the outer list, with none before the first row or after
     * the last.
     */
    private void setupDecoration() {
        RecyclerDividerDecoration decoration = new RecyclerDividerDecoration(getContext(),
                LinearLayoutManager.VERTICAL);
        decoration.setShowLastDivider(false)
                .setShowFirstDivider(false).setDrawable(DisplayUtils.getDrawable(R.drawable.cu));
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    @Override
    protected boolean isLogEnabled() {
        return false;
    }
}
