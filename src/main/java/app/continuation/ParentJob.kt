/*
 * Parent side of a job, which is told when a child is cancelled.
 */
package app.continuation

@Deprecated("Internal API")
interface ParentJob : Job {
    fun notifyChildCancelled(child: CancellableJob)
}
