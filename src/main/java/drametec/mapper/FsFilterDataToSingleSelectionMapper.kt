/*
 * Maps a filter data model to a single-selection list item, using its type as the name and its id
 * converted with toInt().
 */
package drametec.mapper

import app.json.Converter
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI

class FsFilterDataToSingleSelectionMapper : Converter<FsFilterDataModel, FsSingleSelectionListItemUI> {
    override fun convert(data: FsFilterDataModel): FsSingleSelectionListItemUI {
        return FsSingleSelectionListItemUI(
            name = data.type,
            id = data.id.toInt()
        )
    }
}
