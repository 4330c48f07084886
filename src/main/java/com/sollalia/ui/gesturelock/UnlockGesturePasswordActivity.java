/*
 * Asks for the saved gesture pattern and, after a correct pattern, logs in with a stored token,
 * with password login and account login as fallbacks. The pattern callback and the click listeners
 * built here reach private state only through the static accessors, which expose the fail counter,
 * views, lock timer, dialog and login helpers. loginWithToken loads the token keyed by
 * DRApplication.gesturePattern, decodes it and sends a TokenRequest. shouldInterceptResponse
 * handles the token-login reply. A login result with request code 1101 and result code 1001
 * unlocks the app. Back is ignored unless this screen was opened from WelcomeActivity or
 * SettingsPageActivity.
 */
package com.sollalia.ui.gesturelock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.main.MainActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api.APIResponse.ResultCode;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.main.WelcomeActivity;
import com.sollalia.ui.settings.SettingsPageActivity;
import com.sollalia.ui.widget.GestureIndicatorPreView;
import com.sollalia.ui.widget.lockPatternView.LockPatternView;

import java.util.List;

import unnamed.AppUtils;
import unnamed.ClearPatternRunnable;
import unnamed.ClearSecondaryPatternRunnable;
import unnamed.CancelInputClickListener;
import unnamed.ConfirmDialog;
import unnamed.PasswordLoginClickListener;
import unnamed.GesturePatternListener;
import unnamed.LockoutStartRunnable;
import unnamed.LoginRequest;
import unnamed.PatternCell;
import unnamed.ShowSoftInputRunnable;
import unnamed.SubmitPasswordClickListener;
import unnamed.TokenRequest;
import unnamed.ToggleClickListener;
import unnamed.UnlockClickListener;
import unnamed.UnlockDialogResponseCallback;
import unnamed.UnlockPatternCallback;
import unnamed.VerifyResponseCallback;

public class UnlockGesturePasswordActivity extends BaseFragmentActivity {

	/**
	 * Changed only through incrementFailCount and resetFailCount.
	 */
	private int             failCount       = 0;
	private LockPatternView lockPatternView;
	private TextView        messageView;
	private TextView        forgetGestureView;
	private TextView        loginView;
	private TextView        switchAccountView;
	private Animation       shakeAnimation;
	private TextView        statusView;
	/**
	 * Assigned through setLockTimer and cancelled in onDestroy.
	 */
	private CountDownTimer  lockTimer       = null;
	private GestureIndicatorPreView indicatorView;
	/**
	 * Simple class name from the "fromActivity" extra; onBackPressed decides by it.
	 */
	private String fromActivity;
	private ConfirmDialog   passwordDialog;
	public List<PatternCell>   pattern;
	private Toast           toast;
	private Runnable        clearPatternRunnable;
	private Runnable        clearIndicatorRunnable;
	private GesturePatternListener patternListener;

	/**
	 * The runnables and the listener capture this before any views exist, so they rely on
	 * initContent having run.
	 */
	public UnlockGesturePasswordActivity() {
		new LockoutStartRunnable(this);
		clearPatternRunnable = new ClearPatternRunnable(this);
		clearIndicatorRunnable = new ClearSecondaryPatternRunnable(this);
		patternListener = new UnlockPatternCallback(this);
	}

	/**
	 * The count argument is not used: the counter is always set to 0 and 0 is returned.
	 */
	public static int resetFailCount(UnlockGesturePasswordActivity activity, int count) {
		activity.failCount = 0;
		return 0;
	}

	public static CountDownTimer setLockTimer(UnlockGesturePasswordActivity activity, CountDownTimer timer) {
		activity.lockTimer = timer;
		return timer;
	}

	public static LockPatternView getLockPatternView(UnlockGesturePasswordActivity activity) {
		return activity.lockPatternView;
	}

	/**
	 * One Toast is reused and centred when first created, so quick successive messages replace the
	 * text instead of queuing.
	 */
	public static void showToast(UnlockGesturePasswordActivity activity, CharSequence text) {
		if (activity.toast == null) {
			activity.toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
			activity.toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			activity.toast.setText(text);
		}
		activity.toast.show();
	}

	public static void requestLogin(UnlockGesturePasswordActivity activity, String userName,
			String password, boolean clearToken) {
		// clearToken goes to the response callback, which decides what happens after the login
		// reply.
		UnlockDialogResponseCallback callback = new UnlockDialogResponseCallback(activity, clearToken);
		activity.showLoading(true);
		activity.sendRequest(new LoginRequest(userName, password), callback);
	}

