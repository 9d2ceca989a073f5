/*
 * Dagger factory for an AnalyticsEventSender. get() draws a CalendarDayBuilder from the injected
 * provider and passes it to BaseMvpActivity.INSTANCE, and checkNotNullFromProvides rejects a null
 * sender.
 */
package app.provider;

import analytics.AnalyticsEventSender;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import calendar.CalendarDayBuilder;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ParamProviders implements Factory {
    private final Provider<CalendarDayBuilder> paramProvider;

    public ParamProviders(Provider<CalendarDayBuilder> paramProvider) {
        this.paramProvider = paramProvider;
    }

    public static AnalyticsEventSender createFromParam(CalendarDayBuilder param) {
        return Preconditions.checkNotNullFromProvides(BaseMvpActivity.INSTANCE.createAnalyticsEventSender(param));
    }

    @Override
    public AnalyticsEventSender get() {
        // The provider is asked again on every call, so no builder is kept between calls.
        return createFromParam(paramProvider.get());
    }
}
