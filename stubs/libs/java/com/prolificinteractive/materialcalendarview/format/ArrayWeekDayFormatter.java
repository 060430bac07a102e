// Stand-in for material-calendarview 2.0 (com.prolificinteractive.materialcalendarview: its only
// served build, 1.4.3, runs on the old android.support library, which no registry serves). Only the
// members the cart's schedule calendar calls.
package com.prolificinteractive.materialcalendarview.format;

import org.threeten.bp.DayOfWeek;

/** Weekday labels from an array of seven, Monday first. */
public final class ArrayWeekDayFormatter implements WeekDayFormatter {
    private final CharSequence[] labels;

    public ArrayWeekDayFormatter(CharSequence[] labels) {
        if (labels == null || labels.length != 7) {
            throw new IllegalArgumentException("Array must be 7 long");
        }
        this.labels = labels;
    }

    @Override
    public CharSequence format(DayOfWeek dayOfWeek) {
        return labels[dayOfWeek.getValue() - 1];
    }
}
