package app.analytics2;

import app.di3.Provider;

public final class ScheduleTrackerFactory implements Provider {
/**
 * Static entry point for the package-private constructor.
 */
public static ScheduleTracker createScheduleTracker(AnalyticsTracker analytics) {
  return new ScheduleTracker(analytics);
}
}
