/*
 * Shows a help or legend screen whose titles and visible sections depend on a ScheduleView mode
 * passed in its arguments. newInstance stores the mode in the bundle, onCreate reads it back,
 * onCreateView inflates the view binding, and onViewCreated pads the root for the system bars
 * before setupViews applies the mode. The mode has to be read before setupViews runs, and an
 * absent or unmatched mode leaves the layout as inflated.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.schedule.model.ScheduleView
import app.ui.binding.HelpFragmentBinding
import com.pritazo.inspire.R

class HelpFragment() : Hilt_HelpFragment() {
    private var screenMode: ScheduleView? = null
    private var binding: HelpFragmentBinding? =null

    companion object {

        /**
         * Use this instead of the constructor, so that the mode travels in the arguments bundle
         * and survives recreation of the fragment.
         */
        fun newInstance(screenMode: ScheduleView): HelpFragment {
            return HelpFragment().apply {
                arguments =
                    Bundle().apply { putSerializable("arg_screen_mode", screenMode) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { screenMode = it.getSerializable("arg_screen_mode") as ScheduleView? }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HelpFragmentBinding.inflate(layoutInflater,container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On API 30 and later the bar heights come from the dispatched insets; older versions read
        // the root's deprecated system-window insets and fall back to 0 when none are attached.
        ViewCompat.setOnApplyWindowInsetsListener(view){ v, insets ->
            val statusBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.statusBars()).top
            } else {
                @Suppress("DEPRECATION")
                ViewCompat.getRootWindowInsets(view)?.systemWindowInsetTop ?: 0
            }

            // Get bottom system bar (navigation) height
            val navigationBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.navigationBars()).bottom
            } else {
                @Suppress("DEPRECATION")
                ViewCompat.getRootWindowInsets(view)?.systemWindowInsetBottom ?: 0
            }

            // Adjust padding: top for status bar, bottom for nav bar
            v.setPadding(0, statusBarHeight, 0, navigationBarHeight)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        setupViews()
    }


    private fun setupViews() {
        when (screenMode) {
            ScheduleView.MY_SCHEDULE -> applyMyScheduleMode()
            ScheduleView.DEPARTMENT_VIEW -> applyDepartmentMode()
            else -> {}
        }
        binding?.backButton?.button?.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun applyMyScheduleMode() {
        // Shows the note and the three legend rows, leaving departmentLegend at whatever
        // visibility the layout gives it.
        binding?.let { binding ->
            binding.titleText.text = getString(R.string.legend)
            binding.subtitleText.text = getString(R.string.personal_schedule)
            binding.myScheduleNote.visibility = View.VISIBLE
            binding.assignmentLegend.visibility = View.VISIBLE
            binding.requestLegend.visibility = View.VISIBLE
            binding.unavailabilityLegend.visibility = View.VISIBLE
        }
    }

    private fun applyDepartmentMode() {
        // Hides the personal-schedule note and shows the department legend; the assignment,
        // request and unavailability rows keep their layout visibility.
        binding?.let { binding ->
            binding.titleText.text = getString(R.string.help)
            binding.subtitleText.text = getString(R.string.department_schedule)
            binding.myScheduleNote.visibility = View.GONE
            binding.departmentLegend.visibility = View.VISIBLE
        }
    }
}
