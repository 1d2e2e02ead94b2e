/*
 * Decides what a click on a gift package does, based on whether a code is already held, whether
 * codes remain, and whether the game is installed. A held code is copied to the clipboard, then
 * shown in a code dialog if the game is installed, or replaced by a download prompt if not. With
 * no code yet, a code is requested from the server only for an installed game. The reply's code
 * fields are written into the same Giftpackage and the code dialog is then shown. Each handler is
 * bound to one fragment, which hosts its dialogs and provides the context for navigation.
 */
package com.peldevia.gamebox.module.common.giftlist.action;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.peldevia.common.base.BaseApplication;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.RxSchedulers;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.data.install.InstallEngine;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.data.model.request.MainApiPostJsonBuilder;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.sight.dialog.ConfirmDialog;
import com.peldevia.gamebox.sight.dialog.DialogListener;
import com.peldevia.gamebox.sight.dialog.GiftPackageDialog;
import com.peldevia.gamebox.utils.AppUtils;
import com.peldevia.gamebox.utils.ClipboardKeyboardUtils;
import com.peldevia.module.base.observer.ResponseObserver;

public class GiftActionHandler {

    private Fragment fragment;

    public static GiftActionHandler of(Fragment fragment) {
        return new GiftActionHandler(fragment);
    }


    private GiftActionHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    public void handle(Giftpackage giftPackage) {
        // Logs the click with the game name before any branch, so even clicks that end with no
        // action are counted.
        StatService.onEvent(AppContext.context, "GifClick", giftPackage.getGameName());
        final String code = giftPackage.getCode();

        int codeNum = giftPackage.getCodeNum();
        int receiveCodeNum = giftPackage.getReceiveCodeNum();
        // A non-empty code, such as one stored earlier by requestCode, is reused rather than
        // requested again.
        if (!TextUtils.isEmpty(code)) {

            ClipboardKeyboardUtils.copyToClipboard(code);
            if (InstallEngine.getInstance().isInstalled(giftPackage.getGame().getPackageName())) {
                showCodeDialog(giftPackage);
            } else {
                showUseDialog(giftPackage);
            }

        } else {
            // When the receiver count reaches the code count, for example 100 of 100, the click
            // does nothing: no request and no dialog.
            if (receiveCodeNum < codeNum) {//领取人数小于礼包码数
                // Codes are requested only for installed games; otherwise the user is sent to
                // download the game first.
                if (InstallEngine.getInstance().isInstalled(giftPackage.getGame().getPackageName())) {
                    requestCode(giftPackage);
                } else {
                    showUseDialog(giftPackage);
                }
            }
        }

    }

    private void showUseDialog(final Giftpackage giftPackage) {

        String gameName = giftPackage.getGameName();
        // Falls back to the attached game's name when the package itself carries none.
        if (StringUtils.isEmpty(gameName) && giftPackage.getGame() != null) {
            gameName = giftPackage.getGame().getName();

        }
        // An empty name becomes the generic word for game in the prompt, while a name X is wrapped
        // as 《X》.
        if (StringUtils.isEmpty(gameName)) {
            gameName = "游戏";
        } else {
            gameName = "《" + gameName + "》";
        }

        final ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity(), "使用礼包",
                "该礼包为星河客户端专属礼包，快来下载" + gameName + "使用！", "取消", "领取");

        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // On the detail page the download starts in place. Elsewhere the detail page opens
                // with autoDownload true, so it starts the download once the gift has loaded.
                if (fragment instanceof GiftDetailFragment) {
                    ((GiftDetailFragment) fragment).downloadUnlessRunning();
                } else {
                    GiftDetailFragment.start(fragment.getContext(), giftPackage.getId(), true);
                }

            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        }).show();

    }

    private void showCodeDialog(final Giftpackage giftPackage) {

        final GiftPackageDialog dialog = new GiftPackageDialog(fragment.getActivity(), giftPackage);
        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // Confirming launches the game by its package name, using the application context.
                AppUtils.launchApp(giftPackage.getGame().getPackageName(), AppContext.context);//启动这个游戏

            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        }).show();
    }

    private void requestCode(final Giftpackage giftPackage) {

        ((BaseApplication) AppContext.context)
                .createAppComponent()
                .getService(ApiService.class)
                .receiveGiftPackage(MainApiPostJsonBuilder.giftpackageId(giftPackage.getId()))
                .compose(RxSchedulers.<Giftpackage>flowableTransformer())
                .subscribe(new ResponseObserver<Giftpackage>() {
                    @Override
                    public void onNext(Giftpackage giftpackage) {
                        handleReceived(giftpackage);
                    }

                    public void handleReceived(Giftpackage giftpackage) {

                        // Writes into the caller's giftPackage, not the reply object, so
                        // everything holding that instance sees the new code and counts.
                        giftPackage.setCode(giftpackage.getCode());
                        giftPackage.setCodeNum(giftpackage.getCodeNum());
                        giftPackage.setReceiveCodeNum(giftpackage.getReceiveCodeNum());

                        showCodeDialog(giftPackage);
                    }
                });
    }
}
