/*
 * Hosts the rebate application form; startRebateApply passes the game id and name as extras, which
 * the view model reads in onPostBundle. The fragment carries out the view callbacks the view model
 * drives. It opens a date picker that writes the chosen date into rechargeDate as yyyy-MM-dd, and
 * it finishes with an OK result once submission succeeds.
 */
package com.peldevia.gamebox.module.common.game.rebate;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import com.peldevia.common.text.IntentUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.FeedbackBaseBinding;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RebateApplyFragment extends BaseFragment<FeedbackBaseBinding, RebateApplyViewModel> implements RebateApplyViewModel.RebateApplyView {


  @Override
  public int getLayoutId() {
    return R.layout.be;
  }

  @Override
  public int getVariableId() {
    return 107;
  }

  public static void startRebateApply(Context context, int gameId, String gameName) {
    ActivityLauncher.of(context).
            withExtras("intent_apply_rebate_game_id", gameId).
            withExtras("intent_apply_rebate_game_name", gameName).
            startFragment(RebateApplyFragment.class.getName(), FragmentContainActivity.class);
  }

  private void showRebateTitle() {
    topBar.setTitle("\u7533\u8bf7\u8fd4\u5229");
  }

  @Override
  public void prepareArguments(Bundle arguments) {
    viewModel.setView(this);
    showRebateTitle();
  }

  @Override
  public void close() {
    // Finishes with an OK result; in this code it is reached only after a successful submission.
    IntentUtils.finishOk(this);
  }

  @Override
  public void pickDate() {
    // The picker opens on today; Calendar.MONTH is zero-based, which is what DatePickerDialog
    // expects.
    Calendar rightNow = Calendar.getInstance();
    int year = rightNow.get(Calendar.YEAR);
    int month = rightNow.get(Calendar.MONTH);
    int date = rightNow.get(Calendar.DATE);
    new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // calendar.set takes the picker's zero-based month unchanged, so month index 2 prints as
        // 03 under MM. The time of day stays at now and is not part of the format.
        calendar.set(year, month, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        viewModel.rechargeDate.set(sdf.format(calendar.getTime().getTime()));
      }
    }, year, month, date).show();
  }
}
