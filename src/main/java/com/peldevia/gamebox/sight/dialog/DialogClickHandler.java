/*
 * Adapts layout click callbacks to a DialogListener, and copies text to the clipboard followed by
 * a toast.
 */
package com.peldevia.gamebox.sight.dialog;

import android.view.View;

import com.peldevia.gamebox.utils.ClipboardKeyboardUtils;
import com.peldevia.module.base.ui.ToastUtils;

public class DialogClickHandler {
    private DialogListener listener;

    public DialogClickHandler(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called without a null check, so it must be non-null.
     */
    public void onConfirmClick(View view) {
        listener.onConfirm();
    }

    public void onCancelClick(View view) {
        listener.onCancel();
    }


    public void copyToClipboard(String text) {
        ClipboardKeyboardUtils.copyToClipboard(text);
        ToastUtils.show("已复制到粘贴板");
    }
}
