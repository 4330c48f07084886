/*
 * Static helpers shared by the screens. They bind annotated fields to views by reflection, walk
 * view trees for transitions, open screens, send in-app events on the local broadcast bus, turn
 * request errors into text, store serialized objects, build request URLs from the chosen base,
 * read app and device details, report analytics events and track whether the gesture lock is due.
 * The only mutable state is uuid and lockPending. lockPending is set by handleActivityStop, read
 * by shouldLock and cleared by markUnlocked or onAppExit, so these calls must follow the screens'
 * lifecycle.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.transition.Transition;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.common.EventsUtils$EventClicks;
import com.sollalia.common.EventsUtils$EventShare;
import com.sollalia.common.EventsUtils$EventUsers;
import com.sollalia.common.viewholder.IllegalViewTypeException;
import com.sollalia.common.viewholder.Res;
import com.sollalia.main.MainActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.URLChooser;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.main.MainPages;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * The app's shared helpers: view injection, screens, local broadcasts, messages, storage, URLs,
 * app and device info, analytics events and the gesture-lock state.
 */
public final class AppUtils
{
	/** The device id sent with every request; VolleyRequestAdapter loads and keeps it. */
	public static String uuid;
	/** Set when the app left the foreground; cleared by an unlock. */
	private static boolean lockPending;

	// ---- views

