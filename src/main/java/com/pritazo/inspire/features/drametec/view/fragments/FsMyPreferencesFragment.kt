package com.pritazo.inspire.features.drametec.view.fragments

import drametec.adapters.DayOfWeekAdapter
import drametec.adapters.ShiftPatternAdapter
import app.analytics2.AnalyticsTracker
import app.analytics2.ScheduleTracker
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritazo.inspire.R
import com.pritazo.inspire.models.api.response.drametec.FsMyPrefsResponse
import com.pritazo.inspire.models.ui.drametec.ShiftPatternInput
import com.pritazo.inspire.support.dialogs.DialogProgressLoader
import common.ShiftPattern
import drametec.mapper.showTwoButtonDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ScreenHeaderBinding
import javax.inject.Inject
import app.schedule.model.ScheduleMessage
import app.drametec.presenter.FsMyPrefsPresenter
import app.drametec.responder.PrefsResponder
import app.ui.SnackbarType
import app.drametec.views.PrefsView

@AndroidEntryPoint
class FsMyPreferencesFragment : AbstractFsFragment<FsMyPrefsPresenter>(), PrefsView, PrefsResponder {

    private var viewModel: FsMyPrefsPresenter? = null

    private lateinit var binding: ScreenHeaderBinding
    lateinit var adapter: DayOfWeekAdapter
    private var hasChanges = false
    private var shiftPatternChanged = false
    private val availabilities = ArrayList<String>()

    private val shiftPatternAdapter = ShiftPatternAdapter(this)
    private var selectedShiftPattern = 0


    private var savedPosition = -1
    private var savedShiftPattern = -1
    private var prefsResponse: FsMyPrefsResponse? = null

    lateinit var dialogProgressLoader: DialogProgressLoader

    @Inject
    lateinit var analyticsUtils: AnalyticsTracker

    @Inject
    lateinit var fsAnalyticsWrapper: ScheduleTracker

    // Tracks whether a save was attempted, to tell save failures from load failures
    private var saveAttempted = false

    override fun showProgress() = dialogProgressLoader.show()
    override fun hideProgress() = dialogProgressLoader.cancel()
    private fun showResultMessage(message: ScheduleMessage, type: SnackbarType) {
        showFsToast(true, message, type)
    }


    // Falls back to NO_PREFERENCE when the code matches none of the given patterns.
    private fun resolveShiftPattern(code: Int, patterns: Array<ShiftPattern>): Int {
        for (pattern in patterns) {
            if (pattern.code == code) {
                return code
            }
        }
        return ShiftPattern.NO_PREFERENCE.code
    }

    private fun setSaveEnabled(enabled: Boolean) {
        binding.detailOne.isEnabled = enabled
    }

    private fun getSelectedShiftPatternLabel(): String {
        // Just resolving from the enum based on stored ID
        val pattern = ShiftPattern.entries.find { it.code == selectedShiftPattern }
        return getString(pattern?.labelResId ?: ShiftPattern.NO_PREFERENCE.labelResId)
    }

    private fun buildShiftPatterns(
        currentCode: Int,
        resolveCode: Boolean
    ): List<ShiftPatternInput> {
        val patterns = mutableListOf<ShiftPatternInput>()
        val shiftPatterns = ShiftPattern.entries.toTypedArray()

        // Without resolving, an unknown code marks no item as selected.
        val resolvedCode = if (resolveCode) resolveShiftPattern(currentCode, shiftPatterns) else currentCode

        shiftPatterns.forEach { pattern ->
            patterns.add(
                ShiftPatternInput(
                    pattern.code,
                    getString(pattern.labelResId),
                    (resolvedCode == pattern.code)
                )
            )
        }
        return patterns
    }

    private fun updateShiftPatterns(resolveCode: Boolean) {
        // A missing response or pattern gives 0. selectedShiftPattern keeps the raw code, not the
        // resolved one.
        val currentCode = prefsResponse?.shiftPattern ?: 0
        selectedShiftPattern = currentCode

        val items = buildShiftPatterns(currentCode, resolveCode)
        shiftPatternAdapter.updateShiftPatterns(items, resolveCode)
    }

