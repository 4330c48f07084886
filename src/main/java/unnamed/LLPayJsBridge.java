/*
 * Exposes receiveFormData to page JavaScript through @JavascriptInterface. The public constructor
 * takes an extra byte and delegates to the private one.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.sollalia.ui.account.payment.LLPayWebViewActivity;

public final class LLPayJsBridge {
    private LLPayJsBridge(LLPayWebViewActivity lLPayWebViewActivity) {
    }

    public LLPayJsBridge(LLPayWebViewActivity lLPayWebViewActivity, byte marker) {
        this(lLPayWebViewActivity);
    }

    @JavascriptInterface
    public final void receiveFormData(String result) {
    }
}
