package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the TalkingData analytics agent: takes the calls and sends nothing. */
public final class TCAgent {
    public static boolean LOG_ON;

    public static void init(Context context) {
    }

    public static void onError(Context context, Throwable throwable) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