    private fun setupRecyclerView() {
        binding.secondaryList.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = shiftPatternAdapter
        }
        // The first render happens before prefs load, so it uses code 0, unresolved.
        updateShiftPatterns(false)
    }

    private fun setupClickListeners() {
        binding.avatar.setOnClickListener {
            // Discarding edits asks for confirmation only when there are unsaved changes.
            if (hasChanges) {
                requireActivity().showTwoButtonDialog(
                    getString(R.string.fs_cancel_confirmation_title),
                    getString(R.string.fs_cancel_confirmation_message),
                    getString(R.string.fs_cancel_confirmation_discard),
                    getString(R.string.fs_cancel_confirmation_keep_editing),
                    { activity?.onBackPressed() }
                )
            } else {
                activity?.onBackPressed()
            }
        }
    }

    override fun onFsBaseUrlReady() {
        showProgress()
        viewModel?.loadPrefs()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showPrefsResult(prefs: FsMyPrefsResponse?) {
        // Safe check if fragment is still attached to context
        if (context == null) return

        hideProgress()
        prefsResponse = prefs

        val daysList = prefs?.daysOfWeek?.toMutableList() ?: mutableListOf()
        adapter.days = daysList
        availabilities.clear()
        // Snapshot of the loaded availabilities, used by updateSaveButtonState as the baseline for
        // spotting edits.
        for (i in adapter.days) availabilities.add(i.availability)

        adapter.notifyDataSetChanged()
        // After a load, a stored code that matches no ShiftPattern is shown as NO_PREFERENCE.
        updateShiftPatterns(resolveCode = true)
    }

    override fun onPreferencesError(message: String?) {
        if (context == null) return // Safety check

        hideProgress()

        // saveAttempted is never cleared, so after the first save tap every later error is
        // reported as a save failure.
        if (saveAttempted) {
            // Check for specific impersonation issues
            if (message != null && message.contains("412")) {
                showResultMessage(ScheduleMessage.IMPERSONATION_WARN, SnackbarType.WARN)
            } else {
                // Generic Save Failure
                showResultMessage(ScheduleMessage.PREFERENCES_FAILURE, SnackbarType.ERROR)
            }
        } else {
            // Load Failure
            showResultMessage(ScheduleMessage.PREFERENCES_LOAD_FAILURE, SnackbarType.ERROR)
        }
    }

    override fun hidePrefs() {
        showResultMessage(ScheduleMessage.PREFERENCES_SUCCESS, SnackbarType.SUCCESS)
        setSaveEnabled(false)
        hasChanges = false
        hideProgress()
    }

    override fun updateSaveButtonState() {
        // Logic for determining if save is enabled
        val savedShiftCode = prefsResponse?.shiftPattern ?: 0
        // A saved code of 0 against a selection of NO_PREFERENCE does not count as a change, so a
        // missing stored pattern and "no preference" are treated as equal.
        shiftPatternChanged = savedShiftCode != shiftPatternAdapter.getSelectedShiftCode() &&
            (savedShiftCode != 0 || shiftPatternAdapter.getSelectedShiftCode() != ShiftPattern.NO_PREFERENCE.code)
        // Any of these counts as unsaved: the two saved markers differ, the day count differs from
        // the loaded snapshot, or the shift pattern changed.
        hasChanges = if (savedPosition == savedShiftPattern
            && availabilities.size == adapter.days.size &&
            !shiftPatternChanged
        ) {
            false
        } else {
            true
        }
        if (!hasChanges) {
            // The per-day check runs only when the counts match, so every index is valid in both
            // lists.
            for (i in availabilities.indices) {
                if (availabilities[i] != adapter.days[i].availability) {
                    hasChanges = true
                    break;
                }
            }
        }

        // Sync the selected shift pattern with the adapter's selection
        selectedShiftPattern = shiftPatternAdapter.getSelectedShiftCode()

        setSaveEnabled(hasChanges)
    }

    override fun onBindView(
        rootView: View?,
        savedInstanceState: Bundle?,
        presenter: FsMyPrefsPresenter?
    ) {
        if (rootView != null) {
            binding = ScreenHeaderBinding.bind(rootView)
            // Set up window insets
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
                // Handle top inset for status bar
                val topInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowInsets.getInsets(WindowInsets.Type.statusBars()).top
                } else {
                    @Suppress("DEPRECATION")
                    ViewCompat.getRootWindowInsets(rootView)?.systemWindowInsetTop ?: 0
                }

                // Handle bottom inset for keyboard/navigation bar
                val bottomInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowInsets.getInsets(WindowInsets.Type.navigationBars() or WindowInsets.Type.ime()).bottom
                } else {
                    @Suppress("DEPRECATION")
                    ViewCompat.getRootWindowInsets(rootView)?.systemWindowInsetBottom ?: 0
                }

                // Apply padding to the view
                view.setPadding(0, topInset, 0, bottomInset)
                windowInsets
            }
        }
        // Without a context, nothing below is wired up, though binding is already set.
        val ctx = context ?: return
        viewModel = presenter

        setupClickListeners()

        dialogProgressLoader = DialogProgressLoader(ctx)
        viewModel?.attachView(this)
        adapter = DayOfWeekAdapter(ctx)
        adapter.prefsResponder = this

        binding.listView.apply {
            layoutManager = LinearLayoutManager(ctx)
            itemAnimator = DefaultItemAnimator()
            adapter = this@FsMyPreferencesFragment.adapter
        }

        setupRecyclerView()

        binding.detailOne.setOnClickListener {
            val prefs = prefsResponse
            if (prefs != null) {
                // The selected code is written into the response first, so later change checks
                // compare against the value being saved.
                prefs.shiftPattern = selectedShiftPattern
                setSaveEnabled(false)
                showProgress()
                saveAttempted = true

                prefsResponse?.let { currentPrefs ->
                    if (viewModel?.isInteractorRunning() == true) {
                        viewModel?.savePrefs(currentPrefs)
                    } else {
                        showFailureToast()
                    }
                }

                analyticsUtils.trackScreenWithProperties("Schedule", "_Preferences_Save", emptyMap())
                // The pattern label is tracked only when it changed, and the flag is reset so it
                // is not sent twice.
                if (shiftPatternChanged) {
                    fsAnalyticsWrapper.trackSettingsSave(getSelectedShiftPatternLabel())
                    shiftPatternChanged = false
                }
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialogProgressLoader.dismiss()
        // Detached only if still attached, so repeated view teardown is harmless.
        if (viewModel?.isViewAttached(this) == true) {
            viewModel?.detachView(this)
        }
    }

    override fun getLayoutId(): Int = R.layout.screen4

    override fun getPresenterClass(): Class<FsMyPrefsPresenter> = FsMyPrefsPresenter::class.java

}
