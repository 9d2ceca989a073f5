/*
 * Lets a user mark days of a schedule period as unavailable, or clear an existing unavailability,
 * on a Compose screen hosted in a fragment. The navigation model passed to newInstance supplies
 * the day list and the current day. onCreateView derives edit mode, indices and counts from them
 * and builds the UI, whose state holders are assigned during first composition. initView attaches
 * the presenter and fetches the allowed total, which showUnavailableTotal turns into a selection
 * limit. Submit posts all new entries in one request or deletes existing ones one id at a time.
 * onUnavailabilityError counts each reply until none are pending, then navigates back and reports
 * to the callback.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import com.pritazo.inspire.R
import com.pritazo.inspire.models.api.request.FsUnavailabilityItem
import com.pritazo.inspire.models.api.request.FsUnavailabilityPostRequest
import com.pritazo.inspire.models.ui.drametec.DrameTecCalendarDayUi
import com.pritazo.inspire.models.ui.drametec.FsDayViewNavigationModel
import com.pritazo.inspire.support.dialogs.DialogProgressLoader
import app.analytics2.AnalyticsTracker
import app.schedule.model.RequestAction
import drametec.mapper.EventType
import app.drametec.presenter.FsUnavailabilityPresenter
import app.drametec.views.UnavailabilityPresenterView
import listeners.UnavailabilityResultListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt-injected fragment that renders its whole UI with Compose and receives the presenter's
 * results through UnavailabilityPresenterView.
 */
