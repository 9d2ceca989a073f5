/*
 * Dagger factory that supplies a CalendarDayBuilder from BaseMvpActivity.INSTANCE.
 * checkNotNullFromProvides rejects a null result, and get() repeats that call every time it runs.
 */
package app.provider;

import calendar.CalendarDayBuilder;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
@SuppressWarnings("rawtypes")
public final class DefaultProviders implements Factory {
    public static CalendarDayBuilder createDefault() {
        return Preconditions.checkNotNullFromProvides(BaseMvpActivity.INSTANCE.createCalendarDayBuilder());
    }

    @Override
    public CalendarDayBuilder get() {
        return createDefault();
    }
}
