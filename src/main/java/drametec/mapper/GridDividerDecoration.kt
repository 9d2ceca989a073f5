/*
 * Draws divider strips over a RecyclerView grid of spanCount columns and reserves space for them.
 * getItemOffsets insets each item on the left and top by the strip sizes. onDrawOver then paints
 * after the children, so the strips sit on top: column strips from mHorizontalDivider and, outside
 * DEPARTMENT_VIEW, row strips from mVerticalDivider. Both draw passes find a cell as child index
 * row * spanCount + column, so child 0 must start a row.
 */
package drametec.mapper

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.schedule.model.ScheduleTab

/*
 * Class for handling custom grid item decorations
 * */

class GridDividerDecoration constructor(
    private val mHorizontalDivider: Drawable,
    private val mVerticalDivider: Drawable,
    private val spanCount: Int,
    private val calendarMode: ScheduleTab
) : RecyclerView.ItemDecoration() {

    /**
     * Paints a strip mHorizontalDivider.intrinsicWidth wide to the left of each column, from the
     * column's first child to its lowest one. Example with spanCount 7 and 33 children: rowCount
     * is 4 and extraCount is 5. Column 3 ends at child 3 + 28 = 31 in the partial last row, while
     * column 6 ends at child 6 + 21 = 27 in the last full row.
     */
    private fun drawHorizontalDividers(canvas: Canvas, parent: RecyclerView) {
        // count the children, the full rows and the items left over in the last row

        val childCount = parent.childCount
        val columnCount: Int = spanCount
        val rowCount = childCount / spanCount
        val extraCount = childCount % spanCount

        if (childCount <= 0) {
            return
        }

        // DEPARTMENT_VIEW starts at column 2 and breaks at 6, so only columns 2 to 5 get strips in
        // that mode.
        var columnPosition: Int
        if (calendarMode == ScheduleTab.DEPARTMENT_VIEW) {
            columnPosition = 2
        } else {
            columnPosition = 0
        }
        while (columnPosition < columnCount) {
            if (calendarMode == ScheduleTab.DEPARTMENT_VIEW && columnPosition == 6) {
                break
            }
            val bottomExtraViewOffset: Int = rowCount * columnCount
            // With fewer children than spanCount, rowCount is 0, so columns at or past extraCount
            // get a negative index. getChildAt returns null for that index and the column is
            // skipped.
            val secondEndPosition: Int = if (columnPosition < extraCount) {
                columnPosition + bottomExtraViewOffset
            } else { // last row taken into consideration
                columnPosition + (columnCount * (rowCount - 1))
            }
            val startView: View? = parent.getChildAt(
                columnPosition
            )
            val endView: View? = parent.getChildAt(
                secondEndPosition
            )


            if (startView != null && endView != null) {
                // Column 0's strip extends one row-strip height past both ends to close the outer
                // corners. In DEPARTMENT_VIEW each end of the strip is trimmed by 20 pixels.
                val offset = if (columnPosition == 0) {
                    mVerticalDivider.intrinsicHeight
                } else {
                    0
                }
                val startViewTopPadding = if (calendarMode == ScheduleTab.DEPARTMENT_VIEW) 20 else 0
                mHorizontalDivider.setBounds(
                    startView.left - (mHorizontalDivider.intrinsicWidth), // left
                    startView.top - offset + startViewTopPadding, // top

                    startView.left, // right
                    endView.bottom + offset - startViewTopPadding  // bottom
                )
                mHorizontalDivider.draw(canvas)
                if (columnPosition == columnCount - 1 && calendarMode != ScheduleTab.DEPARTMENT_VIEW) { // last column
                    mHorizontalDivider.setBounds(
                        endView.right - (mHorizontalDivider.intrinsicWidth), // left
                        startView.top, // top

                        endView.right, // right
                        endView.bottom // bottom
                    )
                    mHorizontalDivider.draw(canvas)
                }
            }
            columnPosition++
        }
    }

    /**
     * Paints a strip mVerticalDivider.intrinsicHeight tall above each full row, from the row's
     * first child to its last, plus one strip under the last full row. A trailing partial row gets
     * no strip here.
     */
    private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView) {

        val childCount = parent.childCount
        val rowCount = childCount / spanCount

        if (childCount <= 0) {
            return
        }

        var rowPosition = 0
        while (rowPosition < rowCount) { // row position

            val secondEndPos: Int = if (rowPosition == rowCount) {
                parent.childCount - 1
            } else {
                ((rowPosition * spanCount) + spanCount) - 1
            }

            val startView: View? = parent.getChildAt((rowPosition * spanCount)
            )
            val endView: View? = parent.getChildAt(secondEndPos)


            if (startView != null && endView != null) {
                val startFirstPos: Int = startView.left
                // A row at the parent top gets its strip from 0 to the divider height rather than
                // above the visible area.
                val startSecondPos =
                    if (startView.top == 0) mVerticalDivider.intrinsicHeight else startView.top
                mVerticalDivider.setBounds(
                    startFirstPos, // left
                    startSecondPos - (mVerticalDivider.intrinsicHeight), // top

                    endView.right, // right
                    startSecondPos // bottom
                )
                mVerticalDivider.draw(canvas)
                if (rowPosition == rowCount - 1) { // last row
                    mVerticalDivider.setBounds(
                        startView.left, // left
                        startView.bottom, // top

                        endView.right, // right
                        startView.bottom + (mVerticalDivider.intrinsicHeight) // bottom
                    )
                    mVerticalDivider.draw(canvas)
                }
            }
            rowPosition++
        }
    }


    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val childCount = parent.childCount
        val rowCount = childCount / spanCount
        val bottomExtraViewOffset = rowCount * spanCount
        outRect.left = mHorizontalDivider.intrinsicWidth
        outRect.top = mVerticalDivider.intrinsicHeight

        // An adapter position is compared here with a count of attached children. Example:
        // spanCount 7 and 35 children give 35, so positions 33 and up also get a bottom inset.
        if (parent.getChildAdapterPosition(view) >= (bottomExtraViewOffset - 2)) {
            outRect.bottom = mVerticalDivider.intrinsicHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawHorizontalDividers(c, parent)
        if (calendarMode != ScheduleTab.DEPARTMENT_VIEW) {
            drawVerticalDividers(c, parent)
        }

    }
}
