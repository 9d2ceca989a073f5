package routes

import app.dateutil.DateFormatter
import app.navigation.NavRoute
import dateformats.timpaniDateTimeFormat
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format

/** Start destinations of the Timpani NavHost that the home shell opens. */
sealed class TimpaniDestination(private val navRoute: NavRoute) {
    fun route(): String = navRoute.route

    data object Notifications : TimpaniDestination(NavRoute.NotificationScreen)

    data object Schedule : TimpaniDestination(NavRoute.TimpaniScreen) {
        /**
         * The schedule at a push's date: [date] comes in the Timpani date-time form the home shell
         * reads from the push, and its day goes into the route in the month/day/year form that the
         * "timpani/{date}" destination parses.
         */
        fun routeForDate(date: String): String =
            NavRoute.TimpaniScreen.buildPath(LocalDateTime.parse(date, timpaniDateTimeFormat()).date.format(DateFormatter.routeDateFormat))
    }
}
