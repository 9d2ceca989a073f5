package routes

import app.navigation.NavRoute

/** Start destinations of the Timpani NavHost that the home shell opens. */
sealed class TimpaniDestination(private val navRoute: NavRoute) {
    fun route(): String = navRoute.route

    data object Notifications : TimpaniDestination(NavRoute.NotificationScreen)

    data object Schedule : TimpaniDestination(NavRoute.TimpaniScreen) {
        fun routeForDate(date: String): String = NavRoute.TimpaniScreen.buildPath(date)
    }
}
