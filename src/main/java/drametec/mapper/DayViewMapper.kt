/*
 * Turns one day's schedule response into the day-view UI model. convert sorts the response's
 * assignments into booked, self-scheduled and remaining shifts, based on the day's schedule phase.
 * Each group then goes to a private builder: remaining shifts plus requests become time-sorted
 * shift rows; booked shifts plus open needs become open-need rows, with partial needs nested under
 * their single need; self-schedule data becomes reserved, pending and available need rows. Offered
 * assignments are de-duplicated by requestor assignment before mapping, while trade offers are
 * mapped as given. The builders share no state except the injected orderer, which gives the shift
 * rows their final order.
 */
package drametec.mapper

import app.json.Converter
import app.json.DateHelper
import app.schedule.model.ActivityType
import app.schedule.model.BookingStatus
import app.schedule.model.OfferType
import app.schedule.model.SelviLinStatus
import com.pritazo.inspire.models.api.response.drametec.Assignment
import com.pritazo.inspire.models.api.response.drametec.FsDayViewResponse
import com.pritazo.inspire.models.api.response.drametec.OpenNeed
import com.pritazo.inspire.models.api.response.drametec.PendingShift
import com.pritazo.inspire.models.api.response.drametec.Request
import com.pritazo.inspire.models.api.response.drametec.SelfScheduleNeed
import com.pritazo.inspire.models.api.response.drametec.ShiftTradeOffer
import com.pritazo.inspire.models.ui.drametec.FsDayViewUi
import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi

/**
 * Stateless apart from the injected orderer, so one instance can convert any number of responses;
 * the orderer is consulted only at the end of toShiftUis.
 */