@AndroidEntryPoint
class FsUnavailabilityFragment :
    Hilt_FsUnavailabilityFragment<FsUnavailabilityPresenter>(),
    UnavailabilityPresenterView {
    /**
     * Read from the arguments in onCreate; holds the day list and the day the screen was opened
     * for.
     */
    private var navigationModel: FsDayViewNavigationModel? = null
    /**
     * Assigned in initView and used for fetch, post and delete calls; null until then, so those
     * calls are skipped.
     */
    private var presenter: FsUnavailabilityPresenter? = null
    /**
     * Set once in onCreateView: the single current day in edit mode, otherwise the first and last
     * days of the list.
     */
    private lateinit var periodText: String

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * True once the user has a pending change; it drives the Submit button and the discard prompt.
     * Like the other lateinit state holders here, it is assigned only when the Compose content
     * first composes, so it must not be read before that.
     */
    private lateinit var madeChange: MutableState<Boolean>
    /**
     * True when the "available" row is checked. It starts true for a new entry and false in edit
     * mode.
     */
    private lateinit var isAvailable: MutableState<Boolean>
    /**
     * How many more days may be marked unavailable: the fetched total minus the unavailability
     * events already in the day list.
     */
    private lateinit var maxUnavailableCount: MutableState<Int>

    /**
     * Counts every unavailability event in the list, so a day holding two such events adds two.
     */
    private var unavailableEventCount: Int = 0

    private var currentDay: DrameTecCalendarDayUi? = null

    /**
     * Position of currentDay in events, or -1 when no day equals it.
     */
    private var currentDayIndex: Int = -1

    /**
     * Distinct indices of days that already hold an unavailability event.
     */
    private var unavailableDayIndices: MutableList<Int> = mutableListOf()

    /**
     * Index of the day flagged isToday. It stays -1 when today is also the current day, because
     * the current-day check is made first.
     */
    private var todayIndex: Int = -1

    private lateinit var events: List<DrameTecCalendarDayUi>

    /**
     * Column labels for the weekday header, starting with Sunday.
     */
    private val dayNames = arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")

    private var callback: UnavailabilityResultListener? = null

    /**
     * Created in onCreateView, so anything that shows or hides it must run after that.
     */
    lateinit var dialogProgressLoader: DialogProgressLoader

    /**
     * True when the current day already holds an unavailability event. The screen then edits that
     * single day instead of selecting new ones.
     */
    private var isEditMode: Boolean = false

    /**
     * Indices into events of the selected days; it is a snapshot list, so adding or removing
     * entries recomposes the grid and header.
     */
    private lateinit var selectedRows: SnapshotStateList<Int>

    /**
     * Set during composition from the screen width; it is the minimum column size of both grids.
     */
    private var minCellWidth = 0.dp

    private var sidePadding = 0.dp

    /**
     * Number of post and delete requests still awaiting a reply; each reply to
     * onUnavailabilityError lowers it by one.
     */
    private var pendingRequestCount = 0

    private var completedRequestCount = 0

    private var successCount = 0

    /**
     * Shown in the header. In edit mode the selection is not subtracted; otherwise each selected
     * day uses one slot. The result never drops below zero, e.g. max 3 with 2 selected gives 1,
     * and max 1 with 2 selected gives 0.
     */
    private val remainingCount: Int
        get() {
            val offset = if (isEditMode) {
                0
            } else {
                selectedRows.size
            }
            return if (maxUnavailableCount.value - offset >= 0) {
                maxUnavailableCount.value - offset
            } else {
                0
            }
        }

    fun setCallback(callback: UnavailabilityResultListener?) {
        this.callback = callback
    }

    /**
     * Publishes a refresh result for the day view, then pops this fragment off the back stack.
     */
    private fun finishWithResult() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            val result = Bundle().apply {
                putInt(
                    "RESULT_REFRESH_TYPE",
                    RequestAction.EDIT_UNAVAILABILITY.ordinal
                )
            }
            // Any listener registered for "REQUEST_DAY_VIEW" receives the EDIT_UNAVAILABILITY
            // ordinal under "RESULT_REFRESH_TYPE" and can refresh accordingly.
            fragmentManager.setFragmentResult("REQUEST_DAY_VIEW", result)
        }
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Leaves the screen at once when nothing has changed; otherwise asks first, and only "Discard"
     * goes back.
     */
    private fun handleBackPress() {
        if (!madeChange.value) {
            activity?.onBackPressed()
            return
        }

        context?.let {
            AlertDialog.Builder(it).apply {
                setTitle("Unsaved Changes")
                setMessage("Are you sure you want to discard these changes?")
                setCancelable(true)
                setNegativeButton("Keep") { dialog, _ ->
                    dialog.cancel()
                }
                setPositiveButton("Discard") { dialog, _ ->
                    dialog.cancel()
                    activity?.onBackPressed()
                }
            }.create().show()
        }
    }

    /**
     * Submit is allowed only after a change. In edit mode the user must have chosen "available",
     * which removes the entry. For a new entry at least one slot must remain and the user must
     * have chosen "not available".
     */
    private val isSubmitEnabled: Boolean
        get() {
            if (isEditMode) {
                return if (madeChange.value) {
                    isAvailable.value
                } else {
                    false
                }
            } else if (maxUnavailableCount.value > 0) {
                if (madeChange.value) {
                    return !isAvailable.value
                } else {
                    return false
                }
            }
            return false
        }

    /**
     * For every selected day, either builds a new unavailability item or issues one delete per
     * existing unavailability id, depending on the checked row. The success and completion
     * counters are reset for this run.
     */
    private fun submitUnavailability() {
        completedRequestCount = 0
        successCount = 0
        dialogProgressLoader.show()
        val requestParams = FsUnavailabilityPostRequest()

        selectedRows.forEach {
            val day = events[it]
            val unavailabilityIds = day.eventsList.filter {
                it.type == EventType.UNAVAILABILITY.value
            }.map {
                it.eventId
            }

            // Marking unavailable posts a new entry; marking available deletes the existing ones
            if (!isAvailable.value) {
                val dateString = day.date
                // Keeps only the text before the first "T" of the day's date, so the start and end
                // dates cover that one day.
                val date = dateString.substring(0, dateString.indexOf("T"))
                val item = FsUnavailabilityItem(
                    staffId = null,
                    tenantId = null,
                    startDate = date,
                    endDate = date,
                    isUnavailable = !isAvailable.value
                )
                // Items are collected here and sent together in one post request after the loop.
                requestParams.items.add(item)
            } else if (unavailabilityIds.isNotEmpty() && isAvailable.value) {
                unavailabilityIds.forEach { id ->
                    pendingRequestCount++
                    presenter?.deleteUnavailability(id)
                }
            }
        }

        // The post request counts as one pending request, however many items it carries.
        if (requestParams.items.isNotEmpty()) {
            pendingRequestCount++
            presenter?.postUnavailability(requestParams)
        } else if (pendingRequestCount == 0) {
            // Nothing was sent, so no reply will hide the loader; it is hidden here after one
            // second instead.
            Handler(Looper.getMainLooper()).postDelayed({
                dialogProgressLoader.hide()
            }, 1000)
        }
    }

    private fun onAvailabilityChanged(available: Boolean) {
        // A change counts only when days are selected and the choice differs from the starting
        // state. In edit mode that means choosing available (true == true); for a new entry it
        // means choosing not available (false == false).
        madeChange.value = selectedRows.isNotEmpty() && isEditMode == available
        isAvailable.value = available
    }

    private fun onCloseClick() {
        handleBackPress()
    }

    private fun onSubmitClick() {
        analyticsTracker.trackScreen("Schedule", "_Unavailability_Submit")
        // The request is sent only when the presenter reports its interactor running; otherwise
        // the failure toast is shown instead.
        val isInteractorRunning = presenter?.isInteractorRunning() ?: false
        if (isInteractorRunning) {
            submitUnavailability()
        } else {
            showFailureToast()
        }
    }


    override fun getLayoutId() = -1

    override fun getPresenterClass() = FsUnavailabilityPresenter::class.java

    fun initViews() {}

    fun onViewReady() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the model stored by newInstance under the same key.
        navigationModel = arguments?.getParcelable<FsDayViewNavigationModel>("PARAM_DAY_VIEW_NAVIGATION_MODEL")
    }

    /**
     * Derives edit mode, period text and day indices from the navigation model, then returns a
     * ComposeView that holds the whole screen.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val currentUnavailableDay = navigationModel?.currentDay
        // Any unavailability event on the current day switches the screen into edit mode.
        if (currentUnavailableDay != null) {
            for (event in currentUnavailableDay.eventsList) {
                if (event.type == EventType.UNAVAILABILITY.value) {
                    isEditMode = true
                }
            }
            currentDay = currentUnavailableDay
        }

        events = navigationModel?.dayList ?: emptyList()
        // The day list must hold at least one day, because first() and last() throw on an empty
        // list.
        val firstDay = events.first()
        val endDay = events.last()
        periodText = if (isEditMode) {
            "${currentDay?.month} ${currentDay?.day}"
        } else {
            "${firstDay.month} ${firstDay.day} - ${endDay.month} ${endDay.day}"
        }

        var currentPage = 0
        events.forEach {
            // Uses equals against the current day, and the index is a running counter over events.
            if (it == currentDay) {
                currentDayIndex = currentPage
            } else if (it.isToday) {
                todayIndex = currentPage
            }

            it.eventsList.forEach { event ->
                if (event.type == EventType.UNAVAILABILITY.value) {
                    unavailableEventCount++
                    if (!unavailableDayIndices.contains(currentPage)) {
                        unavailableDayIndices.add(currentPage)
                    }
                }
            }
            currentPage++
        }

        dialogProgressLoader = DialogProgressLoader(requireContext())

        // The remember blocks below assign the lateinit state fields on first composition and hand
        // back the same objects on recomposition.
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                isAvailable = remember {
                    mutableStateOf(!isEditMode)
                }
                madeChange = remember {
                    mutableStateOf(false)
                }
                selectedRows = remember {
                    // Starts with the current day preselected; this is -1 when no day matched.
                    mutableStateListOf(currentDayIndex)
                }
                maxUnavailableCount = remember {
                    mutableStateOf(0)
                }

                val screenWidth = LocalConfiguration.current.screenWidthDp
                sidePadding = dimensionResource(R.dimen.padding_12)
                // Integer division of the screen width by seven, e.g. 420 dp gives 60 dp; the cell
                // minimum is that minus both side paddings.
                val pageWidth = (screenWidth / 7).dp
                minCellWidth = pageWidth - sidePadding * 2

                val interactionSource = remember {
                    MutableInteractionSource()
                }

                // The clickable with no indication and an empty handler takes taps on the
                // background, so they do not fall through to views underneath.
                Column(
                    modifier = Modifier
                        .background(colorResource(R.color.white_2))
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = true,
                            onClick = {}
                        )
                ) {
                    Column(
                        modifier = Modifier
                            .background(color = Color.White)
                    ) {
                        HeaderBar()
                        Spacer(modifier = Modifier.height(4.dp))
                    }

                    Divider()

                    Spacer(modifier = Modifier.height(8.dp))

                    ScheduleSection()

                    // The day picker appears only when adding new unavailability; edit mode shows
                    // just the period and the two choice rows.
                    if (!isEditMode) {
                        Spacer(modifier = Modifier.height(8.dp))

                        Column(
                            modifier = Modifier
                                .background(color = Color.White)
                        ) {
                            Divider()

                            Text(
                                text = "Select Days",
                                modifier = Modifier
                                    .padding(start = 12.dp, top = 10.dp, bottom = 10.dp),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = FontFamily.SansSerif
                            )

                            Divider()

                            WeekdayHeader()

                            DayGrid()

                            Divider()
                        }
                    }
                }
            }
        }

        return composeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the loader so it does not outlive the view, then detaches the presenter only
        // if this view is still attached.
        dialogProgressLoader.dismiss()
        presenter?.let {
            if (it.isAttached(this)) {
                it.detachView(this)
            }
        }
    }

    /**
     * Pads the root view below the status bar, then attaches the presenter and starts the fetch
     * whose result arrives in showUnavailableTotal.
     */
    override fun initView(
        view: View?,
        savedInstanceState: Bundle?,
        presenter: FsUnavailabilityPresenter?
    ) {
        super.initView(view, savedInstanceState, presenter)
        if (view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(
                view
            ) { v: View, insets: WindowInsetsCompat ->
                var statusBarInset = 0
                // From API 30 the status-bar inset is read from the supplied insets; older
                // versions take the top system-window inset from the root insets, or 0 when there
                // are none.
                statusBarInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars())
                    statusBarInsets.top
                } else {
                    val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
                    rootWindowInsets?.systemWindowInsetTop ?: 0
                }
                v.setPadding(0, statusBarInset, 0, v.paddingBottom)
                // Returns the insets unconsumed, so child views still receive them.
                insets
            }
        }

        this.presenter = presenter
        presenter?.let {
            it.attachView(this)
            // The loader stays up until showUnavailableTotal dismisses it.
            dialogProgressLoader.show()
            it.fetchUnavailability()
        }
    }

    /**
     * Turns the fetched total into the remaining limit. For example, a total of 5 with 2
     * unavailability events already in the list leaves 3 days to mark.
     */
    override fun showUnavailableTotal(total: Int) {
        dialogProgressLoader.dismiss()

        var existingCount = 0
        for (day in events) {
            existingCount += day.eventsList.count { it.type == EventType.UNAVAILABILITY.value }
        }

        maxUnavailableCount.value = total - existingCount

        // When no slot is left, the preselected current day is dropped for a new entry. remove
        // here takes the value, not a position.
        if (maxUnavailableCount.value <= 0 && !isEditMode) {
            selectedRows.remove(currentDayIndex)
        }
    }

    /**
     * Called once per finished post or delete request. The loader closes and navigation happens
     * only after the last pending request replies.
     */
    override fun onUnavailabilityError(success: Boolean, e: Throwable?) {
        completedRequestCount++
        pendingRequestCount--

        if (success) {
            // Any success clears the selection and the change flag, so the screen no longer counts
            // as having unsaved edits.
            selectedRows.clear()
            madeChange.value = false
            successCount++
        }

        if (pendingRequestCount == 0) {
            dialogProgressLoader.hide()

            // The choice uses only the success flag of the last reply. A successful edit returns a
            // refresh result; all other outcomes pop back past "FsDayViewFragment" inclusive.
            if (isEditMode && success) {
                finishWithResult()
            } else {
                activity?.supportFragmentManager?.popBackStack("FsDayViewFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            // Reports how many requests finished and how many succeeded, along with the mode and
            // the last error, so the listener can tell full, partial or failed syncs apart.
            callback?.onSyncFailed(completedRequestCount, successCount, isEditMode, e)
        }
    }

    @Composable
    fun HeaderBar() {
        val interactionSource = remember {
            MutableInteractionSource()
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                IconButton(
                    onClick = {
                        onCloseClick()
                    },
                    modifier = Modifier
                        .height(48.dp),
                    content = {
                        BackIconComposables.backIconLambda()
                    }
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .padding(start = 32.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = "Unavailability",
                    color = colorResource(R.color.gray_2),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = "Remaining unavailability days: $remainingCount",
                    color = colorResource(R.color.gray),
                    fontSize = 13.5.sp
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 4.dp, end = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                // Submit is a plain Box with no ripple; its enabled flag and text color both
                // follow isSubmitEnabled.
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = isSubmitEnabled,
                            onClick = {
                                onSubmitClick()
                            }
                        )
                        .height(48.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = "Submit",
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = if (isSubmitEnabled) colorResource(R.color.black)
                        else colorResource(R.color.muted_2),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }

    @Composable
    fun Divider(
        modifier: Modifier = Modifier
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // This call passes a color, which the member Divider has no parameter for, so it
            // resolves to the imported material Divider rather than calling itself.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.2.dp),
                color = colorResource(R.color.gray_5)
            )
        }
    }

    @Composable
    fun AvailabilityRow(text: String, checked: Boolean) {
        val interactionSource = remember {
            MutableInteractionSource()
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                    onClick = {
                        onAvailabilityChanged(checked)
                    }
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.padding_12a),
                        top = dimensionResource(R.dimen.padding_6a),
                        bottom = dimensionResource(R.dimen.padding_6a)
                    ),
                fontSize = 16.5.sp
            )

            if (isAvailable.value == checked) {
                Image(
                    painter = painterResource(R.drawable.ic_checkmark),
                    contentDescription = "checkmark",
                    modifier = Modifier.padding(end = 18.dp)
                )
            }
        }
    }

    @Composable
    fun ScheduleSection() {
        val padding = dimensionResource(R.dimen.padding_12a)
        Column(
            modifier = Modifier
                .background(color = Color.White)
        ) {
            Divider(modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_6a)))

            if (!isEditMode) {
                Text(
                    text = "Schedule Period",
                    modifier = Modifier
                        .padding(start = padding),
                    color = colorResource(R.color.app_gray),
                    fontSize = 12.sp
                )
            }

            Text(
                text = periodText,
                modifier = Modifier
                    .padding(start = padding, top = 1.dp, bottom = 2.dp),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )

            Text(
                text = stringResource(id = R.string.address),
                modifier = Modifier
                    .padding(start = padding, bottom = dimensionResource(R.dimen.padding_6a)),
                color = colorResource(R.color.app_gray),
                fontSize = 12.sp
            )

            Divider()

            AvailabilityRow(text = "I am available for work", checked = true)

            Divider(
                modifier = Modifier.padding(start = padding)
            )

            AvailabilityRow(text = "I prefer not to work", checked = false)

            Divider()
        }
    }

    /**
     * Adds one header cell for each of the seven day names.
     */
    private fun buildWeekdayGrid(
        lazyGridScope: LazyGridScope
    ) {
        lazyGridScope.items(dayNames.size) { index ->
            DayHeaderCell(index)
        }
    }

    @Composable
    fun WeekdayHeader() {
        // Adaptive columns fit as many cells of at least minCellWidth as the grid width allows,
        // the same rule as the day grid.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = minCellWidth)
        ) {
            buildWeekdayGrid(this)
        }
    }

    @Composable
    fun DayGrid() {
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = minCellWidth)
        ) {
            buildDayGrid(this)
        }
    }

    private fun buildDayGrid(
        lazyGridScope: LazyGridScope
    ) {
        // Adds one cell for each day in the list, so the grid's positions are the same as the
        // indices used in selectedRows.
        lazyGridScope.items(events.size) { index ->
            DayCell(index)
        }
    }

    @Composable
    private fun DayHeaderCell(index: Int) {
        Box(
            modifier = Modifier
                .padding(sidePadding)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = dayNames[index],
                modifier = Modifier
                    .padding(
                        vertical = 12.dp
                    ),
                fontSize = 16.sp
            )
        }
    }

    @Composable
    private fun DayCell(index: Int) {
        val day: DrameTecCalendarDayUi = events[index]
        val textColor = when (true) {
            (day.isDimmed || !day.isEnabled) -> R.color.gray
            else -> R.color.black
        }

        // A day that already holds unavailability is shown as such and cannot be tapped.
        val isAlreadyUnavailable = day.eventsList.any { it.type == EventType.UNAVAILABILITY.value }

        val isSelected = selectedRows.contains(index)

        // -1 blocks toggling. This happens for a day already unavailable, a disabled day, an
        // unselected day in edit mode, or an unselected day once the limit is reached; a selected
        // day can still be deselected. && binds tighter than ||, so each line is its own case.
        val toggledIndex = if (isAlreadyUnavailable ||
            !day.isEnabled ||
            isEditMode && !isSelected ||
            !isEditMode && !canSelectMore() && !isSelected
        ) {
            -1
        } else {
            index
        }

        // Same cases as above except the existing unavailability; these days get the dimmer
        // white_2 background.
        val condition = !day.isEnabled ||
                isEditMode && !isSelected ||
                !isEditMode && !canSelectMore() && !isSelected

        val backgroundColor = when (condition) {
            true -> Color(resources.getColor(R.color.white_2, null))
            else -> Color(resources.getColor(R.color.white, null))
        }

        val interactionSource = remember {
            MutableInteractionSource()
        }

        Column(
            modifier = Modifier
                .background(backgroundColor)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = !isAlreadyUnavailable,
                    onClick = {
                        if (day.isEnabled) {
                            if (toggledIndex > -1) {
                                toggleRow(toggledIndex)
                            }
                        }
                    }
                )
                .border(
                    BorderStroke(
                        width = when (isSelected) {
                            // A selected day gets a thicker black border; all others get a thin
                            // border in the sun color.
                            true -> 3.dp
                            else -> 1.dp
                        },
                        color = Color(
                            when (isSelected) {
                                true -> resources.getColor(R.color.black, null)
                                else -> resources.getColor(R.color.sun, null)
                            }
                        )
                    )
                )
                .padding(6.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = day.day.toString(),
                color = Color(resources.getColor(textColor, null)),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )

            if (isAlreadyUnavailable) {
                Text(
                    text = "Unavailable",
                    modifier = Modifier
                        .padding(vertical = 8.dp),
                    fontSize = 12.sp
                )
                Text(
                    text = "..",
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .offset((-5.5f).dp, (-4.33f).dp),
                    fontSize = 12.sp
                )
            }
        }
    }

    /**
     * True while slots remain after the current selection, e.g. max 3 with 3 selected gives false.
     */
    private fun canSelectMore(): Boolean {
        return maxUnavailableCount.value - selectedRows.size > 0
    }

    /**
     * Adds the index if absent, otherwise removes it. Any remaining selection counts as a change,
     * whichever row is checked.
     */
    private fun toggleRow(index: Int) {
        if (selectedRows.contains(index)) {
            selectedRows.remove(index)
        } else {
            selectedRows.add(index)
        }

        madeChange.value = selectedRows.isNotEmpty()
    }

    companion object {
        /**
         * Stores the model under the key that onCreate reads back.
         */
        fun newInstance(
            fsDayViewNavigationModel: FsDayViewNavigationModel
        ) = FsUnavailabilityFragment().apply {
            arguments = Bundle().apply {
                putParcelable("PARAM_DAY_VIEW_NAVIGATION_MODEL", fsDayViewNavigationModel)
            }
        }
    }
}
