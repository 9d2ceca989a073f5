/*
 * Builds the list of shift codes a department offers for a requested date window. loadShiftCodes
 * takes the department shifts from the profile repository, keeps those available in the window
 * through filterShifts, and maps each one, in order, to a single-selection list item. It hands the
 * result to the attached view when that view is a ShiftCodePresenter. A failure anywhere in that
 * chain reaches the same view as an InteractorResult.Failure.
 */
package drametec

import app.mvp.BasePresenter
import base.ResultCallback
import app.dao.FsProfileRepository
import app.drametec.presenter.ShiftCodePresenter
import app.json.DateHelper
import com.pritazo.inspire.data.db.entities.drametec.DepartmentShift
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI
import drametec.mapper.DepartmentShiftToListItemMapper
import io.reactivex.Single
import app.rx.RxTransformer

class ShiftCodesPresenter(

        fsProfileDao: FsProfileRepository,

        rxTransformer: RxTransformer,

        departmentShiftsToShiftCodeUiMapper: DepartmentShiftToListItemMapper
) : BasePresenter<Any>() {

    private val profileDao = fsProfileDao

    private val rxTransformer = rxTransformer

    private val shiftCodeMapper = departmentShiftsToShiftCodeUiMapper


    /**
     * Shifts with neither an effective nor an expiry date count as permanent and are always kept.
     * A dated shift is kept only if no permanent shift shares its code and it passes every date
     * check it has. The result lists permanent shifts, then dated shifts, and is sorted by name.
     */
    private fun filterShifts(requestStartDate: String?,
                             requestEndDate: String?,
                             departmentShifts: List<DepartmentShift>): Single<List<DepartmentShift>> {
        val permanentShifts: MutableList<DepartmentShift> = ArrayList()

        for (departmentShift in departmentShifts) {
            if (departmentShift.getExpires().isEmpty() && departmentShift.getEffective().isEmpty()) {
                permanentShifts.add(departmentShift)
            }
        }

        val
                permanentShiftCodes: MutableList<String> = ArrayList(permanentShifts.size)

        for (permanentShift in permanentShifts) {
            permanentShiftCodes.add(permanentShift.getCode())
        }

        val timedShifts: MutableList<DepartmentShift> = ArrayList()

        for (timedShift in departmentShifts) {
            if ((timedShift.getExpires().isNotEmpty() || timedShift.getEffective().isNotEmpty())
                    && !permanentShiftCodes.contains(timedShift.getCode())) {
                // A shift with only an expiry date skips the effective-date check and starts out
                // available.
                var shiftAvailable = true

                if (timedShift.getEffective().isNotEmpty()) {
                    // With an effective date set, a null request start excludes the shift.
                    // Otherwise DateHelper.isBefore or isSameDay must hold for the request start
                    // against the effective date, both read with the same pattern.
                    shiftAvailable = requestStartDate != null &&
                            (DateHelper.isBefore(requestStartDate, timedShift.getEffective(),
                                    "yyyy-MM-dd'T'HH:mm:ss")
                                    ||
                                    DateHelper.isSameDay(requestStartDate, timedShift.getEffective(),
                                            "yyyy-MM-dd'T'HH:mm:ss"))
                }

                if (timedShift.getExpires().isNotEmpty()) {
                    // The expiry check is joined with and, so a shift with both dates must pass
                    // both checks, and a null request end excludes any shift that has an expiry
                    // date.
                    shiftAvailable = shiftAvailable
                            &&
                            (requestEndDate != null &&
                                    (DateHelper.isAfter(requestEndDate, timedShift.getExpires(),
                                            "yyyy-MM-dd'T'HH:mm:ss")
                                            ||
                                            DateHelper.isSameDay(requestEndDate, timedShift.getExpires(),
                                                    "yyyy-MM-dd'T'HH:mm:ss")))

                }

                if (shiftAvailable) {
                    timedShifts.add(timedShift)
                }

            }
        }

        val listToReturn: MutableList<DepartmentShift> = ArrayList()

        listToReturn.addAll(permanentShifts)

        listToReturn.addAll(timedShifts)

        if (listToReturn.size > 1) {
            listToReturn.sortWith(ShiftNameComparator())
        }

        // Wrapped in Single.just so that the list can feed flatMap in loadShiftCodes.
        return Single.just(listToReturn)
    }


    private fun mapShiftsToUi(shifts: List<DepartmentShift>): List<FsSingleSelectionListItemUI> {

        val shiftCodes: MutableList<FsSingleSelectionListItemUI> = ArrayList(shifts.size)

        for (shift in shifts) {
            shiftCodes.add(shiftCodeMapper.convert(shift))

        }
        return shiftCodes
    }


    fun loadShiftCodes(requestStartDate: String?, requestEndDate: String?) {

        profileDao
                .departmentShifts
                .flatMap { it ->
                    filterShifts(requestStartDate, requestEndDate, it)
                }
                .map { mapShiftsToUi(it) }
                .compose(rxTransformer.applySchedulers())
                .subscribe(observerOf(object : ResultCallback<List<FsSingleSelectionListItemUI>> {
                    // A null list is reported to the view as an empty one.
                    override fun onSuccess(it: List<FsSingleSelectionListItemUI>?) {

                        (getAttachedView() as? ShiftCodePresenter)?.
                        handleShiftCodesResult(InteractorResult.Success(it ?: listOf()))

                    }
                    override fun onError(it: Throwable?) {

                        (getAttachedView() as? ShiftCodePresenter)?.
                        handleShiftCodesResult(InteractorResult.Failure(it))

                    }
                }))

    }

    /**
     * Orders by name with plain compareValues, so the comparison is case-sensitive.
     */
    class ShiftNameComparator : Comparator<DepartmentShift> {
        override fun compare(left: DepartmentShift, right: DepartmentShift): Int {
            return compareValues(left.getName(), right.getName())
        }
    }

}
