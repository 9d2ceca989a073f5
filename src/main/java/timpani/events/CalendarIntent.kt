/*
 * Defines the closed set of calendar actions as one sealed interface, and each subtype carries
 * only the data its action needs. Data classes hold payloads such as dates, ids, selections and
 * swap request objects. Data objects stand for actions with no payload and exist as single
 * instances. Because the interface is sealed, a Kotlin when over CalendarIntent with no else
 * branch must list every subtype, so adding one means updating each such when.
 */
package timpani.events

import androidx.navigation.NavController
import app.veldetro.swaps.AcceptSwapRequestDto
import app.veldetro.swaps.RejectSwapRequestDto
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import com.pritazo.inspire.features.timpani.domain.OpenNeedsDetails
import com.pritazo.inspire.features.timpani.domain.SwapDetails
import com.pritazo.inspire.features.timpani.domain.WeeklyHourOverrides
import com.pritazo.inspire.features.timpani.domain.WeeklyProductiveHoursOverride
import com.pritazo.inspire.features.timpani.domain.enums.PreferenceType
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay

sealed interface CalendarIntent {
    /**
     * Both flags default to false, so GetCalendarData(date) equals GetCalendarData(date, false,
     * false). Pass true only when the named behaviour is wanted.
     */
    data class GetCalendarData(
        val startDate: LocalDate,
        val ignoreCache: Boolean = false,
        val keepLoadingIndicatorRunning: Boolean = false,
    ) : CalendarIntent

    data class RetrieveDayDetails(val date: LocalDate) : CalendarIntent

    data class OnDateClicked(val date: LocalDate) : CalendarIntent

    /**
     * Unlike OnDateClicked, this also carries a shift id, so the same date with two different
     * shift ids gives two unequal intents.
     */
    data class OnSelviLinDateClicked(val date: LocalDate, val shiftId: String) : CalendarIntent

    data object OnSelviLinFABClick : CalendarIntent

    data class OnStaffSelectionChange(val index: Int) : CalendarIntent

    data object OnSchedulingGuideClicked : CalendarIntent

    data object OnAddRequestClicked : CalendarIntent

    data object OnAddRequestBottomSheetDismissed : CalendarIntent

    data class OnSwapRequestClicked(val currentShiftId: String) : CalendarIntent

    data class OnWithdrawShiftRequestClicked(
        val shiftId: String,
    ) : CalendarIntent

    data class OnWithdrawPickupRequestClicked(
        val dayDetailsDate: LocalDate,
        val requestId: String,
    ) : CalendarIntent

    data class OnOpenNeedClicked(val openNeedsDetails: OpenNeedsDetails) : CalendarIntent

    data object OnFullDayDetailsRefresh : CalendarIntent

    data object OnDayDetailsClearData : CalendarIntent

    data object OnCalendarNavigationClearData : CalendarIntent

    data class OnCalendarDatePreferenceChange(
        val date: LocalDate,
        val preference: PreferenceType,
    ) : CalendarIntent

    data class OnUpdateScheduleTab(val selectedTab: Int) : CalendarIntent

    data object NextPeriod : CalendarIntent

    data object PreviousPeriod : CalendarIntent

    /**
     * Carries the whole list of overrides in one intent rather than one entry per intent, and the
     * type allows an empty list.
     */
    data class OnWeeklyProductiveHoursOverrideSubmitted(val weeklyHourOverrides: List<WeeklyHourOverrides>) :
        CalendarIntent

    data object OnDiscardWeeklyProductiveHoursOverridesChanges : CalendarIntent

    data object OnUpdateOverridesButtonClicked : CalendarIntent

    data class OnWeeklyProductiveHoursOverrideListUpdated(
        val updatedList
        : List<WeeklyProductiveHoursOverride>,
    ) : CalendarIntent

    /**
     * The field is named index but holds a ShiftTimeOfDay value, not a position, as in the two
     * other ShiftTimeOfDay selection intents below.
     */
    data class OnShiftSelectionChange(val index: ShiftTimeOfDay) : CalendarIntent

    data class OnSelviLinStaffShiftSelectionChange(val index: ShiftTimeOfDay) : CalendarIntent

    data class OnDepartmentSelectionChange(val index: Int, val overrideDayAndNight: Boolean) :
        CalendarIntent

    data object OnFullStaffScheduledVisibility : CalendarIntent

    data object OnWeekendPreferenceDateSelected : CalendarIntent

    data object OnWeekendPreferenceDateDeselected : CalendarIntent

    data class OnEditPreferencesButtonClicked(val startDate: LocalDate) : CalendarIntent

    data object OnDiscardEditPreferenceChanges : CalendarIntent

    data object OnSubmitPreferencesClicked : CalendarIntent

    /**
     * currentScreen is nullable here and in the reject and accept swap intents, so any consumer
     * must handle null.
     */
    data class OnWithdrawSwapRequestClicked(
        val requestId: String,
        val currentScreen: String?
    ) : CalendarIntent

    data class OnSwapRequestNoLongerAvailable(
        val isSwapResolved: Boolean
    ) : CalendarIntent

    data object OnClearSwapRequest : CalendarIntent

    data class OnMultipleSelviLinRequestsClicked(val swapRequestList: List<SwapDetails>) :
        CalendarIntent

    data class OnRejectSwapRequestClicked(
        val rejectSwapRequest: RejectSwapRequestDto,
        val currentScreen: String?
    ) : CalendarIntent

    data class OnAcceptSwapRequestClicked(
        val acceptSwapRequest: AcceptSwapRequestDto,
        val currentScreen: String?
    ) : CalendarIntent

    data class OnSelviLinRequestClicked(val swapRequest: SwapDetails) : CalendarIntent

    /**
     * The NavController is a constructor property, so it takes part in the generated equals,
     * hashCode and toString.
     */
    data class OnPickupShiftClicked(
        val id: String,
        val openNeed: OpenNeedsDetails,
        val navController: NavController
    ) : CalendarIntent

    /**
     * The incentive ids come as a list, so one intent can cover several incentives or none.
     */
    data class OnIncentivePickupShiftClicked(
        val departmentShiftTypeId: String,
        val incentiveIds: List<String>,
        val navController: NavController
    ) : CalendarIntent

    data object OnViewEdOpenNeeds : CalendarIntent

    data class OnOpenNeedsShiftSelectionChange(val index: ShiftTimeOfDay) : CalendarIntent

    data class OnEdOpenNeedsDepartmentChange(val department: String, val departmentId: String) :
        CalendarIntent

    data class OnEdOpenNeedsRoleChange(val role: String) :
        CalendarIntent

    /**
     * Only the start time change carries a date; the end time change below carries just the time.
     */
    data class OnEdOpenNeedsStartTimeChange(val time: LocalTime, val startDate: LocalDate) :
        CalendarIntent

    data class OnEdOpenNeedsEndTimeChange(val time: LocalTime) :
        CalendarIntent

    data object OnEdOpenNeedsSubmitRequest : CalendarIntent

    data object OnEdOpenNeedsDiscardChanges : CalendarIntent

    /**
     * As a data object, every use refers to the same OnRefresh instance, and it can be matched
     * with is or ==.
     */
    data object OnRefresh : CalendarIntent
}
