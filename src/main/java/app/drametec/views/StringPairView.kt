package app.drametec.views

import app.base.BaseProfileListener

/**
 * Receives the pair string together with the label to display for it.
 */
interface StringPairView : BaseProfileListener {
  fun showSelection(pair: String?, selectionLabel: String?)
}
