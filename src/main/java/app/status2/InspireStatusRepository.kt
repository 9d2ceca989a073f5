/*
 * Declares how callers fetch an application's status as either a status model or a DataError.
 */
package app.status2

import app.status.InspireStatus
import com.pritazo.inspire.features.timpani.domain.DataError
import com.pritazo.inspire.features.timpani.domain.Result

interface InspireStatusRepository {
    suspend fun getInspireStatus(applicationName: String): Result<InspireStatus, DataError>
}
