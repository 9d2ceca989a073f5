/*
 * Lists organisational levels used by OrgModel, each with a label matching its constant name.
 */
package analytics

import kotlinx.serialization.SerialName

@SerialName("com.pritazo.analytics.domain.OrgLevel")
enum class OrgLevel(val label: String) {
    Facility("Facility"),
    Site("Site"),
    Division("Division"),
    Group("Group"),
    Corporate("Corporate"),
    Unit("Unit"),
    Room("Room"),
    Unspecified("Unspecified"),
}
