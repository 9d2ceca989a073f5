/*
 * Uses a fixed 24-hour "HH:mm" form. Writing drops seconds and nanoseconds, so 09:05:59 becomes
 * "09:05". Reading requires two-digit hour and minute fields only, so "9:05" or "09:05:00" throws
 * a parse exception.
 */
package app.timpani.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = LocalTime::class)
object LocalTimeSerializer : KSerializer<LocalTime> {
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    override fun deserialize(decoder: Decoder): LocalTime =
        LocalTime.parse(decoder.decodeString(), timeFormatter)

    override fun serialize(encoder: Encoder, value: LocalTime) {
        encoder.encodeString(value.format(timeFormatter))
    }
}
