/*
 * Provides rebate data for MyRebateListFragment by requesting rebates with getSavedSize(). It also
 * has a static helper that turns a rebate status string into display text.
 */
package com.peldevia.gamebox.module.credits;

import android.os.Bundle;
import android.widget.TextView;

import com.peldevia.gamebox.data.model.MyRebate;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.module.base.prov.list.BaseListViewModel;

import io.reactivex.Observable;

import java.util.List;

public class MyRebatePresenter extends BaseListViewModel<MyRebate> {

    /**
     * null and "Processing" both show 处理中, "Completed" shows 已处理 and "Reject" shows 被驳回; the match
     * is case-sensitive, and any other value, for example "completed", leaves the TextView's
     * current text as it is.
     */
    public static void setStatusText(TextView textView, String value){
        if(value == null || value.equals("Processing")){
            textView.setText("处理中");
        }else if(value.equals("Completed")){
            textView.setText("已处理");
        }else if(value.equals("Reject")){
            textView.setText("被驳回");
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public Observable<List<MyRebate>> createObservable() {
        return getApi().getRebates(getSavedSize());
    }

    private ApiService getApi(){
        return apiProvider.getService(ApiService.class);
    }

    interface MyRebateView{

    }

    private MyRebateView view;

    public void setView(MyRebateView view) {
        this.view = view;
    }

}
