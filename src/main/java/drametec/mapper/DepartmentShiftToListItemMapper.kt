/*
 * Turns a department shift into a single-selection list item, passing the shift's code first and
 * its id second.
 */
package drametec.mapper

import app.json.Converter
import com.pritazo.inspire.data.db.entities.drametec.DepartmentShift
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI

class DepartmentShiftToListItemMapper : Converter<DepartmentShift, FsSingleSelectionListItemUI> {
    override fun convert(data: DepartmentShift) = FsSingleSelectionListItemUI(data.getCode(), data.getId())
}
