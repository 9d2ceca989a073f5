/*
 * Contract for creating a presenter of a requested class, declaring UnknownPresenterException for
 * classes it cannot build.
 */
package app.di.presenter

import app.mvp.BasePresenter
import com.pritazo.inspire.di.exception.UnknownPresenterException

interface PresenterFactory {

    @Throws(UnknownPresenterException::class)
    fun <T : BasePresenter<*>> create(clazz: Class<T>): T
}
