/*
 * Marks every day outside the window from today to today plus maxDays: shouldDecorate picks those
 * days, and decorate gives them the background drawable and disables them.
 */
package com.ixravel.cart.views;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.threeten.bp.LocalDate;

/** Greys out and disables the days before today and after the days an order may be scheduled ahead. */
public final class UnavailableDateDecorator implements DayViewDecorator {
    private final Drawable background;
    private final int maxDays;

    public UnavailableDateDecorator(Drawable background, int maxDays) {
        this.background = background;
        this.maxDays = maxDays;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Both comparisons are strict, so both ends stay open: with maxDays 7 and today the 10th,
        // the 10th through the 17th remain enabled, while the 9th and the 18th are decorated. With
        // maxDays 0, only today remains enabled.
        return day.isBefore(CalendarDay.today()) || day.isAfter(CalendarDay.from(LocalDate.now().plusDays(maxDays)));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(background);
        // Disabling the days, not just changing their background, stops taps from selecting them.
        view.setDaysDisabled(true);
    }
}
