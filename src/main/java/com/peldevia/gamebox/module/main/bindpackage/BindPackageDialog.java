/*
 * Shows a bottom-sheet dialog for one downloadable game that is passed in as a parcelable
 * argument, with its layout driven by a BindPackageViewModel. onCreateView builds the view model,
 * sets this dialog as its listener before loading the arguments, and binds it to the layout.
 * onActivityCreated then sizes the sheet and reacts to its state changes. The view model calls
 * back through the listener to open the game detail page, start the download flow or close the
 * dialog, and onDestroy unregisters it.
 */
package com.peldevia.gamebox.module.main.bindpackage;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.GameDetailBinding;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.download.SafeBottomSheetDialogFragment;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.download.DlClickHandler;

public class BindPackageDialog extends SafeBottomSheetDialogFragment
	implements BindPackageViewModel.BindPackageListener {

	/**
	 * Stores the game under the key that BindPackageViewModel.loadArguments reads back; a bundle
	 * holding no game makes the view model ask this dialog to close.
	 */
	public static BindPackageDialog newInstance(DlApk game) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("intent_bind_package_game_id", game);
		BindPackageDialog fragment = new BindPackageDialog();
		fragment.setArguments(bundle);
		return fragment;
	}

	private GameDetailBinding binding;
	private BindPackageViewModel viewModel;
	private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.bg, container, false);
		viewModel = new BindPackageViewModel();
		// The listener must be set before loadArguments, because a missing game triggers
		// closeDialog through it.
		viewModel.setListener(this);
		viewModel.loadArguments(getArguments());
		// data binding variable id of the view model
		binding.setVariable(107, viewModel);
		binding.executePendingBindings();
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The sheet container is the parent of this fragment's view, so it exists only once the
		// view is attached. Its minimum height is the full screen, and the peek height is four
		// fifths of it, e.g. 2000 * 4 / 5 = 1600 px, so the rest is reached by dragging up.
		bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) getView().getParent());
		((FrameLayout) getView().getParent()).setMinimumHeight((DisplayUtils.getScreenHeight(getContext())));
		bottomSheetBehavior.setPeekHeight(DisplayUtils.getScreenHeight(getContext()) * 4/5);
		bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				if (Logger.isEnabled()) {
					Logger.debug(BindPackageDialog.class.getSimpleName(),"onStateChanged() called with: view = [" + bottomSheet + "], i = [" + newState + "]");
				}
				// Expanded sets the flag and adds 40 dp of top padding, and hidden cancels the
				// dialog. Any other state clears the flag and padding only if the flag was set, so
				// repeated drag or collapse states do nothing more.
				if (newState == BottomSheetBehavior.STATE_EXPANDED) {
					viewModel.sheetExpanded.set(true);
					binding.rootLayout.setPadding(0,DisplayUtils.dp2px(getContext(),40f),0,0);
				} else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
					getDialog().cancel();
					viewModel.sheetExpanded.set(false);
					binding.rootLayout.setPadding(0, 0,  0,0);
				} else if (viewModel.sheetExpanded.get()){
					viewModel.sheetExpanded.set(false);
					binding.rootLayout.setPadding(0, 0,  0,0);
				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {
			}
		});
	}

	@Override
	public void onDestroy() {
		// Unregisters before super, so download listening and the fill-in subscription end with
		// the fragment.
		viewModel.unregister();
		super.onDestroy();
	}

	@Override
	public void openGameDetail() {
		// Skips the detail page when there is no game or its id is 0.
		if (viewModel.game.get() != null && viewModel.game.get().getId() != 0) {
			GameDetailFragment.open(getContext(), viewModel.game.get().getId());
		}
	}

	@Override
	public void openPackageList() {
		// Passes the game currently held by the view model, which may be the copy with download
		// info filled in, to the shared download click handler.
		DlClickHandler.create(this).onDownloadClick(viewModel.game.get());
	}

	@Override
	public void closeDialog() {
		dismiss();
	}
}
