/*
 * Presenter for the paged facility schedule list, backed by FacilityScheduleInteractor. It keeps a
 * local copy of the loaded schedules that the view reads by position. onSchedulesReplaced and
 * onScheduleReloaded replace that copy, onNextPageLoaded appends to it and onPreviousPageLoaded
 * prepends to it. canLoadNext and canLoadPrevious look only at the index and totalCount of the row
 * at the edge of this copy, so they rely on the pages arriving in order. The date and filtered
 * flag are plain state that the view stores here and reads back later.
 */
package app.drametec.presenter

import app.drametec.views.SchedulesView
import app.drametec.views.DrameTecView
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUiWithIndex
import drametec.FacilityScheduleInteractor

class FacilitySchedulePresenter(
    private val fsInteractor: FacilityScheduleInteractor,
) : BaseFsPresenter<DrameTecView>(
    fsInteractor
), SchedulesView {
    /**
     * Set to true when loadSchedules starts and reset only by onScheduleReloaded, whether that
     * result succeeds or fails.
     */
    private var loadingMore = false
    /**
     * Rows in display order; each carries its own index and totalCount, which drive paging.
     */
    private val schedules = mutableListOf<DrameTecScheduleUi>()
    private var filtered = false
    private var date: String? = null

    fun validateDate(date: String) {
        fsInteractor.validateDate(date)
    }

    /**
     * True only on the first row, and only when that row is not index 0, so an empty list or a
     * list already starting at 0 gives false.
     */
    fun canLoadPrevious(position: Int): Boolean =
        schedules.isNotEmpty() && position == 0 && schedules[position].index != 0

    /**
     * True only on the last row when more items exist, e.g. totalCount 5 and last index 3 gives
     * true, last index 4 gives false.
     */
    fun canLoadNext(position: Int): Boolean = schedules.isNotEmpty() && position == schedules.size - 1 &&
            schedules[position].index < schedules[position].totalCount - 1

    /**
     * position must be a valid row or the list access throws IndexOutOfBoundsException; the row's
     * index and totalCount bound the page range requested.
     */
    fun loadNext(position: Int) {
        getView()?.showScheduleListResult(Resource.Progress())
        fsInteractor.loadPageRange(
            schedules[position].index, schedules[position].totalCount
        )
    }

    fun loadPrevious(position: Int) {
        getView()?.showScheduleList(Resource.Progress())
        fsInteractor.loadPreviousPages(schedules[position].index)
    }

    fun getDate() = date

    fun getFiltered() = filtered

    fun getScheduleCount() = schedules.size

    /**
     * "Posted" is matched ignoring case and wins over the self-schedule case; null means the row
     * gets no status label.
     */
    fun getStatusTextRes(position: Int) = if (
        schedules[position].status.equals("Posted", true)
    ) {
        R.string.fs_posted_sched
    } else if (
        schedules[position].canSelfSchedule &&
        schedules[position].isSelfScheduleOpenPhase
    ) {
        R.string.self_sched
    } else {
        null
    }

    fun getLastUpdatedTime(position: Int) = schedules[position].lastUpdatedTimeStamp

    fun getHeaderText(position: Int) = schedules[position].headerText

    fun getLoadingMore() = loadingMore

    override fun setupInteractor() {
        attachInteractor(fsInteractor, this)
    }

    fun setRefreshing(refresh: Boolean) {
        getView()?.setScheduleLoading(refresh)
    }

    fun onNextPageLoaded(data: InteractorResult<out List<DrameTecScheduleUi>>) {
        when (data) {
            is InteractorResult.Success -> {
                // Appends after the current last row, and a null payload adds nothing while
                // Success is still reported.
                schedules.addAll(data.data.orEmpty())
                getView()?.showScheduleListResult(Resource.Success(data.data))
            }
            is InteractorResult.Failure -> {
                getView()?.showScheduleListResult(Resource.Failure(data.throwable))
            }
        }
    }

    /**
     * A forced load skips the progress state so the current list stays visible while it refreshes.
     */
    override fun loadSchedules(date: String?, force: Boolean) {
        if (!force) {
            getView()?.showSchedules(Resource.Progress())
        }
        loadingMore = true
        fsInteractor.loadSchedulesFor(date)
    }

    fun onPreviousPageLoaded(data: InteractorResult<out List<DrameTecScheduleUi>>) {
        when (data) {
            is InteractorResult.Success -> {
                // Inserting at 0 puts the earlier page above the current rows, so the next
                // canLoadPrevious check reads the new first row.
                schedules.addAll(0, data.data.orEmpty())
                getView()?.showScheduleList(Resource.Success(data.data))
            }
            is InteractorResult.Failure -> {
                getView()?.showScheduleList(Resource.Failure(data.throwable))
            }
        }
    }

    fun onSchedulesReplaced(interactorResult: InteractorResult<out List<DrameTecScheduleUi>>) {
        when (interactorResult) {
            is InteractorResult.Success -> {
                // Clearing before adding replaces the whole list, so paging restarts from the rows
                // in this result.
                schedules.clear()
                schedules.addAll(interactorResult.data.orEmpty())
                getView()?.showSchedules(Resource.Success(interactorResult.data))
            }
            is InteractorResult.Failure -> {
                getView()?.showSchedules(Resource.Failure(interactorResult.throwable))
            }
        }
    }

    fun setDate(date: String?) {
        this.date = date
    }

    fun setFiltered(filtered: Boolean) {
        this.filtered = filtered
    }

    fun onScheduleReloaded(interactorResult: InteractorResult<DrameTecScheduleUiWithIndex>) {
        when (interactorResult) {
            is InteractorResult.Success -> {
                loadingMore = false
                schedules.clear()
                // The list is replaced only on success; a failure keeps the previous rows.
                schedules.addAll(interactorResult.data?.fsScheduleUiList.orEmpty())
                getView()?.showScheduleWithIndex(Resource.Success(interactorResult.data))
            }
            is InteractorResult.Failure -> {
                loadingMore = false
                getView()?.showScheduleWithIndex(Resource.Failure(interactorResult.throwable))
            }
        }
    }

    override fun onError(throwable: Throwable?) {
        getView()?.showError(throwable?.message)
    }
}
