package valsatra.dto

import kotlinx.serialization.Serializable

/** The UserEdit/clusterstrategy body: the chosen strategy, sent as a bare JSON string. */
@Serializable
@JvmInline
value class ClusterStrategy(val strategy: String)
