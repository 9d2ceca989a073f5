/*
 * Converts a signed-form record to and from kotlinx.serialization formats. The record holds an id,
 * a signature date, an optional signature and comment, and a flag for declining to sign. A single
 * serializer object declares the five elements by index. It decodes them either in order or by
 * index, tracking which arrived in a bit field, and hands encoding to the companion's write. The
 * two strings and the flag are required, while the signature and comment may be absent or null.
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
import serializers.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import serializers.PluginGeneratedSerialDescriptor
import serializers.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@StabilityInferred(parameters = 1)
@Serializable(with = SignedDcafDTO.SignedDcafDTOSerializer::class)
data class SignedDcafDTO(
    val id:String,
    val employeeSignatureDate: String,
    val employeeSignature: String? = null,
    val employeeCommentOnNextSteps: String? = null,
    val employeeElectedToNotSignForm: Boolean
){

    /**
     * As an object it takes no type argument, and the same instance serves every SignedDcafDTO.
     */
    @Keep
    @StabilityInferred(parameters = 0)
    object SignedDcafDTOSerializer : GeneratedSerializer<SignedDcafDTO> {
        /**
         * Index order here, 0 for id through 4 for employeeElectedToNotSignForm, is what
         * deserialize, childSerializers and write rely on; only the two nullable strings are
         * marked optional.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.pritazo.inspire.features.timpani.data.remote.dto.SignedDcafDTO",
                this,5).apply {
                addElement("id", false)
                addElement("employeeSignatureDate", false)
                addElement("employeeSignature",true)
                addElement("employeeCommentOnNextSteps", true)
                addElement("employeeElectedToNotSignForm", false)
            }

        override fun childSerializers():  Array<KSerializer<*>>  {
           return arrayOf(StringSerializer,StringSerializer,StringSerializer.nullable,StringSerializer.nullable,BooleanSerializer)
        }

        override fun deserialize(decoder: Decoder): SignedDcafDTO {
            val dec = decoder.beginStructure(descriptor)
            var bitField = 0
            // id and employeeSignatureDate start null and the flag starts false only as
            // placeholders; the mask check below rejects input that never set them.
            var id:String? = null
            var employeeSignatureDate:String? = null
            var employeeSignature:String? = null
            var employeeCommentOnNextSteps:String? = null
            var employeeElectedToNotSignForm:Boolean = false
            // Sequential decoding means the format supplies every element in index order, so
            // bitField becomes 31, all five bits.
            if (dec.decodeSequentially()) {
                // sequential decoding protocol
                id = dec.decodeStringElement(descriptor, 0);
                employeeSignatureDate = dec.decodeStringElement(descriptor, 1);
                employeeSignature = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer,null);
                employeeCommentOnNextSteps = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer,null);
                employeeElectedToNotSignForm = dec.decodeBooleanElement(descriptor, 4);
                bitField = 31
            } else {
                while (true) {
                    val index = dec.decodeElementIndex(descriptor)
                    if (index == CompositeDecoder.DECODE_DONE) break
                    // Bits per index: id 1, employeeSignatureDate 2, employeeSignature 4,
                    // employeeCommentOnNextSteps 8, employeeElectedToNotSignForm 16; any index
                    // outside 0 to 4 raises SerializationException.
                    when(index){
                        0 -> {
                            id = dec.decodeStringElement(descriptor, 0);
                            bitField = bitField or 1
                        }
                        1 -> {
                            employeeSignatureDate = dec.decodeStringElement(descriptor, 1);
                            bitField = bitField or 2
                        }
                        2 -> {
                            // Passing the current value as the previous one lets a repeated key
                            // decode with the earlier result available.
                            employeeSignature = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer,employeeSignature);
                            bitField = bitField or 4
                        }
                        3 -> {
                            employeeCommentOnNextSteps = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer,employeeCommentOnNextSteps);
                            bitField = bitField or 8
                        }
                        4 -> {
                            employeeElectedToNotSignForm = dec.decodeBooleanElement(descriptor, 4);
                            bitField = bitField or 16
                        }
                        else ->throw SerializationException("An unknown field for index " + index)
                    }
                }
            }
            dec.endStructure(descriptor)
            // id, employeeSignatureDate and employeeElectedToNotSignForm must be present
            if ((bitField and 19) != 19) {
                // Mask 19 is 1 + 2 + 16. Input with id and employeeSignatureDate but no flag gives
                // bitField 3, and 3 and 19 is 3, not 19, so decoding fails instead of falling back
                // to false.
                throwMissingFieldException(bitField, 19, descriptor)
            }
            // The !! operators cannot throw once the mask check passes, since bits 1 and 2 are set
            // only right after those variables receive non-null strings.
            return SignedDcafDTO(id!!, employeeSignatureDate!!, employeeSignature, employeeCommentOnNextSteps,  employeeElectedToNotSignForm);
        }

        override fun serialize(encoder: Encoder, value: SignedDcafDTO) {
            val enc = encoder.beginStructure(descriptor)
            write(value, enc, descriptor)
            enc.endStructure(descriptor)
        }

    }

    /**
     * write encodes the three required elements every time and skips a null signature or comment
     * unless the format asks for defaults to be encoded.
     */
    companion object {
        /** Returns the serializer for SignedDcafDTO. */

        @JvmStatic
        fun write(self: SignedDcafDTO, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.id)
            output.encodeStringElement(serialDesc, 1, self.employeeSignatureDate);
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.employeeSignature != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer,self.employeeSignature);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.employeeCommentOnNextSteps != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer,self.employeeCommentOnNextSteps);
            }
            output.encodeBooleanElement(serialDesc, 4, self.employeeElectedToNotSignForm);
        }
    }
}
