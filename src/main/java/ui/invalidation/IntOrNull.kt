package ui.invalidation

// Int.MIN_VALUE stands for "no value".
fun boxUnlessMinValue(value: Int): Int? =
    if (value == Int.MIN_VALUE) null else value
