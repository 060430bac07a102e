// Stand-in for material-calendarview 2.0 (com.prolificinteractive.materialcalendarview: its only
// served build, 1.4.3, runs on the old android.support library, which no registry serves). Only the
// members the cart's schedule calendar calls.
package com.prolificinteractive.materialcalendarview;

/** Decides which days it decorates and how. */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
