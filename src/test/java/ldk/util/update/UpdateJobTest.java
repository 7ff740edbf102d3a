/*
 * Robolectric tests of the splash screen's forced update, run from outside the app. Each test
 * lowers the installed version to "0.9", launches the activity through the AppHost rule, waits for
 * the fragment tagged "update" and clicks its update button. In the download case the test itself
 * acts as the system download manager: it copies the requested URI to the request's destination,
 * marks the request successful, broadcasts completion and then checks the install intent. In the
 * refusal case it answers the storage permission request with empty arrays and checks that nothing
 * was queued.
 */
package ldk.util.update;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.calnolor.android.R;
import com.calnolor.android.testing.AppHost;
import com.calnolor.android.ui.main.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An installed app older than the server's version: the splash's forced update downloads the package and installs it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {
    @Rule
    public final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashDownloadsAndInstallsANewerVersion() throws Exception {
        // Edits Robolectric's own package info for this app in place, so any version read through
        // the package manager after this point gets "0.9".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        // With the permission already granted, the click goes straight to the download; the second
        // test leaves it out and gets a permission request instead.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device's download service and package installer
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        // Robolectric's package manager knows no downloads provider until this package is
        // installed into it.
        shadowOf(app.getPackageManager()).installPackage(downloads);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("application/vnd.android.package-archive");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("file");
        filter.addDataScheme("content");
        // The filter lets an ACTION_VIEW intent of the package-archive type, with a file or
        // content URI, resolve to this activity in Robolectric's package manager.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);

        SplashActivity splash = (SplashActivity) host.launch();
        // The dialog does not appear during launch, so the test steps the app until a fragment
        // with that tag is attached.
        host.runUntil(() -> splash.getSupportFragmentManager().findFragmentByTag("update") != null);
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("update");
        dialog.getDialog().findViewById(R.id.btn_update).performClick();
        assertTrue(splash.isFinishing());

        // the download manager's part: it fetches the package the server serves and reports it done
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = shadowOf(dm);
        // Exactly one enqueued request is expected; a second enqueue for the same click fails
        // here.
        assertEquals(1, sdm.getRequestCount());
        // The id the app stored must be the one DownloadManager returned, or getRequest finds no
        // request for it.
        long id = UpdateHelper.getSavedDownloadId(app);
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(sdm.getRequest(id));
        File apk = new File(request.getDestination().getPath());
        // Fetches whatever URI the app put in the request and writes it to the request's
        // destination, replacing any earlier file there.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertTrue(apk.length() > 0);
        // The status is set before the broadcast so that a query for this id made by its receiver
        // already reads STATUS_SUCCESSFUL.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Broadcasts are delivered on the main looper; without idling, the receiver would not have
        // run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity removes the intent it returns, so the install intent must be the
        // first activity started after the splash.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // (Robolectric's download manager keeps no local file name, so the package's path is not checked)
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The permission request is interrupted (empty results): nothing is downloaded and the forced-update splash closes. */
    @Test
    public void anInterruptedStoragePermissionRequestDownloadsNothing() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        SplashActivity splash = (SplashActivity) host.launch();
        host.runUntil(() -> splash.getSupportFragmentManager().findFragmentByTag("update") != null);
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("update");
        dialog.getDialog().findViewById(R.id.btn_update).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        // Empty permission and result arrays are what a request that is cancelled before any
        // answer delivers.
        splash.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        assertTrue(splash.isFinishing());
        // Zero requests shows that refusing the permission stops the flow before anything is
        // enqueued.
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }
}
