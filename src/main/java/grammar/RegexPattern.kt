/*
 * Grammar node holding regular expression source text as a plain string.
 */
package grammar

class RegexPattern(val value: String) : Grammar()
