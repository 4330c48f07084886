/*
 * Sets up process-wide state at startup. It records the single Application instance, configures
 * the two analytics agents, picks a cache directory, installs crash logging, takes a one-time
 * network snapshot and clears stored web cookies. Other classes read these results through static
 * getters and fields, so they only hold real values after onCreate has run; before that,
 * getInstance returns null and cacheDirPath is null.
 */
package com.sollalia;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CrashLogs;
import unnamed.GesturePasswordStore;
import unnamed.PatternCell;
import unnamed.WebCookieStore;

public class DRApplication extends Application {
    /**
     * Assigned in onCreate, so this stays null until the platform has created the Application.
     */
    private static DRApplication instance = null;
    private static String cacheDirPath = null;
    /**
     * Written once in onCreate from a snapshot of all networks; nothing in this class updates it
     * afterwards.
     */
    public static boolean isNetworkConnected = false;
    public static List<PatternCell> gesturePattern;
    private static String logTag;
    private static boolean debugFlag;

    public GesturePasswordStore cacheManager;

    public static synchronized DRApplication getInstance() {
        return instance;
    }

    public final GesturePasswordStore getCacheManager() {
        return this.cacheManager;
    }

    public static String getCacheDirPath() {
        return cacheDirPath;
    }

    public static boolean isDebugFlag() {
        return debugFlag;
    }

    public static void resetDebugFlag(boolean flag) {
        debugFlag = false;
    }

    static {
        logTag = "DRApplication";
        debugFlag = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before the later steps, so code they reach can already call getInstance.
        instance = this;

        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setCatchUncaughtExceptions(true);
        TCAgent.LOG_ON = false;
        TCAgent.init(this);

        final DRApplication appContext = this;
        this.cacheManager = new GesturePasswordStore(appContext);
        // getExternalCacheDir returns null when external storage is unavailable, which leaves
        // cacheDirPath null and sends control to the internal fallback below.
        File spaceAvailDir = appContext.getExternalCacheDir();
        if (spaceAvailDir != null) {
            try {
                cacheDirPath = spaceAvailDir.getCanonicalPath();
            } catch (IOException e) {
                AppUtils.showToast(this, R.string.msg_insufficient_sdcard_space, new Object[0]);
            }
        }
        // Reached both when there was no external directory and when resolving its canonical path
        // threw, because cacheDirPath is left null in either case.
        if (cacheDirPath == null) {
            try {
                cacheDirPath = appContext.getCacheDir().getCanonicalPath();
            } catch (IOException e) {
                AppUtils.showToast(this, R.string.msg_insufficient_device_space, new Object[0]);
                // With no resolvable cache directory at all, the process is ended instead of
                // running on with a null cacheDirPath.
                System.exit(1);
            }
        }
        try {
            CrashLogs.init(getApplicationContext());
        } catch (Exception e) {
            Log.e(logTag, "Cannot initialize the CrashHandler.", e);
        }
        NetworkInfo[] networkInfos = ((ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getAllNetworkInfo();
        int length = networkInfos.length;
        int i = 0;
        boolean connected = false;
        // Stops at the first connected entry and skips null entries. An empty array leaves
        // connected false.
        while (i < length) {
            NetworkInfo info = networkInfos[i];
            if (info != null && info.isConnected()) {
                connected = true;
                break;
            }
            i++;
        }
        isNetworkConnected = connected;
        WebCookieStore.getInstance().clear();
    }
}
