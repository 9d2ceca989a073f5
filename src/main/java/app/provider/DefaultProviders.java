package app.provider;

import calendar.CalendarDayBuilder;

import app.di3.c_2;
import app.di3.d;

@SuppressWarnings("rawtypes")
public final class DefaultProviders implements d {
    public static CalendarDayBuilder createDefault() {
        // Takes no input; the builder comes from BaseMvpActivity.INSTANCE via c_2.c.
        return c_2.c(BaseMvpActivity.INSTANCE.createCalendarDayBuilder());
    }
}
