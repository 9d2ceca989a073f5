/*
 * Reports unavailability responses, where err defaults to null, and the unavailable count.
 */
package app.drametec.views

interface UnavailabilityView: InteractorResultView {
  fun onUnavailabilityResponse(isLoading: Boolean, err: Throwable? = null)
  fun showUnavailableCount(count: Int)
}
