/*
 * Callback pair that InstallEngine's receiver fires after a package is installed or removed.
 */
package com.peldevia.gamebox.data.install;

import com.peldevia.gamebox.data.download.DlApk;

public interface InstallListener {

    void onInstalled(DlApk item);

    void onUnInstalled(String packageName);
}
