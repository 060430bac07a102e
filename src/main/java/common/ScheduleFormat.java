package common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The texts of a scheduled order: its time as "h:mm a" and its day ("yyyy-MM-dd") as "EEEE, MMM d". */
public final class ScheduleFormat {
    private ScheduleFormat() {
    }

    /** The time of day in English 12-hour form, e.g. "7:05 PM"; the form the cart parses back. */
    public static String formatTime(Date date) {
        return date == null ? "" : new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(date);
    }

    /** A "yyyy-MM-dd" day shown in the app's language, e.g. "Friday, Dec 18"; the text itself if it is no such day. */
    public static String formatDay(String day) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(day);
            return new SimpleDateFormat("EEEE, MMM d", Locale.getDefault()).format(date);
        } catch (ParseException | NullPointerException e) {
            return String.valueOf(day);
        }
    }
}
