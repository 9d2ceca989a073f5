package app.di.presenter

import app.base.BasePresenter2
import com.pritazo.inspire.di.exception.UnknownPresenterException

interface PresenterFactory {

    @Throws(UnknownPresenterException::class)
    fun <T : BasePresenter2<*>> create(clazz: Class<T>): T
}
