package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's web page object. */
public final class WXWebpageObject {
    public String webpageUrl;
}
