/*
 * Backs the splash screen. initData fetches the start info through the base model's IO and
 * lifecycle transformers and saves it. It then either exposes the start ad through title and
 * subtitle or sends the user on. Every exit goes through the Navigator, which must be set before
 * the response or an error arrives, since each path dereferences it.
 */
package com.random.splash;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.gamebox.data.model.Ad;
import com.peldevia.gamebox.data.model.Start;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.module.base.observer.ResponseObserver;



/**
 * Splash model: asks for the start info and saves it. title is the start ad's picture, subtitle
 * the skip button's text ("" hides the button). Without an ad, or on skip, the
 * navigator opens the main screen; a tap on the ad opens its target.
 */
public class ItemViewModel extends BaseViewModel {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>("");
    private Navigator navigator;
    private Ad ad;

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getApi(ApiService.class).getStart()
                .compose(getIoTransformer())
                .compose(getLifecycleTransformer())
                .subscribe(new ResponseObserver<Start>() {
                    @Override
                    public void onNext(Start start) {
                        AppPrefs.saveStart(start);
                        showAd(start.getAd());
                    }

                    // A forced update (1101) goes to the event bus instead, and its screen
                    // replaces this one.
                    @Override
                    public void handleError(Throwable e) {
                        // Runs the shared error handling first, then leaves the splash whatever
                        // the error was.
                        super.handleError(e);
                        navigator.openMain();
                    }
                });
    }

    private void showAd(Ad startAd) {
        if (startAd == null) {
            navigator.openMain();
            return;
        }
        // Kept so a later tap can open it; onPrimaryClick ignores taps while this is still null.
        ad = startAd;
        title.set(ad.getThumb());
        subtitle.set("跳过");
    }

    public void onPrimaryClick(View view) {
        if (ad != null) {
            navigator.openAd(ad);
        }
    }

    /**
     * Opens the main screen without waiting for or checking the ad.
     */
    public void onSecondaryClick(View view) {
        navigator.openMain();
    }

    public interface Navigator {
        void openMain();

        void openAd(Ad ad);
    }
}
