/*
 * Describes one shift option and converts it to and from a serialized form through a hand-written
 * GeneratedSerializer. It holds identifiers, a date, an optional role, optional start and end
 * times, a length in hours, a department and a home-department flag. Decoding goes through
 * deserialize, which fills local variables either in one fixed sequence or by index lookup. It
 * records each decoded element in a bit mask and builds the object only when all nine bits are
 * set. Encoding opens a structure and hands the element writes to the companion's writeSelf, so
 * the descriptor, childSerializers, deserialize and writeSelf must all agree on indices 0 to 8.
 */
package worklist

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
import serializers.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import serializers.PluginGeneratedSerialDescriptor
import serializers.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ShiftOptionDTO.ShiftOptionSerializer::class)
@StabilityInferred(parameters = 1)
data class ShiftOptionDTO(
    val shiftOptionId: String,
    val date: String,
    val role: String?,
    val startTimeHhmm: String?,
    val endTimeHhmm: String?,
    val shiftLengthHours: Float,
    val department: String,
    val departmentId: String,
    val inHomeDepartment: Boolean
) {
    @Keep
    @StabilityInferred(parameters = 0)
    object ShiftOptionSerializer : GeneratedSerializer<ShiftOptionDTO> {
        /**
         * Every element is registered as required (false), including the three nullable strings.
         * An absent key therefore fails decoding, while an explicit null is accepted. The order of
         * the addElement calls fixes the indices 0 to 8 used by every other method here.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.pritazo.inspire.features.timpani.data.remote.dto.user.worklist.ShiftOptionDTO", this, 9).apply {
                addElement("shiftOptionId", false)
                addElement("date", false)
                addElement("role", false)
                addElement("startTimeHhmm", false)
                addElement("endTimeHhmm", false)
                addElement("shiftLengthHours", false)
                addElement("department", false)
                addElement("departmentId", false)
                addElement("inHomeDepartment", false)
            }

        /**
         * Lists the element serializers in index order; indices 2 to 4 are nullable wrappers so
         * they match the String? properties role, startTimeHhmm and endTimeHhmm.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val sp = StringSerializer
            return arrayOf(
                sp, sp, sp.nullable, sp.nullable, sp.nullable,
                FloatSerializer, sp, sp, BooleanSerializer
            )
        }

        /**
         * Tracks decoded elements in seen, one bit per index: bit 0 (value 1) is shiftOptionId and
         * bit 8 (value 0x100) is inHomeDepartment.
         */
        override fun deserialize(decoder: Decoder): ShiftOptionDTO {
            val d = descriptor
            val c = decoder.beginStructure(d)
            var shiftOptionId: String? = null
            var date: String? = null
            var role: String? = null
            var startTimeHhmm: String? = null
            var endTimeHhmm: String? = null
            // The float and boolean start at 0 and false only as placeholders; the mask check
            // after decoding rejects input that never set them.
            var shiftLengthHours = 0f
            var department: String? = null
            var departmentId: String? = null
            var inHomeDepartment = false
            var seen = 0
            if (c.decodeSequentially()) {
                // the decoder supplies every element in declaration order
                shiftOptionId = c.decodeStringElement(d, 0)
                date = c.decodeStringElement(d, 1)
                role = c.decodeNullableSerializableElement(d, 2, StringSerializer, null)
                startTimeHhmm = c.decodeNullableSerializableElement(d, 3, StringSerializer, null)
                endTimeHhmm = c.decodeNullableSerializableElement(d, 4, StringSerializer, null)
                shiftLengthHours = c.decodeFloatElement(d, 5)
                department = c.decodeStringElement(d, 6)
                departmentId = c.decodeStringElement(d, 7)
                inHomeDepartment = c.decodeBooleanElement(d, 8)
                // 0x1FF is the nine low bits set, binary 111111111, so the sequential path counts
                // every element as present.
                seen = 0x1FF
            } else {
                var loop = true
                while (loop) {
                    // Elements may arrive in any order. If an index repeats, the last value wins,
                    // and the nullable strings pass their current value as the previous one.
                    when (val i = c.decodeElementIndex(d)) {
                        CompositeDecoder.DECODE_DONE -> loop = false
                        0 -> { shiftOptionId = c.decodeStringElement(d, 0); seen = seen or 1 }
                        1 -> { date = c.decodeStringElement(d, 1); seen = seen or 2 }
                        2 -> { role = c.decodeNullableSerializableElement(d, 2, StringSerializer, role); seen = seen or 4 }
                        3 -> { startTimeHhmm = c.decodeNullableSerializableElement(d, 3, StringSerializer, startTimeHhmm); seen = seen or 8 }
                        4 -> { endTimeHhmm = c.decodeNullableSerializableElement(d, 4, StringSerializer, endTimeHhmm); seen = seen or 0x10 }
                        5 -> { shiftLengthHours = c.decodeFloatElement(d, 5); seen = seen or 0x20 }
                        6 -> { department = c.decodeStringElement(d, 6); seen = seen or 0x40 }
                        7 -> { departmentId = c.decodeStringElement(d, 7); seen = seen or 0x80 }
                        8 -> { inHomeDepartment = c.decodeBooleanElement(d, 8); seen = seen or 0x100 }
                        else -> throw SerializationException("An unknown field for index " + i)
                    }
                }
            }
            c.endStructure(d)
            // Example: input without a role key leaves bit 2 (value 4) clear, so seen is 0x1FB.
            // That differs from 0x1FF, and throwMissingFieldException reports the missing element
            // using the mask and the descriptor.
            if (seen != 0x1FF) throwMissingFieldException(seen, 0x1FF, d)
            // The !! assertions cannot fail once the mask check has passed, because each required
            // string element was decoded to a non-null String; role and the two time fields may
            // still be null.
            return ShiftOptionDTO(shiftOptionId!!, date!!, role, startTimeHhmm, endTimeHhmm, shiftLengthHours, department!!, departmentId!!, inHomeDepartment)
        }

        override fun serialize(encoder: Encoder, value: ShiftOptionDTO) {
            val d = descriptor
            val c = encoder.beginStructure(d)
            // delegate to companion writeSelf
            ShiftOptionDTO.writeSelf(value, c, d)
            c.endStructure(d)
        }
    }

    companion object {

        /**
         * JvmStatic makes writeSelf a static method on the class for Java callers. All nine
         * elements are written unconditionally in index order, so null strings are written as
         * explicit nulls rather than omitted. This matches the descriptor marking every element as
         * required.
         */
        @JvmStatic
        fun writeSelf(self: ShiftOptionDTO, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val sp = StringSerializer
            output.encodeStringElement(serialDesc, 0, self.shiftOptionId)
            output.encodeStringElement(serialDesc, 1, self.date)
            output.encodeNullableSerializableElement(serialDesc, 2, sp, self.role)
            output.encodeNullableSerializableElement(serialDesc, 3, sp, self.startTimeHhmm)
            output.encodeNullableSerializableElement(serialDesc, 4, sp, self.endTimeHhmm)
            output.encodeFloatElement(serialDesc, 5, self.shiftLengthHours)
            output.encodeStringElement(serialDesc, 6, self.department)
            output.encodeStringElement(serialDesc, 7, self.departmentId)
            output.encodeBooleanElement(serialDesc, 8, self.inHomeDepartment)
        }
    }
}
