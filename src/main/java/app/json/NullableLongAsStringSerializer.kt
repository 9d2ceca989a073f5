/*
 * Stores a nullable Long as a JSON string: null is written as an empty string, and any text that
 * does not parse as a Long, including an empty one, reads back as null, while "42" reads back as
 * 42.
 */
package app.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NullableLongAsStringSerializer : KSerializer<Long?> {
    /**
     * Declared as a STRING primitive, so formats treat the value as text and not as a number.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("NullableLongAsString", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Long?) {
        if (value == null) {
            encoder.encodeString("")
        } else {
            encoder.encodeString(value.toString())
        }
    }

    override fun deserialize(decoder: Decoder): Long? {
        val raw = decoder.decodeString()
        return raw.toLongOrNull()
    }
}
