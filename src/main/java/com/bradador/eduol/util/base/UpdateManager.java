package com.bradador.eduol.util.base;

import android.app.Activity;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadTask;

/**
 * App updates through Bugly's upgrade service (set up in SdkUtils): isUpdate asks it for a newer
 * version, which it offers in its dialog; InstallApk installs the downloaded package once the user
 * has allowed installs (request code 999).
 */
public class UpdateManager {

    private final boolean isManual;

    /**
     * @param activity the screen asking
     * @param isManual true when the user asked, so "no update" is reported too
     */
    public UpdateManager(Activity activity, boolean isManual) {
        this.isManual = isManual;
    }

    public void isUpdate() {
        Beta.checkUpgrade(isManual, false);
    }

    public void InstallApk() {
        DownloadTask task = Beta.getStrategyTask();
        if (task != null && task.getSaveFile() != null && task.getSaveFile().exists()) {
            Beta.installApk(task.getSaveFile());
        }
    }
}