	/** Sets every @Res field of the target, up its class chain, to the view of that id under root. */
	public static void injectViews(Object target, View root)
	{
		// The walk stops at the first class whose name starts with android., so framework
		// superclasses are never scanned. Subclass fields are bound before those of the app's
		// superclasses.
		for (Class<?> cls = target.getClass(); cls != null && !cls.getName().startsWith("android."); cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				Res res = field.getAnnotation(Res.class);
				if (res == null) {
					continue;
				}
				// An id that is not found leaves the field null instead of failing. Only a view of
				// the wrong type throws, and the message names the class and field.
				View view = root.findViewById(res.value());
				if (view != null && !field.getType().isInstance(view)) {
					throw new IllegalViewTypeException(cls.getName() + "." + field.getName());
				}
				try {
					// setAccessible lets private fields be set; an access failure is reported with
					// the same exception as a type mismatch.
					field.setAccessible(true);
					field.set(target, view);
				} catch (IllegalAccessException e) {
					throw new IllegalViewTypeException(cls.getName() + "." + field.getName());
				}
			}
		}
	}

	/** Binds a dialog's @Res fields from the window that holds its title bar. */
	public static void setupTitleBar(Dialog dialog, View titleBar)
	{
		// getRootView climbs from the title bar to the top of its window, so any id in that window
		// can be bound, not only ids inside the title bar.
		injectViews(dialog, titleBar.getRootView());
	}

	public static int dpToPx(Context context, float dp)
	{
		// The cast truncates toward zero: 1.5 dp at density 3 gives 4.5 px, which becomes 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/** Puts each view under root that has a transition name into the map by that name. */
	public static void findNamedViews(Map<String, View> views, View root)
	{
		// A view that is INVISIBLE or GONE is skipped together with all its children.
		if (root.getVisibility() != View.VISIBLE) {
			return;
		}
		String name = root.getTransitionName();
		if (name != null) {
			// The walk is depth first in child order, so when two views share a name, the later
			// one replaces the earlier one in the map.
			views.put(name, root);
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				findNamedViews(views, group.getChildAt(i));
			}
		}
	}

	/** Adds the views under root that move as one: transition groups and leaves. */
	public static void captureTransitioningViews(List<View> views, View root)
	{
		if (root.getVisibility() != View.VISIBLE) {
			return;
		}
		// A group marked as a transition group is added whole, like any view that is not a group,
		// instead of its children being entered.
		if (root instanceof ViewGroup && !((ViewGroup) root).isTransitionGroup()) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				captureTransitioningViews(views, group.getChildAt(i));
			}
		} else {
			views.add(root);
		}
	}

	public static void addTargets(Transition transition, List<View> views)
	{
		for (View view : views) {
			transition.addTarget(view);
		}
	}

	public static void showSoftInput(Context context, View view)
	{
		// Focus is requested first because the input method attaches to the focused view.
		view.requestFocus();
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideSoftInput(Context context, View view)
	{
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	// ---- screens

	public static void launchActivity(Context context, Class<?> cls)
	{
		context.startActivity(new Intent(context, cls));
	}

	/** Brings the main screen back to the top, closing the screens above it and this one. */
	public static void openMainActivity(Activity activity)
	{
		openMainPage(activity, null);
		activity.finish();
	}

	public static void navigateBack(Activity activity)
	{
		// Back from such a screen returns to the main screen, not to the previous screen.
		openMainActivity(activity);
	}

	public static void finishUnlock(Activity activity)
	{
		// The lock is cleared before the main screen opens, so later shouldLock checks return
		// false until handleActivityStop marks it again.
		markUnlocked(activity);
		openMainActivity(activity);
	}

	public static void finishBinding(Activity activity)
	{
		activity.finish();
	}

	/** Brings the main screen back to the top; it opens on its home page. */
	public static void openMainPage(Activity activity, MainPages page)
	{
		Intent intent = new Intent(activity, MainActivity.class);
		// CLEAR_TOP finishes every screen above an existing main screen in the task and hands this
		// intent to that screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	public static void resetNavigation(Activity activity)
	{
		activity.finish();
	}

	/** Opens the login screen, telling first when the session expired. */
	public static void startLogin(Context context, boolean expired)
	{
		// The expiry toast comes first; the login screen opens either way.
		if (expired) {
			showToast(context, R.string.toast_tutorial_capital_session_expired);
		}
		launchActivity(context, AccountLoginActivity.class);
	}

	/** dr:// addresses are in-app events, told by a local broadcast; others open in a viewer. */
	public static void openUrl(Activity activity, String url)
	{
		if (url.startsWith("dr://")) {
			reportUri(activity, url);
		} else {
			openExternalUrl(activity, url);
		}
	}

	public static void openExternalUrl(Activity activity, String url)
	{
		// ACTION_VIEW lets the system pick a handler for the URL's scheme; with none installed,
		// startActivity throws ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void dismissProgress(Activity activity)
	{
		((com.sollalia.base.BaseFragmentActivity) activity).hideLoading(true);
	}

	// ---- local broadcasts

	public static void registerLocalReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter)
	{
		// Registration is on the app-local bus, so only intents sent through these sendBroadcast
		// methods reach the receiver.
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
	}

	public static void unregisterLocalReceiver(Context context, BroadcastReceiver receiver)
	{
		// A null receiver is ignored, so a screen can call this even when it never registered.
		if (receiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		}
	}

	public static void sendBroadcast(Context context, Intent intent)
	{
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/** The event travels as the "event" extra, which the receivers compare. */
	public static void sendBroadcast(Context context, String action, String event)
	{
		Intent intent = new Intent(action);
		intent.putExtra("event", event);
		sendBroadcast(context, intent);
	}

	public static void reportUri(Context context, String uri)
	{
		sendBroadcast(context, "dianrong.com.action.UPDATE_INVEST_EVENT", uri);
	}

	public static void afterLogin(Context context)
	{
		sendBroadcast(context, "dianrong.com.action.LOGIN", null);
	}

	public static void afterLogout(Context context)
	{
		sendBroadcast(context, "dianrong.com.action.LOGOUT", null);
	}

	public static void onPaymentResult(Context context)
	{
		sendBroadcast(context, "dianrong.com.action.UPDATE_BALANCE", null);
	}

	public static void onRiskAssessmentDone(Context context)
	{
		sendBroadcast(context, "dianrong.com.action.UPDATE_PROFILE", null);
	}

	// ---- toasts, messages and errors

	public static void showToast(Context context, CharSequence text)
	{
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId, Object... args)
	{
		// The args fill the resource's format placeholders; with no args the string is used as it
		// is.
		showToast(context, context.getString(resId, args));
	}

	/** The text for a failed request's error, or null when there is none to tell. */
	public static String getErrorMessage(Throwable error, Context context)
	{
		int resId;
		// Volley's NoConnectionError extends NetworkError, so both take the first branch. Any
		// other Throwable gives its own message, and a null error gives null.
		if (error instanceof NoConnectionError || error instanceof NetworkError) {
			resId = R.string.errorHelper_networkError;
		} else if (error instanceof TimeoutError) {
			resId = R.string.errorHelper_noResponse;
		} else if (error instanceof ParseError) {
			resId = R.string.errorHelper_dataParseError;
		} else if (error instanceof ServerError) {
			resId = R.string.errorHelper_unknownServerError;
		} else {
			return error == null ? null : error.getMessage();
		}
		return context.getString(resId);
	}

	public static void logError(String tag, Throwable error)
	{
		// A null message is logged as the text null.
		Log.e(tag, String.valueOf(error.getMessage()), error);
	}

	public static void reportError(String message)
	{
		Log.e("AppUtils", message);
	}

	/** Debug text is kept only in debug mode. */
	public static String debugText(String text)
	{
		// Release builds get an empty string, so callers can append the result without a check.
		return DRApplication.isDebugFlag() ? text : "";
	}

	// ---- storage

	private static File objectFile(Context context, String key)
	{
		// Each key is a file name under files/objects. mkdirs runs on every call and does nothing
		// when the directory already exists.
		File dir = new File(context.getFilesDir(), "objects");
		dir.mkdirs();
		return new File(dir, key);
	}

	/** Stores a serializable object under the key; a failed write is logged. */
	public static void saveObject(Context context, String key, Object object)
	{
		try {
			// The object and everything it references must be Serializable. Otherwise
			// NotSerializableException, an IOException, is logged, and the partial file then loads
			// as null.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(objectFile(context, key)));
			out.writeObject(object);
			out.close();
		} catch (IOException e) {
			logError("AppUtils", e);
		}
	}

	/** The object stored under the key, or null when there is none or it can't be read. */
	public static Object loadObject(Context context, String key)
	{
		// A null key, a missing file and any read error, including a stored class that no longer
		// matches, all give null, so callers can't tell them apart.
		if (key == null) {
			return null;
		}
		File file = objectFile(context, key);
		if (!file.exists()) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			return null;
		}
	}

	public static void deleteObject(Context context, String key)
	{
		if (key != null) {
			objectFile(context, key).delete();
		}
	}

	/** Empties the app's cache dir. */
	public static void clearCache()
	{
		// listFiles gives null when the directory is missing or unreadable, and then nothing is
		// deleted. The cache directory itself always stays.
		File[] files = new File(DRApplication.getCacheDirPath()).listFiles();
		if (files != null) {
			for (File file : files) {
				deleteTree(file);
			}
		}
	}

	private static void deleteTree(File file)
	{
		// Children are deleted first because a directory is removed only once it is empty.
		// listFiles is null for plain files, which ends the recursion.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		file.delete();
	}

	public static boolean writeToFile(String path, String text)
	{
		try {
			// Overwrites the file at path with the text as UTF-8; any write error returns false.
			OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
			writer.write(text);
			writer.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static String readAsset(Resources resources, String name)
	{
		try {
			InputStream in = resources.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies 4 KB chunks until read gives no more bytes. The bytes are decoded only at the
			// end, so a multi-byte character split across chunks stays whole.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			logError("AppUtils", e);
			return null;
		}
	}

	/** Clears the cookies that hold the web session. */
	public static void clearSession()
	{
		// This is the store ApiRequestQueue sends from, so later requests go out without the
		// cleared cookies.
		WebCookieStore.getInstance().clear();
	}

	public static void clearSession(Context context)
	{
		clearSession();
	}

	/** Drops the stored profile of the account last logged in. */
	public static void clearUserData(Context context)
	{
		com.sollalia.context.UserProfileUtils profiles = com.sollalia.context.UserProfileUtils.getInstance();
		// Deletes the stored object keyed by the current profile's user id; a null id does
		// nothing.
		deleteObject(context, profiles.getUserId());
	}

	/** Drops the gesture password; it belongs to the account that set it. */
	public static void clearGesturePassword()
	{
		DRApplication.getInstance().cacheManager.clearGesture();
	}

	// ---- formatting

	public static boolean isEmpty(CharSequence text)
	{
		return text == null || text.length() == 0;
	}

	public static boolean isBlank(CharSequence text)
	{
		// trim drops leading and trailing characters up to space, so a string of spaces or tabs
		// counts as blank.
		return text == null || text.toString().trim().length() == 0;
	}

	/** Masks all but the last character of a name. */
	public static String formatName(String name)
	{
		// Null and empty names come back unchanged. Example: abcd gives ***d, and a one-character
		// name stays as it is.
		if (isEmpty(name)) {
			return name;
		}
		StringBuilder masked = new StringBuilder();
		for (int i = 1; i < name.length(); i++) {
			masked.append('*');
		}
		return masked.append(name.charAt(name.length() - 1)).toString();
	}

	public static CharSequence buildLoanLabel(Context context, long loanId, String rate)
	{
		// Example: id 12 and rate 10% give #12 10%.
		return "#" + loanId + " " + rate;
	}

	public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless and ignores the quality value. The source is recycled only after it has
		// been compressed.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	/** A box blur of the given radius, run the given number of passes over each axis. */
	public static Bitmap blurBitmap(Bitmap source, int radius, int passes)
	{
		int w = source.getWidth(), h = source.getHeight();
		int[] pixels = new int[w * h];
		// getPixels copies the source into one array of w*h colours, row by row, with stride w.
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		if (radius > 0) {
			for (int p = 0; p < passes; p++) {
				pixels = boxBlur(pixels, w, h, radius, 1, w);
				pixels = boxBlur(pixels, h, w, radius, w, 1);
			}
		}
		// The result is always a new ARGB_8888 bitmap, and the source is left unchanged.
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/** Blurs each line of length len; step moves along a line, lineStep from line to line. */
	private static int[] boxBlur(int[] in, int len, int lines, int r, int step, int lineStep)
	{
		int[] out = new int[in.length];
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			for (int i = 0; i < len; i++) {
				int a = 0, red = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the line ends and n counts the pixels in it, so edges
				// average fewer pixels. With r 1, red values 0, 30, 60 give 15 at index 0 and 30
				// at index 1.
				for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
					int c = in[base + k * step];
					// The unsigned shift keeps alpha at 0 to 255; a signed shift would make opaque
					// alpha negative.
					a += c >>> 24;
					red += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
				}
				// Integer division rounds each channel's average down before the channels are
				// packed back in ARGB order.
				out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
		return out;
	}

	// ---- URLs

	public static URLChooser.BaseURLType getBaseURLType()
	{
		return URLChooser.getBaseURLType();
	}

	public static void setBaseUrlType(URLChooser.BaseURLType type)
	{
		URLChooser.setBaseURLType(type);
	}

	/**
	 * A path joins the base URL. An absolute URL stays, unless the base URL is set apart from the
	 * chosen server: then its path moves onto that base.
	 */
	public static String buildUrl(String url)
	{
		String base = URLChooser.getBaseUrl();
		int scheme = url.indexOf("://");
		if (scheme >= 0) {
			if (base.equals(getBaseURLType().getBaseUrl())) {
				return url;
			}
			int slash = url.indexOf('/', scheme + 3);
			url = slash < 0 ? "" : url.substring(slash);
		}
		// Leading slashes are stripped because the base is joined without a separator, so /api and
		// api give the same URL.
		while (url.startsWith("/")) {
			url = url.substring(1);
		}
		return base + url;
	}

	// ---- app and device

	public static PackageInfo getPackageInfo(Context context)
	{
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package gives an empty PackageInfo, so getVersionName then returns null
			// instead of throwing.
			return new PackageInfo();
		}
	}

	public static String getVersionName(Context context)
	{
		return getPackageInfo(context).versionName;
	}

	public static String getOsVersion()
	{
		return Build.VERSION.RELEASE;
	}

	public static String getClientType()
	{
		return "Android";
	}

	/** The distribution channel named by the manifest's UMENG_CHANNEL meta-data, or null. */
	public static String getChannelId()
	{
		Context context = DRApplication.getInstance();
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean shouldShowIntro(String welcomeStatus)
	{
		// Only the exact string yes skips the intro; null or any other value shows it.
		return !"yes".equals(welcomeStatus);
	}

	public static WeiboShareHandler createWeiboShareHandler(Activity activity, String appKey)
	{
		return new WeiboShareHandler(activity, appKey);
	}

	// ---- analytics

	private static void onEvent(String eventName)
	{
		// Every event is reported against the application object, whichever screen sends it.
		MobclickAgent.onEvent(DRApplication.getInstance(), eventName);
	}

	public static void trackClick(EventsUtils$EventClicks event)
	{
		onEvent(event.getEventName());
	}

	public static void trackUserEvent(EventsUtils$EventUsers event)
	{
		onEvent(event.getEventName());
	}

	public static void trackShareEvent(EventsUtils$EventShare event)
	{
		onEvent(event.getEventName());
	}

	// ---- gesture lock

	/** Marks the lock as due when the app has left the foreground. */
	public static void handleActivityStop(Context context)
	{
		// The flag is only set here and never cleared here, so a later stop while in the
		// foreground keeps a lock that is already pending.
		if (!isAppInForeground(context)) {
			lockPending = true;
		}
	}

	private static boolean isAppInForeground(Context context)
	{
		android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<android.app.ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes != null) {
			for (android.app.ActivityManager.RunningAppProcessInfo process : processes) {
				// Looks for the process named after the package. If none is found, or the list is
				// null, the app counts as background and the lock is marked.
				if (process.processName.equals(context.getPackageName())) {
					return process.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	/** True when the app comes back from the background for a logged-in user. */
	public static boolean shouldLock(Context context)
	{
		// Both conditions must hold. A pending lock with nobody logged in does not lock, and it
		// stays pending.
		return lockPending && ServiceContext.getInstance().isLoggedIn();
	}

	public static void markUnlocked(Context context)
	{
		// This and onAppExit are the only places the pending lock is cleared.
		lockPending = false;
	}

	public static void handleBackPressed(Activity activity)
	{
		// With no focused view nothing happens; this method performs no back navigation itself.
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			hideSoftInput(activity, focus);
		}
	}

	/** Leaving the app ends the unlocked session's lock state. */
	public static void onAppExit(Activity activity)
	{
		lockPending = false;
	}
}
