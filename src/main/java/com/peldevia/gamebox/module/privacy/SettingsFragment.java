/*
 * Hosts the settings screen inside FragmentContainActivity. start() launches the screen.
 * prepareArguments() registers the fragment with SettingsViewModel, sets the title, wires the
 * about row to AboutFragment and pushes the saved Wi-Fi-only preference into DownloadEngine. The
 * toggles and the cache actions live in the view model.
 */
package com.peldevia.gamebox.module.privacy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.DetailBaseBinding;
import com.peldevia.gamebox.data.download.DownloadEngine;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.settings.about.AboutFragment;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

public class SettingsFragment extends BaseFragment<DetailBaseBinding, SettingsViewModel> implements SettingsViewModel.SettingsView {
    public static void start(Context context){
        ActivityLauncher.of(context).startFragment(SettingsFragment.class.getName(), FragmentContainActivity.class);
    }

    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        viewModel.setView(this);
        initTitle();
        initListeners();
        // This only clears the static mobile-download flag and never sets it true. When the
        // preference is off, the flag keeps whatever value DownloadEngine already holds until
        // onWifiOnlyClick changes it.
        if (AppPrefs.isWifiDownload()) {
            DownloadEngine.allowMobileDownload = false;
        }
    }

    private void initListeners() {
        binding.aboutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutFragment.start(getContext());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.c3;
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    private void initTitle() {
        topBar.setTitle("设置");
    }
}
