/*
 * Hosts the activity detail screen and registers itself as the view model's callback, so the
 * loaded activity's game name becomes the top bar title. prepareArguments only sets that callback
 * and does not call the base version.
 */
package com.peldevia.gamebox.module.common.detail.activity.detail;

import android.os.Bundle;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.ActivityDetailBaseBinding;
import com.peldevia.module.base.fragment.BaseFragment;

public class ActivityDetailFragment extends BaseFragment<ActivityDetailBaseBinding,ActivityDetailViewModel>
        implements ActivityDetailViewModel.Callback
{
    @Override
    public void setTitle(String title) {
        topBar.setTitle(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bd;
    }

    @Override
    public void prepareArguments(Bundle bundle) {
        viewModel.setCallback(this);
    }

    @Override
    public int getVariableId() {
        return 107;
    }
}
