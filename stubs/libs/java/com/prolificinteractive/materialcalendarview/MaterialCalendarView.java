// Stand-in for material-calendarview 2.0 (com.prolificinteractive.materialcalendarview: its only
// served build, 1.4.3, runs on the old android.support library, which no registry serves). Only the
// members the cart's schedule calendar calls.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * A month of days, Sunday first, with arrows to the months before and after: a tap on a day between
 * the minimum and maximum dates that no decorator disables selects it and tells the listener.
 */
public class MaterialCalendarView extends LinearLayout {
    public static final int SHOW_NONE = 0;
    public static final int SHOW_ALL = 7;

    private final ImageView leftArrow;
    private final ImageView rightArrow;
    private final TextView title;
    private final LinearLayout weekDays;
    private final LinearLayout days;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private CalendarDay selected;
    private CalendarDay minimum;
    private CalendarDay maximum;
    private OnDateSelectedListener listener;
    private WeekDayFormatter weekDayFormatter;
    private int showOtherDates = SHOW_NONE;
    private int dateTextAppearance;
    private int weekDayTextAppearance;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        leftArrow = new ImageView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        rightArrow = new ImageView(context);
        header.addView(leftArrow);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(rightArrow);
        addView(header);
        weekDays = new LinearLayout(context);
        addView(weekDays);
        days = new LinearLayout(context);
        days.setOrientation(VERTICAL);
        addView(days);
        leftArrow.setOnClickListener(v -> showMonth(month.minusMonths(1)));
        rightArrow.setOnClickListener(v -> showMonth(month.plusMonths(1)));
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** SHOW_ALL shows the days of the months before and after in the first and last weeks. */
    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates;
        render();
    }

    /**
     * A null date throws here, while the library's nullable setSelectedDate clears the selection.
     */
    public void setSelectedDate(LocalDate date) {
        selected = CalendarDay.from(date);
        month = date.withDayOfMonth(1);
        render();
    }

    public State state() {
        return new State();
    }

    public void setLeftArrow(int drawableRes) {
        leftArrow.setImageResource(drawableRes);
    }

    public void setRightArrow(int drawableRes) {
        rightArrow.setImageResource(drawableRes);
    }

    public void setDateTextAppearance(int resId) {
        dateTextAppearance = resId;
        render();
    }

    public void setHeaderTextAppearance(int resId) {
        title.setTextAppearance(resId);
    }

    public void setWeekDayTextAppearance(int resId) {
        weekDayTextAppearance = resId;
        render();
    }

    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        weekDayFormatter = formatter;
        render();
    }

    public void addDecorators(Collection<? extends DayViewDecorator> decorators) {
        this.decorators.addAll(decorators);
        render();
    }

    public void invalidateDecorators() {
        render();
    }

    /** The calendar's limits, changed through edit() and commit(). */
    public final class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public final class StateBuilder {
        private CalendarDay min = minimum;
        private CalendarDay max = maximum;

        public StateBuilder setMinimumDate(CalendarDay day) {
            min = day;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            max = day;
            return this;
        }

        public void commit() {
            minimum = min;
            maximum = max;
            render();
        }
    }

    /**
     * Past the minimum or maximum month, an arrow click is just ignored; the library instead
     * disables and fades that arrow.
     */
    private void showMonth(LocalDate first) {
        if (minimum != null && first.plusMonths(1).isBefore(minimum.getDate().withDayOfMonth(1).plusDays(1))) {
            return;
        }
        if (maximum != null && first.isAfter(maximum.getDate())) {
            return;
        }
        month = first;
        render();
    }

    private void render() {
        if (days == null) {
            return;
        }
        title.setText(month.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + month.getYear());
        weekDays.removeAllViews();
        for (int i = 0; i < 7; i++) {
            DayOfWeek day = DayOfWeek.SUNDAY.plus(i);
            TextView label = cell();
            if (weekDayTextAppearance != 0) {
                label.setTextAppearance(weekDayTextAppearance);
            }
            label.setText(weekDayFormatter != null ? weekDayFormatter.format(day) : day.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            label.setSingleLine();
            label.setEllipsize(android.text.TextUtils.TruncateAt.END);
            weekDays.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        days.removeAllViews();
        // Weeks always start on Sunday, whereas the library takes the first weekday from the
        // locale or from its first-day-of-week setting.
        LocalDate date = month.minusDays(month.getDayOfWeek().getValue() % 7);
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, date = date.plusDays(1)) {
                row.addView(dayView(CalendarDay.from(date)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            days.addView(row);
        }
    }

    private TextView dayView(CalendarDay day) {
        TextView view = cell();
        if (dateTextAppearance != 0) {
            view.setTextAppearance(dateTextAppearance);
        }
        boolean inMonth = day.getMonth() == month.getMonthValue();
        // Only SHOW_NONE versus any other value matters here. The library reads separate bits of
        // showOtherDates for other-month, out-of-range and decorator-disabled days to decide which
        // days show. Here, out-of-range and disabled days of the shown month always appear, only
        // with setEnabled(false).
        if (!inMonth && showOtherDates == SHOW_NONE) {
            return view;
        }
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        SpannableString text = new SpannableString(String.valueOf(day.getDay()));
        for (Object span : facade.spans) {
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
        boolean enabled = !facade.daysDisabled && (minimum == null || !day.isBefore(minimum))
                && (maximum == null || !day.isAfter(maximum));
        view.setEnabled(enabled);
        boolean isSelected = day.equals(selected);
        view.setSelected(isSelected);
        Drawable background = isSelected && facade.selection != null ? facade.selection : facade.background;
        view.setBackground(background);
        if (enabled) {
            view.setOnClickListener(v -> {
                selected = day;
                render();
                if (listener != null) {
                    listener.onDateSelected(this, day, true);
                }
            });
        }
        return view;
    }

    private TextView cell() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (36 * getResources().getDisplayMetrics().density));
        return view;
    }
}
