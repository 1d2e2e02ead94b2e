/*
 * Holds the bind-package dialog's state as observable fields for data binding: the game, three
 * section toggles and whether the sheet is expanded. loadArguments registers with the download
 * helper base class, reads the game from the arguments and starts an Rx stream that fills in its
 * download info; the result replaces the field and is passed to onDownloadChanged. Click handlers
 * forward to the listener, and unregister undoes the registration and drops the subscription.
 */
package com.peldevia.gamebox.module.main.bindpackage;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.peldevia.common.text.RxSchedulers;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.download.BaseDownloadHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BindPackageViewModel extends BaseDownloadHelper {

	public ObservableField<DlApk> game = new ObservableField<>();
	public ObservableBoolean showIntro = new ObservableBoolean(true);
	public ObservableBoolean showDetails = new ObservableBoolean(true);
	public ObservableBoolean showPermissions = new ObservableBoolean(true);
	/**
	 * Starts false; the dialog's sheet callback is what sets and clears it.
	 */
	public ObservableBoolean sheetExpanded = new ObservableBoolean();

	private BindPackageListener listener;
	private Disposable disposable;

	/**
	 * Implemented by the hosting dialog; the click handlers call it without a null check, so
	 * setListener has to run first.
	 */
	interface BindPackageListener {
		void openGameDetail();
		void openPackageList();
		void closeDialog();
	}

	public void setListener(BindPackageListener listener) {
		this.listener = listener;
	}

	public void loadArguments(Bundle arguments) {
		// Registration happens even when the arguments are null or hold no game, so unregister is
		// needed in every case.
		register();
		if (arguments != null) {
			DlApk game = arguments.getParcelable("intent_bind_package_game_id");
			if (game != null) {
				this.game.set(game);
				loadGame(game);
			} else if (listener != null){
				listener.closeDialog();
			}
		}
	}

	private void loadGame(DlApk game) {
		// The filled-in game replaces the one from arguments and joins the listener pool.
		disposable = DownloadFacade.fillDownloadInfoStream(Observable.just(game))
				.compose(RxSchedulers.<DlApk>flowableTransformer())
				.subscribe(new Consumer<DlApk>() {
					@Override
					public void accept(@NonNull DlApk dlApk) throws Exception {
						// onDownloadChanged receives the value just stored in the field, that is,
						// the filled-in copy.
						BindPackageViewModel.this.game.set(dlApk);
						onDownloadChanged(BindPackageViewModel.this.game.get());
					}
				});
	}

	public void toggleIntro(View view) {
		// Each toggle flips its own flag, and all three start as true.
		showIntro.set(!showIntro.get());
	}

	public void toggleDetails(View view) {
		showDetails.set(!showDetails.get());
	}

	public void togglePermissions(View view) {
		showPermissions.set(!showPermissions.get());
	}

	public void onOpenGameClick(View view) {
		listener.openGameDetail();
	}

	public void onOpenPackageClick(View v) {
		listener.openPackageList();
	}

	public void onCloseClick(View view) {
		listener.closeDialog();
	}

	@Override
	public void unregister() {
		super.unregister();
		// Disposes only a live subscription, so calling unregister twice, or before loadGame has
		// run, skips this step.
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}
}
