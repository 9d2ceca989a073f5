/*
 * Wraps a Headers instance so callers of EventOrganizer2 can read header names, the first value
 * for a name, all values for a name, and index-ordered entries, with names reported as
 * case-insensitive.
 */
package app.headers

import http.EventOrganizer2
import kotlin.LazyThreadSafetyMode

/** Exposes [Headers] through the [EventOrganizer2] interface. */
class HeadersAdapter(private val headers: Headers) : EventOrganizer2 {

    override val isCaseInsensitive = true

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        // Builds one entry per header index, so a repeated name yields several entries, each
        // holding a one-item list; the entries are anonymous objects compared by identity, so
        // toSet keeps all of them.
        return (0 until headers.size).map { index ->
                object : Map.Entry<String, List<String>> {
                    override val key: String
                        get() = headers.name(index).toString()

                    override val value: List<String>
                        get() = listOf(headers.value(index).toString())
                }
            }
            .toSet()
    }

    override fun values(name: String): List<String>? {
        // A name with no values gives null rather than an empty list.
        return headers.getAll(name).map { it.toString() }.toList().ifEmpty { null }
    }

    override fun get(name: String): String? = headers[name]?.toString()

    /**
     * Built on first use and then cached; NONE means no synchronization, so concurrent first
     * access may build it more than once, and the LinkedHashSet keeps header order while
     * collapsing repeated names.
     */
    private val headerNames: Set<String> by lazy(LazyThreadSafetyMode.NONE) {
        LinkedHashSet<String>(headers.size).apply {
            for (index in 0 until headers.size) {
                add(headers.name(index).toString())
            }
        }
    }

    override fun names(): Set<String> = headerNames
}
