package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics agent: takes the calls and sends nothing. */
public final class MobclickAgent {
    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * No handler is installed, whatever the flag. Umeng's agent catches uncaught exceptions to
     * report them unless this is set to false.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
