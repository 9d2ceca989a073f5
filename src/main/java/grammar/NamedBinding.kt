/*
 * Grammar node whose name and child grammar are both initialised to null.
 */
package grammar

class NamedBinding protected constructor() : Grammar() {
    val name: String? = null
    val grammar: Grammar? = null
}
