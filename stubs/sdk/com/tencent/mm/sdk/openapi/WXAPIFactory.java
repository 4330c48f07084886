package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/** Stand-in for the WeChat SDK factory: its handle answers as if WeChat were not installed. */
public final class WXAPIFactory {
    /**
     * The context and app id are ignored, and each call builds a new handle that answers false to
     * both calls. The WeChat SDK's handle returns true from registerApp and sendReq when an
     * installed WeChat accepts them.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                return false;
            }
        };
    }
}
