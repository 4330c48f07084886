/*
 * setThumbImage keeps nothing here, while the Weibo SDK's setThumbImage compresses the bitmap into
 * the object's thumbData bytes.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** Stand-in for the Weibo SDK's web page object. */
public final class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;

    /** No Weibo app takes the share, so the thumbnail goes nowhere. */
    public void setThumbImage(Bitmap bitmap) {
    }
}
