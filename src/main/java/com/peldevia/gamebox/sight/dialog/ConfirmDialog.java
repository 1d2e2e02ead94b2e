/*
 * Shows a confirmation dialog with click handling passed to a DialogListener. The title, message
 * and button labels come from the constructor. One data-binding view is inflated lazily and shared
 * by show and setListener, so the listener may be set before or after show. Each show builds a new
 * AlertDialog, moves the bound view into its window, sizes and dims it, then binds a fresh Dialog
 * model.
 */
package com.peldevia.gamebox.sight.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.DialogBaseBinding;
import com.peldevia.gamebox.data.model.Dialog;

public class ConfirmDialog {

    private Activity activity;
    private String title, content, cancelText, confirmText;
    /**
     * Inflated at most once, by whichever of show or setListener runs first, then reused for every
     * show.
     */
    private DialogBaseBinding binding;

    public ConfirmDialog(Activity activity, String title, String content, String cancelText,
                         String confirmText) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }


    /**
     * Only the dialog from the latest show is kept, so dismiss closes that one.
     */
    private AlertDialog dialog;

    public ConfirmDialog show() {
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(AppContext.context), R.layout.dialog_confirm, null,
                    false);
        }
        // Below API 23 the DialogTheme style is passed explicitly; from 23 on the builder's
        // default theme is used.
        if (Build.VERSION.SDK_INT >= 23) {
            dialog = new AlertDialog.Builder(activity).show();
        } else {
            dialog = new AlertDialog.Builder(activity, R.style.DialogTheme).show();
        }
        Window window = dialog.getWindow();
        // The reused view may still sit in an earlier dialog's window, and it must be detached
        // before setContentView can take it.
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        window.setContentView(binding.getRoot());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Width is the screen width less 50 dp as converted by DisplayUtils; height follows the
        // content.
        lp.width = DisplayUtils.getScreenWidth(AppContext.context) -
                DisplayUtils.dp2px(AppContext.context, 50f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.6f);
        Dialog d = new Dialog();
        d.setTitle(title);
        d.setContent(content);
        d.setConfirm(confirmText);
        d.setCancel(cancelText);
        binding.setDialog(d);
        return this;
    }

    /**
     * Each call wraps the listener in a new handler that replaces the previous one on the binding.
     */
    public ConfirmDialog setListener(DialogListener listener) {
        DialogClickHandler handler = new DialogClickHandler(listener);
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(AppContext.context), R.layout.dialog_confirm, null,
                    false);
        }
        binding.setHandler(handler);
        return this;
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }


}
