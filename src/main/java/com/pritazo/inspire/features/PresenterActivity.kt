/*
 * Base activity that sets the layout and obtains a presenter before handing control to the
 * subclass. During onCreate the subclass supplies a layout id and, optionally, a presenter class.
 * The injected factory builds the presenter, which is then passed to onPresenterCreated. The
 * permission helpers treat devices that AppUtils reports as unsupported as already granted, and
 * never send a request on them. The default result handler accepts results only while the activity
 * is not finishing.
 */
package com.pritazo.inspire.features

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import com.pritazo.inspire.di.exception.UnknownPresenterException
import app.di.presenter.PresenterFactory
import logging.Logger
import app.mvp.BasePresenter
import app.cache.PermissionUtils
import app.timpani.prefs.SettingsRepository
import app.json.AppUtils
import javax.inject.Inject

/**
 * P bounds the presenter type, so factory.create returns exactly what onPresenterCreated expects.
 */
abstract class PresenterActivity<P: BasePresenter<*>>: TouchAwareActivity(), ResultHandler {

    /**
     * Returning -1 makes onCreate throw instead of inflating a layout.
     */
    @LayoutRes
    protected abstract fun getLayoutResId():Int

    /**
     * Null is allowed and means the subclass receives a null presenter.
     */
    protected abstract fun getPresenterClass():Class<P>?

    protected abstract fun onPresenterCreated(savedInstanceState: Bundle?, presenter: P?)

    @Inject lateinit var settingsRepository: SettingsRepository
    /**
     * onCreate reads this lateinit field, so it must be injected before that point or an
     * UninitializedPropertyAccessException follows.
     */
    @Inject lateinit var factory: PresenterFactory

    fun hasPermissions(permissions: Array<String>):Boolean {
        // On an unsupported device this returns true without checking, so callers go straight to
        // the permitted path.
        return if (AppUtils.isSupportedDevice()) {
            PermissionUtils.hasAllPermissions(this, permissions)
        } else true
    }

    fun requestPermissionsIfSupported(permissions: Array<String>, requestCode: Int) {
        if (AppUtils.isSupportedDevice()) {
            ActivityCompat.requestPermissions(this,permissions,
                requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check happens before setContentView, so an activity with no layout fails fast rather
        // than running with an empty window.
        if (getLayoutResId() != -1) {
            setContentView(getLayoutResId())
        } else {
            throw IllegalStateException("Unknown xml file")
        }
        if (getPresenterClass() != null) {
            try {
                val presenter = factory.create(getPresenterClass()!!)
                onPresenterCreated(savedInstanceState, presenter)
            } catch (e:UnknownPresenterException) {
                // Only the message is kept; the original exception is not attached as the cause.
                throw IllegalStateException(e.message)
            }
        } else {
            Logger.warn("Provide name of the Presenter class for activity view")
            // The subclass is still notified, so setup in onPresenterCreated runs even without a
            // presenter.
            onPresenterCreated(savedInstanceState, null)
        }
    }

    override fun handleResult(requesCode: Int, result: Any?): Boolean {
        // Subclasses override this; the base accepts any request code unless the activity is
        // closing.
        return !isFinishing
    }

}
