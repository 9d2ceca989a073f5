/*
 * Supplies the signed-in user's identity and profile: the id is the sub claim of the stored ID
 * token, and the profile is the user-profile presenter's flow mapped to User and shared as a
 * StateFlow in the given scope.
 */
package app.timpani.data

import app.profile.UserProfilePresenter
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.User
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import oauth.AuthStateManager
import org.json.JSONObject

class InspireDataSourceImpl(private val authStateManager: AuthStateManager,private val userProfileInteractor: UserProfilePresenter,private val coroutineScope: CoroutineScope) : InspireDataSource {
 // Reads the "sub" claim from the payload part of the token.
 private fun decodeSubject(token: String): String {
  val parts = token.split(".")
  // parts[1] is the payload segment; a token without a dot makes this index throw.
  val payload = java.util.Base64.getUrlDecoder().decode(parts[1]).toString(Charsets.UTF_8)
  val json = JSONObject(payload)
  return json.getString("sub")
 }

 override val user34: String get() {
  // Any decoding failure, including a missing token, is caught and yields an empty id.
  return runCatching {
   val idToken = decodeSubject(authStateManager.current.idToken ?: "")
    idToken
  }.getOrElse {
   ""
  }
 }

 override fun getUserProfile(): StateFlow<User?> {
  // Each call builds a new StateFlow; WhileSubscribed stops upstream collection once no
  // subscribers remain, and null is emitted until a profile arrives.
  return userProfileInteractor.userProfileFlow.map { it?.toUser() }
   .stateIn(
    scope = coroutineScope,
    started = SharingStarted.WhileSubscribed(),
    initialValue = null
   )
 }


}
