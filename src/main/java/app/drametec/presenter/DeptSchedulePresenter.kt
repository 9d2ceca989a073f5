/*
 * Presenter for the department schedule list and its strip of day cells, built on
 * DeptScheduleInteractor. loadSchedule shows progress and starts the fetch. The interactor answers
 * through onSchedulesLoaded, which hands the list straight to the view. buildDateInputs is
 * separate and stateless. It expands the first and last log timestamps into one two-digit day
 * label per calendar day, each flagged when it is today.
 */
package app.drametec.presenter

import android.text.format.DateUtils
import app.drametec.views.DeptScheduleListView
import app.drametec.views.InteractorResultView
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DeptScheduleDateInput
import com.pritazo.inspire.models.ui.drametec.DeptScheduleUI
import drametec.DeptScheduleInteractor
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class DeptSchedulePresenter(
    private val deptScheduleInteractor: DeptScheduleInteractor,
) : BaseFsPresenter<DeptScheduleListView>(
    deptScheduleInteractor
), InteractorResultView {
    /**
     * Parses with a fixed English locale so month and day names do not depend on the device
     * language.
     */
    private fun parseDate(logDate: String?): Date? {
        val simpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.ENGLISH
        )
        // A null logDate throws NullPointerException here, and text not matching the pattern
        // throws ParseException.
        return simpleDateFormat.parse(logDate!!)
    }

    override fun setupInteractor() {
        attachInteractor(deptScheduleInteractor, this)
    }

    fun loadSchedule(
        deptId: Int,
        startDate: String,
        endDate: String,
        toBeCached: Boolean,
    ) {
        getView()?.showDeptScheduleList(Resource.Progress())
        deptScheduleInteractor.loadSchedules(
            deptId,
            startDate,
            endDate,
            toBeCached
        )
    }

    fun buildDateInputs(
        logFirstDate: String?,
        logLastDate: String?,
    ): ArrayList<DeptScheduleDateInput> {
        val dateList: ArrayList<DeptScheduleDateInput> = ArrayList()
        val startDate = parseDate(logFirstDate)
        val endDate = parseDate(logLastDate)
        val logDates: MutableList<Date> = ArrayList()

        // Every day from the start date through the end date, inclusive
        val calendar: Calendar = GregorianCalendar()
        // The end bound is moved one day past the last date so the strict before() test in the
        // loop still includes the last day.
        calendar.time = endDate!!
        calendar.add(Calendar.DATE, 1)
        val end = calendar.time
        // The loop starts at the first date's time of day and steps whole days, so an end date
        // before the start yields an empty list.
        calendar.time = startDate!!

        while (calendar.time.before(end)) {
            val result = calendar.time
            logDates.add(result)
            calendar.add(Calendar.DATE, 1)
        }

        // Example: first date on day 30 of a 31-day month and last date on day 2 of the next month
        // gives four entries, labelled 30, 31, 01 and 02.
        for (date in logDates) {
            val cal = Calendar.getInstance()
            cal.time = date
            // Single-digit days are padded with a zero so every label has two characters, e.g. day
            // 7 becomes "07" and day 23 stays "23".
            if ((cal[Calendar.DATE].toString()).length == 1) {
                val dateInput = DeptScheduleDateInput(
                    ("0" + cal[Calendar.DATE]), DateUtils.isToday(date.time)
                )
                dateList.add(dateInput)
            } else {
                val dateInput = DeptScheduleDateInput(
                    (cal[Calendar.DATE].toString()), DateUtils.isToday(date.time)
                )
                dateList.add(dateInput)
            }
        }
        return dateList
    }

    /**
     * Passes the interactor's list through unchanged; a Success may carry null data, which is
     * forwarded as is.
     */
    fun onSchedulesLoaded(interactorResult: InteractorResult<out List<DeptScheduleUI>>) {
        when (interactorResult) {
            is InteractorResult.Success -> {
                getView()?.showDeptScheduleList(Resource.Success(interactorResult.data))
            }
            is InteractorResult.Failure -> {
                getView()?.showDeptScheduleList(Resource.Failure(interactorResult.throwable))
            }
        }
    }

    override fun onError(throwable: Throwable?) {
        getView()?.showError(throwable?.message)
    }
}
