/*
 * Produces one device identifier string and keeps it in SharedPreferences, so later calls return
 * the same value. getDeviceId2 first reads the stored value. It then tries IMEI, IMSI, Wi-Fi MAC,
 * hardware serial, SIM serial and Android ID in that order, taking the first non-empty one with a
 * source prefix, and falls back to a random UUID. Each reader catches any exception, logs it when
 * DEBUG_ENABLED is set and returns null, which the chain treats as absent.
 */
package com.calnolor.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

@SuppressLint("HardwareIds")
public class DeviceIdReader {
    /**
     * TAG is also the SharedPreferences file name used by getStoredUniqueId and saveUniqueId.
     * Changing it would leave stored IDs unreachable, so a fresh one would be made.
     */
    private static final String TAG = "DevicesIdReader";

    /**
     * Public and mutable; setting it to false silences logError without changing any returned
     * value.
     */
    public static boolean DEBUG_ENABLED = true;

    /**
     * 获取设备唯一标识
     */
    public static String getDeviceId2(Context context) {
        String uniqueId = getStoredUniqueId(context);
        // An empty stored string counts as missing, so the chain runs again and the new result
        // overwrites it.
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }

        //用于存放device id的拼接字符串
        String tId = null;

        //通过telephone管理
        String imei = getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            // The prefix records the source, so an IMEI value X is saved as "imei:X". Later steps
            // run only while tId is still null.
            tId = "imei:" + imei;
        }

        if (tId == null) {
            String imsi = getImsi(context);
            if (!TextUtils.isEmpty(imsi)) {
                tId = "imsi:" + imsi;
            }
        }

        if (tId == null) {
            String wifiMac = getWifiMacAddress(context);
            // The fixed placeholder address counts as absent, just like a null address.
            if (!TextUtils.isEmpty(wifiMac) && !"02:00:00:00:00:00".equals(wifiMac)) {
                tId = "wifimac:" + wifiMac;
            }
        }

        if (tId == null) {
            String hardwareSerial = getHardwareSerial();
            if (!TextUtils.isEmpty(hardwareSerial)) {
                tId = "hwserialnumber:" + hardwareSerial;
            }
        }

        if (tId == null) {
            String simSerialNumber2 = getSimSerialNumber2(context);
            if (!TextUtils.isEmpty(simSerialNumber2)) {
                tId = "simserialnumber:" + simSerialNumber2;
            }
        }

        if (tId == null) {
            String androidId = getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                tId = "androidid:" + androidId;
            }
        }

        if (tId == null) {
            // The random UUID has no prefix. Because it is saved next, later calls return it
            // instead of drawing a new one.
            tId = UUID.randomUUID().toString();
        }

        // apply writes to disk asynchronously, so the value is returned before the write is
        // guaranteed to reach storage.
        saveUniqueId(context, tId);
        return tId;
    }

    /**
     * Get IMEI
     */
    public static String getImei(Context context) {
        String ret = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The lookup and the call sit inside the try, so a missing service or a thrown
            // permission error both end as null.
            ret = telephonyManager.getDeviceId();
        } catch (Exception e) {
            logError(e);
        }
        return ret;
    }

    /**
     * Get IMSI
     */
    public static String getImsi(Context context) {
        String ret = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            ret = telephonyManager.getSubscriberId();
        } catch (Exception e) {
            logError(e);
        }
        return ret;
    }

    /**
     * Get WiFi MAC地址
     */
    public static String getWifiMacAddress(Context context) {
        String ret = null;
        try {
            // The Wi-Fi service is taken from the application context, not from the given context.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi.getConnectionInfo();
            ret = wifiInfo.getMacAddress();
        } catch (Exception e) {
            logError(e);
        }
        return ret;
    }

    /**
     * Get SIM卡序列号
     */
    public static String getSimSerialNumber2(Context context) {
        String ret = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            ret = telephonyManager.getSimSerialNumber();
        } catch (Exception e) {
            logError(e);
        }
        return ret;
    }

    /**
     * Get 硬件序列号（Serial Number）
     */
    public static String getHardwareSerial() {
        String ret = null;
        try {
            String serialNumber = Build.SERIAL;
            // Build.UNKNOWN is treated as absent, so the chain moves on to the SIM serial.
            if (!Build.UNKNOWN.equals(serialNumber)) {
                ret = serialNumber;
            }
        } catch (Exception e) {
            logError(e);
        }
        return ret;
    }

    /**
     * Get AndroidId
     */
    public static String getAndroidId(Context context) {
        String ret = null;
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // One fixed value is excluded and gives null, which sends the chain on to the random
            // UUID.
            if (!"9774d56d682e549c".equals(androidId)) {
                ret = androidId;
            }
        } catch (Exception e) {
            logError(e);
        }
        return ret;
    }

    public static String getStoredUniqueId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // Returns null when nothing has been stored under "UNIQUE_ID".
        return prefs.getString("UNIQUE_ID", null);
    }

    public static void saveUniqueId(Context context, String id) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        prefs.edit().putString("UNIQUE_ID", id).apply();
    }

    private static void logVerbose(String msg) {
        if (DEBUG_ENABLED) {
            Log.v(TAG, msg);
        }
    }

    private static void logError(Throwable t) {
        if (DEBUG_ENABLED && t != null) {
            // Logs the message, which may be null, together with the throwable, so the stack trace
            // is kept.
            Log.e(TAG, t.getMessage(), t);
        }
    }

}
