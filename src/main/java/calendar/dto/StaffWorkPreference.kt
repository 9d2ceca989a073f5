/*
 * Holds a preference string with an optional id and converts it through a hand-written serializer
 * built the same way as the Shift one. Serialization writes id only when it is non-null or when
 * the format asks for defaults, and always writes preference. Deserialization accepts fixed-order
 * or keyed input, tracks read indices in a bitmask, and requires only preference.
 */
package calendar.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Constructor order, id then preference, matches indices 0 and 1, which the deserializer passes
 * positionally.
 */
@Serializable(with = StaffWorkPreferenceSerializer::class)
data class StaffWorkPreference(
    val id: String? = null,
    val preference: String,
) {
    companion object {
    }
}

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object StaffWorkPreferenceSerializer : KSerializer<StaffWorkPreference> {
    override fun serialize(encoder: Encoder, value: StaffWorkPreference) {
        encoder.encodeStructure(descriptor) {
            // With id = null and defaults skipped, JSON output carries only the preference key.
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
            }
            encodeStringElement(descriptor, 1, value.preference)
        }
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.pritazo.inspire.features.timpani.data.remote.dto.calendar.StaffWorkPreference"
    ) {
        // id is optional because its constructor default is null. preference has no default and so
        // is required.
        element<String?>("id", isOptional = true)
        element<String>("preference", isOptional = false)
    }

    override fun deserialize(decoder: Decoder): StaffWorkPreference {
        return decoder.decodeStructure(descriptor) {
            // Bit per element index that was read
            var seen = 0
            var id: String? = null
            var preference: String? = null

            if (decodeSequentially()) {
                id = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                preference = decodeStringElement(descriptor, 1)
                // 3 sets bits 0 and 1, marking both elements as read.
                seen = 3
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // A repeated id key passes the earlier value as previousValue, and the
                        // last one read is kept.
                        0 -> {
                            id = decodeNullableSerializableElement(
                                descriptor,
                                0,
                                String.serializer(),
                                id
                            )
                            seen = seen or 1
                        }
                        1 -> {
                            preference = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw SerializationException("An unknown field for index " + index)
                    }
                }
            }
            // "preference" has no default value and is required
            if (2 != (seen and 2)) {
                // If input holds only id, seen is 1, seen and 2 is 0, and the exception names
                // preference as missing.
                throwMissingFieldException(seen, 2, descriptor)
            }

            // id passes through and may be null; preference is non-null once the check passes.
            StaffWorkPreference(
                id, preference!!
            )
        }
    }
}
