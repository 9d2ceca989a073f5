/*
 * Sealed root type that every grammar node class here extends.
 */
package grammar

sealed class Grammar
