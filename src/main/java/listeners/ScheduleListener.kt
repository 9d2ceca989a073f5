package listeners

import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi

/** Told by a schedule page (FsScheduleFragment) that its schedule loaded, so the host (FsFragment) can open the matching day. */
interface ScheduleListener {
    fun openMatchingDay(drameTecScheduleUi: DrameTecScheduleUi)
}
