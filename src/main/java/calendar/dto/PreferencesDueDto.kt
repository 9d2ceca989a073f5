/*
 * Carries a required flag saying whether preferences are due, plus two optional dates, and
 * serializes them through its own serializer object. serialize opens the structure and hands it to
 * writeSelf, which writes the flag and each date that is non-null or required by the format's
 * default policy. deserialize reads sequentially or by index, records the elements it sees in a
 * three-bit mask, and requires only the flag. Both dates use DateSerializer for encoding, decoding
 * and the reported child serializers.
 */
package calendar.dto

import kotlinx.datetime.LocalDate
import kotlinx.datetime.Instant
import serializers.DateSerializer

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serializers.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Element indices are 0 for preferencesDue, 1 for preferencesDueDate and 2 for scheduleStartDate.
 * Both dates default to null.
 */
@Serializable(with = PreferencesDueDto.Companion.PreferencesDueDtoSerializer::class)
data class PreferencesDueDto(
    val preferencesDue: Boolean,
    val preferencesDueDate: LocalDate? = null,
    val scheduleStartDate: LocalDate? = null
) {
    /**
     * The caller must already have opened the structure. The flag is written even when false,
     * because it has no default to fall back on.
     */
    fun writeSelf(output: CompositeEncoder, serialDesc: SerialDescriptor) {
        output.encodeBooleanElement(serialDesc, 0, preferencesDue)
        if (output.shouldEncodeElementDefault(serialDesc, 1) || preferencesDueDate != null) {
            // Both dates go through DateSerializer directly, not through a ContextualSerializer. A
            // LocalDate serializer registered in the format's module is therefore ignored here,
            // unlike in PickupDetails. A null date is omitted unless defaults are encoded, and
            // absence decodes back to null.
            output.encodeNullableSerializableElement(serialDesc, 1, DateSerializer, preferencesDueDate)
            }
        // With both dates null and defaults not encoded, the structure holds the preferencesDue
        // element alone.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || scheduleStartDate != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, DateSerializer, scheduleStartDate)
        }
    }
    companion object {
        /**
         * The descriptor, childSerializers, the decoding switch and writeSelf must agree on
         * indices 0 to 2. Only preferencesDue is marked non-optional.
         */
        @OptIn(InternalSerializationApi::class)
        object PreferencesDueDtoSerializer : GeneratedSerializer<PreferencesDueDto> {
            override val descriptor = PluginGeneratedSerialDescriptor(
                "com.pritazo.inspire.features.timpani.data.remote.dto.calendar.PreferencesDueDto",
                PreferencesDueDtoSerializer,
                3
            ).also {
                it.addElement("preferencesDue", false)
                it.addElement("preferencesDueDate", true)
                it.addElement("scheduleStartDate", true)
            }

            /**
             * The nullable DateSerializer reported for both dates matches the serializer used to
             * write and read them.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(Boolean.serializer(), DateSerializer.nullable, DateSerializer.nullable)
            }

            /**
             * preferencesDue starts as false, but that placeholder is never returned for input
             * without the flag, because the bit 1 check below throws first.
             */
            override fun deserialize(decoder: Decoder): PreferencesDueDto {
                var preferencesDue = false
                var preferencesDueDate: LocalDate? = null
                var scheduleStartDate: LocalDate? = null
                var seen = 0

                val c = decoder.beginStructure(descriptor)
                // All three elements are read in order and seen becomes 7, with every bit set. The
                // dates are decoded with no previous value.
                if (c.decodeSequentially()) { // sequential decoding protocol
                    preferencesDue = c.decodeBooleanElement(descriptor, 0)
                    preferencesDueDate = c.decodeNullableSerializableElement(descriptor, 1, DateSerializer, null)
                    scheduleStartDate = c.decodeNullableSerializableElement(descriptor, 2, DateSerializer, null)
                    seen = 7
                } else {
                    // Indices arrive in input order until DECODE_DONE, and each sets its bit: 1, 2
                    // or 4. A later duplicate overwrites the earlier value, and an unknown index
                    // throws.
                    var flag = true
                    while (flag) {
                        when (val i = c.decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> flag = false
                            0 -> {
                                preferencesDue = c.decodeBooleanElement(descriptor, 0)
                                seen = seen or 1
                            }
                            1 -> {
                                preferencesDueDate = c.decodeNullableSerializableElement(descriptor, 1, DateSerializer, preferencesDueDate)
                                seen = seen or 2
                            }
                            2 -> {
                                scheduleStartDate = c.decodeNullableSerializableElement(descriptor, 2, DateSerializer, scheduleStartDate)
                                seen = seen or 4
                            }
                            else -> throw SerializationException("An unknown field for index " + i)
                        }
                    }
                }
                c.endStructure(descriptor)
                // preferencesDue is required
                if (1 != (seen and 1)) {
                    // Only bit 1 is tested. Input holding just the two dates gives seen 6 and
                    // fails here, while seen 1 passes with both dates null.
                    throwMissingFieldException(seen, 1, descriptor)
                }
                return PreferencesDueDto(preferencesDue, preferencesDueDate, scheduleStartDate)
            }

            /**
             * This calls the instance writeSelf directly, whereas PickupDetails goes through its
             * companion method. The output is the same either way.
             */
            override fun serialize(encoder: Encoder, value: PreferencesDueDto) {
                val c = encoder.beginStructure(descriptor)
                value.writeSelf(c, descriptor)
                c.endStructure(descriptor)
            }
        }


        @JvmStatic
        fun writeSelf(self: PreferencesDueDto, output: CompositeEncoder, serialDesc: SerialDescriptor){
            self.writeSelf(output, serialDesc)
        }
    }
}
