package app.drametec.responder

import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI

/** Told by SingleSelectionAdapter which row is now the selected one (null when cleared). */
interface SingleSelectionResponder {
    fun onSelectionChanged(item: FsSingleSelectionListItemUI?)
}
