/*
 * Grammar node for a fixed string, kept exactly as given.
 */
package grammar

class Literal(val value: String) : Grammar()
