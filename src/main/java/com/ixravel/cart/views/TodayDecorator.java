/*
 * Marks today's cell on a MaterialCalendarView in bold: shouldDecorate compares each day with
 * today, and decorate adds a bold StyleSpan to the label of the matching cell.
 */
package com.ixravel.cart.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/** Shows today in bold on the schedule calendar. */
public final class TodayDecorator implements DayViewDecorator {
    public TodayDecorator(Context context) {
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Today is read at each call rather than stored, so the match follows the device date
        // whenever the decorators are re-run.
        return day.equals(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
    }
}
