/*
 * WebViewClient that passes URL overrides and page-start events to WebViewActivity, keeps the
 * default SSL-error handling, and refreshes the activity's navigation buttons after each page
 * finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollalia.ui.widget.webview.WebViewActivity;

public final class WebViewClientImpl extends WebViewClient {
    private WebViewActivity activity;

    public WebViewClientImpl(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // A true result means the app handles the URL and WebView does not load it; false lets
        // WebView load it.
        return this.activity.shouldOverrideUrl(webView, str);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The default WebViewClient handling cancels the load on an SSL error.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        new StringBuilder("onPageFinished: ").append(str);
        WebViewActivity.placeholder();
        super.onPageFinished(webView, str);
        // Runs on every finished page, so the buttons follow each navigation.
        WebViewActivity.updateNavButtons(this.activity, true);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        this.activity.onPageStarted(webView, str, bitmap);
        super.onPageStarted(webView, str, bitmap);
    }
}
