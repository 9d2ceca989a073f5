/*
 * Builds a ScheduleTracker over a given tracker for callers outside its package.
 */
package app.analytics2;


public final class ScheduleTrackerFactory {
public static ScheduleTracker createScheduleTracker(AnalyticsTracker analytics) {
  return new ScheduleTracker(analytics);
}
}
