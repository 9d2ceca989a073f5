/*
 * Grammar node matching one character between two bounds.
 */
package grammar

class CharRange(val start: Char, val end: Char) : Grammar() {
}
