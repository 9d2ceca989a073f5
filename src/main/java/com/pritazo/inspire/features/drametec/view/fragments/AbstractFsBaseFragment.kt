/*
 * Stops the presenter's interactor at view setup, or reports readiness through onFsBaseUrlReady
 * when it is already running, and turns Resource results into progress, readiness or a failure
 * dialog. The check in initView always stops the interactor for FsFragment and
 * FsMyPreferencesFragment.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import android.os.Bundle
import android.view.View
import com.pritazo.inspire.R
import com.pritazo.inspire.features.AbstractFragment
import com.pritazo.inspire.models.ui.Resource
import logging.Logger
import app.drametec.presenter.BaseFsPresenter
import app.json.FragmentTransactions
import app.drametec.views.ResourceBaseView

abstract class AbstractFsBaseFragment<P : BaseFsPresenter<*>> : AbstractFragment<P>(), ResourceBaseView {

    /** Called when the base URL is ready. */
    open fun onFsBaseUrlReady() {
        Logger.tag("AbstractFsBaseFragment").log("Fs Base Url is ready")
    }

    override fun initView(view: View?, savedInstanceState: Bundle?, presenter: P?) {
        // With a null presenter neither branch runs, so onFsBaseUrlReady is not called from here.
        presenter?.run {
            // FsFragment and FsMyPreferencesFragment always stop the interactor here.
            if (!isInteractorRunning() || this@AbstractFsBaseFragment is FsFragment || this@AbstractFsBaseFragment is FsMyPreferencesFragment) {
                stopInteractor()
            } else {
                onFsBaseUrlReady()
            }
        }
    }

    /** Shows an error message when loading fails. */
    fun showFailureToast() {
        // requireContext throws when no context is attached, so the dialog is shown only when
        // isFragmentReady returns true.
        if (isFragmentReady())
            FragmentTransactions.showDialog(requireContext(), getString(R.string.sorry_something_went_wrong))
    }

    // ResourceBaseView handlers
    override fun showResourceResult(data: Resource<Boolean>) {
        // Success and Failure both hide progress first, so a spinner started by Progress is
        // cleared either way; Success reaches the same onFsBaseUrlReady hook as initView.
        when (data) {
            is Resource.Success -> {
                hideProgress()
                onFsBaseUrlReady()
            }
            is Resource.Failure -> {
                hideProgress()
                showFailureToast()
            }
            is Resource.Progress -> showProgress()
        }
    }
}
