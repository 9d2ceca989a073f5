/*
 * Declares one check of whether a given string matches, returning a Boolean.
 */
package grammar

interface Matcher2 {
    fun matches(s: String): Boolean
}
