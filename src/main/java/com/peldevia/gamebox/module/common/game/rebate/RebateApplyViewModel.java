/*
 * Backs the rebate form: the ObservableField members hold the form values, and gameName and gameId
 * come from the launch bundle. onDateClick and onSubmit are click handlers that call back into
 * RebateApplyView. onSubmit validates through checkInput, posts the request built by
 * MainApiPostJsonBuilder, and on success shows a toast and asks the view to close.
 */
package com.peldevia.gamebox.module.common.game.rebate;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.gamebox.data.model.request.MainApiPostJsonBuilder;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.module.base.observer.LoadingObserver;
import com.peldevia.module.base.ui.ToastUtils;

import java.util.concurrent.TimeUnit;

public class RebateApplyViewModel extends BaseViewModel {

  private RebateApplyView view;

  public ObservableField<String> gameName = new ObservableField<>();
  public ObservableField<String> accountName = new ObservableField<>();
  public ObservableField<String> contact = new ObservableField<>();
  public ObservableField<String> rechargeDate = new ObservableField<>();
  public ObservableField<String> amount = new ObservableField<>();
  private int gameId;

  public void setView(RebateApplyView view){
    this.view = view;
  }

  @Override
  protected void onPostBundle(Bundle bundle) {
    super.onPostBundle(bundle);
    gameId = bundle.getInt("intent_apply_rebate_game_id");
    gameName.set(bundle.getString("intent_apply_rebate_game_name"));
  }
  @Override
  public void initData(Bundle bundle) {}

  public void onDateClick(View view) {
    // The View parameter shadows the view field, hence this.view.
    this.view.pickDate();
  }

  public void onSubmit(View view) {
    if (!checkInput()) return;
    // checkInput has already proved that amount parses, so Float.parseFloat here does not throw.
    getApi(ApiService.class)
            .applyRebate(MainApiPostJsonBuilder.applyRebate(gameId, accountName.get(), contact.get(), rechargeDate.get(), Float.parseFloat(amount.get())))
            .debounce(2, TimeUnit.SECONDS)
            .compose(getIoTransformer())
            .compose(getLifecycleTransformer())
            .subscribe(new LoadingObserver<Object>(showLoadingState()) {
              @Override
              public void onNext(Object o) {
                ToastUtils.show("\u7533\u8bf7\u6210\u529f\uff0c\u6211\u4eec\u4f1a\u5c3d\u5feb\u5904\u7406");
                // The qualified this is needed because onSubmit's View parameter, also named view,
                // is in scope inside the observer.
                RebateApplyViewModel.this.view.close();
              }
            });
  }

  /**
   * Checks run in a fixed order and stop at the first failure, each showing its own toast:
   * account, date, amount present, at most two decimals, amount parses, contact. An empty contact
   * is therefore reported only once the amount is valid.
   */
  private boolean checkInput() {
    if (TextUtils.isEmpty(accountName.get())) {
      ToastUtils.show("\u8bf7\u586b\u5199\u6e38\u620f\u8d26\u53f7");
      return false;
    }
    if (TextUtils.isEmpty(rechargeDate.get())) {
      ToastUtils.show("\u8bf7\u586b\u5199\u5145\u503c\u65e5\u671f");
      return false;
    }
    if (TextUtils.isEmpty(amount.get())) {
      ToastUtils.show("\u8bf7\u586b\u5199\u5145\u503c\u91d1\u989d");
      return false;
    }
    // Counts everything after the first dot: "12.34" passes and "12.345" fails, and "1.2.3" leaves
    // "2.3", three characters, so it fails as well.
    if (amount.get().contains(".") && amount.get().substring(amount.get().indexOf(".") + 1).length() > 2) {
      ToastUtils.show("\u5145\u503c\u91d1\u989d\u683c\u5f0f\u6709\u8bef");
      return false;
    }
    try {
      // Catches input the decimals check lets through, such as "abc"; ".5" parses as 0.5 and
      // passes.
      Float.parseFloat(amount.get());
    } catch (NumberFormatException e) {
      ToastUtils.show("\u5145\u503c\u91d1\u989d\u683c\u5f0f\u6709\u8bef");
      return false;
    }
    if (TextUtils.isEmpty(contact.get())) {
      ToastUtils.show("\u8bf7\u586b\u5199\u8054\u7cfb\u65b9\u5f0f");
      return false;
    }
    return true;
  }

  interface RebateApplyView{
    void close();
    void pickDate();
  }
}
