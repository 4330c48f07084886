/*
 * Turns numbers, rates and times into display strings, using shared static DecimalFormat and
 * SimpleDateFormat instances plus string resources from DRApplication. The date methods meet in
 * formatDate's yyyy-MM-dd form: text input is first parsed to milliseconds, and the weekday lookup
 * parses that day string back. Because a static field reads a resource string while the class
 * loads, DRApplication.getInstance() must be ready before FormatUtil is first used.
 */
package unnamed;

import android.content.res.Resources;

import com.sollalia.DRApplication;
import com.sollalia.R;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Utility class for formatting common data types
 */
public class FormatUtil {

    /**
     * Every caller shares these formats. SimpleDateFormat keeps mutable state, so the date formats
     * below must not be used from several threads at once.
     */
    private static final DecimalFormat wholeFormat = new DecimalFormat("###,###,##0");
    private static final DecimalFormat percentFormat = new DecimalFormat("#0.##%");
    private static final DecimalFormat amountFormat = new DecimalFormat("###,###,##0.00");
    private static final DecimalFormat shortDecimalFormat = new DecimalFormat("#0.##");
    private static final DecimalFormat twoDecimalFormat = new DecimalFormat("#0.00");
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Read from resources once, while the class initializes; dateTimeFormat is built from it and
     * is never rebuilt afterwards.
     */
    private static String datePattern = DRApplication.getInstance().getString(R.string.time_format);
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(datePattern);
    /**
     * Sunday comes first to match Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7, so the
     * index is DAY_OF_WEEK - 1.
     */
    private static String[] weekdays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
    private static final SimpleDateFormat dateTimeSecondFormat = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");

    static {
        // Truncates instead of rounding: 0.12349 formats as 12.34%, not 12.35%.
        percentFormat.setRoundingMode(RoundingMode.DOWN);
    }

    /**
     * Formats a value as a whole number with grouping separators
     */
    public static String formatInt(double d) {
        return wholeFormat.format(d);
    }

    public static String formatIntWithUnit(double d) {
        // The grouped whole number is passed as the format argument of the unit_transaction
        // string.
        return DRApplication.getInstance().getString(R.string.unit_transaction, wholeFormat.format(d));
    }

    /**
     * Formats a floating value with percentage notation
     */
    public static String formatPercent(double d) {
        return percentFormat.format(d);
    }

    /**
     * Formats an amount value with two decimal places and grouping separators
     */
    public static String formatAmount(double d) {
        return amountFormat.format(d);
    }


    /**
     * Formats an amount value with currency
     */
    public static String formatAmountWithUnit(double d) {
        return formatAmount(d) + DRApplication.getInstance().getResources().getString(R.string.rmb);
    }

    /**
     * Formats an amount, scaled to units of ten thousand or a hundred million when large
     */
    public static String formatMoneyScaled(double d) {
        String zh, str;
        final Resources res = DRApplication.getInstance().getResources();

        // There are three bands. Below 10000 the plain amount gets the rmb suffix, below 100000000
        // the value is divided by 10000, and above that by 100000000. For example, 25000 gives
        // 2.50 plus the tenK string, and 123456789 gives 1.23 plus the hundredK string. Negative
        // values always fall in the first band.
        if (d < 10000)
            return formatAmount(d) + res.getString(R.string.rmb);
        else if (d < 100000000) {
            zh = res.getString(R.string.tenK);
            d = d / 10000.0;
        } else {
            zh = res.getString(R.string.hundredK);
            d = d / 100000000.0;
        }
        str = formatAmount(d) + zh;
        return str;
    }

    /**
     * Formats a rate as a percentage number; values below 5 are taken as fractions
     */
    public static String formatRate(double d) {
        // Values under 5 are treated as fractions and multiplied by 100: 0.035 gives 3.5, while 8
        // stays 8. The result has at most two decimals and no percent sign.
        if (d < 5.0) d *= 100;
        return shortDecimalFormat.format(d);
    }

