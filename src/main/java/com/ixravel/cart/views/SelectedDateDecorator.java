package com.ixravel.cart.views;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/** Draws the picked day of the schedule calendar on the selection drawable. */
public final class SelectedDateDecorator implements DayViewDecorator {
    private final Drawable drawable;
    /** The picked day; today until the customer picks one. */
    public CalendarDay date = CalendarDay.today();

    public SelectedDateDecorator(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
