/*
 * Contract for nodes exposing one child grammar that may be null.
 */
package grammar

interface GrammarHolder {
    val grammar: Grammar?
}
