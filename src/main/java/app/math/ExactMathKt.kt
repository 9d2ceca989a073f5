/*
 * Exact arithmetic wrappers that throw ArithmeticException on overflow instead of wrapping around.
 */
package app.math

fun addExact(x: Long, y: Long): Long = Math.addExact(x, y)
fun multiplyExact(x: Int, y: Int): Int = Math.multiplyExact(x, y)
fun multiplyExact(x: Long, y: Long): Long = Math.multiplyExact(x, y)
