/*
 * Callbacks that DialogClickHandler invokes for confirm and cancel clicks.
 */
package com.peldevia.gamebox.sight.dialog;

public interface DialogListener {
    void onConfirm();

    void onCancel();
}
