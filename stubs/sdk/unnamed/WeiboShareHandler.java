package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Weibo SDK's share handler: a share counts as handed over at once and is
 * answered to the context it was made for, when that context listens for answers.
 */
public final class WeiboShareHandler {
    private final Context context;

    public WeiboShareHandler(Context context, String appKey) {
        this.context = context;
    }

    public void registerApp() {
    }

    /** No Weibo app is there to send answers in intents, so an intent holds none. */
    public void handleWeiboResponse(Intent intent, WeiboResponseListener listener) {
    }

    public void sendRequest(WeiboSendRequest request) {
        if (context instanceof WeiboResponseListener) {
            ((WeiboResponseListener) context).onResponse(new WeiboResponse());
        }
    }
}
