package calendaredit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Calendar date and associated preference
 * @property date date of the preference
 * @property preference associated preference
 */
@Serializable
@SerialName("com.example.inspire.features.timpani.data.remote.dto.calendaredit.Preference")
data class Preference(
    val date: String,
    val preference: String
)
