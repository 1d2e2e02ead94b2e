/*
 * Supplies the rows of one gift category: a block of hot downloadable games followed by gift
 * packages paged from the API. The category id and name are read from the arguments in
 * onPostBundle. Each load waits for the hot games to be filled with download info, then fetches
 * gifts from an offset based on the saved size. The block is prepended only when the load was not
 * started by loadMore. Gift updates from the event bus refresh the codes on the matching listed
 * gift.
 */
package com.peldevia.gamebox.module.gift;

import android.os.Bundle;

import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.download.BaseDownloadListFragment;
import com.peldevia.gamebox.module.main.home.BlockSection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GiftListPresenter extends BaseDownloadListFragment<Object> {
	private GiftListView listener;
	private int typeId;
	private String typeName;

	/**
	 * Set by loadMore and cleared by the next result, so paged results are appended without a
	 * second block.
	 */
	private boolean refreshPending;

	@Override
	protected boolean isEventBusEnabled() {
		return true;
	}

	@Override
	protected void onPostBundle(Bundle bundle) {
		super.onPostBundle(bundle);
		typeId = bundle.getInt("type_id");
		typeName = bundle.getString("type_name");
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}

	@Override
	public void loadMore() {
		refreshPending = true;
		super.loadMore();
	}

	@Override
	public Observable<List<Object>> createObservable() {
		return DownloadFacade.fillDownloadInfos(getApi(ApiService.class).getHotGiftPackages(typeId)).flatMap(
			new Function<Object, Observable<List<Object>>>() {
				@Override
				public Observable<List<Object>> apply(Object o) throws Exception {
					// The hot games list decides whether a block is added; for example, an empty
					// list means the rows are gifts only.
					final List<DlApk> downloads = (List<DlApk>) o;
					return fetchGifts()
						.flatMapIterable(new Function<List<Giftpackage>, Iterable<Giftpackage>>() {
							@Override
							public Iterable<Giftpackage> apply(List<Giftpackage> giftpackages) throws Exception {
								return giftpackages;
							}
						})
						.map(new Function<Giftpackage, Object>() {
							@Override
							public Object apply(Giftpackage giftpackage) throws Exception {
								return giftpackage;
							}
						})
						.toList()
						.observeOn(AndroidSchedulers.mainThread())
						.map(new Function<List<Object>, List<Object>>() {
							@Override
							public List<Object> apply(List<Object> objects) throws Exception {
								if (refreshPending) {
									refreshPending = false;
									return objects;
								}

								if (downloads.size() != 0) {
									BlockSection blockSection = new BlockSection(downloads, 0);
									blockSection.setTitle(typeName);
									objects.add(0, blockSection);
								}
								return objects;
							}
						})
						.toObservable();
				}
			}
		);
	}

	private Observable<List<Giftpackage>> fetchGifts() {
		// The offset counts the gifts loaded: the first row of a loaded list may be the game block,
		// not a gift, so when present it is taken off the saved size.
		int blockRows = !items.isEmpty() && items.get(0) instanceof BlockSection ? 1 : 0;
		// For example, a block and ten gifts with a saved size of eleven give offset ten; a saved
		// size of zero starts from zero.
		return getApi(ApiService.class).getGiftPackagesByType(typeId, getSavedSize() == 0 ? 0 : getSavedSize() - blockRows);
	}

	@Subscribe
	public void refreshReceiverGift(Giftpackage giftpackage) {
		updateGift(giftpackage);
	}

	private Giftpackage updateGift(Giftpackage giftpackage) {
		Giftpackage listed = findGift(giftpackage.getId());
		// Events for gifts not in this list are ignored and return null.
		if (listed != null) {
			listed.setCode(giftpackage.getCode());
			listed.setCodeNum(giftpackage.getCodeNum());
			listed.setReceiveCodeNum(giftpackage.getReceiveCodeNum());
		}
		return listed;
	}

	private Giftpackage findGift(int id) {
		for (int i = 0; i < items.size(); i++) {
			// Rows that are not gifts, such as the block, are skipped; the first gift with the id
			// wins.
			if (items.get(i) instanceof Giftpackage && id == ((Giftpackage)items.get(i)).getId()) {
				return (Giftpackage) items.get(i);
			}
		}
		return null;
	}

	public void setListener(GiftListView listener) {
		this.listener = listener;
	}

	interface GiftListView {
	}
}
