package serializers

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A shift time as ISO text. With an offset ("2025-02-03T13:00:00Z") it is that instant; without one
 * ("2025-02-03T07:00:00") it is read in the device's time zone.
 */
object ShiftTimeSerializer : KSerializer<Instant> {
    override val descriptor = PrimitiveSerialDescriptor("serializers.ShiftTimeSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Instant {
        val text = decoder.decodeString()
        val zoned = text.endsWith("Z") || text.substringAfter('T').contains('+') || text.substringAfter('T').contains('-')
        return if (zoned) Instant.parse(text) else LocalDateTime.parse(text).toInstant(TimeZone.currentSystemDefault())
    }

    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeString(value.toString())
}