	/**
	 * 进入账号登录页面
	 *
	 * @param clearToken
	 *            是否清除TOKEN
	 */
	public static void navigateToLogin(final UnlockGesturePasswordActivity activity,
			final boolean clearToken) {
		// With clearToken set, the gesture password is cleared and the session logged out before
		// login opens, and this screen finishes, so onActivityResult here will not receive the
		// 1101 result. Without it the screen stays underneath to receive that result.
		if (clearToken) {
			AppUtils.clearGesturePassword();
			ServiceContext.getInstance().logout();
		}
		Intent intent = new Intent(activity, AccountLoginActivity.class);
		intent.putExtra("fromPage", activity.getClass().getSimpleName());
		activity.startActivityForResult(intent, 1101);
		if (clearToken) {
			activity.finish();
		}
	}

	public static TextView getStatusView(UnlockGesturePasswordActivity activity) {
		return activity.statusView;
	}

	/**
	 * Builds a password dialog whose confirm button submits the typed password through
	 * SubmitPasswordClickListener with clearToken, and whose cancel button uses
	 * CancelInputClickListener on the same field.
	 */
	public static void showPasswordDialog(UnlockGesturePasswordActivity activity, boolean clearToken) {
		activity.passwordDialog = new ConfirmDialog(activity);
		activity.passwordDialog.setTitle(2131493505);
		activity.passwordDialog.getMessageView().setVisibility(View.GONE);
		RelativeLayout layout = (RelativeLayout) ((LayoutInflater) activity.getSystemService("layout_inflater"))
				.inflate(2130903159, null);
		activity.passwordDialog.setContentView(layout);
		MyEditText passwordEdit = (MyEditText) layout.findViewById(2131362268);
		activity.passwordDialog.setPositiveButton(activity.getString(2131493133),
				new SubmitPasswordClickListener(activity, passwordEdit, clearToken));
		activity.passwordDialog.setNegativeButton(activity.getString(2131493132),
				new CancelInputClickListener(activity, passwordEdit));
		activity.passwordDialog.show();
		// show the soft keyboard once the dialog is laid out
		new Handler().postDelayed(new ShowSoftInputRunnable(activity, passwordEdit), 50L);
	}

	public static GestureIndicatorPreView getIndicatorView(UnlockGesturePasswordActivity activity) {
		return activity.indicatorView;
	}

	public static Runnable getClearPatternRunnable(UnlockGesturePasswordActivity activity) {
		return activity.clearPatternRunnable;
	}

	public static Runnable getClearIndicatorRunnable(UnlockGesturePasswordActivity activity) {
		return activity.clearIndicatorRunnable;
	}

	public static String getFromActivity(UnlockGesturePasswordActivity activity) {
		return activity.fromActivity;
	}

	/**
	 * Any exception while loading the token clears the in-memory pattern and the cached token and
	 * sends the user to account login. Otherwise the bytes are decoded as URL-safe, no-wrap Base64
	 * into a String using the platform default charset, then sent with the profile's user name.
	 */
	public static void loginWithToken(UnlockGesturePasswordActivity activity) {
		byte[] encodedToken;
		try {
			encodedToken = DRApplication.getInstance().cacheManager.loadToken(DRApplication.gesturePattern);
		} catch (Exception e) {
			DRApplication.gesturePattern = null;
			DRApplication.getInstance().cacheManager.clearToken();
			activity.gotoAccountLogin();
			return;
		}
		String token = new String(Base64.decode(encodedToken, Base64.URL_SAFE | Base64.NO_WRAP));
		String userName = UserProfileUtils.getInstance().getUserName();
		activity.showLoading(true);
		VerifyResponseCallback callback = new VerifyResponseCallback(activity);
		activity.sendRequest(new TokenRequest(token, userName), callback);
	}

	/**
	 * Post-increment returns the count before the increase: with failCount at 2 it returns 2 and
	 * the field becomes 3.
	 */
	public static int incrementFailCount(UnlockGesturePasswordActivity activity) {
		return activity.failCount++;
	}

	public static int getFailCount(UnlockGesturePasswordActivity activity) {
		return activity.failCount;
	}

	public static Animation getShakeAnimation(UnlockGesturePasswordActivity activity) {
		return activity.shakeAnimation;
	}

	public static ConfirmDialog getPasswordDialog(UnlockGesturePasswordActivity activity) {
		return activity.passwordDialog;
	}

