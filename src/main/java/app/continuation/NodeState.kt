/*
 * State seen by job nodes: an optional node list and an active flag.
 */
package app.continuation

interface NodeState {
    val list: NodeList?
    val isActive: Boolean
}
