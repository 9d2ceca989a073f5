/*
 * Describes one shift member row: id, icon address, name, skill and an account flag.
 */
package com.pritazo.inspire.models.ui.drametec

data class ShiftDetailShiftMembersUi(
    val id: String,
    val iconUrl: String,
    val name: String,
    val skill: String,
    val hasHcaAccount: Boolean
)
