package listeners

/** Told how an unavailability sync ended: items sent, how many succeeded, edit or add, and the error if any. */
interface UnavailabilityResultListener {
    fun onSyncFailed(itemCount: Int, successCount: Int, isUpdating: Boolean, e: Throwable?)
}
