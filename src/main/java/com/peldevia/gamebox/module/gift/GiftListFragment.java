/*
 * Shows one gift category as a refreshable list whose rows are either gift packages or a block of
 * games. Rows come from the presenter's items. A block row gets its own horizontal RecyclerView of
 * downloadable games, built in setupList each time the row is bound. Clicks on gift rows either
 * run the gift action or open the gift detail. Clicks inside a block start a download or open the
 * game detail. newInstance stores the category id and name under the keys the presenter reads
 * back.
 */
package com.peldevia.gamebox.module.gift;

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
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.common.giftlist.action.GiftActionHandler;
import com.peldevia.gamebox.module.common.giftlist.action.GiftDetailFragment;
import com.peldevia.gamebox.module.download.DlClickHandler;
import com.peldevia.gamebox.module.main.home.BlockSection;
import com.peldevia.gamebox.module.main.home.SpacingDecoration;
import com.peldevia.gamebox.utils.SpacingUtils;
import com.peldevia.module.base.prov.list.BaseRefreshListFragment;
import com.peldevia.module.base.prov.list.NotifyAllObservableArrayList;

public class GiftListFragment extends BaseRefreshListFragment<ViewDataBinding, GiftListPresenter, Object>
		implements GiftListPresenter.GiftListView {

	/**
	 * Arguments go through a Bundle so the system can recreate the fragment with the same
	 * category.
	 */
	public static Fragment newInstance(int typeId, String name) {
		Bundle args = new Bundle();
		args.putInt("type_id", typeId);
		args.putString("type_name", name);
		return Fragment.instantiate(AppContext.context, GiftListFragment.class.getName(), args);
	}

	@Override
	public void prepareArguments(Bundle savedInstanceState) {
		super.prepareArguments(savedInstanceState);
		viewModel.setListener(this);
	}

	@Override
	protected boolean initDelegate() {
		return false;
	}

	/**
	 * Called from bindViewHolder, so it runs again whenever a block row is rebound, replacing the
	 * nested adapter and layout manager each time.
	 */
	private void setupList(ViewDataBinding binding, BlockSection blockSection) {
		RecyclerView gameRecycler = binding.getRoot().findViewById(R.id.fm);
		// A copy of the block's games, so the nested adapter and the scroll check below read the
		// same list.
		final ObservableList<DlApk> items = new NotifyAllObservableArrayList<>();
		items.addAll(blockSection.items);

		SimpleBindingAdapter<DlApk> adapter = new SimpleBindingAdapter<DlApk>(items, 107, 62) {
			@Override
			protected int getItemLayoutId(int viewType) {
				return R.layout.c5;
			}
		};
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
			@Override
			public boolean canScrollHorizontally() {
				// Scrolling is allowed only with more than four games; for example, exactly four
				// stay fixed.
				return items.size() > 4;
			}
		};
		gameRecycler.setLayoutManager(layoutManager);
		// Recycled rows keep their decorations, so adding one on every bind would stack the
		// spacing. The check adds it once per RecyclerView.
		if (gameRecycler.getItemDecorationCount() == 0) {
			int decWidth =
					  SpacingUtils.computeItemSpacing(AppContext.context, R.layout.c5, 4, false);
			int startSpacing = DisplayUtils.dp2px(AppContext.context, 7f);
			int endSpacing = DisplayUtils.dp2px(AppContext.context, 15f);
			gameRecycler.addItemDecoration(new SpacingDecoration(startSpacing, decWidth, endSpacing, 0));
		}
		gameRecycler.setAdapter(adapter);
		adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<DlApk>() {
			@Override
			public void onItemClick(View view, DlApk obj, int pos) {
				switch (view.getId()) {
					case R.id.b_:
						DlClickHandler.create(GiftListFragment.this).onDownloadClick(obj);
						break;
					case R.id.gl:
						GameDetailFragment.open(getContext(), items.get(pos).getId());
						break;
				}
			}
		});
	}

	@Override
	public SimpleBindingAdapter<Object> createAdapter() {
		final SimpleBindingAdapter<Object> adapter = new SimpleBindingAdapter<Object>(viewModel.items, 107, 62) {

			@Override
			protected int getItemLayoutId(int viewType) {
				return viewType == 1 ? R.layout.cp : R.layout.co;
			}

			@Override
			public void bindViewHolder(BindingViewHolder holder, int position) {
				// Default binding runs first. Block rows then get their nested list filled from
				// the section's items.
				super.bindViewHolder(holder, position);
				final Object item = viewModel.items.get(position);
				if (item instanceof BlockSection) {
					setupList(holder.getBinding(), (BlockSection)item);
				}
			}

			@Override
			public int getItemViewType(int position) {
				// Gift packages are type 2 and any other row, such as a block section, is type 1,
				// which picks layout cp instead of co.
				return items.get(position) instanceof Giftpackage ? 2 : 1;
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				// Routes the standard RecyclerView bind call to the binding-holder overload, which
				// carries the block setup.
				bindViewHolder((BindingViewHolder) holder, position);
			}
		};
		adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<Object>() {
			@Override
			public void onItemClick(View view, Object obj, int pos) {
				final Object object = viewModel.items.get(pos);
				// Only gift rows react. A tap on the jn view runs the gift action, and any other
				// tap opens the gift detail.
				if (object instanceof Giftpackage) {
					Giftpackage gift = (Giftpackage) object;
					if (view.getId() == R.id.jn) {
						GiftActionHandler.of(GiftListFragment.this).handle(gift);
					} else {
						GiftDetailFragment.start(getContext(), gift.getId(), false);
					}
				}
			}
		});
		return adapter;
	}

	@Override
	public int getVariableId() {
		return 107;
	}

}
