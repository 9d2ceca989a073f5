package grammar

/**
 * Holds pattern text only; nothing compiles or validates it here.
 */
class Pattern2(val value: String) : Grammar()
