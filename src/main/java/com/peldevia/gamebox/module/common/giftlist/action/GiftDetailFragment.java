/*
 * Screen for one gift package, started through start with the gift id and an autoDownload flag as
 * extras, and hosted in FragmentContainActivity. It registers itself as the view model's listener
 * in prepareArguments. It then serves the view model's callbacks: setting the top bar title,
 * routing gift clicks to GiftActionHandler, and starting the game download through DlClickHandler.
 */
package com.peldevia.gamebox.module.common.giftlist.action;

import android.content.Context;
import android.os.Bundle;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.ProgressItemBinding;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.download.DlClickHandler;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

public class GiftDetailFragment extends BaseFragment<ProgressItemBinding, GiftDetailViewModel>
        implements GiftDetailViewModel.GiftDetailListener {

    @Override
    public void setTitle(String title) {
        topBar.setTitle(title);
    }


    public static void start(Context context, int giftId, boolean autoDownload) {
        // These extra keys must match the ones read in GiftDetailViewModel.onPostBundle.
        ActivityLauncher.of(context)
                .withExtras("intent_gift_detail_gift_id", giftId)
                .withExtras("intent_gift_detail_auto_download", autoDownload)
                .startFragment(GiftDetailFragment.class.getName(), FragmentContainActivity.class);
    }

    @Override
    public void downloadUnlessRunning() {
        // Called from the auto-download path and from the use dialog. It forwards the download
        // click only when the game is not in the downloading state.
        if (!viewModel.gift.get().getGame().getDlStates().equals(DlStates.downloading)) {
            DlClickHandler.create(GiftDetailFragment.this).onDownloadClick(viewModel.gift.get().getGame());
        }

    }

    @Override
    public void startDownload() {

        // The download button passes the game through with no state check, unlike downloadUnlessRunning.
        DlClickHandler.create(this).onDownloadClick(viewModel.gift.get().getGame());
    }


    @Override
    public void handleGift(Giftpackage giftpackage) {
        // A fresh handler bound to this fragment means the use dialog's confirm takes the in-place
        // download path.
        GiftActionHandler.of(this).handle(giftpackage);
    }


    @Override
    public void prepareArguments(Bundle bundle) {
        // The view model calls listener without a null check, so this must be set before any load
        // completes or any click arrives.
        viewModel.setListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.bp;
    }

    @Override
    public int getVariableId() {
        return 107;
    }
}
