package app.provider;

import analytics.AnalyticsEventSender;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import calendar.CalendarDayBuilder;

@SuppressWarnings("rawtypes")
public final class ParamProviders implements Factory {
    public static AnalyticsEventSender createFromParam(CalendarDayBuilder param) {
        // Built by BaseMvpActivity.INSTANCE from param, then passed through c_2.c.
        return Preconditions.checkNotNullFromProvides(BaseMvpActivity.INSTANCE.createAnalyticsEventSender(param));
    }
}
