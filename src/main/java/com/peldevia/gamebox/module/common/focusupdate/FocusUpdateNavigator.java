/*
 * Callbacks the focus-update view model uses to leave the update screen.
 */
package com.peldevia.gamebox.module.common.focusupdate;

public interface FocusUpdateNavigator {

    void navigateToMain();

    void navigateToMainWithFile(String apkPath);
}
