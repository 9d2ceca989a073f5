/*
 * Turns a user credential record into serialized form and back with a hand-written
 * kotlinx.serialization serializer. It has six optional elements, indexed in order as id, title,
 * description, dateEarned, expirationDate and isExpired. The companion caches contextual LocalDate
 * serializers for indices 3 and 4 in a shared array, and writeSelf, childSerializers and
 * deserialize all fetch them by element index. Encoding skips values equal to their constructor
 * defaults unless the format asks for defaults. Decoding records which elements it saw in a
 * bitmask and fills the rest from the same defaults.
 */
@file:OptIn(InternalSerializationApi::class)

package dto.user

import serializers.DateSerializer
import kotlinx.datetime.LocalDate
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serializers.PluginGeneratedSerialDescriptor

/**
 * A data transfer object for storing and sending data about a user's credential.
 */
@Serializable(with = UserCredentialDto.UserCredentialSerializer::class)
data class UserCredentialDto(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val dateEarned: LocalDate? = null,
    val expirationDate: LocalDate? = null,
    val isExpired: Boolean = false,
) {

    companion object {

        /**
         * Indexed by descriptor element; only slots 3 and 4 are filled in init, the other slots
         * stay null and are never read.
         */
        private val serializers: Array<KSerializer<LocalDate>?> = arrayOfNulls(6)

        /**
         * Runs when the companion is first accessed, which happens before writeSelf or any
         * serializer method dereferences slots 3 and 4.
         */
        init {
            // Try and cache all of the static time serializers.
            serializers[3] = ContextualSerializer(
                serializableClass = LocalDate::class,
                fallbackSerializer = DateSerializer.nullable as KSerializer<LocalDate>,
                typeArgumentsSerializers = emptyArray()
            )
            // Each ContextualSerializer first asks the format's serializers module for a LocalDate
            // serializer and uses DateSerializer.nullable when none is registered.
            serializers[4] = ContextualSerializer(
                serializableClass = LocalDate::class,
                fallbackSerializer = DateSerializer.nullable as KSerializer<LocalDate>,
                typeArgumentsSerializers = emptyArray()
            )
        }

        /**
         * Writes an element only when shouldEncodeElementDefault returns true or the value differs
         * from its default; for example, with defaults off, a credential with an empty id and
         * isExpired false emits neither key.
         */
        fun writeSelf(self: UserCredentialDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val kSerializers: Array<KSerializer<LocalDate>?> = serializers
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != "") {
                output.encodeStringElement(serialDesc, 0, self.id)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.title != "") {
                output.encodeStringElement(serialDesc, 1, self.title)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.description != "") {
                output.encodeStringElement(serialDesc, 2, self.description)
            }
            // Dates go through the cached serializer at the matching index, so a null date is
            // written only when the encoder asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.dateEarned != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 3, kSerializers[3]!!, self.dateEarned
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.expirationDate != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 4, kSerializers[4]!!, self.expirationDate
                )
            }
            // Only true differs from the default, so a false flag is omitted unless defaults are
            // encoded.
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.isExpired) {
                output.encodeBooleanElement(serialDesc, 5, self.isExpired)
            }
        }

    }

    /** The custom serializer for [UserCredentialDto]. */
    object UserCredentialSerializer : GeneratedSerializer<UserCredentialDto> {

        override val descriptor: SerialDescriptor = run {
            // One slot per constructor property; the addElement order below assigns indices 0 to
            // 5, which every other method in this file hardcodes.
            val elementCount = 6
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
                serialName = "com.pritazo.inspire.features.timpani.data.remote.dto.user.UserCredentialDto",
                generatedSerializer = this,
                elementsCount = elementCount,
            )
            // true marks each element optional, so a missing key falls back to its default instead
            // of raising MissingFieldException.
            pluginGeneratedSerialDescriptor.addElement("id", true)
            pluginGeneratedSerialDescriptor.addElement("title", true)
            pluginGeneratedSerialDescriptor.addElement("description", true)
            pluginGeneratedSerialDescriptor.addElement("dateEarned", true)
            pluginGeneratedSerialDescriptor.addElement("expirationDate", true)
            pluginGeneratedSerialDescriptor.addElement("isExpired", true)
            pluginGeneratedSerialDescriptor
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val kSerializers: Array<KSerializer<LocalDate>?> = serializers
            // Entries follow element order; the date slots are wrapped in nullable to match the
            // LocalDate? properties.
            return arrayOf(
                String.serializer(),
                String.serializer(),
                String.serializer(),
                // Dates and times need to be serialized differently.
                kSerializers[3]!!.nullable,
                kSerializers[4]!!.nullable,
                Boolean.serializer(),
            )
        }

        override fun serialize(encoder: Encoder, value: UserCredentialDto) {
            var local: SerialDescriptor = descriptor
            // The structure is opened before writeSelf and closed after it, so that formats which
            // frame objects emit a complete value.
            var composite: CompositeEncoder = encoder.beginStructure( local)
            UserCredentialDto.writeSelf(value, composite, local)
            composite.endStructure( local)
            return
        }

        override fun deserialize(decoder: Decoder): UserCredentialDto {
            val serialDesc: SerialDescriptor = descriptor
            val kSerializers: Array<KSerializer<LocalDate>?> = serializers
            var composite = decoder.beginStructure(serialDesc)
            var loopFlag: Boolean? = true
            var index: Int? = -1
            var id: String? = null
            var title: String? = null
            var description: String? = null
            var dateEarned: LocalDate? = null
            var expirationDate: LocalDate? = null
            var isExpired: Boolean = false
            // Bit i set means element i was read; each bit value is 1 shl i, so 0x08 is dateEarned
            // and 0x20 is isExpired.
            var bitMask0: Int = 0x00000000
            if (composite.decodeSequentially()) {
                id = composite.decodeStringElement(descriptor, 0)
                title = composite.decodeStringElement(descriptor, 1)
                description = composite.decodeStringElement(descriptor, 2)
                // Dates and times need to be serialized differently.
                dateEarned = composite.decodeNullableSerializableElement(
                    descriptor, 3, kSerializers[3]!!, null
                )
                expirationDate = composite.decodeNullableSerializableElement(
                    descriptor, 4, kSerializers[4]!!, null
                )
                isExpired = composite.decodeBooleanElement(descriptor, 5)
                // Sequential decoding reads all six elements, so all six low bits are set: 0x3f is
                // binary 111111.
                bitMask0 = 0x0000003f
            } else {
                while (loopFlag != false) {
                    // -1 ends the loop; a repeated key overwrites the value decoded earlier.
                    index = composite.decodeElementIndex( serialDesc)
                    when (index) {
                        -1 -> loopFlag = false
                        0 -> {
                            id = composite.decodeStringElement( descriptor, 0)
                            bitMask0 = bitMask0 or 0x00000001
                        }
                        1 -> {
                            title = composite.decodeStringElement( descriptor, 1)
                            bitMask0 = bitMask0 or 0x00000002
                        }
                        2 -> {
                            description = composite.decodeStringElement( descriptor, 2)
                            bitMask0 = bitMask0 or 0x00000004
                        }
                        // Dates and times need to be serialized differently.
                        3 -> {
                            // The current dateEarned, null until first read, is passed as the
                            // previous value the serializer may merge with on a repeated key.
                            dateEarned = composite.decodeNullableSerializableElement(
                                descriptor, index, kSerializers[index]!!, dateEarned
                            )
                            bitMask0 = bitMask0 or 0x00000008
                        }
                        4 -> {
                            expirationDate = composite.decodeNullableSerializableElement(
                                descriptor, index, kSerializers[index]!!, expirationDate
                            )
                            bitMask0 = bitMask0 or 0x00000010
                        }
                        5 -> {
                            isExpired = composite.decodeBooleanElement( descriptor, index)
                            bitMask0 = bitMask0 or 0x00000020
                        }
                        else -> throw SerializationException("An unknown field for index " + index)
                    }
                }
            }
            composite.endStructure(serialDesc)
            // Unseen elements take the constructor defaults. For input with only title and
            // isExpired, bitMask0 is 0x22, so id and description become empty and both dates
            // become null, while title and isExpired keep their decoded values.
            return UserCredentialDto(
                id = if ((bitMask0 and 0x00000001) == 0x00000000) "" else (id ?: ""),
                title = if ((bitMask0 and 0x00000002) == 0x00000000) "" else (title ?: ""),
                description = if ((bitMask0 and 0x00000004) == 0x00000000) "" else (description ?: ""),
                dateEarned = if ((bitMask0 and 0x00000008) == 0x00000000) null else dateEarned,
                expirationDate = if ((bitMask0 and 0x00000010) == 0x00000000) null else expirationDate,
                isExpired = if ((bitMask0 and 0x00000020) == 0x00000000) false else isExpired,
            )
        }
    }
}
