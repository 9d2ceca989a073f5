/*
 * Delegated property that stores a value and runs the given invalidator callback after each change
 * to that value.
 */
package ui.invalidation

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class InvalidatingProperty<T>(
    initialValue: T,
    private val invalidator: () -> Unit
) : ReadWriteProperty<Any?, T> {
    private var value: T = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) {
        // Compared with equals, so assigning an equal value skips both the store and the
        // invalidator call.
        if (this.value != value) {
            this.value = value
            invalidator()
        }
    }
}
