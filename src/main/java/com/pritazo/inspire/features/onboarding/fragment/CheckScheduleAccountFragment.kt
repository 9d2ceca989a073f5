/*
 * Shows the onboarding step that checks for a schedule account. initView attaches the presenter
 * and asks for the schedule URL. The response sets the result text and icon, depending on whether
 * fsBaseUrl is present, and then plays an animation. When the animation ends, the result panel
 * replaces it. The continue button returns the stored response to resultHandler with code 207. The
 * window is made fullscreen in onCreate and has its no-limits flag cleared on continue.
 */
package com.pritazo.inspire.features.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.json.FragmentTransactions
import app.schedule.callback.ScheduleUrlListener
import app.schedule.presenter.CheckScheduleAccountPresenter
import app.ui.binding.CheckScheduleAccountBinding
import com.pritazo.inspire.R
import com.pritazo.inspire.models.api.response.onboarding.ScheduleUrlResponse
import com.pritazo.inspire.support.dialogs.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CheckScheduleAccountFragment : Hilt_CheckScheduleAccountFragment<CheckScheduleAccountPresenter>(), ScheduleUrlListener {

    private var presenter: CheckScheduleAccountPresenter? = null
    private var progressDialog: LoadingDialog? = null

    /**
     * Inflated in onCreateView; every method that touches the views needs that to have run first.
     */
    private lateinit var binding: CheckScheduleAccountBinding
    /**
     * Stays null until onScheduleUrlReceived; a null response is stored and passed on as null.
     */
    private var scheduleUrlResponse: ScheduleUrlResponse? = null

    /**
     * A null response or an empty fsBaseUrl both select the 2_1 text and the cross icon. Only a
     * non-empty URL selects 2_2 with the checkmark.
     */
    private fun updateScheduleText() {
        val hasFsUrl = !scheduleUrlResponse?.fsBaseUrl.isNullOrEmpty()

        if (hasFsUrl) {
            binding.progressText.text = context?.resources?.getString(R.string.progress_login_2_2)
            binding.progressIcon.setImageDrawable(
                context?.let { ContextCompat.getDrawable(it, R.drawable.icon_progress_checkmark) }
            )
        } else {
            binding.progressText.text = context?.resources?.getString(R.string.progress_login_2_1)
            binding.progressIcon.setImageDrawable(
                context?.let { ContextCompat.getDrawable(it, R.drawable.icon_progress_x) }
            )
        }
    }

    private fun setupAnimationListener() {
        binding.animationView.addAnimatorListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}

            // The result panel appears only when the animation finishes, so a cancelled or
            // never-started animation leaves it hidden.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                binding.animationContainer.visibility = View.GONE
                binding.resultContainer.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {}

            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
    }

    private fun setupClickListeners() {
        binding.continueButton.setOnClickListener { onContinueClicked() }
    }

    private fun onContinueClicked() {
        activity?.window?.let { window ->
            window.clearFlags(
                android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }

        // resultHandler may be null, in which case the tap does nothing beyond the window change.
        resultHandler?.handleResult(207, scheduleUrlResponse)
    }

    override fun getLayoutId(): Int = R.layout.fragment_check_schedule_account

    override fun getPresenterClass(): Class<CheckScheduleAccountPresenter> =
        CheckScheduleAccountPresenter::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.window?.let { window ->
            window.setFlags(
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun initView(
        view: View,
        savedInstanceState: Bundle?,
        presenter: CheckScheduleAccountPresenter?
    ) {
        this.presenter = presenter
        progressDialog = LoadingDialog(requireContext())

        setupClickListeners()
        setupAnimationListener()

        // Attaching before fetching makes sure the view is registered before the presenter can
        // call onScheduleUrlReceived or showError.
        presenter?.let {
            it.attachView(this)
            it.fetchScheduleUrl()
        }
    }

    /**
     * The text is updated before playback, so the result panel is already filled when the
     * animation reveals it.
     */
    override fun onScheduleUrlReceived(response: ScheduleUrlResponse?) {
        scheduleUrlResponse = response
        updateScheduleText()
        binding.animationView.playAnimation()
    }

    override fun hideProgress() {
        progressDialog?.cancel()
    }

    /**
     * The progress dialog is cancelled before the message is shown; no dialog is shown if the
     * fragment has no context.
     */
    override fun showError(message: String) {
        hideProgress()
        context?.let { FragmentTransactions.showDialog(it, message) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CheckScheduleAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        fun create(): CheckScheduleAccountFragment = CheckScheduleAccountFragment()
    }
}
