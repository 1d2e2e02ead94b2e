/*
 * Holds the gifts and game handed over by GiftListFragment and serves the gift list as the base
 * list's data source. initData does nothing, so no load happens until the fragment calls
 * startLoading; createObservable then emits the gifts list as a single value. With the event bus
 * enabled, onGiftStatusChange takes Giftpackage events on the main thread and copies their code
 * fields into the entry with the same id.
 */
package com.peldevia.gamebox.module.common.giftlist;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.module.base.prov.list.BaseListViewModel;
import com.peldevia.module.base.prov.list.NotifyAllObservableArrayList;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftListViewModel extends BaseListViewModel<Giftpackage> {
    public NotifyAllObservableArrayList<Giftpackage> gifts = new NotifyAllObservableArrayList<>();

    public ObservableField<DlApk> game = new ObservableField<>();

    private GiftListListener listener;

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on the event bus delivery that onGiftStatusChange depends on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftStatusChange(Giftpackage giftpackage) {

        // Matches by id and updates only the first match, leaving every other field as it was.
        // Null entries are skipped, and an event whose id matches nothing changes nothing.
        for (Giftpackage item : gifts) {
            if (null != item && giftpackage.getId() == item.getId()) {
                item.setCode(giftpackage.getCode());
                item.setCodeNum(giftpackage.getCodeNum());
                item.setReceiveCodeNum(giftpackage.getReceiveCodeNum());
                break;
            }
        }

    }


    /**
     * 执行基类的初始化（本类的 initData 为空）
     */
    public void startLoading() {

        super.initData(null);
    }


    /**
     * Left empty so base setup waits for startLoading, which runs after the fragment has
     * copied the parent's data.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Observable<List<Giftpackage>> createObservable() {

        // Emits the gifts list object once, as a whole, with no network request.
        return Observable.just(gifts);

    }

    public void setListener(GiftListListener listener) {
        this.listener = listener;
    }


    interface GiftListListener {

    }


}
