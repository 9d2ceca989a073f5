/*
 * Job node that passes cancellation events on to its own job and to the given parent job.
 */
package app.continuation

private class ChildHandleNode(
    @JvmField val parentJob: ParentJob
) : JobNode(), ChildHandle {
    override val parent: Job
        get() = job

    override fun childCancelled(cause: Throwable): Boolean {
        return job.onChildCancelled(cause)
    }

    override fun invokesOnCancellation() = true

    /**
     * Runs on cancellation and reports the owning job to the parent job.
     */
    override fun invoke(cause: Throwable) {
        parentJob.notifyChildCancelled(job)
    }
}
