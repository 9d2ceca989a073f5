/*
 * Converts a response wrapper (status code, request charge, optional payload, error message and
 * total count) to and from kotlinx.serialization formats. The nested serializer is built from the
 * serializer of the payload type. Its descriptor fixes five elements by index, and both
 * deserialize and the companion's write address elements by those indices. Decoding records each
 * element it sees in a bit field and rejects input that lacks either integer. Encoding goes
 * through write, which can leave out null optional fields.
 */
package timpani.dto

import androidx.compose.runtime.internal.StabilityInferred
import androidx.annotation.Keep
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serializers.IntSerializer
import serializers.PluginGeneratedSerialDescriptor
import serializers.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@StabilityInferred(parameters = 1)
@Serializable(with = ResponseDto.ResponseDtoSerializer::class)
data class ResponseDto<T>(
    val statusCode: Int,
    val resource: T? = null,
    val requestCharge: Int,
    val errorMessage:String ?= null,
    val totalCount:Int ?= null
){
    /**
     * Keep stops code shrinking from removing or renaming this class, which the Serializable
     * annotation names as the serializer for ResponseDto.
     */
    @Keep
    @StabilityInferred(parameters = 0)
    class ResponseDtoSerializer<T>(typeSerial0: KSerializer<T>) :
        GeneratedSerializer<ResponseDto<T>> {
        /**
         * Cast once to KSerializer<Any> so it can be passed to write and to the untyped
         * nullable-element calls; the cast is unchecked and does no runtime test.
         */
        @Suppress("UNCHECKED_CAST")
        private val typeSerial0: KSerializer<Any> = typeSerial0 as KSerializer<Any>

        /**
         * Element order here defines indices 0 to 4 used everywhere else; true marks the three
         * elements with constructor defaults, which may be absent from input.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.pritazo.inspire.features.timpani.data.remote.dto.ResponseDto",
                this,5).apply {
                addElement("statusCode", false)
                addElement("resource", true)
                addElement("requestCharge", false)
                addElement("errorMessage", true)
                addElement("totalCount", true)
            }

        /**
         * Entries must line up with the descriptor indices; the payload serializer is wrapped in
         * nullable because resource may be null.
         */
        override fun childSerializers():  Array<KSerializer<*>>  = arrayOf(
            IntSerializer,
            typeSerial0.nullable,
            IntSerializer,
            StringSerializer.nullable,
            IntSerializer.nullable
        )

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): ResponseDto<T> {
            val dec: CompositeDecoder = decoder.beginStructure(descriptor)
            var bitField = 0
            var statusCode:Int = 0
            var resource:T? = null
            var requestCharge:Int = 0
            var errorMessage:String? = null
            var totalCount:Int? = null
            // In sequential mode the format supplies all five elements in index order, so they are
            // read straight through without asking for indices.
            if (dec.decodeSequentially()) {
                statusCode   = dec.decodeIntElement(descriptor, 0);
                resource = dec.decodeNullableSerializableElement(descriptor, 1, typeSerial0,  null) as T?;
                requestCharge   = dec.decodeIntElement(descriptor, 2);
                errorMessage   = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer,  null);
                totalCount   = dec.decodeNullableSerializableElement(descriptor, 4, IntSerializer,  null);
                // 31 is binary 11111, marking all five elements as present.
                bitField = 31
            } else {
                while (true) {
                    // Otherwise elements may come in any order or be missing; each read sets its
                    // bit: statusCode 1, resource 2, requestCharge 4, errorMessage 8, totalCount
                    // 16.
                    val index = dec.decodeElementIndex(descriptor)
                    if (index == CompositeDecoder.DECODE_DONE) break
                    when(index){
                       0 -> {
                           statusCode   = dec.decodeIntElement(descriptor, 0);
                           bitField = bitField or 1
                       }
                       1 -> {
                           // The current value is passed as the previous one, so a repeated key
                           // decodes with the earlier result available.
                           resource = dec.decodeNullableSerializableElement(descriptor, 1, typeSerial0,  resource) as T?;
                           bitField = bitField or 2
                       }
                       2 -> {
                           requestCharge   = dec.decodeIntElement(descriptor, 2);
                           bitField = bitField or 4
                       }
                       3 -> {
                           errorMessage   = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer,  errorMessage);
                           bitField = bitField or 8
                       }
                       4 -> {
                           totalCount   = dec.decodeNullableSerializableElement(descriptor, 4, IntSerializer,  totalCount);
                           bitField = bitField or 16
                       }
                        else -> throw SerializationException("An unknown field for index " + index)
                    }
                }
            }
            dec.endStructure(descriptor)
            // statusCode and requestCharge have no defaults and must be present
            if ((bitField and 5) != 5) {
                // Mask 5 covers bits 1 and 4. For input with only statusCode and resource,
                // bitField is 3, and 3 and 5 gives 1, so requestCharge is reported missing against
                // the companion's descriptor.
                throwMissingFieldException(bitField, 5, ResponseDto.descriptor)
            }
            // Omitted optional fields stay null, matching the constructor defaults.
            return ResponseDto(statusCode,resource,requestCharge,errorMessage,totalCount)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf(typeSerial0)

        override fun serialize(encoder: Encoder, value: ResponseDto<T>) {
            val enc = encoder.beginStructure(descriptor)
            write(value, enc, descriptor, typeSerial0)
            enc.endStructure(descriptor)
        }
    }

    companion object {
        @JvmStatic
        fun <T> write(
            self: ResponseDto<T>,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor,
            typeSerial0: KSerializer<Any>
        ) {
            output.encodeIntElement(serialDesc, 0, self.statusCode)
            // A null value is written only when the format asks for defaults to be encoded,
            // otherwise the element is left out; errorMessage and totalCount below follow the same
            // rule.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.resource != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, typeSerial0, self.resource);
            }
            output.encodeIntElement(serialDesc, 2, self.requestCharge)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.errorMessage != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, self.errorMessage);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.totalCount != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, IntSerializer, self.totalCount);
            }
        }
        /**
         * Built lazily with no serializer attached; deserialize uses it only for the missing-field
         * error.
         */
        private val descriptor by lazy {
            PluginGeneratedSerialDescriptor("com.pritazo.inspire.features.timpani.data.remote.dto.ResponseDto",null,5).apply {
                addElement("statusCode", false)
                addElement("resource", true)
                addElement("requestCharge", false)
                addElement("errorMessage", true)
                addElement("totalCount", true)
            }
        }
    }

}
