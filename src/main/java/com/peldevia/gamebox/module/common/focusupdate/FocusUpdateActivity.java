/*
 * Full-screen forced-update screen. It is started with an UpdateInfo extra, hands itself to the
 * view model as navigator, and then waits for the view model to call back. Back press and
 * swipe-back are both disabled, so the screen is left only through navigateToMain or
 * navigateToMainWithFile, and both of those start MainActivity.
 */
package com.peldevia.gamebox.module.common.focusupdate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qmuiteam.qmui.d.j;
import com.peldevia.common.base.arch.DataBindingActivity;
import com.peldevia.common.text.IntentUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.AbstractTopBarBinding;
import com.peldevia.gamebox.data.model.UpdateInfo;
import com.peldevia.gamebox.module.main.MainActivity;
import com.peldevia.gamebox.utils.StringSetRegistry;
import com.peldevia.module.base.ui.ActivityLauncher;
import com.peldevia.module.base.ui.ToastUtils;

public class FocusUpdateActivity extends DataBindingActivity<AbstractTopBarBinding,FocusUpdateViewModel> implements FocusUpdateNavigator {

    public static void start(Context context, UpdateInfo info) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task instead of stacking a
        // second one. The info travels under key_update, which the view model reads in
        // onPostBundle.
        ActivityLauncher.of(context).withExtras("key_update",info)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .start(FocusUpdateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(false);
        j.b(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.a8;
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }


    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        viewModel.setListener(this);
        // Paired with removeValue in onDestroy, so the class name stays in the registry from here
        // until the activity is destroyed.
        StringSetRegistry.getInstance().addValue(FocusUpdateActivity.class.getName());
    }

    @Override
    public void navigateToMain() {
        MainActivity.startFinish(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StringSetRegistry.getInstance().removeValue(FocusUpdateActivity.class.getName());
    }

    @Override
    public void onBackPressed() {
        // There is no call to super, so back only shows a wait-for-download toast and never closes
        // the screen.
        ToastUtils.show("请等待下载完成");
    }

    @Override
    public void navigateToMainWithFile(String apkPath) {
        // MainActivity receives the APK path first; finishOk then closes this screen.
        MainActivity.startUpdateInstall(this,apkPath);
        IntentUtils.finishOk(this);
    }




}
