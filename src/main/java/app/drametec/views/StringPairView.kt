/*
 * Shows a selected value together with its label, and either may be null.
 */
package app.drametec.views

import app.base.MvpView

interface StringPairView : MvpView {
  fun showSelection(pair: String?, selectionLabel: String?)
}
