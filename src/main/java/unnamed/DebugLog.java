/*
 * Sends a debug-level message to the platform log, but only while the application's debug flag is
 * set.
 */
package unnamed;

import android.util.Log;

import com.sollalia.DRApplication;

/**
 * Debug logging, written only in debug mode.
 */
public final class DebugLog
{
	public static void log(String tag, String message)
	{
		if (DRApplication.isDebugFlag()) {
			Log.d(tag, message);
		}
	}
}
