/*
 * Hosts a web page configured entirely from Intent extras, which start and startWithOptions write
 * and initContent reads. initContent sets up the WebView with JavaScript, no cache and an extended
 * user agent, and can overlay its own header. It then either loads the page or, when the last
 * service call is older than 18 minutes, first refreshes the session with a token request. Login
 * URLs and failed token responses lead to launchLogin, whose result (request 1001) reloads or
 * finishes the activity, while request 1002 delivers a chosen file to the pending upload callback.
 */
package com.sollalia.ui.widget.webview;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.AccountLoginActivity;

import org.apache.http.util.EncodingUtils;

import unnamed.AppUtils;
import unnamed.TokenRequest;
import unnamed.WebViewCloseListener;
import unnamed.WebViewChromeClient;
import unnamed.WebViewClientImpl;
import unnamed.WebViewRefreshCallback;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	public WebView webView;
	public String title;
	public ProgressBar progressBar;

	/**
	 * Set from the Intent, then replaced by shouldOverrideUrl with each navigation it lets
	 * through, so reload loads the latest page.
	 */
	private String link;
	private boolean needLoginState;

	private String shareLink;
	private String description;
	private String shareIconUrl;

	/**
	 * When non-empty, loadPage POSTs instead of issuing a GET; the start methods never set it.
	 */
	private String postData;

	@Res(R.id.layoutFooter)
	private View layoutFooter;
	@Res(R.id.goBack)
	private ImageView btnGoBack;
	@Res(R.id.goForward)
	private ImageView btnGoForward;
	@Res(R.id.refresh)
	private ImageView btnRefresh;
	@Res(R.id.share)
	private ImageView btnShare;
	@Res(R.id.stop)
	private ImageView btnStop;

	private boolean showFooterbar;
	private boolean enableShare;
	private boolean isTransparent;

	/**
	 * The pending file-chooser callback, answered and cleared in onActivityResult for request
	 * 1002.
	 */
	private ValueCallback<Uri> uploadMessage;

	/**
	 * These static helpers give other classes access to this activity's private state and methods;
	 * this one returns the callback it stored.
	 */
	public static ValueCallback setUploadMessage(WebViewActivity activity, ValueCallback uploadMessage) {
		activity.uploadMessage = uploadMessage;
		return uploadMessage;
	}

	public static void reloadPage(WebViewActivity activity) {
		activity.reload();
	}

	public static void refreshNavButtons(WebViewActivity activity, boolean stopped) {
		activity.applyNavButtonState(stopped);
	}

	public static void updateNavButtons(WebViewActivity activity, boolean stopped) {
		refreshNavButtons(activity, stopped);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.webview;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		title = getIntent().getStringExtra("title");
		description = getIntent().getStringExtra("description");
		link = getIntent().getStringExtra("link");
		postData = getIntent().getStringExtra("postData");
		shareLink = getIntent().getStringExtra("shareLink");
		shareIconUrl = getIntent().getStringExtra("shareIconUrl");
		needLoginState = getIntent().getBooleanExtra("needLoginState", false);

		showFooterbar = getIntent().getBooleanExtra("showFooterbar", false);
		enableShare = getIntent().getBooleanExtra("enableShare", false);
		getIntent().getBooleanExtra("shouldCaptureLoginUrl", false);
		isTransparent = getIntent().getBooleanExtra("isTransparent", false);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new WebViewClientImpl(this));
		webView.setWebChromeClient(new WebViewChromeClient(this));
		// Appends the OS version, app version code, client type and channel id to the default
		// agent string, with no space before the first token.
		String ua = webView.getSettings().getUserAgentString();
		ua = ua
				+ ("Android/" + AppUtils.getOsVersion())
				+ (" ExampleLenderAndroid/" + AppUtils.getPackageInfo(this).versionCode)
				+ (" ClientType/" + AppUtils.getClientType())
				+ (" ChannelId/" + AppUtils.getChannelId());
		webView.getSettings().setUserAgentString(ua);

		setSubTitle(getTitleOrDefault());

		// On API 19 and above the status and navigation bars turn translucent. If an action bar
		// exists, it is replaced by an overlaid simple_header carrying the title and a back
		// button.
		if (isTransparent) {
			if (Build.VERSION.SDK_INT >= 19) {
				getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			}
			ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				actionBar.hide();
				View layoutFragmentContent = getLayoutInflater().inflate(
						R.layout.simple_header, null);
				TextView title = (TextView) layoutFragmentContent
						.findViewById(R.id.title);
				ImageView btnBack = (ImageView) layoutFragmentContent
						.findViewById(R.id.backBtn);
				title.setText(getTitleOrDefault());
				btnBack.setOnClickListener(new WebViewCloseListener(this));
				FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				// The margin is in raw pixels.
				layoutParam.topMargin = 80;
				layoutParam.gravity = Gravity.TOP;
				addContentView(layoutFragmentContent, layoutParam);
			}
		}

		// 1,080,000 ms is 18 minutes. The page waits for a token login only when login state is
		// needed, ServiceContext.timestamp is older than that, and the user is logged in.
		boolean isTokenRequired = false;
		if (needLoginState) {
			long l = System.currentTimeMillis() - ServiceContext.timestamp;
			isTokenRequired = l > 1080000L;
		}
		if (isTokenRequired && ServiceContext.getInstance().isLoggedIn()) {
			loginWithToken();
		} else {
			loadPage();
		}

		new StringBuilder("link: ").append(link);

		if (showFooterbar) {
			btnGoBack.setOnClickListener(this);
			btnGoForward.setOnClickListener(this);
			btnShare.setOnClickListener(this);
			btnRefresh.setOnClickListener(this);
			btnStop.setOnClickListener(this);

			btnGoBack.setEnabled(false);
			btnGoForward.setEnabled(false);
			// Refresh starts hidden and stop stays visible, because the page is still loading.
			btnRefresh.setVisibility(View.GONE);
			// Share is disabled only for a non-empty shareLink while sharing is off.
			if (AppUtils.isEmpty(shareLink) || enableShare) {
				btnShare.setEnabled(true);
			} else {
				btnShare.setEnabled(false);
			}
		} else {
			layoutFooter.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is hidden and destroyed before super.onDestroy runs.
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setVisibility(View.GONE);
		webView.destroy();
		super.onDestroy();
	}

	/**
	 * Falls back to the app name when there is no title extra.
	 */
	private String getTitleOrDefault() {
		String result = getIntent().getStringExtra("title");
		return result == null ? getString(R.string.app_name) : result;
	}

	public boolean onPageStarted(WebView view, String url, Bitmap favicon) {
		return false;
	}

	public static void placeholder() {
	}

	/**
	 * Returns true when the URL is handled here: tel, sms and mailto open externally, and login
	 * URLs start a token login. Any other URL is remembered in link and left to the WebView.
	 */
	public boolean shouldOverrideUrl(WebView view, String url) {
		try {
			Log.e("WebView", "onShouldOverrideUrl: " + url);
			// A URL without a scheme yields null here. The resulting exception is caught, so the
			// method returns false without updating link.
			String scheme = Uri.parse(url).getScheme();
			if (scheme.equalsIgnoreCase("tel")
					|| scheme.equalsIgnoreCase("sms")
					|| scheme.equalsIgnoreCase("mailto")) {
				AppUtils.openExternalUrl(this, url);
				return true;
			}
			if (url != null && url.contains("action=login")) {
				loginWithToken();
				return true;
			}
			if (url.startsWith(AppUtils.buildUrl("h5/login"))) {
				loginWithToken();
				return true;
			}
			link = url;
		} catch (Exception e) {
			// do nothing
		}
		return false;
	}

	/**
	 * Shows loading, decodes the cached token as URL-safe Base64 and sends it with the user id. A
	 * failed cache read instead clears the cache and the pattern key and opens the login screen.
	 */
	private void loginWithToken() {
		showLoading(true);
		byte[] tokenData;
		try {
			tokenData = DRApplication.getInstance().cacheManager
					.read(DRApplication.gesturePattern);
		} catch (Exception e) {
			DRApplication.gesturePattern = null;
			DRApplication.getInstance().cacheManager.clear();
			launchLogin();
			return;
		}
		String token = new String(Base64.decode(tokenData, Base64.URL_SAFE | Base64.NO_WRAP));
		String userId = UserProfileUtils.getInstance().getUserId();
		WebViewRefreshCallback callback = new WebViewRefreshCallback(this);
		sendRequest(new TokenRequest(token, userId), callback);
	}

	@Override
	public final boolean shouldInterceptResponse(APIResponse<? extends JSONDeserializable> response) {
		// Every response on the token-login path is handled here. No connection clears the session
		// and closes the page, and any other result code opens the login screen.
		if (response.request.path.equals("dr/coffee/user/tokenLogin")) {
			if (response.getResultCode() == APIResponse.ResultCode.NoConnection) {
				AppUtils.clearSession(this);
				AppUtils.showToast(this, R.string.txt_error_message, new Object[0]);
				hideLoading(true);
				finish();
			} else {
				launchLogin();
			}
			return true;
		}
		return false;
	}

	private void launchLogin() {
		AppUtils.showToast(this,
				R.string.toast_tutorial_capital_session_expired, new Object[0]);

		Intent intent = new Intent(this, AccountLoginActivity.class);
		intent.putExtra("requestToken", true);
		// Its result returns to onActivityResult under request code 1001.
		startActivityForResult(intent, 1001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1001) {
			// A result code of 1001 from the login screen reloads the page; anything else closes
			// it.
			if (resultCode == 1001) {
				reload();
			} else {
				hideLoading(true);
				finish();
			}

		} else if (requestCode == 1002 && uploadMessage != null) {
			// Passes null when the chooser was cancelled or returned no data. The callback is then
			// cleared so it is answered only once.
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			uploadMessage.onReceiveValue(result);
			uploadMessage = null;

		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void reload() {
		// Hides the loading indicator that loginWithToken showed before loading the page.
		hideLoading(true);
		loadPage();
	}

	@Override
	public void onClick(View v) {
		if (v == btnGoBack) {
			webView.goBack();

		} else if (v == btnGoForward) {
			webView.goForward();

		} else if (v == btnShare) {
			if (shareLink == null) {
				webView.getUrl();
			}

		} else if (v == btnRefresh) {
			// Reloading counts as loading, so stop is shown and refresh hidden.
			webView.reload();
			applyNavButtonState(false);

		} else if (v == btnStop) {
			webView.stopLoading();
			applyNavButtonState(true);
		}
	}

	/**
	 * Back and forward follow the WebView's history. Exactly one of refresh (when stopped) and
	 * stop (while loading) is visible.
	 */
	private void applyNavButtonState(boolean stopped) {
		btnGoBack.setEnabled(webView.canGoBack());
		btnGoForward.setEnabled(webView.canGoForward());

		btnRefresh.setVisibility(stopped ? View.VISIBLE : View.GONE);
		btnStop.setVisibility(!stopped ? View.VISIBLE : View.GONE);
	}

	private void loadPage() {
		// An empty postData gives a plain GET of link; otherwise its bytes are POSTed to link.
		if (AppUtils.isEmpty(postData))
			webView.loadUrl(link);
		else
			webView.postUrl(link, EncodingUtils.getBytes(postData, "BASE64"));
	}

	public static void start(Context context, String link, String title, boolean showFooterbar) {
		// Uses the title as the share description, with no share link and the share, login-state
		// and transparency flags off.
		startWithOptions(context, link, title, null, title, showFooterbar, false, false, false);
	}

	public static void startWithOptions(Context context, String link, String title,
			String shareLink, String shareDesc, boolean showFooterbar,
			boolean enableShare, boolean needLoginState, boolean isTransparent) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("link", link);
		intent.putExtra("shareLink", shareLink);
		// A null description falls back to the title.
		intent.putExtra("description", shareDesc == null ? title : shareDesc);
		intent.putExtra("showFooterbar", showFooterbar);
		intent.putExtra("enableShare", enableShare);
		intent.putExtra("needLoginState", needLoginState);
		intent.putExtra("isTransparent", isTransparent);
		context.startActivity(intent);
	}
}
