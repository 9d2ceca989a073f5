/*
 * Implemented by grammar nodes that hold an ordered list of children.
 */
package grammar

interface GrammarGroup {
    val grammars: List<Grammar>
}
