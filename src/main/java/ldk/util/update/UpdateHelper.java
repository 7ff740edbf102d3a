/*
 * Downloads an APK with the system DownloadManager and opens the package installer when it
 * finishes. The constructor binds the application context, DownloadManager and a private
 * preferences file named UpdateHelper, restores the last download id and stores itself as the
 * static instance that DownloadCompleteReceiver uses to route completions. On Android M and later
 * requestDownload may first ask for storage permission, parking the url and file name until the
 * host activity forwards the result to onRequestPermissionsResult. Each enqueued id is saved under
 * DOWNLOAD_ID_KEY and under the url, so a repeat request for that url can reuse, resume or restart
 * the existing download rather than enqueueing blindly.
 */
package ldk.util.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * APK 包下载安装帮助类<br>
 * 启动下载：调用 {@link #requestDownload} 方法，若没有权限，会自动向用户申请<br>
 * 安装更新：下载完成时会自动启动安装<br>
 * 流程控制：
 * <p>可通过 {@link StatusListener} 监听器来知晓下载的各阶段状态（因为下载会先申请权限，若用户拒绝则不能下载）
 * <p>可通过 {@link #showNotification} 控制是否显示系统下载通知
 * <p>若不想直接安装，可通过 {@link #setDownloadCallback} 监听下载完成的时机
 */
public class UpdateHelper {

    public static final String LOG_TAG = "UpdateHelper";

    /**
     * Preference key for the latest enqueued id; the receiver reads it through getSavedDownloadId,
     * so completions can be matched even when no helper instance exists.
     */
    public static final String DOWNLOAD_ID_KEY = "download_id";

    public static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * Default returned when nothing is stored; resetDownload removes only ids of zero or above, so
     * this value is not passed to DownloadManager.remove there.
     */
    public static final int NO_DOWNLOAD_ID = -1;

    /**
     * Reports the cases where requestDownload or onRequestPermissionsResult start nothing, plus a
     * download that is already running; every call is null-guarded, so a listener is optional.
     */
    public interface StatusListener {
        void onDownloadRunning(); // 下载请求已发送，下载还未完成

        void onDownloaderDisabled(); // 下载管理器被终端用户禁用

        void onPermissionDenied(); // 申请权限被终端用户拒绝
    }

    /**
     * When set, completions are handed here and the automatic install is skipped; the callback
     * must start an install itself if it still wants one.
     */
    public interface DownloadCallback {
        void onDownloadComplete(long downloadId); // 下载完成回调，可在此控制是否立刻安装
    }

    /**
     * Overwritten by every constructor call and kept by the static field for the life of the
     * process; null until the first helper is built.
     */
    private static UpdateHelper instance;
    private DownloadManager mDownloadManager;
    private StatusListener mListener;
    private DownloadCallback mCallback;
    /**
     * Changed only by resetDownload; while false, new downloads are limited to Wi-Fi.
     */
    private boolean isMobile = false;
    /**
     * Read when a request is enqueued, so changing it does not affect a download already queued.
     */
    public boolean showNotification = false;

    private Context appContext;
    /**
     * The id that status checks, progress queries and resetDownload act on; restored from
     * preferences at construction and replaced on each enqueue.
     */
    private long mDownloadId = NO_DOWNLOAD_ID;
    private SharedPreferences mPrefs;

    public Object cookie;
    public Long lastDownloadId = null;

    // 保存 Application context，并作为全局实例
    public UpdateHelper(Context context) {
        // Keeping the application context rather than the caller's avoids holding an Activity
        // alive through the static instance.
        appContext = context.getApplicationContext();
        mDownloadManager = (DownloadManager) context.getSystemService(
                Context.DOWNLOAD_SERVICE);
        mPrefs = context.getSharedPreferences("UpdateHelper", Context.MODE_PRIVATE);
        // Restoring the id lets a download enqueued by an earlier process still be queried, reused
        // or removed.
        loadDownloadId();
        instance = this;
    }

    public static UpdateHelper getInstance() {
        return instance;
    }

    public void setStatusListener(StatusListener listener) {
        mListener = listener;
    }

    public void setDownloadCallback(DownloadCallback callback) {
        mCallback = callback;
    }

    /**
     * Reached from the receiver and from installIfFileExists; a callback, if set, takes priority
     * over installing.
     */
    public void onDownloadFinished(long downloadId) {
        if (mCallback != null) {
            mCallback.onDownloadComplete(downloadId);
        } else {
            installDownloadedApk(appContext, downloadId);
        }
    }

    /**
     * Filled only when requestDownload asks for permission, and read back by
     * onRequestPermissionsResult to start the parked download.
     */
    private String pendingUrl, pendingFileName; // 因权限未启动下载的文件

    /**
     * Returns true only when startDownloadApk ran, including when it reused a running or finished
     * download; false means permission is pending or the downloads provider is disabled, and the
     * outcome then arrives through StatusListener.
     */
    public boolean requestDownload(Activity activity, String url, String fileName) {
        // Runtime permission checks exist only from M onward; older versions rely on the manifest
        // grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && appContext
                .checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            pendingUrl = url;
            pendingFileName = fileName;
            // The answer reaches the activity asynchronously, and the activity must pass it to
            // onRequestPermissionsResult for the parked download to start.
            activity.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
        } else if (isDownloadManagerEnabled()) {
            startDownloadApk(url, fileName);
            return true;
        } else {
            Log.e(LOG_TAG, "下载管理器状态不正常");
            if (mListener != null) {
                mListener.onDownloaderDisabled();
            }
        }
        return false;
    }

    /**
     * Only the first grant result is checked because a single permission is requested; an empty
     * array, as when the dialog is cancelled, counts as a denial.
     */
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        if (reqCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isDownloadManagerEnabled()) {
                    startDownloadApk(pendingUrl, pendingFileName);
                } else if (mListener != null) {
                    mListener.onDownloaderDisabled();
                }
            } else if (mListener != null) {
                mListener.onPermissionDenied();
            }
        }
    }

    /**
     * Reads the enabled setting of the downloads provider package; any disabled state, or an
     * exception such as the package being absent, yields false.
     */
    public boolean isDownloadManagerEnabled() {
        try {
            PackageManager pm = appContext.getPackageManager();
            int code = pm.getApplicationEnabledSetting("com.android.providers.downloads");
            // DEFAULT and ENABLED both count as usable.
            return code != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && code != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && code != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Sets the network policy for the next enqueue, removes the current download from
     * DownloadManager and wipes the whole preferences file, per-url ids included, so the next
     * startDownloadApk for any url enqueues afresh; commit writes synchronously.
     */
    public void resetDownload(boolean isMobile) {
        this.isMobile = isMobile;
        if (mDownloadId >= 0) {
            mDownloadManager.remove(mDownloadId);
        }
        mPrefs.edit().clear().commit();
    }

    /**
     * Opens the system details page of the downloads provider so the user can re-enable it after
     * onDownloaderDisabled.
     */
    public void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + "com.android.providers.downloads");
        intent.setData(uri);
        activity.startActivity(intent);
    }

    public void startDownloadApk(String url, String fileName) {
        // The url itself serves as a preference key; an id stored under it means this url was
        // enqueued before, and checkDownloadState then inspects mDownloadId, the most recently
        // saved download.
        if (mPrefs.getLong(url, NO_DOWNLOAD_ID) != NO_DOWNLOAD_ID) {
            Log.d(LOG_TAG, "startDownloadApk, and apk has downloaded " + url);
            if (checkDownloadState()) {
                return;
            }
        }
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Mobile data is allowed only when isMobile is true; otherwise the download waits for
        // Wi-Fi.
        request.setAllowedNetworkTypes(isMobile ? DownloadManager.Request.NETWORK_MOBILE | DownloadManager
                .Request.NETWORK_WIFI : DownloadManager.Request.NETWORK_WIFI);
        // VISIBLE_NOTIFY_COMPLETED keeps the notification after completion so the user can tap it,
        // as the description text asks.
        request.setNotificationVisibility(showNotification ? DownloadManager.Request
                .VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setTitle(fileName);
        request.setDescription("下载完成后请点击安装");
        // The APK MIME type lets the finished download open in the package installer.
        request.setMimeType("application/vnd.android.package-archive");
        long downloadId = mDownloadManager.enqueue(request);
        // Saved right after enqueue so the id is in place for the receiver's comparison.
        saveDownloadId(url, downloadId);
    }

    // 此方法在每次启动下载时核查，返回 true 表示下载存在且无需重复下载
    private boolean checkDownloadState() {
        int downloadStatus = getDownloadProgress()[2];
        Log.d(LOG_TAG, "checkDownloadState, and downloadStatus is " + downloadStatus);
        switch (downloadStatus) {
            case DownloadManager.STATUS_PENDING: // 1
            case DownloadManager.STATUS_PAUSED: // 4
                // Removing the stalled entry first keeps the fresh enqueue from leaving two
                // downloads of the same file.
                mDownloadManager.remove(mDownloadId);
                return false;
            case DownloadManager.STATUS_RUNNING: // 2
                if (mListener != null) {
                    mListener.onDownloadRunning();
                }
                return true;
            case DownloadManager.STATUS_SUCCESSFUL: // 8 下载文件不存在重新下载
                return installIfFileExists();
            case DownloadManager.STATUS_FAILED: // 16 下载失败，将重新下载
                return false;
            default:
                return false;
        }
    }

    // 若下载文件存在则直接安装
    private boolean installIfFileExists() {
        Log.d(LOG_TAG, "checkFileExist");
        ContentResolver resolver = appContext.getContentResolver();
        try {
            Uri uri = mDownloadManager.getUriForDownloadedFile(mDownloadId);
            resolver.openFileDescriptor(uri, "r");
            // Routed through onDownloadFinished so a DownloadCallback still takes priority over
            // installing.
            onDownloadFinished(mDownloadId);
            return true;
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    /**
     * 比较远程版本号，-1 表示远程版本较新，1 表示远程版本较旧，0 表示无变化<br>
     * 实现方式：从头开始依次比较版本号每一段的数字 <br>
     * 若远程版本号长度较长，且前面几段比较后都相同，如 2.1.0 &lt; 2.1.0.90，则远程版本更新<br>
     * <p>
     * 注：假设版本数字为纯数字，无法兼容类似版本号 1.1.0-alpha
     */
    public int compareVersion(String version) {
        String appVersion = getVersionName(appContext);

        List<Integer> serverNumbers = parseVersionParts(version);
        List<Integer> appNumbers = parseVersionParts(appVersion);

        // Only the common prefix is compared; after that a longer server version counts as newer,
        // while a longer installed version gives 0, so server 2.1 equals installed 2.1.0.
        int minSize = Math.min(serverNumbers.size(), appNumbers.size());
        for (int i = 0; i < minSize; i++) {
            int serverVal = serverNumbers.get(i);
            int appVal = appNumbers.get(i);
            if (serverVal < appVal) {
                return 1;
            } else if (serverVal > appVal) {
                return -1;
            }
        }
        // 版本号各部分比较相等时，长度较长者应视为比较靠后
        return (serverNumbers.size() > appNumbers.size()) ? -1 : 0;
    }

    /**
     * Splits on underscore, dot or hyphen and keeps the leading numeric parts, stopping at the
     * first part that fails to parse: 1.1.0-alpha gives [1, 1, 0], an empty string gives an empty
     * list, and a part beyond int range ends the list there.
     */
    private List<Integer> parseVersionParts(String versionName) {
        String[] versionArray = versionName.split("[_.-]");
        List<Integer> numbers = new ArrayList<>();
        for (String item : versionArray) {
            try {
                numbers.add(Integer.valueOf(item));
            } catch (Exception e) {
                break;
            }
        }

        return numbers;
    }

    /**
     * Returns null when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String appVersion = null;
        PackageManager pm = context.getPackageManager();
        try {
            appVersion = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
        return appVersion;
    }

    public int[] getDownloadProgress() {
        return queryDownloadStatus(mDownloadManager, mDownloadId);
    }

    /**
     * Return 3 element array
     * [0] = sofar (-1 if cancelled)
     * [1] = total (-1 if cancelled)
     * [2] = status {@link android.app.DownloadManager#STATUS_FAILED} ...
     */
    public static int[] queryDownloadStatus(DownloadManager downloadManager, long mDownloadId) {
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mDownloadId);
        DownloadManager.Query q = query;
        Cursor c = null;
        try {
            c = downloadManager.query(q);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    public static void installDownloadedApk(Context context, long downloadId) {
        boolean ret = false;
        DownloadManager downloadManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            DownloadManager.Query q = new DownloadManager.Query().setFilterById(downloadId);
            Cursor c = null;
            c = downloadManager.query(q);
            if (c == null) {
                Log.e(LOG_TAG, "cursor is null");
            } else {
                c.moveToFirst();
                String downloadFileLocalUri = c
                        .getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                // "file:/storage/emulated/0/Android/data/<package>/files/Download"
                ret = installApk(context, Uri.parse("file://" + downloadFileLocalUri));
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
        if (!ret) {
            installApk(context, downloadManager.getUriForDownloadedFile(downloadId));
        }
    }

    /**
     * Checks resolveActivity first so a device without an installer returns false instead of
     * throwing. NEW_TASK is needed because callers pass an application or receiver context, and
     * the read grant lets the installer open a content URI.
     */
    public static boolean installApk(Context context, Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.e(LOG_TAG, "installApk resolveActivity not found");
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    public SharedPreferences getPrefs() {
        return mPrefs;
    }

    /**
     * Uses the same file name as the constructor, so static callers read the same data without an
     * instance.
     */
    public static SharedPreferences getUpdatePrefs(Context context) {
        return context.getSharedPreferences("UpdateHelper", Context.MODE_PRIVATE);
    }

    public static long getSavedDownloadId(Context context) {
        return getUpdatePrefs(context).getLong(DOWNLOAD_ID_KEY, NO_DOWNLOAD_ID);
    }

    /**
     * apply writes to disk asynchronously but updates the in-memory preferences at once, so
     * getSavedDownloadId in this process sees the new id immediately.
     */
    private void saveDownloadId(String uri, long downloadId) {
        mPrefs.edit().putLong(DOWNLOAD_ID_KEY, downloadId)
                .putLong(uri, downloadId).apply();
        mDownloadId = downloadId;
    }

    private void loadDownloadId() {
        mDownloadId = mPrefs.getLong(DOWNLOAD_ID_KEY, NO_DOWNLOAD_ID);
    }
}
