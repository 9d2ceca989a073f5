/*
 * Maps a LocalDate to and from one string element, so its descriptor is a primitive STRING;
 * decoding parses the text before any 'T', encoding writes LocalDate.toString().
 */
package serializers

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A calendar date as ISO text ("2025-02-03"); a date-time text keeps only its date part. */
object DateSerializer : KSerializer<LocalDate> {
    override val descriptor = PrimitiveSerialDescriptor("serializers.DateSerializer", PrimitiveKind.STRING)

    /**
     * Text without a 'T' is parsed whole, and text that is not an ISO date makes parse throw.
     */
    override fun deserialize(decoder: Decoder): LocalDate = LocalDate.parse(decoder.decodeString().substringBefore('T'))

    override fun serialize(encoder: Encoder, value: LocalDate) = encoder.encodeString(value.toString())
}
