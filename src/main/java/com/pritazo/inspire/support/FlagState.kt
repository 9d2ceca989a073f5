package com.pritazo.inspire.support

/**
 * Holds one flag that is fixed when the object is built.
 */
class FlagState(val enabled: Boolean)
