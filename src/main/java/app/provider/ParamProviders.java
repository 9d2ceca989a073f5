package app.provider;

import analytics.AnalyticsEventSender;

import app.di3.c_2;
import app.di3.d;

import calendar.CalendarDayBuilder;

@SuppressWarnings("rawtypes")
public final class ParamProviders implements d {
    public static AnalyticsEventSender createFromParam(CalendarDayBuilder param) {
        // Built by BaseMvpActivity.INSTANCE from param, then passed through c_2.c.
        return c_2.c(BaseMvpActivity.INSTANCE.createAnalyticsEventSender(param));
    }
}
