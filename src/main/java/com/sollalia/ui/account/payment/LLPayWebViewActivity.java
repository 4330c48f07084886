/*
 * Runs the quick-pay web page in the load-money web view and checks each page load for an errorMsg
 * query parameter, keeping the last non-empty one. When the page reaches the callback URL from the
 * intent, the result screen opens with the transaction id and that message, and this screen backs
 * out.
 */
package com.sollalia.ui.account.payment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import java.net.URLDecoder;

import unnamed.AppUtils;
import unnamed.LLPayJsBridge;

public class LLPayWebViewActivity extends LoadMoneyActivity {
	private String callbackUrl;
	private String errMsg;

	@Override
	protected final void initContent(Bundle bundle) {
		super.initContent(bundle);
		this.callbackUrl = this.getIntent().getStringExtra("callback_url");
		// Page scripts reach the bridge object under the name DRJS.
		this.webView.addJavascriptInterface(new LLPayJsBridge(this, (byte) 0), "DRJS");
	}

	@Override
	public final boolean shouldOverrideUrl(WebView view, String url) {
		return super.shouldOverrideUrl(view, url);
	}

	@Override
	public final boolean onPageStarted(WebView view, String url, Bitmap favicon) {
		// errMsg keeps the last non-empty value from any earlier page, so a message seen on a
		// redirect survives until the callback URL loads.
		String message = extractErrorMsg(url);
		if (!AppUtils.isEmpty((CharSequence) message)) {
			this.errMsg = message;
		}

		boolean handled;
		// Exact string match; a missing callback_url extra never matches, and every other URL goes
		// to the base handling.
		if (url.equals(this.callbackUrl)) {
			Intent intent = new Intent(this, LLPayResultActivity.class);
			intent.putExtra("transId",
					this.getIntent().getStringExtra("transId"));
			intent.putExtra("errMsg", this.errMsg);
			this.startActivity(intent);
			this.onBackPressed();
			handled = true;
		} else {
			handled = super.onPageStarted(view, url, favicon);
		}

		return handled;
	}

	private static String extractErrorMsg(String url) {
		try {
			if (url != null) {
				String[] parts;
				// Example: "page?a=1&errorMsg=bad%20card" yields "a=1" and "errorMsg=bad%20card",
				// and the name matches ignoring case. The value decodes to "bad card"; only text
				// after the first '?' is read, and a value stops at its first '='.
				if ((parts = url.split("[?]")).length > 1 && parts[1] != null) {
					String[] params = parts[1].split("[&]");
					int length = params.length;

					for (int i = 0; i < length; ++i) {
						String param = params[i];
						// "errorMsg=" with nothing after it splits into one part and is skipped.
						if ((parts = param.split("[=]")).length > 1
								&& "errorMsg".equalsIgnoreCase(parts[0])) {
							return URLDecoder.decode(parts[1], "utf-8");
						}
					}
				}
			}
		} catch (Exception e) {
			// a URL that cannot be parsed carries no error message
		}

		// A null URL, no matching parameter or a decode failure all give null.
		return null;
	}
}
