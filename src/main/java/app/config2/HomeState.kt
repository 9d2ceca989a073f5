/*
 * Bundles the navigation selection, user data, flags, counters and an optional banner into one
 * immutable value whose defaults let it be built with no arguments.
 */
package app.config2

import app.status.Toast
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.User

/**
 * As a data class, changes come from copy(); the null defaults mean no value is present, and every
 * user flag starts false.
 */
data class HomeState(
  val bottomNavSelectedItemId: Int? = null,
  val user: TimpaniUser = TimpaniUser(),
  val userFlags: TimpaniUserFlags = TimpaniUserFlags.all(false),
  val unseenNotifications: Int = 0,
  val incompleteWorkListCount: Int = 0,
  val inspireUser: User? = null,
  val statusBanner: Toast? = null,
)
