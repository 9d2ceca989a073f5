package grammar

/**
 * Nested sequences are already flat, so one level suffices. For example, Sequence([a, Sequence([b,
 * c])]) gives [a, b, c].
 */
class Sequence(sourceGrammars: List<Grammar>) : Grammar(), GrammarGroup {
    // Nested sequences are flattened into this one.
    override val grammars: List<Grammar> = sourceGrammars.flatMap {
        when (it) {
            is Sequence -> it.grammars
            else -> listOf(it)
        }
    }
}
