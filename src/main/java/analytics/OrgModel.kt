/*
 * Pairs an organisation identifier with its OrgLevel under a fixed serial name.
 */
package analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pritazo.analytics.domain.OrgModel")
data class OrgModel(
    val orgId: String,
    val orgLevel: OrgLevel,
)