	public static void goToMainPage(UnlockGesturePasswordActivity activity) {
		activity.gotoMain();
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.gesture_password_unlock;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		// Without user info the session is logged out and the main activity opened; no views are
		// assigned, so the view accessors return null for this instance.
		if (UserProfileUtils.getInstance().getUserInfo() == null) {
			ServiceContext.getInstance().logout();
			AppUtils.openMainActivity(this);
		} else {
			ServiceContext.getInstance().refreshLoginState();
			setContentView(R.layout.gesture_password_unlock);
			getActionBar().hide();
			lockPatternView = ((LockPatternView) findViewById(R.id.unlock_lockPattern));
			lockPatternView.setOnPatternListener(patternListener);
			lockPatternView.setTactileFeedbackEnabled(true);
			messageView = (TextView) findViewById(R.id.unlock_headerText);
			messageView.setText(R.string.tip_input_gesture);
			statusView = ((TextView) findViewById(R.id.unlock_status));
			shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
			fromActivity = getIntent().getStringExtra("fromActivity");
			forgetGestureView = (TextView) findViewById(R.id.unlock_forget);
			loginView = (TextView) findViewById(R.id.unlock_login);
			switchAccountView = (TextView) findViewById(R.id.unlock_account);
			// The "show_unlock_forget" extra shows only the login link; otherwise only the
			// forget-gesture and switch-account links are shown.
			if (getIntent() != null && getIntent().getBooleanExtra("show_unlock_forget", false)) {
				loginView.setVisibility(View.VISIBLE);
				forgetGestureView.setVisibility(View.GONE);
				switchAccountView.setVisibility(View.GONE);
			} else {
				loginView.setVisibility(View.GONE);
				forgetGestureView.setVisibility(View.VISIBLE);
				switchAccountView.setVisibility(View.VISIBLE);
			}
			forgetGestureView.setOnClickListener(new UnlockClickListener(this));
			loginView.setOnClickListener(new PasswordLoginClickListener(this));
			switchAccountView.setOnClickListener(new ToggleClickListener(this));
			indicatorView = (GestureIndicatorPreView) findViewById(R.id.create_indicator);
		}
	}

	@Override
	public void onBackPressed() {
		// Any other source swallows back, so the screen can only be left by unlocking or through
		// the login paths.
		if (WelcomeActivity.class.getSimpleName().equals(fromActivity)
				|| SettingsPageActivity.class.getSimpleName()
				.equals(fromActivity)) {
			super.onBackPressed();
		}
	}

	private void gotoMain() {
		ServiceContext.getInstance().refreshLoginState();
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP brings an existing MainActivity forward and removes the activities above it;
		// this screen then finishes itself as well.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public final boolean shouldInterceptResponse(APIResponse<? extends JSONDeserializable> result) {
		// For the token-login reply, NoConnection is treated as unlocked and opens the main page.
		// Every other result code that reaches here sends the user to account login. Returning
		// true keeps the base class from handling this reply.
		if (result.request.operationId.equals("dr/coffee/user/tokenLogin")) {
			if (result.getResultCode() == ResultCode.NoConnection) {
				AppUtils.markUnlocked(this);
				gotoMain();
			} else {
				// result error
				gotoAccountLogin();
			}
			return true;
		} else {
			return super.shouldInterceptResponse(result);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both login launches in this class use request code 1101; only result code 1001 with it
		// unlocks, and everything else goes to the base class.
		if (requestCode == 1101
				&& resultCode == 1001) {
			AppUtils.markUnlocked(this);
			setResult(Activity.RESULT_OK);
			if (ServiceContext.inMainActivity) {
				finish();
			} else {
				AppUtils.openMainActivity(this);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Logs out and shows the expired-token message before opening login with "requestToken" set.
	 * The screen does not finish, so the login result comes back to onActivityResult.
	 */
	private void gotoAccountLogin() {
		ServiceContext.getInstance().logout();
		AppUtils.showToast(this,
				R.string.tip_pattern_token_expired, new Object[] {});
		Intent intent = new Intent(this, AccountLoginActivity.class);
		intent.putExtra("requestToken", true);
		startActivityForResult(intent, 1101);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops a running lockout countdown from ticking against a destroyed screen.
		if (null != lockTimer) {
			lockTimer.cancel();
		}
	}

	/**
	 * login, loginByToken, showPromptMessage and callGotoMain only forward to the matching static
	 * helpers.
	 */
	public static void login(UnlockGesturePasswordActivity activity, String userName, String password, boolean clearToken) {
		requestLogin(activity, userName, password, clearToken);
	}

	public static void loginByToken(UnlockGesturePasswordActivity activity) {
		loginWithToken(activity);
	}

	public static void showPromptMessage(UnlockGesturePasswordActivity activity, CharSequence text) {
		showToast(activity, text);
	}

	public static void callGotoMain(UnlockGesturePasswordActivity activity) {
		goToMainPage(activity);
	}
}
