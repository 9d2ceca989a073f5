/*
 * Holds an id and a skill title and serializes them through a custom kotlinx.serialization
 * serializer. Both elements are required strings at fixed indices 0 and 1. Decoding tracks which
 * indices were read in a bit set and rejects input missing either one.
 */
package dto.aboutme

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serializers.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * AboutMeResponseDto's shared list serializer builds its elements through this serializer.
 */
@Serializable(with = UserCompetencies.UserCompetenciesSerializer::class)
data class UserCompetencies(
    val id: String,
    val skillTitle: String
)
{
    companion object
    {
        // Writes id at index 0 and skillTitle at index 1. The caller must open and close the
        // structure, as serialize does.
        @OptIn(InternalSerializationApi::class)
        @JvmStatic
        fun writeSelf(self: UserCompetencies, output: CompositeEncoder, serialDesc: SerialDescriptor)
        {
            output.encodeStringElement(serialDesc, 0, self.id)
            output.encodeStringElement(serialDesc, 1, self.skillTitle)
        }

    }

    @OptIn(InternalSerializationApi::class)
    object UserCompetenciesSerializer : GeneratedSerializer<UserCompetencies>
    {
        /**
         * Declares two elements, neither marked true, matching the required mask of 0b11 in
         * deserialize.
         */
        override val descriptor = PluginGeneratedSerialDescriptor("com.pritazo.inspire.features.timpani.data.remote.dto.user.aboutme.UserCompetencies", this, 2).apply {
            addElement("id", false)
            addElement("skillTitle", false)
        }

        @OptIn(InternalSerializationApi::class)
        override fun serialize(encoder: Encoder, value: UserCompetencies)
        {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            UserCompetencies.writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

        @OptIn(InternalSerializationApi::class)
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

        @OptIn(InternalSerializationApi::class)
        override fun deserialize(decoder: Decoder): UserCompetencies
        {
            val serialDesc = descriptor
            val compositeDecoder = decoder.beginStructure(serialDesc)

            var flags = 0

            var id: String? = null
            var skillTitle: String? = null

            // The sequential path reads both strings in order and sets both bits, so the
            // missing-field check passes.
            if (compositeDecoder.decodeSequentially())
            {
                id = compositeDecoder.decodeStringElement(serialDesc, 0)
                skillTitle = compositeDecoder.decodeStringElement(serialDesc, 1)
                flags = 0b0000_0000_0000_0000_0000_0000_0000_0011
            }
            else
            {
                // Reads elements by index until DECODE_DONE. A repeated key overwrites the earlier
                // string, and any other index throws SerializationException.
                decode@ while(true)
                {
                    when(val index = compositeDecoder.decodeElementIndex(serialDesc)){
                        DECODE_DONE -> break@decode

                        0    ->
                        {
                            id = compositeDecoder.decodeStringElement(serialDesc, 0)
                            flags = flags or 0b0000_0000_0000_0000_0000_0000_0000_0001
                        }
                        1    ->
                        {
                            skillTitle = compositeDecoder.decodeStringElement(serialDesc, 1)
                            flags = flags or 0b0000_0000_0000_0000_0000_0000_0000_0010
                        }

                        else -> throw SerializationException("An unknown field for index " + index)
                    }

                }
            }

            compositeDecoder.endStructure(serialDesc)

            // For example, input containing only id leaves flags at 0b01, which differs from 0b11
            // and triggers throwMissingFieldException.
            if (0b0000_0000_0000_0000_0000_0000_0000_0011 != flags and 0b0000_0000_0000_0000_0000_0000_0000_0011)
                throwMissingFieldException(flags, 0b0000_0000_0000_0000_0000_0000_0000_0011, serialDesc)

            // Reaching here means both bits are set, so both strings were assigned and the !!
            // operators do not throw.
            return UserCompetencies(id!!, skillTitle!!)
        }
    }
}
