/*
 * Declares a Flow subtype that restates collect as an abstract suspend member.
 */
package app.flow.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface CollectableFlow<T : Any> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>)
}
