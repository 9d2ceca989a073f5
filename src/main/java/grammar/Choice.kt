package grammar

/**
 * Only Choice children are merged; a Sequence inside stays a single alternative.
 */
class Choice(sourceGrammars: List<Grammar>) : Grammar(), GrammarGroup {
    // Nested choices are flattened into this one.
    override val grammars: List<Grammar> = sourceGrammars.flatMap {
        when (it) {
            is Choice -> it.grammars
            else -> listOf(it)
        }
    }
}
