/*
 * Web view screen that intercepts two in-app URL prefixes. Links under the plans path open the
 * browse-notes page, and links under the my-account path open the account-details page. Each case
 * resets navigation and backs out of this screen; all other URLs go to the base web view.
 */
package com.sollalia.ui.account.payment;

import android.os.Bundle;
import android.webkit.WebView;

import com.sollalia.ui.main.MainPages;
import com.sollalia.ui.widget.webview.WebViewActivity;

import unnamed.AppUtils;

public class LoadMoneyActivity extends WebViewActivity {
	@Override
	protected void initContent(Bundle bundle) {
		this.getIntent().getDoubleExtra("amount", 0.0D);
		super.initContent(bundle);
		// pageName is copied from title only after the base setup has run.
		this.pageName = this.title;
	}

	@Override
	public boolean shouldOverrideUrl(WebView view, String url) {
		// true means the URL was consumed here; only the base branch can return anything else.
		boolean handled = true;
		if (!url.startsWith(AppUtils.buildUrl("h5/plans"))
				&& !url.startsWith(AppUtils.buildUrl("h5/plans"))) {
			if (url.startsWith(AppUtils.buildUrl("h5/my-account"))) {
				AppUtils.openMainPage(this, MainPages.AccountDetailsPage);
				AppUtils.resetNavigation(this);
				this.onBackPressed();
			} else {
				handled = super.shouldOverrideUrl(view, url);
			}
		} else {
			AppUtils.openMainPage(this, MainPages.BrowseNotesPage);
			AppUtils.resetNavigation(this);
			this.onBackPressed();
		}

		return handled;
	}
}
