/*
 * Mutable start and end index pair that TextRanges moves forward in place while scanning text.
 */
package app.text.range

internal class MutableRange(
    public var start: Int,
    public var end: Int
) {
    override fun toString(): String = "MutableRange(start=$start, end=$end)"
}
