/*
 * Builds a map of display strings: the current date and time, plus the next day's date and weekday
 * using Chinese weekday names. getWeekInfo does all its formatting through formatDate, which
 * replaces the shared static formatter on every call.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class DateTimeHelper {
    private static String dayPattern;
    private static String dateTimePattern;
    private static SimpleDateFormat formatter;

    static {
        formatter = null;
        dayPattern = "MM-dd";
        dateTimePattern = "MM-dd HH:mm:ss";
    }

    @SuppressLint({"SimpleDateFormat"})
    private static String formatDate(String pattern, Date date) {
        // A new SimpleDateFormat is built for each call and stored in the static field; a null
        // date formats the current moment instead.
        formatter = new SimpleDateFormat(pattern);
        return date == null ? formatter.format(new Date()) : formatter.format(date);
    }

    @SuppressLint({"SimpleDateFormat"})
    public static Map<String, String> getWeekInfo(int days) {
        String[] weekDays = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Map<String, String> map = new HashMap();
        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        map.put("currentTime", formatDate(dateTimePattern, currentDate));
        // Field 7 is Calendar.DAY_OF_WEEK, and adding one to it moves the calendar date forward by
        // a single day.
        calendar.add(7, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives an index
        // into weekDays; for example, Wednesday (4) becomes index 3.
        int w = calendar.get(7) - 1;
        if (w < 0) {
            w = 0;
        }
        map.put("afterdaysWeek", weekDays[w]);
        currentDate = calendar.getTime();
        // The value is the MM-dd date, then two spaces, then the weekday name.
        map.put("afterdaysTimeAndWeek", formatDate(dayPattern, currentDate) + "  " + weekDays[w]);
        return map;
    }
}
