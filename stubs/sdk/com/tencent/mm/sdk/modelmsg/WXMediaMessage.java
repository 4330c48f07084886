package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's media message. */
public final class WXMediaMessage {
    public WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    /**
     * Only a web page object is accepted here, where the WeChat SDK's constructor takes any
     * WXMediaMessage.IMediaObject.
     */
    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
