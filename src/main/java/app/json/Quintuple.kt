/*
 * Holds five values of any types as one immutable value, with field-wise equality and copy from
 * the data class.
 */
package app.json

data class Quintuple<out A, out B, out C, out D, out E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
) {
    override fun toString(): String =
        "Quadruple(first=$first, second=$second, third=$third, fourth=$fourth, fifth=$fifth)"
}
