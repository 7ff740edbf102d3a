/*
 * Reacts to the system's download-complete broadcast, but only when its id matches the id
 * UpdateHelper saved in preferences; it then installs directly or hands off to the live helper.
 */
package ldk.util.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    private static final String TAG = "DownloadComplete";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Gives -1 when the extra is missing, which equals NO_DOWNLOAD_ID and is rejected by the
        // check below.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        long mDownloadId = UpdateHelper.getSavedDownloadId(context);
        if (downloadId == mDownloadId && mDownloadId != UpdateHelper.NO_DOWNLOAD_ID) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                Log.d(TAG, "onReceive, mDownloadId " + mDownloadId);
                // Handing off to a live helper lets a registered DownloadCallback take over from
                // the default install.
                UpdateHelper helper = UpdateHelper.getInstance();
                if (helper == null) {
                    // 尚无 UpdateHelper 实例时直接安装
                    UpdateHelper.installDownloadedApk(context, downloadId);
                } else {
                    helper.onDownloadFinished(downloadId);
                }
            }
        }
    }
}
