/*
 * Holds values by index in an AtomicReferenceArray that grows when set writes past its end, while
 * get returns null beyond the end instead of throwing.
 */
package coroutines.dispatch

import java.util.concurrent.atomic.AtomicReferenceArray

class GrowableAtomicArray<T : Any>(initialSize: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T?>(initialSize)

    fun size(): Int = array.length()

    fun get(index: Int): T? = array.let { current ->
        if (index < current.length()) current[index] else null
    }

    // Not thread safe
    fun set(index: Int, value: T?) {
        val current = array
        val size = current.length()
        if (index < size) {
            current[index] = value
        } else {
            // Growth at least doubles: size 4 and index 5 give max(6, 8) = 8 slots.
            val newArray = AtomicReferenceArray<T?>(maxOf(index + 1, size * 2))
            for (i in 0 until size)
                newArray[i] = current[i]
            newArray[index] = value
            array = newArray
        }
    }
}
