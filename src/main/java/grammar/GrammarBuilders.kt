/*
 * Builder helpers that each wrap their operands in one new grammar node; chained calls such as
 * a.sequence(b).sequence(c) still give one flat Sequence of a, b, c because Sequence and Choice
 * flatten nested instances.
 */
package grammar

fun wrap(grammar: Grammar): Grammar {
    return GrammarWrapper(grammar)
}

fun Grammar.sequence(grammar: Grammar): Grammar {
    return Sequence(listOf(this, grammar))
}

fun Grammar.followedByLiteral(value: String): Grammar {
    return sequence(Literal(value))
}

fun Grammar.choice(grammar: Grammar): Grammar {
    return Choice(listOf(this, grammar))
}

fun Grammar.choiceLiteral(value: String): Grammar {
    return choice(Literal(value))
}

fun String.literalFollowedBy(grammar: Grammar): Grammar {
    return Literal(this).sequence(grammar)
}

fun charRange(start: Char, end: Char): Grammar {
    return CharRange(start, end)
}
