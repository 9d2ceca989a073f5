/*
 * Grammar node with a name property that is initialised to null.
 */
package grammar

class NamedRule protected constructor() : Grammar() {
    val name: String? = null
}
