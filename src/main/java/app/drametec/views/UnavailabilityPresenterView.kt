/*
 * Receives unavailability errors together with a loading flag, and the total count of unavailable
 * entries.
 */
package app.drametec.views

interface UnavailabilityPresenterView: ResourceBaseView {
  fun onUnavailabilityError(isLoading: Boolean, err: Throwable?)
  fun showUnavailableTotal(count: Int)
}
