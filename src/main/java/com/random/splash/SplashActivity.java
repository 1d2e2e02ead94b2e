/*
 * The launcher screen binds the splash layout to ItemViewModel and acts as its Navigator, turning
 * the model's decisions into activity starts. prepareArguments hands this activity to the model so
 * the model's callbacks can reach it. Each route then finishes this screen so that back does not
 * return to the splash.
 */
package com.random.splash;

import android.content.Context;
import android.os.Bundle;

import com.peldevia.common.base.arch.DataBindingActivity;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.SplashBinding;
import com.peldevia.gamebox.data.model.Ad;
import com.peldevia.gamebox.module.main.MainActivity;
import com.peldevia.module.base.ui.ActivityLauncher;

/**
 * The launcher: shows the start ad while there is one, then the main screen.
 */
public class SplashActivity extends DataBindingActivity<SplashBinding, ItemViewModel>
        implements ItemViewModel.Navigator {

    public static void start(Context context) {
        ActivityLauncher.of(context).start(SplashActivity.class);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        viewModel.setNavigator(this);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void openMain() {
        // skip and the timer may both come; only the first one opens the main screen
        if (!isFinishing()) {
            ActivityLauncher.of(this).start(MainActivity.class);
            finish();
        }
    }

    @Override
    public void openAd(Ad ad) {
        // Same guard as openMain, so a tap that comes after skipping starts nothing more.
        if (!isFinishing()) {
            MainActivity.startAdJump(this, ad);
            finish();
        }
    }
}
