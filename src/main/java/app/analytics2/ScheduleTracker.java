/*
 * Reports schedule screen actions to an AnalyticsTracker as screen-and-action pairs, attaching a
 * one-entry property map for view selection and settings saves. Help and self-schedule events take
 * their screen or action name from the caller. The constructor is package-private, so instances
 * come from ScheduleTrackerFactory.
 */
package app.analytics2;

public class ScheduleTracker {

    private final AnalyticsTracker analytics;

    ScheduleTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public void trackViewSelection(String selectedView) {
        analytics.trackScreenWithProperties("Schedule", "_ViewSelection", EventParams.of("Selected View", selectedView));
    }

    public void trackViewHelp(String viewName) {
        analytics.trackScreen(viewName, "_ViewHelp");
    }

    public void trackSettingsSave(String scheduleType) {
        analytics.trackScreenWithProperties("ScheduleSettings", "_Save", EventParams.of("Preference Type", scheduleType));
    }

    public void trackSelfSchedule(String action) {
        analytics.trackScreen("Selfschedule", action);
    }

    public void trackScheduleNavigation() {
        analytics.trackScreen("GlobalNav", "_Schedule");
    }
}
