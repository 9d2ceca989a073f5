/*
 * Lets a caller adjust client options taken from the current Invocable, then passes them with the
 * account to PropertyManager to get a Socket.
 */
package app.stream

import app.selector.PropertyManager

class OptionsSelector(
    private val selector: PropertyManager,
    override var options: Invocable
) : BaseProgressLoader<OptionsSelector, Invocable> {

    suspend fun apply(
        account: AccountClient,
        block: Invocable.ClientOptions.() -> Unit
    ): Socket {

        // The caller's block configures the result of options.derive() rather than the options
        // property.
        val request = options.derive().clientOptions()
        request.block()

        return selector.keep(account, request)
    }
}
