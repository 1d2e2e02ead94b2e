/*
 * Shows the settings list and turns each row's click into navigation, opening ProfileEditFragment,
 * CommentFragment, FeedbackFragment, the privacy module's SettingsFragment, GameFragment,
 * GiftPackageListFragment, the app manager and MyRebateListFragment. The fragment registers itself
 * as the SettingsViewModel update listener, so an update found by checkUpdate comes back here and
 * opens FocusUpdateActivity with its info. Each row gets its own listener, set once in
 * prepareArguments.
 */
package com.peldevia.gamebox.module.settings;

import android.os.Bundle;
import android.view.View;

import com.qmuiteam.qmui.d.j;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.ListItemBinding;
import com.peldevia.gamebox.data.model.UpdateInfo;
import com.peldevia.gamebox.module.common.appmanager.AppManagerFragment;
import com.peldevia.gamebox.module.common.focusupdate.FocusUpdateActivity;
import com.peldevia.gamebox.module.forum.CommentFragment;
import com.peldevia.gamebox.module.feedback.FeedbackFragment;
import com.peldevia.gamebox.module.license.GameFragment;
import com.peldevia.gamebox.module.changelog.GiftPackageListFragment;
import com.peldevia.gamebox.module.profile.ProfileEditFragment;
import com.peldevia.gamebox.module.credits.MyRebateListFragment;
import com.peldevia.module.base.fragment.BaseFragment;

public class SettingsFragment extends BaseFragment<ListItemBinding, SettingsViewModel> implements SettingsViewModel.UpdateListener {

    @Override
    protected boolean initDelegate() {
        return false;
    }

    @Override
    public void prepareArguments(Bundle bundle) {
        // Set before anything can trigger checkUpdate, whose positive result is delivered through
        // this listener.
        viewModel.setListener(this);
        j.c(getActivity());
        setupRowClicks();
    }

    private void setupRowClicks() {
        // Each row below maps to exactly one destination; adding a row means adding a listener
        // here.
        binding.actionsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ProfileEditFragment.launch(getContext());
            }
        });

        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CommentFragment.start(getContext());
            }
        });

        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FeedbackFragment.start(getContext());
            }
        });

        binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Fully qualified because that class shares the simple name SettingsFragment with
                // this one.
                com.peldevia.gamebox.module.privacy.SettingsFragment.start(getContext());
            }
        });

        binding.timeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GameFragment.start(getContext());
            }
        });

        binding.subtitleView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GiftPackageListFragment.launch(getContext());
            }
        });

        binding.titleView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppManagerFragment.startAppManager(getContext());
            }
        });

        binding.nameView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyRebateListFragment.launch(getContext());
            }
        });
    }

    @Override
    public void onUpdateInfo(UpdateInfo info) {
        // Reached only when checkUpdate sees update flag 1; the info is passed on to the update
        // screen unchanged.
        FocusUpdateActivity.start(getContext(), info);
    }

    @Override
    public int getLayoutId() {
        return R.layout.c0;
    }

    @Override
    public int getVariableId() {
        return 107;
    }
}
