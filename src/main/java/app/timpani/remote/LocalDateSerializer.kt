/*
 * Serializes LocalDate as an ISO date string with no time part. Reading accepts either a plain
 * date or a date-time and keeps only the date. A value read from date-time text therefore loses
 * its time when it is written back out.
 */
package app.timpani.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = LocalDate::class)
object LocalDateSerializer : KSerializer<LocalDate> {
    private val isoDateFormatter = DateTimeFormatter.ISO_LOCAL_DATE
    private val isoDateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    override fun deserialize(decoder: Decoder): LocalDate {
        val rawDate = decoder.decodeString()

        // A "T" marks date-time text, whose time is parsed and then dropped by toLocalDate. Text
        // that carries an offset or zone fails here, because ISO_LOCAL_DATE_TIME accepts neither.
        return if (rawDate.contains("T")) {
            LocalDateTime.parse(rawDate, isoDateTimeFormatter).toLocalDate()
        } else {
            LocalDate.parse(rawDate, isoDateFormatter)
        }
    }

    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(value.format(isoDateFormatter))
    }
}
