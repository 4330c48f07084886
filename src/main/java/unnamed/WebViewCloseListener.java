/*
 * Click listener that finishes WebViewActivity, closing the web view screen whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.widget.webview.WebViewActivity;

public final class WebViewCloseListener implements View.OnClickListener {
    private WebViewActivity activity;

    public WebViewCloseListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
