/*
 * Presents a share sheet for a link whose URL, title, description and icon URL come from intent
 * extras; default strings and the bundled default image fill in for any that are missing. The two
 * WeChat buttons build a WXWebpageObject message for a chat or for Moments, the Weibo button
 * builds a WebpageObject sent through a WeiboShareHandler, and copy-link puts the URL on the
 * clipboard. When an icon URL is present, share hands off to an image load with a
 * SettingShareCallback, and the static helpers give such callbacks a way into the private share
 * methods. Weibo replies go to handleWeiboResponse, and onResponse then closes the activity.
 */
package com.sollalia.ui.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sollalia.R;
import com.sollalia.common.EventsUtils$EventClicks;
import com.sollalia.common.EventsUtils$EventShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.UUID;

import unnamed.SettingShareClickListener;
import unnamed.SettingShareCallback;
import unnamed.AppUtils;
import unnamed.WeiboMultiMessageHolder;
import unnamed.WeiboResponse;
import unnamed.WeiboResponseListener;
import unnamed.WeiboShareHandler;
import unnamed.WeiboSendRequest;
import unnamed.RequestQueue;

public class SettingShareActivity extends Activity implements OnClickListener,
        WeiboResponseListener {

    private Button weixinButton;
    private Button weixinFriendsButton;
    private Button weiboButton;
    private Button closeButton;
    private Button copyLinkButton;

    private String shareLink = null;
    private String shareTitle = null;
    private String shareDescription = null;
    private String shareIconUrl = null;

    /**
     * Created lazily by the first Weibo share, or in onCreate when the activity is recreated.
     * onNewIntent skips response handling while it is still null.
     */
    private WeiboShareHandler shareHandler;

    // Entry points for the icon loading callback
    public static void callShareToWeibo(SettingShareActivity activity, Bitmap bitmap) {
        activity.shareToWeibo(bitmap);
    }

    public static void callShareToWeixin(SettingShareActivity activity, boolean weixinSessionShare, Bitmap bitmap) {
        activity.shareToWeixin(weixinSessionShare);
    }

    /**
     * The invoke helpers only delegate to the matching call helpers, so both pairs behave the
     * same.
     */
    public static void invokeShareToWeibo(SettingShareActivity activity, Bitmap bitmap) {
        callShareToWeibo(activity, bitmap);
    }

    public static void invokeShareToWeixin(SettingShareActivity activity, boolean weixinSessionShare, Bitmap bitmap) {
        callShareToWeixin(activity, weixinSessionShare, bitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        shareLink = getIntent().getStringExtra("shareLink");
        shareTitle = getIntent().getStringExtra("title");
        shareDescription = getIntent().getStringExtra("description");
        shareIconUrl = getIntent().getStringExtra("shareIconUrl");
        final LinearLayout layout = (LinearLayout) findViewById(R.id.share_layout);
        layout.setOnClickListener(new SettingShareClickListener(this));
        closeButton = (Button) findViewById(R.id.bt_share_cancel);
        closeButton.setOnClickListener(this);
        weixinButton = (Button) findViewById(R.id.bt_share_weixin);
        weixinButton.setOnClickListener(this);
        weixinFriendsButton = (Button) findViewById(R.id.bt_share_weixin_friends);
        weixinFriendsButton.setOnClickListener(this);
        weiboButton = (Button) findViewById(R.id.bt_share_weibo);
        weiboButton.setOnClickListener(this);
        copyLinkButton = (Button) findViewById(R.id.bt_share_copy_link);
        copyLinkButton.setOnClickListener(this);
        // A non-null state means the activity is being recreated. The handler is therefore
        // rebuilt, and handleWeiboResponse gets the launch intent with this activity as listener,
        // so onResponse can finish it.
        if (savedInstanceState != null) {
            shareHandler = AppUtils.createWeiboShareHandler(this, "YOUR_WEIBO_APP_KEY");
            shareHandler.registerApp();
            shareHandler.handleWeiboResponse(this.getIntent(), this);
        }
        AppUtils.trackClick(EventsUtils$EventClicks.SHARE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a handler created earlier can process a response delivered to this instance as a
        // new intent.
        if (shareHandler != null) {
            shareHandler.handleWeiboResponse(intent, this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_share_weixin:
                share(true, true);
                break;
            case R.id.bt_share_weixin_friends:
                share(true, false);
                break;
            case R.id.bt_share_weibo:
                share(false, false);
                // Returns instead of breaking, so the activity stays open for the Weibo reply;
                // onResponse finishes it.
                return;
            case R.id.bt_share_copy_link:
                AppUtils.trackShareEvent(EventsUtils$EventShare.SHARE_COPY_LINK);
                final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Falls back to the default home address when no shareLink extra was given.
                if (shareLink != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("url", shareLink));
                } else {
                    clipboard.setPrimaryClip(ClipData.newPlainText("url", "http://www.app-home.example/"));
                }
                AppUtils.showToast(this, R.string.share_copy_link_toast);
                break;
            case R.id.bt_share_cancel:
            default:
                break;
        }
        // Reached for both WeChat targets right after the request is sent or the icon load is
        // queued, and also for copy-link and cancel.
        finish();
    }

    /**
     * weixinShare picks WeChat over Weibo, and weixinSessionShare picks chat over Moments. For
     * example, the friends button calls share(true, false); with no icon URL this goes straight to
     * shareToWeixin(false) and the timeline scene.
     */
    private void share(boolean weixinShare, boolean weixinSessionShare) {
        if (AppUtils.isEmpty(shareIconUrl)) {
            if (weixinShare) {
                shareToWeixin(weixinSessionShare);
            } else {
                shareToWeibo(null);
            }
        } else {
            // The callback is built with both flags, so the choice of target survives the
            // asynchronous image load.
            RequestQueue.getInstance().getImageLoader().loadImage(shareIconUrl, new SettingShareCallback(this, weixinShare, weixinSessionShare));
        }
    }

    private void shareToWeixin(boolean weixinSessionShare) {
        // A session share (true) records SHARE_TO_WEIXIN, and false records
        // SHARE_TO_WEIXIN_FRIENDS.
        AppUtils.trackShareEvent(weixinSessionShare ? EventsUtils$EventShare.SHARE_TO_WEIXIN : EventsUtils$EventShare.SHARE_TO_WEIXIN_FRIENDS);
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WEIXIN_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        if (shareLink != null) {
            webpage.webpageUrl = shareLink;
        } else {
            webpage.webpageUrl = "http://www.app-home.example/";
        }
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (shareTitle != null) {
            msg.title = shareTitle;
        } else {
            msg.title = getString(R.string.share_default_title);
        }
        if (shareDescription != null) {
            msg.description = shareDescription;
        } else {
            msg.description = getString(R.string.share_default_description);
        }
        Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.default_share_image);
        // The thumbnail always comes from the bundled default image, which is passed to
        // bitmapToBytes with true.
        msg.thumbData = AppUtils.bitmapToBytes(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Prefixing the current milliseconds gives each request its own transaction tag, in the
        // form webpage followed by the timestamp.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat; WXSceneTimeline posts to Moments.
        req.scene = weixinSessionShare ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private void shareToWeibo(Bitmap bitmap) {
        AppUtils.trackShareEvent(EventsUtils$EventShare.SHARE_TO_WEIBO);
        // Reuses the handler if onCreate already built one during recreation.
        if (shareHandler == null) {
            shareHandler = AppUtils.createWeiboShareHandler(this, "YOUR_WEIBO_APP_KEY");
            shareHandler.registerApp();
        }
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = UUID.randomUUID().toString();
        if (shareTitle != null) {
            mediaObject.title = shareTitle;
        } else {
            mediaObject.title = getString(R.string.share_default_title);
        }
        if (shareDescription != null) {
            mediaObject.description = shareDescription;
        } else {
            mediaObject.description = getString(R.string.share_default_description);
        }
        Bitmap bmp = bitmap;
        // A null bitmap, as passed when no icon URL is set, falls back to the bundled default
        // image.
        if (bmp == null) {
            bmp = BitmapFactory.decodeResource(getResources(), R.drawable.default_share_image);
        }
        mediaObject.setThumbImage(bmp);
        if (shareLink != null) {
            mediaObject.actionUrl = shareLink;
        } else {
            mediaObject.actionUrl = "http://www.app-home.example/";
        }
        mediaObject.defaultText = getString(R.string.share_default_text);

        WeiboMultiMessageHolder weiboMessage = new WeiboMultiMessageHolder();
        weiboMessage.mediaObject = mediaObject;
        WeiboSendRequest request = new WeiboSendRequest();
        // Unlike the WeChat tag, this one is just the millisecond timestamp.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        shareHandler.sendRequest(request);
    }

    @Override
    public final void onResponse(WeiboResponse response) {
        finish();
    }
}
