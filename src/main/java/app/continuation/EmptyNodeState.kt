/*
 * Node state that holds a node list but never reports itself active.
 */
package app.continuation

private class EmptyNodeState(
    override val list: NodeList
) : NodeState {
    override val isActive: Boolean
        get() = false

    override fun toString(): String = super.toString()
}
