// Stand-in for com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
// (SingleDateAndTimePicker, which no Maven registry serves): the cart's time wheel, here the
// platform's TimePicker in spinner mode, with only the members the cart calls.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Picks a time of day on the day of its default date; each turn reports the new date to the listeners. */
public class SingleDateAndTimePicker extends FrameLayout {
    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private final TimePicker timePicker;
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private final Calendar date = Calendar.getInstance();
    private boolean settingDefault;

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        timePicker = new TimePicker(context);
        addView(timePicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, minute);
            date.set(Calendar.SECOND, 0);
            if (!settingDefault) {
                for (OnDateChangedListener listener : listeners) {
                    listener.onDateChanged(String.format(Locale.ENGLISH, "%02d:%02d", hour, minute), date.getTime());
                }
            }
        });
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnDateChangedListener(OnDateChangedListener listener) {
        listeners.remove(listener);
    }

    /** The date shown, without telling the listeners. */
    public void setDefaultDate(Date defaultDate) {
        date.setTime(defaultDate);
        settingDefault = true;
        timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(date.get(Calendar.MINUTE));
        settingDefault = false;
    }

    public Date getDate() {
        return date.getTime();
    }

    public void setIsAmPm(boolean isAmPm) {
        timePicker.setIs24HourView(!isAmPm);
    }

    // The platform picker follows the app's locale.
    public void setCustomLocale(Locale locale) {
    }

    // The wheel shows hours and minutes only; days, months and years are not shown.
    public void setDisplayDays(boolean displayDays) {
    }

    public void setDisplayMonths(boolean displayMonths) {
    }

    public void setDisplayYears(boolean displayYears) {
    }

    // The platform picker draws with the theme's colours, size and font.
    public void setSelectorColor(int color) {
    }

    public void setTextColor(int color) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setTextSize(int textSize) {
    }

    public void setTypeface(Typeface typeface) {
    }
}
