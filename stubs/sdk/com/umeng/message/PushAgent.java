package com.umeng.message;

import android.content.Context;

/** Stand-in for the Umeng push agent: takes the calls and registers nothing. */
public final class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
