/*
 * Turns a request carrying a single required phone string into serialized form and back, using a
 * hand-written kotlinx.serialization serializer. serialize opens a structure on the descriptor,
 * hands the field write to the companion's writeSelf and closes the structure. deserialize does
 * the reverse: it reads element 0 either in sequence or through an index loop, and rejects unknown
 * or absent fields.
 */
@file:OptIn(InternalSerializationApi::class)

package dto.user

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serializers.PluginGeneratedSerialDescriptor

/**
 * A data transfer object for sending a phone number.
 */
@Serializable(with = PhoneNumberRequestDto.PhoneNumberRequestSerializer::class)
data class PhoneNumberRequestDto(
    val phone: String,
) {

    companion object {


        /** Writes the properties of [self] to [output]. */
        fun writeSelf(self: PhoneNumberRequestDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The phone is written as element 0 on every call, with no default check, because the
            // descriptor marks it required.
            output.encodeStringElement(serialDesc, 0, self.phone)
        }
    }

    /** The custom serializer for [PhoneNumberRequestDto]. */
    object PhoneNumberRequestSerializer :
        GeneratedSerializer<PhoneNumberRequestDto> {

        override val descriptor: SerialDescriptor = run {
            // Must equal the number of addElement calls below; the indices used by writeSelf and
            // deserialize depend on that order.
            val elementCount = 1
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
                serialName = "com.pritazo.inspire.features.timpani.data.remote.dto.user.PhoneNumberRequestDto",
                generatedSerializer = this,
                elementsCount = elementCount,
            )
            // false marks phone as not optional, which is why deserialize throws when the key
            // never arrives.
            pluginGeneratedSerialDescriptor.addElement("phone", false)
            pluginGeneratedSerialDescriptor
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // One serializer per descriptor element, in index order.
            return arrayOf(String.serializer())
        }

        override fun serialize(encoder: Encoder, value: PhoneNumberRequestDto) {
            var local: SerialDescriptor = descriptor
            // beginStructure and endStructure bracket the element writes, so writeSelf must run
            // between them.
            var composite: CompositeEncoder = encoder.beginStructure( local)
            writeSelf(value, composite, local)
            composite.endStructure( local)
            return
        }

        override fun deserialize(decoder: Decoder): PhoneNumberRequestDto {
            val serialDesc: SerialDescriptor = descriptor
            var composite = decoder.beginStructure(serialDesc)
            var loopFlag: Boolean? = true
            var index: Int? = -1
            var phone: String? = null
            // A format that decodes sequentially delivers every element in declaration order, so
            // element 0 is read without asking for indices.
            if (composite.decodeSequentially()) {
                phone = composite.decodeStringElement(descriptor, 0)
            } else {
                while (loopFlag != false) {
                    // Returns -1 once the structure is exhausted; a repeated phone key overwrites
                    // the earlier value.
                    index = composite.decodeElementIndex( serialDesc)
                    when (index) {
                        -1 -> loopFlag = false
                        0 -> phone = composite.decodeStringElement( descriptor, 0)
                        else -> throw SerializationException("An unknown field for index " + index)
                    }
                }
            }
            composite.endStructure(serialDesc)
            // phone is still null only when the key never appeared, and that case becomes
            // MissingFieldException with the descriptor's serial name.
            return PhoneNumberRequestDto(
                phone = phone ?: throw MissingFieldException("phone", serialDesc.serialName),
            )
        }
    }
}
