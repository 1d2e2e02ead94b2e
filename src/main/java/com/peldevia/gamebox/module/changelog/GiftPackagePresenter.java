/*
 * Supplies the gift-package list data. createObservable requests the packages from ApiService,
 * passing getSavedSize(), and setView keeps a reference to the owning fragment.
 */
package com.peldevia.gamebox.module.changelog;

import android.os.Bundle;

import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.module.base.prov.list.BaseListViewModel;

import io.reactivex.Observable;

import java.util.List;

public class GiftPackagePresenter extends BaseListViewModel<Giftpackage> {

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public Observable<List<Giftpackage>> createObservable() {
        return getApi().getAccountGiftPackages(getSavedSize());
    }

    /**
     * Looks the ApiService up from apiProvider on every call rather than caching it.
     */
    private ApiService getApi(){
        return apiProvider.getService(ApiService.class);
    }

    interface GiftPackageView{

    }

    private GiftPackageView view;

    public void setView(GiftPackageView view) {
        this.view = view;
    }

}
