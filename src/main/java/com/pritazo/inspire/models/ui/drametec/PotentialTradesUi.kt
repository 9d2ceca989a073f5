package com.pritazo.inspire.models.ui.drametec

data class PotentialTradesUi(
    val id: String,
    val userInitials: String,
    val displayName: String,
    val dateTimeText: String,  // E.g., "Wed, Feb 11 (06:45 - 19:15)"
    val skillDepartmentText: String, // E.g., "ED - ED-18 Triage RN - SA"
    val isRecommendable: Boolean,
    val userName: String,
    val firstName:String,
    val lastName:String,
) {
    /**
     * This is declared outside the constructor, so equals, hashCode, toString and copy ignore it,
     * and a copy starts unchecked.
     */
    var isChecked: Boolean = false // Mutable state for selection
}
