package unnamed;

import com.sina.weibo.sdk.api.WebpageObject;

/** Stand-in for the Weibo SDK's message to share. */
public final class WeiboMultiMessageHolder {
    public WebpageObject mediaObject;
}
