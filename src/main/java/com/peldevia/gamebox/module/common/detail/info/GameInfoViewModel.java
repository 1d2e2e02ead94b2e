/*
 * Holds the state and click handlers behind the game info layout. GameInfoFragment replaces most
 * observable fields with the parent page's objects, so their contents are loaded elsewhere. This
 * class adds three expand flags that start true and are flipped by the toggle methods. It also has
 * a bus subscriber that refreshes code counts on the gift being shown. Each click method forwards
 * to the Callback given to setCallback, so that callback must be registered before any click is
 * handled.
 */
package com.peldevia.gamebox.module.common.detail.info;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.View;

import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.model.ActivityInfo;
import com.peldevia.gamebox.data.model.GameDetailResp;
import com.peldevia.gamebox.data.model.GameNews;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.download.BaseDownloadFragment;
import com.peldevia.module.base.prov.list.NotifyAllObservableArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameInfoViewModel extends BaseDownloadFragment {

    /**
     * Registered by GameInfoFragment.prepareArguments and used without checks by every click
     * handler.
     */
    private Callback callback;

    public ObservableField<GameDetailResp> gameDetail = new ObservableField<>();
    public ObservableField<DlApk> game = new ObservableField<>();
    public ObservableField<Giftpackage> gift = new ObservableField<>();
    /**
     * Replaced by the parent's list when the fragment binds, and the download strip's adapter
     * keeps whichever list object was present when it was built.
     */
    public NotifyAllObservableArrayList<DlApk> items = new NotifyAllObservableArrayList<>();
    /**
     * Holds whatever ObservableInt the parent view model exposes as giftCount.
     */
    public ObservableInt tabIndex = new ObservableInt();
    /**
     * All three section flags start true, so every section starts expanded.
     */
    public ObservableBoolean newsExpanded = new ObservableBoolean(true);
    public ObservableBoolean giftsExpanded = new ObservableBoolean(true);
    public ObservableBoolean rebateExpanded = new ObservableBoolean(true);

    /**
     * Delivered on the main thread, and only because isEventBusEnabled returns true. It is ignored when
     * no gift is shown or the id differs. The fields are written into the existing package rather
     * than replacing it, so ObservableField.set is never called for this change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftStatusChange(Giftpackage gift) {
        if (this.gift.get() != null) {
            if (gift.getId() == this.gift.get().getId()) {
                // Only the code and the two counts are copied; the other fields of the shown
                // package keep their values.
                this.gift.get().setCode(gift.getCode());
                this.gift.get().setCodeNum(gift.getCodeNum());
                this.gift.get().setReceiveCodeNum(gift.getReceiveCodeNum());
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    interface Callback {
        void handleGift(Giftpackage gift);

        void selectTab(int index);

        void openActivities();

        void openFeedback();

        void openNewsList();

        void openNews(GameNews news);

        void openActivity(ActivityInfo activity);

        void openGiftDetail(Giftpackage giftpackage);

        void onRebateClick();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    public void onGiftClick(View v) {
        // Passes whatever package the gift field holds at the moment of the click.
        callback.handleGift(gift.get());
    }

    public void onSubscribeClick(View v) {
        // Always asks the parent page for tab index 1.
        callback.selectTab(1);
    }

    public void onDetailClick(View v) {
        callback.openActivities();
    }

    public void onServiceClick(View v) {
        callback.openFeedback();
    }

    public void onAnnounceClick(View v) {
        callback.openNewsList();
    }

    /**
     * These three handlers receive the clicked item from the layout instead of a View.
     */
    public void onNewsClick(GameNews news) {
        callback.openNews(news);
    }

    public void onActivityClick(ActivityInfo activity) {
        callback.openActivity(activity);
    }

    public void onGiftDetailClick(Giftpackage gift) {
        callback.openGiftDetail(gift);
    }

    public void onRebateClick(View v) {
        callback.onRebateClick();
    }

    public void toggleNews(View view) {
        // Setting the ObservableBoolean notifies bound views, so the section expands or collapses
        // with no further code; the other two toggles work the same way.
        newsExpanded.set(!newsExpanded.get());
    }

    public void toggleGifts(View view) {
        giftsExpanded.set(!giftsExpanded.get());
    }

    public void toggleRebates(View view) {
        rebateExpanded.set(!rebateExpanded.get());
    }
}
