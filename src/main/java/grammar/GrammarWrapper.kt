/*
 * Grammar node that holds exactly one child grammar, never null.
 */
package grammar

class GrammarWrapper(
    override val grammar: Grammar
) : Grammar(), GrammarHolder
