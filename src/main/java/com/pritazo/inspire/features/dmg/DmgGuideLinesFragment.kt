/*
 * Shows guideline text fetched by a presenter and opens the guideline link in a Custom Tab.
 * onViewReady attaches the presenter, creates the loading dialog, wires the back header and the
 * link button, then calls retry to start the request. The presenter answers through onDmgResponse,
 * which stores the link and fills the title and subtitle, or through showError. The link field is
 * the only state passed from the response to the button handler.
 */
package com.pritazo.inspire.features.dmg

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.pritazo.inspire.R
import com.pritazo.inspire.models.api.response.dmg.DmgResponse
import com.pritazo.inspire.support.dialogs.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActionRowBinding
import app.features.dmg.DmgGuidelinesPresenterImpl
import app.features.dmg.DmgGuidelinesView
import app.json.DateHelper
import app.json.FragmentTransactions

@AndroidEntryPoint
class DmgGuideLinesFragment : Hilt_DmgGuideLinesFragment<DmgGuidelinesPresenterImpl>(),
    DmgGuidelinesView {
    /**
     * Stays null until onDmgResponse runs, so a tap before any response opens nothing.
     */
    private var link: String? = null
    private lateinit var binding: ActionRowBinding
    private var loadingDialog: LoadingDialog? = null
    private var presenter: DmgGuidelinesPresenterImpl? = null

    override fun getLayoutId(): Int = R.layout.dmg_guidelines_fragment

    override fun getPresenterClass(): Class<DmgGuidelinesPresenterImpl> =
        DmgGuidelinesPresenterImpl::class.java

    private fun openGuideLink() {
        val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
        // The toolbar colour is applied only while a context is available; the intent is still
        // built without it.
        context?.let {
            builder.setToolbarColor(ContextCompat.getColor(it, R.color.led_lights_on))
        }
        if (!TextUtils.isEmpty(link)) {
            context?.let {
                val customTabsIntent: CustomTabsIntent = builder.build()
                customTabsIntent.launchUrl(it, Uri.parse(link))
            }
        }
    }


    private fun showEffectiveDate(dmgEffectiveDate: String?) {
        // The formatted date fills the placeholder in the dmg_title format string.
        val formattedDate = DateHelper.formatLongDate(dmgEffectiveDate)
        binding.titleText.text =
            String.format(getString(R.string.dmg_title), formattedDate)
    }

    private fun setUpToolbar() {
        binding.label.text = resources.getText(R.string.dmg_title2)
        binding.headerBinding.container.setOnClickListener { onBackButtonClicked() }
    }

    private fun onBackButtonClicked() {
        if (isFragmentReady() && activity != null) {
            activity?.onBackPressed()
        }
    }

    override fun dismissLoading() {
        if (isFragmentReady()) {
            loadingDialog?.cancel()
        }
    }

    override fun onDmgResponse(dmgResponse: DmgResponse) {
        link = dmgResponse.link
        showEffectiveDate(dmgResponse.effectiveDate)
        binding.subtitleText.text = dmgResponse.alertMessage
    }

    override fun showError(message: String?) {
        // A null message still dismisses the loading dialog but shows no dialog.
        if (isFragmentReady()) {
            dismissLoading()
            context?.let {
                message?.let { message ->
                    FragmentTransactions.showDialog(it, message)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ActionRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View?, bundle: Bundle?, presenter: DmgGuidelinesPresenterImpl?) {
        // The presenter is attached before retry so its callbacks have a view to reach.
        this.presenter = presenter
        presenter?.attachView(this)
        // Created here, so dismissLoading before this point calls cancel on null and does nothing.
        loadingDialog = LoadingDialog(requireContext())
        setUpToolbar()
        binding.button.setOnClickListener { onLinkButtonClicked() }
        presenter?.retry()
    }

    private fun onLinkButtonClicked() {
        openGuideLink()
    }
}
