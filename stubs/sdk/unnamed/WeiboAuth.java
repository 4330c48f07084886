package unnamed;

import android.content.Context;

/** Stand-in for the Weibo SDK's sign-in: it finishes at once, with no Weibo page shown. */
public final class WeiboAuth {
    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
    }

    public void authorize(WeiboAuthListener listener) {
        listener.complete();
    }
}
