package com.pritazo.inspire.di

import android.app.Service
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di.presenter.PresenterFactory
import app.mvp.BasePresenter
import com.pritazo.inspire.di.exception.UnknownPresenterException
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import javax.inject.Inject
import javax.inject.Provider

/** What every scope's component is here: one object serves the singleton, activity, fragment,
 * view, service and view-model scopes. */
interface AppComponent : GeneratedComponent, ActivityRetainedComponent, ActivityComponent,
    FragmentComponent, ViewComponent, ViewWithFragmentComponent, ServiceComponent, ViewModelComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint, DefaultViewModelFactories.FragmentEntryPoint,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint

/**
 * The app's dependency graph, written by hand in place of Hilt's generated one. Objects are bound
 * by type ([single], [factory]); the `*Injector` interfaces that the Hilt-style bases cast
 * [component] to are listed with [injectors], and each `inject…(target)` call fills the target's
 * `@Inject` fields from the bindings. View models that screens get through Hilt are bound with
 * [viewModel].
 */
class AppGraph {
    private val providers = HashMap<Class<*>, () -> Any>()
    private val injectorTypes = LinkedHashSet<Class<*>>()
    private val viewModels = LinkedHashMap<Class<*>, (SavedStateHandle) -> ViewModel>()

    fun <T : Any> single(type: Class<T>, create: () -> T) {
        val value by lazy(create)
        providers[type] = { value }
    }

    fun <T : Any> factory(type: Class<T>, create: () -> T) {
        providers[type] = create
    }

    fun injectors(vararg types: Class<*>) {
        injectorTypes.addAll(types)
    }

    fun <T : ViewModel> viewModel(type: Class<T>, create: (SavedStateHandle) -> T) {
        viewModels[type] = create
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T =
        (providers[type] ?: throw IllegalStateException("Nothing is bound to ${type.name}"))() as T

    fun has(type: Class<*>): Boolean = providers.containsKey(type)

    /** Fills every `@Inject` field of [target] and its superclasses. */
    fun injectMembers(target: Any) {
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (field.isAnnotationPresent(Inject::class.java)) {
                    field.isAccessible = true
                    field.set(target, get(field.type))
                }
            }
            type = type.superclass
        }
    }

    /** Creates presenters for PresenterActivity and the fragments from the bindings. */
    val presenterFactory: PresenterFactory = object : PresenterFactory {
        override fun <T : BasePresenter<*>> create(clazz: Class<T>): T {
            if (!has(clazz)) throw UnknownPresenterException(ClassNotFoundException(clazz.name))
            return get(clazz)
        }
    }

    val component: AppComponent by lazy { newComponent(null) }

    private fun newComponent(handle: SavedStateHandle?): AppComponent {
        // Entry points that Hilt's runtime declares without public access.
        val hidden = listOf(
            "dagger.hilt.android.internal.lifecycle.HiltViewModelFactory\$ActivityCreatorEntryPoint",
            "dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint",
            "dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedLifecycleEntryPoint",
            "dagger.hilt.android.flags.FragmentGetContextFix\$FragmentGetContextFixEntryPoint",
        ).map { Class.forName(it) }
        val types = arrayOf(AppComponent::class.java, *hidden.toTypedArray(), *injectorTypes.toTypedArray())
        return Proxy.newProxyInstance(AppComponent::class.java.classLoader, types,
            ComponentHandler(handle)) as AppComponent
    }

    private inner class ComponentHandler(private val handle: SavedStateHandle?) : InvocationHandler {
        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = when (method.name) {
            "activityComponentBuilder", "fragmentComponentBuilder", "retainedComponentBuilder",
            "serviceComponentBuilder", "viewComponentBuilder", "viewWithFragmentComponentBuilder",
            "getViewModelComponentBuilder" -> Builder()
            "getHiltInternalFactoryFactory" ->
                DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), Builder())
            "getViewModelKeys" -> viewModelKeys()
            "getHiltViewModelMap" -> viewModels.mapValues { (_, create) ->
                Provider { create(handle ?: SavedStateHandle()) }
            }
            "getHiltViewModelAssistedMap" -> emptyMap<Class<*>, Any>()
            "getActivityRetainedLifecycle" -> RetainedLifecycleImpl()
            // No app module sets the flag: Hilt fragments keep the default getContext behaviour.
            "getDisableFragmentGetContextFix" -> emptySet<Boolean>()
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            "toString" -> "AppComponent"
            else -> {
                if (args?.size == 1 && args[0] != null) injectMembers(args[0]!!)
                else throw UnsupportedOperationException(method.toString())
                null
            }
        }
    }

    private fun viewModelKeys(): Map<Class<*>, Boolean> = viewModels.keys.associateWith { true }

    /** Builds a component for any scope; only the view-model scope keeps what it is given. */
    private inner class Builder : ActivityRetainedComponentBuilder, ActivityComponentBuilder,
        FragmentComponentBuilder, ViewComponentBuilder, ViewWithFragmentComponentBuilder,
        ServiceComponentBuilder, ViewModelComponentBuilder {
        private var handle: SavedStateHandle? = null
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
        override fun activity(activity: android.app.Activity) = this
        override fun fragment(fragment: Fragment) = this
        override fun view(view: View) = this
        override fun service(service: Service) = this
        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): AppComponent = if (handle == null) component else newComponent(handle)
    }
}
