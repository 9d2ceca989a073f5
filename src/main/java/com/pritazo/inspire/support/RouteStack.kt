/*
 * Keeps one process-wide, last-in-first-out list of route strings that every caller shares;
 * duplicates are allowed.
 */
package com.pritazo.inspire.support

object RouteStack {
    private val routes: MutableList<String> = mutableListOf()

    fun contains(route: String): Boolean {
        return routes.contains(route)
    }

    fun clear() {
        routes.clear()
    }

    /**
     * Returns a copy, so later pushes and pops do not change it.
     */
    fun snapshot(): List<String> {
        return routes.toList()
    }

    /**
     * Removes and returns the newest route, or returns null when the stack is empty.
     */
    fun pop(): String? {
        return if (routes.isNotEmpty()) {
            routes.removeAt(routes.size - 1)
        } else {
            null
        }
    }

    fun push(route: String) {
        routes.add(route)
    }
}
