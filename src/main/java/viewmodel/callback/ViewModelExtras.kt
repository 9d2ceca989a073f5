package viewmodel.callback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import viewmodel.factory.CallbackViewModelFactory

/**
 * Provide a [callback] for creating this [ViewModel].
 *
 * This is useful with ViewModels that require a creation argument.
 *
 * @see CallbackViewModelFactory.CREATION_CALLBACK_KEY
 */
public fun <VMF> MutableCreationExtras.addCreationCallback(
    callback: (VMF) -> ViewModel
): CreationExtras {
    // The factory arrives as Any? and the cast to VMF is unchecked, so a factory of the wrong type
    // fails only once the callback uses it.
    this[CallbackViewModelFactory.CREATION_CALLBACK_KEY] = { factory: Any? ->
        callback(factory as VMF)
    }
    // The receiver itself is mutated and returned, not a new extras object.
    return this
}

/**
 * Construct new extra values with a [callback] for creating this [ViewModel].
 *
 * This is useful with ViewModels that require a creation argument.
 *
 * @see CallbackViewModelFactory.CREATION_CALLBACK_KEY
 */
public fun <VMF> CreationExtras.withCreationCallback(
    callback: (VMF) -> ViewModel
): CreationExtras =
    MutableCreationExtras(this).addCreationCallback(callback)
