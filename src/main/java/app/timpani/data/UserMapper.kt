/*
 * Maps a stored user profile to the domain User, pointing the profile image at the blob server.
 */
package app.timpani.data

import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.features.timpani.domain.User

fun UserProfile.toUser(): User {
 // Keeps the text after the first slash, e.g. "dir/a.png" gives "a.png"; with no slash the whole
 // path is kept.
 val suffix = profileImageUrl?.substring(profileImageUrl.indexOf('/') + 1)
 val imageUrl = suffix?.let { "${app.config.ServerSettings.blobUrl}/profile-image/$it" }
 return User(
  user34 = emp34,
  firstName = firstName,
  lastName = lastName,
  imageUrl = imageUrl.takeIf { !it.isNullOrEmpty() },
  department = division?.name,
  facility = hospitalName,
  role = currentRole,
  hospitalCOID = hospitalCOID,
  userFeatures = this.userFeatures
 )
}
