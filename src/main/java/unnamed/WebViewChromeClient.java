/*
 * Chrome client for WebViewActivity that drives its progress bar and opens a file chooser for
 * uploads from the page. Each openFileChooser form stores the ValueCallback on the activity first,
 * then starts a GET_CONTENT chooser for openable content with request code 1002.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sollalia.ui.widget.webview.WebViewActivity;

public final class WebViewChromeClient extends WebChromeClient {
    private WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        // Progress runs from 0 to 100. Only a complete load hides the bar.
        if (progress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            // Only a GONE bar is shown again, so the visibility is not reset on every update.
            if (this.activity.progressBar.getVisibility() == View.GONE) {
                this.activity.progressBar.setVisibility(View.VISIBLE);
            }
            this.activity.progressBar.setProgress(progress);
        }
        super.onProgressChanged(webView, progress);
    }

    @JavascriptInterface
    public final void openFileChooser(ValueCallback<Uri> valueCallback) {
        WebViewActivity.setUploadMessage(this.activity, valueCallback);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        // This one-argument form always asks for images.
        intent.setType("image/*");
        this.activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1002);
    }

    @JavascriptInterface
    public final void openFileChooser(ValueCallback valueCallback, String acceptType) {
        WebViewActivity.setUploadMessage(this.activity, valueCallback);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        if (AppUtils.isEmpty(acceptType)) {
            acceptType = "image/*";
        }
        intent.setType(acceptType);
        this.activity.startActivityForResult(Intent.createChooser(intent, "File Browser"), 1002);
    }

    @JavascriptInterface
    public final void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // capture is never read. Apart from the chooser title, this form behaves like the
        // two-argument one.
        WebViewActivity.setUploadMessage(this.activity, valueCallback);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        if (AppUtils.isEmpty(acceptType)) {
            acceptType = "image/*";
        }
        intent.setType(acceptType);
        this.activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1002);
    }
}
