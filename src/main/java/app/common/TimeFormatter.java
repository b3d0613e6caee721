package app.common;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import util.TimeUtils;

/**
 * Display form of a time the server sends as "yyyy-MM-dd HH:mm:ss": "HH:mm" today, "MM-dd HH:mm"
 * this year, else "yyyy-MM-dd HH:mm". A time in another form is shown as it came; null shows "".
 */
public class TimeFormatter {

    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long millis;
        try {
            millis = TimeUtils.parseTimeMillis(time);
        } catch (ParseException e) {
            return time;
        }
        long now = System.currentTimeMillis();
        String pattern;
        if (TimeUtils.isSameDay(millis, now)) {
            pattern = "HH:mm";
        } else if (year(millis) == year(now)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(millis);
    }

    public static int year(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR);
    }
}
