/*
 * On any response, successful or not, clears the stored session and then reloads the page in
 * WebViewActivity. The session is always cleared before the reload starts.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.widget.webview.WebViewActivity;

public final class WebViewRefreshCallback implements ResponseCallback<JSONDeserializable> {
    private WebViewActivity activity;

    public WebViewRefreshCallback(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onResponse(APIResponse<JSONDeserializable> apiResponse) {
        AppUtils.clearSession(this.activity);
        WebViewActivity.reloadPage(this.activity);
    }
}