    /**
     * Formats a rate with two decimals and a percent sign; values below 5 are taken as fractions
     */
    public static String formatRatePercent(double d, boolean origin) {
        // Uses the same fraction rule as formatRate but always prints two decimals and a percent
        // sign: 0.05 gives 5.00% and 12 gives 12.00%.
        if (d < 5.0) d *= 100;
        return twoDecimalFormat.format(d) + "%";
    }

    /**
     * To format a Unix time into form of yyyy-MM-dd
     */
    public static String formatDate(long timeInMillis) {
        return dayFormat.format(new Date(timeInMillis));
    }

    public static String formatDateTime(long timeInMillis) {
        // Uses the resource-defined pattern fixed at class load.
        return dateTimeFormat.format(new Date(timeInMillis));
    }

    /**
     * A date sent as text, e.g. "2015-03-02T10:00:00", shows as its day.
     */
    public static String formatDateTime(String isoTime) {
        return formatIsoDate(isoTime);
    }

    public static String formatDateTimeSeconds(long timeInMillis) {
        return dateTimeSecondFormat.format(new Date(timeInMillis));
    }

    public static String intToString(int d) {
        return Integer.toString(d);
    }

    public static String longToString(long d) {
        return Long.toString(d);
    }

    public static String doubleToString(double d) {
        return Double.toString(d);
    }

    public static String booleanToString(boolean b) {
        return Boolean.toString(b);
    }

    public static long parseDateMillis(String dateStr) {
        // A fresh formatter on each call keeps this method apart from the shared dayFormat.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Empty input returns 0. Text that fails to parse as yyyy-MM-dd returns the current
            // time in milliseconds instead of throwing.
            if (AppUtils.isEmpty(dateStr))
                return 0;
            else
                return format.parse(dateStr).getTime();
        } catch (ParseException e) {
            return new Date().getTime();
        }
    }

    public static String formatIsoDate(final String isoTime) {
        // Empty input and text that fails to parse both give N/A.
        if (AppUtils.isEmpty(isoTime))
            return "N/A";
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String ret = "N/A";
        // Keeps only the part before the first T, so a yyyy-MM-ddTHH:mm:ss value is reduced to its
        // day and then formatted again through formatDate. Input without a T is parsed whole.
        final String time = (isoTime.indexOf("T")!=-1) ? isoTime.substring(0, isoTime.indexOf("T")) : isoTime;
        if (time != null) {
            try {
                ret = formatDate(dateFormat.parse(time).getTime());
            } catch (ParseException e) { }
        }
        return ret;
    }


    /**
     * A time already sent as milliseconds needs no parsing; it shows as its day.
     */
    public static String formatRfcDate(long timeInMillis) {
        return formatDate(timeInMillis);
    }

    public static String formatRfcDate(String rfcTime) {
        String rfc822 = null;

        // Locale.ENGLISH keeps names such as Mon and Mar parseable on devices set to other
        // languages. A failure prints the stack trace and yields --.
        final SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        try {
            final Date date = format.parse(rfcTime);
            rfc822 = dayFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            rfc822 = "--";
        }
        return rfc822;
    }

    public static long daysSince(final long timeInMillis) {
        // Returns whole days elapsed, truncated by integer division: 36 hours ago gives 1. A time
        // 12 hours ahead gives 0, and 36 hours ahead gives -1.
        return (System.currentTimeMillis() - timeInMillis) / (1000 * 60 * 60 * 24);
    }

    public static String formatDayOffset(final int dayOffset) {
        // The 86400000 ms day is multiplied by dayOffset only after the cast to long, so large
        // offsets do not overflow int. substring(5) drops the year from yyyy-MM-dd, leaving MM-dd,
        // and the weekday name is appended.
        final String dateStr = formatDate(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * (long) dayOffset);
        return dateStr.substring(5) + " " + weekdayName(dateStr);
    }

    public static String weekdayOf(final long timeInMillis) {
        return weekdayName(formatDate(timeInMillis));
    }

    private static String weekdayName(final String day) {
        try {
            // Parses the yyyy-MM-dd string back to find its weekday. A string that fails to parse
            // logs the error and gives an empty name.
            final Date date = dayFormat.parse(day);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return weekdays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
