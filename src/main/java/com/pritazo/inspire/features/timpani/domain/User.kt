package com.pritazo.inspire.features.timpani.domain

import io.realm.RealmList

/***
 * This class models a user with fields for profile-based content and other transactional information.
 */
data class User(
    val user34: String,
    val firstName: String?,
    val lastName: String?,
    val imageUrl: String?,
    val department: String?,
    val facility: String?,
    val role: String?,
    val hospitalCOID: String?,
    val userFeatures: RealmList<String> = RealmList()
) {

    /**
     * This getter generates initials from [firstName] and [lastName].
     * @return This user's initials in the format "FL"
     */
    fun getInitials(): String {
        // Typed Any so it holds either the first Char or "" when the name is null or empty, which
        // means the result can be one letter or empty.
        val firstNameInitial: Any = firstName?.firstOrNull() ?: ""
        val lastNameInitial: Any = lastName?.firstOrNull() ?: ""
        // For example, "Ada" and null give "A", and null and null give "".
        return "$firstNameInitial$lastNameInitial"
    }

    /**
     * Checks if the given [feature] is enabled for this user.
     * @param feature The feature to check for.
     */
    fun isFeatureEnabled(feature: String) = userFeatures.contains(feature)
}
