package com.pritazo.inspire.support

/**
 * Holds one flag that is fixed when the object is built.
 */
class FlagState(val enabled: Boolean) {
    /** The flag read as network availability (the home shell's network-lost dialog). */
    fun isAvailable(): Boolean = enabled
}
