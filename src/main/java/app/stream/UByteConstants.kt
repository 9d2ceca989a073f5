/*
 * A non-boxing UByte wrapper. accept is zero. The private values are distinct single bits.
 */
package app.stream

@JvmInline
value class UByteConstants(val value: UByte) {

    companion object {

        /**
         * This is the only value visible outside the companion.
         */
        val accept: UByteConstants = UByteConstants(0u)
        private val timestamp: UByteConstants = UByteConstants(2u)
        private val persist: UByteConstants = UByteConstants(4u)
        private val loss: UByteConstants = UByteConstants(8u)
        private val version: UByteConstants = UByteConstants(16u)
    }
}