internal class DayViewMapper(private val dayViewEventOrganizer: ShiftListOrderer) :
    Converter<FsDayViewResponse, FsDayViewUi> {

    override fun convert(data: FsDayViewResponse): FsDayViewUi {
        // The day counts as past when its timestamp, parsed with this pattern, lies before now;
        // the flag is copied onto every productive shift row.
        val isInPast = DateHelper.isInPast(data.date.orEmpty(), "yyyy-MM-dd'T'HH:mm:ss")

        val bookedShiftList = mutableListOf<Assignment>()
        val selfScheduleAssignments = mutableListOf<Assignment>()
        val productiveShiftList = mutableListOf<Assignment>()

        // A null assignment list is skipped, leaving all three groups empty. Each assignment lands
        // in exactly one group.
        data.assignments?.forEach {
            // On a posted schedule the selfScheduled flag is ignored: only the BOOKED status
            // (compared case-insensitively) decides, and everything else is a productive shift.
            if (data.isPostedSchedule) {
                if (it.status.equals(BookingStatus.BOOKED.label, ignoreCase = true)) {
                    bookedShiftList.add(it)
                } else {
                    productiveShiftList.add(it)
                }
            } else if (data.isSelfScheduleOpenPhase && it.selfScheduled == true) {
                selfScheduleAssignments.add(it)
            } else {
                productiveShiftList.add(it)
            }
        }

        val shifts = productiveShiftList.toShiftUis(
            data.requests,
            isInPast
        )
        // Booked assignments are shown as open needs the staff member already holds, not as
        // shifts, so they never count toward hasScheduledShifts.
        val assignmentOfBookedShifts = bookedShiftList.toOpenNeedUis(
            data.openNeeds,
            data.staffId
        )
        // Self-schedule rows exist only during the open phase; otherwise pending shifts and
        // self-schedule needs in the response are dropped, even if present.
        val selfScheduleOpenNeeds: List<OpenNeedDayViewUi> = if (data.isSelfScheduleOpenPhase) {
            toSelfScheduleUis(
                selfScheduleNeeds = data.selfScheduleNeeds,
                username = data.username,
                date = data.date,
                staffId = data.staffId,
                assignments = selfScheduleAssignments,
                pendingShifts = data.pendingShifts.orEmpty()
            )

        } else {
            emptyList()
        }

        val shiftSwaps = data.offeredAssignments.toSelviLinUis()
        val tradeOffers = data.tradeOffers.toTradeOfferUis()

        return FsDayViewUi(
            dayText = data.getDay(),
            toastDate = data.getDateForToast(),
            lastUpdatedText = DateHelper.currentTime(),
            hasScheduledShifts = shifts.isNotEmpty() || shiftSwaps.isNotEmpty(),
            isPastDay = DateHelper.isInPast(data.date.orEmpty(), "yyyy-MM-dd'T'HH:mm:ss"),
            shifts = shifts,
            openNeeds = assignmentOfBookedShifts,
            selfScheduleNeeds = selfScheduleOpenNeeds,
            tradedOffers = tradeOffers,
            offeredAssignments = shiftSwaps,
            hasUnavailability = !data.unavailabilities.isNullOrEmpty(),
            isUnavailabilityAllowed = data.isUnavailabilityAllowed
        )
    }

    /**
     * Builds shift rows from the receiver's assignments and the day's requests, then sorts them by
     * time text and passes them through the orderer. Either source may be null or empty; with both
     * empty the orderer receives an empty list.
     */
    private fun MutableList<Assignment>?.toShiftUis(
        requests: List<Request>?,
        isInPast: Boolean
    ): List<ShiftDayViewUi> {
        val list = ArrayList<ShiftDayViewUi>()

        if (!this.isNullOrEmpty()) {
            list.addAll(map {
                // The row type follows productiveTypeId: the PRODUCTIVE id gives a full productive
                // row, the NONPRODUCTIVE or PLACEHOLDER ids give a non-productive row, and any
                // other id, including null, gives an OtherProductiveShifts row.
                if (it.productiveTypeId == ActivityType.PRODUCTIVE.id) {
                    // Missing numeric fields default to 0 and missing strings to empty.
                    // isMandatoryShift is fixed at false for every row built here.
                    ShiftDayViewUi.ProductiveShiftDayViewUi(
                        id = it.id.orEmpty(),
                        shiftCode = it.shiftCode.orEmpty(),
                        timeText = it.timeText,
                        actualTimeText = it.actualTimeText,
                        dateText = it.dateText,
                        skillCode = it.skill.orEmpty(),
                        locationText = it.locationText,
                        dateFromAPI = it.date.orEmpty(),
                        deptShiftId = it.departmentShiftId ?: 0,
                        isWithin12Hours = it.isWithin12Hours(),
                        isMandatoryShift = false,
                        isTradableShift = it.isTradableShift == true,
                        actualTimeCode = it.actualTimeTextIn24HoursFormat,
                        username = it.username.orEmpty(),
                        firstName = it.firstName.orEmpty(),
                        lastName = it.lastName.orEmpty(),
                        tenantId = it.tenantId.orEmpty(),
                        facilityId = it.facilityId ?: 0,
                        coid = it.coid.orEmpty(),
                        facilityName = it.facilityName.orEmpty(),
                        departmentId = it.departmentId ?: 0,
                        departmentName = it.departmentName.orEmpty(),
                        departmentCode = it.departmentCode.orEmpty(),
                        shiftDescription = it.shiftDescription.orEmpty(),
                        startTime = it.startTime.orEmpty(),
                        endTime = it.endTime.orEmpty(),
                        actualStartTime = it.actualStartTime.orEmpty(),
                        actualEndTime = it.actualEndTime.orEmpty(),
                        hours = it.hours ?: 0,
                        minutes = it.minutes ?: 0,
                        productiveType = it.productiveType.orEmpty(),
                        isPastDay = isInPast
                    )
                } else if (it.productiveTypeId == ActivityType.NONPRODUCTIVE.id ||
                    it.productiveTypeId == ActivityType.PLACEHOLDER.id
                ) {
                    // These rows show actualTimeText as their time, and they carry an empty
                    // requestId with isRequested false. That is what tells them apart from request
                    // rows built below.
                    ShiftDayViewUi.NonProductiveShiftDayViewUi(
                        id = it.id.orEmpty(),
                        shiftCode = it.shiftCode.orEmpty(),
                        timeText = it.actualTimeText,
                        dateText = it.dateText,
                        requestId = "",
                        isRequested = false
                    )
                } else {
                    ShiftDayViewUi.OtherProductiveShifts(
                        id = it.id.orEmpty(),
                        shiftCode = it.shiftCode.orEmpty(),
                        timeText = it.actualTimeText,
                        dateText = it.dateText
                    )
                }
            })
        }

        // Requests are appended after the assignments as non-productive rows flagged as requested,
        // carrying their requestId; the sort below mixes them in with assignment rows.
        if (!requests.isNullOrEmpty()) {
            list.addAll(requests.map {
                ShiftDayViewUi.NonProductiveShiftDayViewUi(
                    id = it.id.orEmpty(),
                    shiftCode = it.shiftCode.orEmpty(),
                    timeText = it.getTimeText(),
                    dateText = it.getDateText(),
                    requestId = it.requestId.orEmpty(),
                    isRequested = true
                )
            })
        }

        // Rows are ordered by comparing their timeText values (see ShiftTimeComparator), so the
        // order follows the text, not a parsed clock time. sortWith is stable, so rows with equal
        // text keep assignment-before-request order.
        if (list.size > 1) {
            val sortOrder = ShiftTimeComparator()
            list.sortWith(sortOrder)
        }
        // The list returned is the orderer's output, so it may reorder or regroup the time-sorted
        // rows.
        return dayViewEventOrganizer.orderShifts(list)

    }

    /**
     * Builds open-need rows: first the needs the staff member already booked, taken from the
     * receiver's booked assignments, then the open needs not yet booked. Partial needs appear only
     * nested inside a matching single need. The list is returned unsorted, with booked rows first.
     */
    private fun MutableList<Assignment>?.toOpenNeedUis(
        openNeeds: List<OpenNeed>?,
        staffId: Int?
    ): List<OpenNeedDayViewUi> {
        val list = ArrayList<OpenNeedDayViewUi>()
        if (!this.isNullOrEmpty()) {
            list.addAll(map {
                // The row id is the assignment's needId and the assignment's own id goes in
                // assignmentId. This matters because the open-need filter below matches on the row
                // id.
                OpenNeedDayViewUi.RequestedOpenNeedUI(
                    id = it.needId.orEmpty(),
                    timeText = it.timeText,
                    locationText = it.locationText,
                    skillText = it.skill.orEmpty(),
                    dateText = it.dateText,
                    actualTimeText = it.actualTimeTextIn24HoursFormat,
                    shiftCodeText = it.shiftCode.orEmpty(),
                    dateFromApi = it.date.orEmpty(),
                    deptShiftId = it.departmentShiftId ?: 0,
                    facilityId = it.facilityId ?: 0,
                    departmentId = it.departmentId ?: 0,
                    skillId = it.skillId ?: 0,
                    assignmentId = it.id.orEmpty()
                )
            })
        }

        // Open needs that are not already requested by the staff member
        val newOpenNeeds =
            openNeeds?.filterNot { openNeed -> list.any { it.id == openNeed.id } }

        // Example: booked assignment with needId "N1", open needs N1 and N2; N1 is filtered out
        // above and only N2 continues here.
        if (!newOpenNeeds.isNullOrEmpty()) {
            val openNeedMap = mutableMapOf<String, List<OpenNeedDayViewUi.PartialOpenNeedsUI>>()

            // Only isPartial == false counts as a single need. Needs with isPartial null become
            // neither top-level rows nor nested partials, so they are dropped.
            val singleOpenNeeds = newOpenNeeds.filter { it.isPartial == false }
            val openNeedList = newOpenNeeds.plus(singleOpenNeeds.toList())

            // Needs without an id are not grouped, and they get an empty partialNeeds list.
            singleOpenNeeds.forEach { singleOpenNeed ->
                singleOpenNeed.id?.let { id ->
                    val partialIdOpenNeed = openNeedList
                        .filter {
                            // A partial belongs to a single when it has the same id, is marked
                            // partial and covers a different department shift. Example: single N1
                            // on shift 5, partials N1 on shift 6 and N1 on shift 5; only the shift
                            // 6 partial is nested.
                            id == it.id && it.isPartial == true &&
                                singleOpenNeed.departmentShiftId != it.departmentShiftId
                        }
                    // Keyed by need id. If several singles share an id, the last one processed
                    // decides the entry, and every single with that id reads that same list below.
                    openNeedMap[id] = partialIdOpenNeed
                        .map {
                            OpenNeedDayViewUi.PartialOpenNeedsUI(
                                id = it.id.orEmpty(),
                                timeText = it.getTimeText(),
                                locationText = it.getLocationText(),
                                skillText = it.skill.orEmpty(),
                                dateText = it.getDateText(),
                                actualTimeText = it.getActualTimeTextIn24HoursFormat(),
                                shiftCodeText = it.shiftCode.orEmpty(),
                                dateFromApi = it.date.orEmpty(),
                                deptShiftId = it.departmentShiftId ?: 0,
                                facilityId = it.facilityId ?: 0,
                                departmentId = it.departmentId ?: 0,
                                skillId = it.skillId ?: 0,
                                tenantId = it.tenantId.orEmpty(),
                                staffId = staffId ?: 0,
                                scheduleStartDate = it.startDate.orEmpty(),
                                scheduleEndDate = it.endDate.orEmpty()
                            )
                        }
                }
            }

            // Only single needs become top-level rows. A partial whose id matches no single need
            // is not shown at all.
            list.addAll(
                singleOpenNeeds
                    .map {
                        OpenNeedDayViewUi.OpenNeedUI(
                            id = it.id.orEmpty(),
                            timeText = it.getTimeText(),
                            locationText = it.getLocationText(),
                            skillText = it.skill.orEmpty(),
                            dateText = it.getDateText(),
                            actualTimeText = "",
                            shiftCodeText = it.shiftCode.orEmpty(),
                            dateFromApi = it.date.orEmpty(),
                            deptShiftId = it.departmentShiftId ?: 0,
                            facilityId = it.facilityId ?: 0,
                            departmentId = it.departmentId ?: 0,
                            skillId = it.skillId ?: 0,
                            tenantId = it.tenantId.orEmpty(),
                            staffId = staffId ?: 0,
                            scheduleStartDate = it.startDate.orEmpty(),
                            scheduleEndDate = it.endDate.orEmpty(),
                            partialNeeds = it.id?.let { id -> openNeedMap[id] }.orEmpty()
                        )
                    }
            )
        }
        return list
    }


    /**
     * Builds self-schedule rows in a fixed order: reserved pending shifts, then the staff member's
     * self-scheduled assignments as pending needs, then the needs still open for self-scheduling.
     * Within each group the input order is kept, and no sorting is done.
     */
    private fun toSelfScheduleUis(
        selfScheduleNeeds: List<SelfScheduleNeed>?,
        username: String?,
        date: String?,
        staffId: Int?,
        assignments: MutableList<Assignment>,
        pendingShifts: List<PendingShift>
    ): List<OpenNeedDayViewUi> {
        val list = ArrayList<OpenNeedDayViewUi>()

        // The caller already turned a null pendingShifts into an empty list, so only emptiness is
        // checked here.
        if (pendingShifts.isNotEmpty()) {
            val pendingBookedNeeds = pendingShifts.map {
                OpenNeedDayViewUi.ReservedSelfScheduleNeedUI(
                    id = it.id.orEmpty(),
                    timeText = it.getTimeText(),
                    locationText = it.getLocationText(),
                    skillText = it.skill.orEmpty(),
                    dateText = it.getDateText(),
                    actualTimeText = it.getActualTimeTextIn24HoursFormat(),
                    shiftCodeText = it.shiftCode.orEmpty(),
                    dateFromApi = it.date.orEmpty(),
                    deptShiftId = it.departmentShiftId ?: 0,
                    facilityId = it.facilityId ?: 0,
                    departmentId = it.departmentId ?: 0,
                    skillId = it.skillId ?: 0,
                )
            }
            list.addAll(pendingBookedNeeds)
        }

        if (assignments.isNotEmpty()) {
            val pendingScheduleNeeds = assignments.map {
                // As with booked needs, id comes from needId and the assignment's own id goes in
                // assignmentId. isWeekend defaults to false when missing.
                OpenNeedDayViewUi.PendingScheduleNeedUI(
                    id = it.needId.orEmpty(),
                    timeText = it.timeText,
                    locationText = it.locationText,
                    skillText = it.skill.orEmpty(),
                    dateText = it.dateText,
                    actualTimeText = it.actualTimeTextIn24HoursFormat,
                    shiftCodeText = it.shiftCode.orEmpty(),
                    dateFromApi = it.date.orEmpty(),
                    deptShiftId = it.departmentShiftId ?: 0,
                    facilityId = it.facilityId ?: 0,
                    departmentId = it.departmentId ?: 0,
                    skillId = it.skillId ?: 0,
                    assignmentId = it.id.orEmpty(),
                    hours = it.hours ?: 0,
                    minutes = it.minutes ?: 0,
                    isWeekend = it.isWeekend ?: false
                )
            }
            list.addAll(pendingScheduleNeeds)
        }

        if (!selfScheduleNeeds.isNullOrEmpty()) {
            list.addAll(selfScheduleNeeds.map {
                // Self-schedule need rows take their date text and API date from the day's date,
                // not from the need itself. So every need in the response is shown on the day
                // being viewed.
                OpenNeedDayViewUi.SelfScheduleNeedUI(
                    id = it.id.orEmpty(),
                    timeText = it.timeText,
                    locationText = it.locationText,
                    skillText = it.skill.orEmpty(),
                    dateText = DateHelper.reformatDate(date, "yyyy-MM-dd'T'HH:mm:ss", "EEE, MMM dd"),
                    actualTimeText = it.actualTimeText,
                    shiftCodeText = it.shiftCode.orEmpty(),
                    dateFromApi = date.orEmpty(),
                    deptShiftId = it.departmentShiftId ?: 0,
                    facilityId = it.facilityId ?: 0,
                    departmentId = it.departmentId ?: 0,
                    skillId = it.skillId ?: 0,
                    username = username.orEmpty(),
                    tenantId = it.tenantId.orEmpty(),
                    coid = it.coid.orEmpty(),
                    facilityName = it.facilityName.orEmpty(),
                    departmentName = it.departmentName.orEmpty(),
                    staffId = staffId ?: 0,
                    shiftDescription = it.description,
                    startTime = it.startTime.orEmpty(),
                    endTime = it.endTime.orEmpty(),
                    actualStartTime = it.actualStartTime,
                    actualEndTime = it.actualEndTime,
                    productiveType = it.productiveType.orEmpty(),
                    departmentCode = it.departmentCode.orEmpty()
                )
            })
        }
        return list
    }

    /**
     * Maps offered assignments to offer rows of type OFFERED_ASSIGNMENT after collapsing offers
     * that share a requestor assignment. A null or empty receiver gives an empty list.
     */
    private fun List<ShiftTradeOffer>?.toSelviLinUis(): List<ShiftDayViewUi> {
        val list = ArrayList<ShiftDayViewUi>()

        if (!this.isNullOrEmpty()) {
            list.addAll(this.getDistinct().map {
                ShiftDayViewUi.SelviLinDayViewUi(
                    id = it.id.orEmpty(),
                    shiftCode = it.shiftCode.orEmpty(),
                    timeText = it.getTimeText(it.startTime, it.endTime),
                    actualTimeText = it.actualTimeText,
                    dateText = it.getDateText(it.date),
                    skillCode = it.skill.orEmpty(),
                    locationText = it.getLocationText(
                        it.facilityName,
                        it.departmentName,
                        it.departmentCode
                    ),
                    dateFromAPI = it.date.orEmpty(),
                    deptShiftId = it.departmentShiftId ?: 0,
                    isWithin12Hours = it.isWithin48Hours,
                    isMandatoryShift = false,
                    status = it.status,
                    type = OfferType.OFFERED_ASSIGNMENT,
                    requesterAssignmentId = it.requestorAssignmentId.orEmpty(),
                    acceptorAssignmentId = it.acceptorAssignmentId.orEmpty(),
                    username = it.username.orEmpty(),
                    firstName = it.firstName.orEmpty(),
                    lastName = it.lastName.orEmpty(),
                    tenantId = it.tenantId.orEmpty(),
                    facilityId = it.facilityId ?: 0,
                    coid = it.coid.orEmpty(),
                    facilityName = it.facilityName.orEmpty(),
                    departmentId = it.departmentId ?: 0,
                    departmentName = it.departmentName.orEmpty(),
                    departmentCode = it.departmentCode.orEmpty(),
                    shiftDescription = it.shiftDescription.orEmpty(),
                    startTime = it.startTime.orEmpty(),
                    endTime = it.endTime.orEmpty(),
                    actualStartTime = it.actualStartTime.orEmpty(),
                    actualEndTime = it.actualEndTime.orEmpty(),
                    hours = it.hours ?: 0,
                    minutes = it.minutes ?: 0,
                    productiveType = it.productiveType.orEmpty()
                )
            })
        }
        return list
    }

    /**
     * Keeps the first offer seen for each requestor assignment, in input order. Later matches are
     * dropped, but containsMatchingOffer may change the kept offer's status while checking them.
     */
    private fun List<ShiftTradeOffer>.getDistinct(): MutableList<ShiftTradeOffer> {
        val tempList = mutableListOf<ShiftTradeOffer>()
        this.forEach {
            // Example: offer A for requestor "x" with any status, then offer B for "X" with the
            // ACCEPTED label. The match ignores case, so A is kept, B is dropped, and A's status
            // becomes ACCEPTED.
            if (tempList.containsMatchingOffer(it).not()) {
                tempList.add(it)
            }
        }
        return tempList
    }

    // An offer for the same requestor assignment is a duplicate; an accepted duplicate marks the kept one accepted
    private fun MutableList<ShiftTradeOffer>.containsMatchingOffer(offer: ShiftTradeOffer): Boolean {
        this.forEach {
            // The offer's null id is turned into an empty string. A kept offer with a null id
            // therefore never matches, because a null receiver only equals null, so offers without
            // a requestor assignment id are never collapsed.
            if (it.requestorAssignmentId.equals(offer.requestorAssignmentId.orEmpty(), ignoreCase = true)) {
                if (offer.status == SelviLinStatus.ACCEPTED.label) {
                    // This sets the status on the same object that sits in the response's
                    // offeredAssignments, so the change is also visible through the original
                    // response.
                    it.status = SelviLinStatus.ACCEPTED.label
                }

                return true
            }
        }
        return false
    }

    /**
     * Trade offers are mapped one-to-one with type TRADE_OFFER, with no de-duplication. Apart from
     * the type and that step, the field mapping matches toSelviLinUis.
     */
    private fun List<ShiftTradeOffer>?.toTradeOfferUis(): List<ShiftDayViewUi> {
        val list = ArrayList<ShiftDayViewUi>()

        if (!this.isNullOrEmpty()) {
            list.addAll(map {
                ShiftDayViewUi.SelviLinDayViewUi(
                    id = it.id.orEmpty(),
                    shiftCode = it.shiftCode.orEmpty(),
                    timeText = it.getTimeText(it.startTime, it.endTime),
                    actualTimeText = it.actualTimeText,
                    dateText = it.getDateText(it.date),
                    skillCode = it.skill.orEmpty(),
                    locationText = it.getLocationText(
                        it.facilityName,
                        departmentName = it.departmentName,
                        departmentCode = it.departmentCode
                    ),
                    dateFromAPI = it.date.orEmpty(),
                    deptShiftId = it.departmentShiftId ?: 0,
                    isWithin12Hours = it.isWithin48Hours,
                    isMandatoryShift = false,
                    status = it.status,
                    type = OfferType.TRADE_OFFER,
                    requesterAssignmentId = it.requestorAssignmentId.orEmpty(),
                    acceptorAssignmentId = it.acceptorAssignmentId.orEmpty(),
                    username = it.username.orEmpty(),
                    firstName = it.firstName.orEmpty(),
                    lastName = it.lastName.orEmpty(),
                    tenantId = it.tenantId.orEmpty(),
                    facilityId = it.facilityId ?: 0,
                    coid = it.coid.orEmpty(),
                    facilityName = it.facilityName.orEmpty(),
                    departmentId = it.departmentId ?: 0,
                    departmentName = it.departmentName.orEmpty(),
                    departmentCode = it.departmentCode.orEmpty(),
                    shiftDescription = it.shiftDescription.orEmpty(),
                    startTime = it.startTime.orEmpty(),
                    endTime = it.endTime.orEmpty(),
                    actualStartTime = it.actualStartTime.orEmpty(),
                    actualEndTime = it.actualEndTime.orEmpty(),
                    hours = it.hours ?: 0,
                    minutes = it.minutes ?: 0,
                    productiveType = it.productiveType.orEmpty()
                )
            })
        }
        return list
    }

    /**
     * A nested, non-inner class, so it holds no reference to the mapper and has no state. It is
     * used only when there is more than one row to sort.
     */
    class ShiftTimeComparator : Comparator<ShiftDayViewUi> {
        override fun compare(o1: ShiftDayViewUi, o2: ShiftDayViewUi): Int {
            // compareValues treats null as smaller than any non-null value, so rows without time
            // text sort before all others.
            return compareValues(o1.timeText, o2.timeText)
        }
    }
}
