// Stand-in for material-calendarview 2.0 (com.prolificinteractive.materialcalendarview: its only
// served build, 1.4.3, runs on the old android.support library, which no registry serves). Only the
// members the cart's schedule calendar calls.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** What decorators set on a day: its background, its look when picked, text spans, and whether it can be picked. */
public final class DayViewFacade {
    Drawable background;
    Drawable selection;
    final List<Object> spans = new ArrayList<>();
    boolean daysDisabled;

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    public void setSelectionDrawable(Drawable drawable) {
        selection = drawable;
    }

    public void addSpan(Object span) {
        spans.add(span);
    }

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }
}
