/*
 * Reads ISO date-time text into LocalDateTime, keeping the clock fields as written and discarding
 * any offset or zone, so "10:15+02:00" reads back as 10:15.
 */
package app.timpani.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = LocalDateTime::class)
object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    private val isoDateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

    override fun deserialize(decoder: Decoder): LocalDateTime =
        LocalDateTime.parse(decoder.decodeString(), isoDateTimeFormatter)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // The value is labelled UTC on output without shifting its clock fields, so 10:15 is
        // written as 10:15 with a Z offset.
        encoder.encodeString(
            value.atOffset(ZoneOffset.UTC).format(isoDateTimeFormatter)
        )
    }
}
