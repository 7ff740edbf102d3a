/*
 * Inspects and controls this app's push process, which is identified by the package name plus the
 * :pushcore suffix, using the ActivityManager's list of running app processes. It also checks the
 * device manufacturer together with a build property, and whether the package com.huawei.hwid is
 * installed. Each of the three process methods fetches a fresh list through getRunningProcesses.
 * isEmui depends on getSystemProperty, which runs the getprop shell command.
 */
package com.calnolor.android.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import ldk.util.logger.Logger;

public final class PushUtils {

    private static final String TAG = "PushUtils";

    private PushUtils() {
    }

    public static boolean isPushProcessRunning(Context context) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = getRunningProcesses(context);
        String pushProcessName = context.getPackageName() + ":pushcore";
        // Returns true as soon as any listed process carries the push name, so this can be called
        // from any of the app's processes.
        for (ActivityManager.RunningAppProcessInfo runningInfo : runningAppProcesses) {
            if (pushProcessName.equals(runningInfo.processName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCurrentProcessPush(Context context) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = getRunningProcesses(context);
        String pushProcessName = context.getPackageName() + ":pushcore";
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo runningInfo : runningAppProcesses) {
            // The entry with this process's pid decides the answer; if the pid is not listed at
            // all, the result is false.
            if (myPid == runningInfo.pid) {
                return pushProcessName.equals(runningInfo.processName);
            }
        }
        return false;
    }

    public static void killPushProcess(Context context) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = getRunningProcesses(context);
        String pushProcessName = context.getPackageName() + ":pushcore";
        for (ActivityManager.RunningAppProcessInfo runningInfo : runningAppProcesses) {
            // Every process with the push name is killed, not just the first; the system only lets
            // killProcess end processes belonging to the same app.
            if (pushProcessName.equals(runningInfo.processName)) {
                android.os.Process.killProcess(runningInfo.pid);
            }
        }
    }

    private static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
        ActivityManager activityManager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        return activityManager.getRunningAppProcesses();
    }


    private static final String EMUI_API_LEVEL_PROP = "ro.build.hw_emui_api_level";

    public static boolean isEmui() {
        // Both conditions are required: Build.MANUFACTURER must equal the literal exactly, with
        // matching case, and the build property must be readable.
        boolean isEmui = TextUtils.equals("HUAWEI", Build.MANUFACTURER) && getSystemProperty(EMUI_API_LEVEL_PROP) != null;
        Logger.debug(TAG, "isEMUI, and isEMUI is %b.", isEmui);
        return isEmui;
    }

    /**
     * Huawei push needs the HMS core (package com.huawei.hwid); without it the app uses JPush.
     */
    public static boolean isHuaweiPushDisabled(Context context) {
        try {
            // Flags 0 asks only for basic package info. A NameNotFoundException is what marks the
            // package as absent, so an installed package yields false.
            context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return false;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public static String getSystemProperty(String propertyName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs getprop and keeps only the first line of its output; the child process is not
            // waited on.
            final Process p = Runtime.getRuntime().exec("getprop " + propertyName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Logger.error(TAG, "Unable to read sysprop " + propertyName, ex);
            // An IOException from starting the command or from reading its output returns null
            // after logging.
            return null;
        } finally {
            // Closing again here is harmless, because a closed BufferedReader ignores another
            // close; this close is what releases the reader when readLine throws.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Logger.error(TAG, "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }

}
