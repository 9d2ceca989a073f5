/*
 * Lists seven open-need levels, with None at ordinal 0 and Tier3 at ordinal 6.
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class OpenNeeds {
    None,
    ServiceLine,
    Home,
    HomeServiceLine,
    Tier1,
    Tier2,
    Tier3
}
