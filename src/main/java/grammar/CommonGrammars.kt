/*
 * Ready-made grammars for a digit, a wrapped digit and hex digits.
 */
package grammar

fun digit() = RegexPattern("\\d")

fun optionalDigit(): Grammar {
    return wrap(digit())
}

fun hexDigit(): Grammar {
    return digit().choice(charRange('A','F')).choice(charRange('a','f'))
}
