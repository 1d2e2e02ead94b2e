/*
 * Shows a dialog bound to one Giftpackage. It follows the same flow as ConfirmDialog but is built
 * on the support AlertDialog and uses the activity as its context. The binding is inflated once,
 * lazily, by show or setListener, so the handler can be attached in either order. Each show
 * creates a new dialog, moves the reused view into it, sizes it to the screen width less 50 dp,
 * dims the background and binds the package.
 */
package com.peldevia.gamebox.sight.dialog;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.peldevia.common.text.DisplayUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.GiftpackageBaseBinding;
import com.peldevia.gamebox.data.model.Giftpackage;

public class GiftPackageDialog {

    private Activity activity;
    private Giftpackage giftPackage;
    private GiftpackageBaseBinding binding;

    public GiftPackageDialog(Activity activity, Giftpackage giftPackage) {
        this.activity = activity;
        this.giftPackage = giftPackage;
    }


    private AlertDialog dialog;

    public GiftPackageDialog show() {
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_gift_package,
                    null, false);
        }
        // Below API 23 the DialogTheme style is passed explicitly; from 23 on the builder's
        // default theme is used.
        if (Build.VERSION.SDK_INT >= 23) {
            dialog = new AlertDialog.Builder(activity).show();
        } else {
            dialog = new AlertDialog.Builder(activity, R.style.DialogTheme).show();
        }
        Window window = dialog.getWindow();
        // The instanceof test also skips a null parent, so the view is detached only when a
        // previous dialog's window still holds it.
        if (binding.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        window.setContentView(binding.getRoot());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = DisplayUtils.getScreenWidth(activity) -
                DisplayUtils.dp2px(activity, 50f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.6f);
        binding.setItem(giftPackage);
        return this;
    }

    public GiftPackageDialog setListener(DialogListener listener) {
        DialogClickHandler handler = new DialogClickHandler(listener);
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_gift_package,
                    null, false);
        }
        binding.setHandler(handler);
        return this;
    }

    /**
     * Does nothing before the first show; otherwise closes only the latest dialog.
     */
    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

}
