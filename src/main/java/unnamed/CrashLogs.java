/*
 * Records errors as timestamped text files under the app's files dir and reads them back. init
 * must run once to create the dir and install the instance as the default handler; before that,
 * getInstance and getLogs give null. A helper thread writes an uncaught error while the crashing
 * thread waits, and the error then passes to the earlier handler.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes errors to crash log files, one file per error, in the app's crash dir. As the default
 * uncaught-exception handler it tells the user and writes the log, then hands the error on to the
 * handler it replaced, which ends the process.
 */
public final class CrashLogs implements Thread.UncaughtExceptionHandler
{
	private static CrashLogs instance;
	Context context;
	private File dir;
	private Thread.UncaughtExceptionHandler previous;

	public static CrashLogs getInstance()
	{
		return instance;
	}

	public static void init(Context context)
	{
		CrashLogs logs = new CrashLogs();
		logs.context = context;
		logs.dir = new File(context.getFilesDir(), "crash");
		logs.dir.mkdirs();
		// Taken before the handler is replaced, so the chain to the earlier handler is kept.
		logs.previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(logs);
		// Published last, so getLogs only sees an instance that is fully set up.
		instance = logs;
	}

	/** The text of every crash log, oldest first; null before init. */
	public static List<String> getLogs()
	{
		if (instance == null) {
			return null;
		}
		File[] files = instance.dir.listFiles();
		List<String> logs = new ArrayList<String>();
		if (files != null) {
			// File names hold the write time in milliseconds, so sorting by name follows those
			// times.
			Arrays.sort(files);
			for (File file : files) {
				try {
					FileInputStream in = new FileInputStream(file);
					byte[] data = new byte[(int) file.length()];
					// A single read fills the buffer. On an empty file it returns -1, which
					// Math.max turns into an empty string.
					int read = in.read(data);
					in.close();
					logs.add(new String(data, 0, Math.max(read, 0), "UTF-8"));
				} catch (IOException e) {
					// An unreadable file is skipped, and the others are still returned.
					Log.e("CrashLogs", "Cannot read " + file, e);
				}
			}
		}
		return logs;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable error)
	{
		new ErrorThread(this, error).start();
		try {
			// Gives the writer thread up to three seconds before the error is handed on; an
			// interrupt only cuts the wait short.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
		if (previous != null) {
			previous.uncaughtException(thread, error);
		}
	}

	/** Writes the error's log; a fatal one is marked so in the log. */
	public final void handleException(Throwable error, boolean fatal)
	{
		logException(error, fatal);
	}

	public final void logException(Throwable error, boolean fatal)
	{
		StringWriter text = new StringWriter();
		PrintWriter writer = new PrintWriter(text);
		// The header is "FATAL " before the date for fatal errors, then the device model and
		// Android release, then the stack trace.
		writer.println((fatal ? "FATAL " : "") + new java.util.Date());
		writer.println(Build.MODEL + " Android " + Build.VERSION.RELEASE);
		error.printStackTrace(writer);
		writer.close();
		Log.e("CrashLogs", text.toString());
		try {
			// Each call writes its own file named by the current time, e.g. crash-1000.log at
			// millisecond 1000.
			FileOutputStream out = new FileOutputStream(new File(dir, "crash-" + System.currentTimeMillis() + ".log"));
			out.write(text.toString().getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			Log.e("CrashLogs", "Cannot write the crash log.", e);
		}
	}
}
