/*
 * Holds a UserMetadata instance and can be passed wherever an ActionCallback is expected.
 */
package crash.session

import callbacks.ActionCallback
import metadata.UserMetadata

internal class UserMetadataHolder(private val userMetadata: UserMetadata) : ActionCallback {
}
