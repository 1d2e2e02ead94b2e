/*
 * Presenter for the games tab host: it loads no data and only keeps the view passed to setView.
 */
package com.peldevia.gamebox.module.license;

import android.os.Bundle;

import com.peldevia.common.base.arch.BaseViewModel;

public class GamePresenter extends BaseViewModel {
    private View2 view;

    @Override
    public void initData(Bundle bundle) {

    }

    public void setView(View2 view) {
        this.view = view;
    }

    interface View2 {
    }
}
