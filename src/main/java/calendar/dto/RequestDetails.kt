/*
 * Converts a shift-request record to and from kotlinx.serialization formats through a hand-written
 * serializer. The record's ten properties map to elements 0 to 9 in declaration order. The date
 * and both shift times go through contextual serializers kept in a shared companion array, and
 * every method looks these up by element index. As a result, the descriptor, that array and each
 * encode or decode step must keep the same index order. Decoding accepts either sequential or
 * keyed input, records each element it reads in a bit mask, and rejects input that lacks any
 * element.
 */
package calendar.dto

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import serializers.DateSerializer
import serializers.ShiftTimeSerializer

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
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
 * The with argument makes the plugin use the nested serializer object rather than generating one
 * for this class.
 */
@Serializable(with = RequestDetails.RequestDetailsSerializer::class)
data class RequestDetails(
    val id: String,
    val date: LocalDate,
    val shiftType: String,
    val shiftBegin: Instant,
    val shiftEnd: Instant,
    val role: String?,
    val facility: String,
    val facilityId: String,
    val department: String,
    val departmentId: String
) {

    /**
     * Produces the usual data-class text shape, listing all ten properties in declaration order; a
     * missing role prints as null.
     */
    override fun toString(): String =
        "RequestDetails(id=" + id + ", date=" + date + ", shiftType=" + shiftType + ", shiftBegin=" + shiftBegin +
            ", shiftEnd=" + shiftEnd + ", role=" + role + ", facility=" + facility + ", facilityId=" + facilityId +
            ", department=" + department + ", departmentId=" + departmentId + ")"

    @OptIn(InternalSerializationApi::class)
    object RequestDetailsSerializer : GeneratedSerializer<RequestDetails> {
        /**
         * Element names and their order define the field names and the indices used throughout
         * this serializer. The false flag marks every element as not optional, including the
         * nullable role, so role must be present in input even when its value is null.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.pritazo.inspire.features.timpani.data.remote.dto.calendar.RequestDetails", this, 10).apply {
                addElement("id", false)
                addElement("date", false)
                addElement("shiftType", false)
                addElement("shiftBegin", false)
                addElement("shiftEnd", false)
                addElement("role", false)
                addElement("facility", false)
                addElement("facilityId", false)
                addElement("department", false)
                addElement("departmentId", false)
            }

        override fun deserialize(decoder: Decoder): RequestDetails {
            val desc = descriptor
            val c = decoder.beginStructure(desc)
            // Only slots 1, 3 and 4 of this array are non-null, so the non-null assertions below
            // are valid only for those indices.
            val ds = getSerializers()
            var id: String? = null
            var date: LocalDate? = null
            var shiftType: String? = null
            var shiftBegin: Instant? = null
            var shiftEnd: Instant? = null
            var role: String? = null
            var facility: String? = null
            var facilityId: String? = null
            var department: String? = null
            var departmentId: String? = null
            // Bit mask of the elements that were read
            var seen = 0
            var index: Int
            // The decoder returns true here when it promises every element in declaration order
            // with none missing. All ten are then read directly and the mask is set to 1023, which
            // is ten one-bits (2^10 − 1).
            if (c.decodeSequentially()) {
                id = c.decodeStringElement(desc, 0)
                date = c.decodeSerializableElement(desc, 1, ds[1]!!, null) as LocalDate
                shiftType = c.decodeStringElement(desc, 2)
                shiftBegin = c.decodeSerializableElement(desc, 3, ds[3]!!, null) as Instant
                shiftEnd = c.decodeSerializableElement(desc, 4, ds[4]!!, null) as Instant
                role = c.decodeNullableSerializableElement(desc, 5, String.serializer(), null)
                facility = c.decodeStringElement(desc, 6)
                facilityId = c.decodeStringElement(desc, 7)
                department = c.decodeStringElement(desc, 8)
                departmentId = c.decodeStringElement(desc, 9)
                seen = 1023
            } else do {
                index = c.decodeElementIndex(desc)
                // Each branch stores a value and sets bit (1 shl index); for example, index 4 sets
                // 0x10 = 16. Passing the earlier value lets a format merge a repeated element, and
                // a repeated string element simply overwrites the previous one. Any index outside
                // 0 to 9 fails.
                when (index) {
                    // Nothing is read for DECODE_DONE; the loop condition below ends the loop.
                    CompositeDecoder.DECODE_DONE -> {}
                    0 -> { id = c.decodeStringElement(desc, 0); seen = seen or 1 }
                    1 -> { date = c.decodeSerializableElement(desc, 1, ds[1]!!, date) as LocalDate; seen = seen or 2 }
                    2 -> { shiftType = c.decodeStringElement(desc, 2); seen = seen or 4 }
                    3 -> { shiftBegin = c.decodeSerializableElement(desc, 3, ds[3]!!, shiftBegin) as Instant; seen = seen or 0x8 }
                    4 -> { shiftEnd = c.decodeSerializableElement(desc, 4, ds[4]!!, shiftEnd) as Instant; seen = seen or 0x10 }
                    5 -> { role = c.decodeNullableSerializableElement(desc, 5, String.serializer(), role); seen = seen or 0x20 }
                    6 -> { facility = c.decodeStringElement(desc, 6); seen = seen or 0x40 }
                    7 -> { facilityId = c.decodeStringElement(desc, 7); seen = seen or 0x80 }
                    8 -> { department = c.decodeStringElement(desc, 8); seen = seen or 0x100 }
                    9 -> { departmentId = c.decodeStringElement(desc, 9); seen = seen or 0x200 }
                    else -> throw SerializationException("An unknown field for index " + index)
                }
            } while (index != CompositeDecoder.DECODE_DONE)
            c.endStructure(desc)

            // All ten elements are required
            if ((seen and 1023) != 1023) {
                // The library reports which required bits are absent from the mask. For example,
                // input lacking only role leaves the mask at 1023 − 32 = 991, so role is named as
                // missing.
                throwMissingFieldException(seen, 1023, desc)
            }

            // Once the mask check passes, every variable has been assigned, so these assertions
            // cannot fail. Role is passed on as decoded and may be null.
            return RequestDetails(
                id!!, date!!, shiftType!!, shiftBegin!!, shiftEnd!!,
                role, facility!!, facilityId!!, department!!, departmentId!!
            )
        }

        /**
         * Writes the same element sequence as writeSelf, but also opens and closes the structure
         * itself.
         */
        override fun serialize(encoder: Encoder, value: RequestDetails) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)

            output.encodeStringElement(desc, 0, value.id)
            output.encodeSerializableElement(desc, 1, getSerializers()[1]!!, value.date)
            output.encodeStringElement(desc, 2, value.shiftType)
            output.encodeSerializableElement(desc, 3, getSerializers()[3]!!, value.shiftBegin)
            output.encodeSerializableElement(desc, 4, getSerializers()[4]!!, value.shiftEnd)
            // Role uses the nullable encoder, so a null role is written as an explicit null and
            // not left out. This keeps the output readable by deserialize, which requires all ten
            // elements.
            output.encodeNullableSerializableElement(desc, 5, String.serializer(), value.role)
            output.encodeStringElement(desc, 6, value.facility)
            output.encodeStringElement(desc, 7, value.facilityId)
            output.encodeStringElement(desc, 8, value.department)
            output.encodeStringElement(desc, 9, value.departmentId)

            output.endStructure(desc)
        }

        /**
         * Returns the serializer for each element in index order; role's entry is wrapped as
         * nullable to match how it is encoded and decoded.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val ds = getSerializers()
            return arrayOf(
                String.serializer(),
                ds[1]!!,
                String.serializer(),
                ds[3]!!,
                ds[4]!!,
                String.serializer().nullable,
                String.serializer(),
                String.serializer(),
                String.serializer(),
                String.serializer()
            )
        }
    }

    companion object {
        /**
         * The array has one slot per element and holds null where the element is handled as a
         * plain string. A ContextualSerializer uses a serializer registered for LocalDate or
         * Instant in the format's serializers module if one exists, and otherwise falls back to
         * DateSerializer or ShiftTimeSerializer.
         */
        @OptIn(ExperimentalSerializationApi::class)
        @Suppress("UNCHECKED_CAST")
        private val serializers: Array<KSerializer<Any?>?> = arrayOf(
            null,
            ContextualSerializer(LocalDate::class, DateSerializer, arrayOf()) as KSerializer<Any?>,
            null,
            ContextualSerializer(Instant::class, ShiftTimeSerializer, arrayOf()) as KSerializer<Any?>,
            ContextualSerializer(Instant::class, ShiftTimeSerializer, arrayOf()) as KSerializer<Any?>,
            null,
            null,
            null,
            null,
            null
        )

        /**
         * Returns the shared array itself, not a copy; changing a slot would affect every later
         * encode and decode.
         */
        fun getSerializers(): Array<KSerializer<Any?>?> {
            return serializers
        }

        /**
         * Encodes the ten elements into a structure the caller has already opened with a matching
         * descriptor, and leaves closing it to the caller. The JvmStatic annotation exposes it as
         * a static method on the JVM.
         */
        @JvmStatic
        fun writeSelf(
            self: RequestDetails,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            output.encodeStringElement(serialDesc, 0, self.id)
            output.encodeSerializableElement(serialDesc, 1, getSerializers()[1]!!, self.date)
            output.encodeStringElement(serialDesc, 2, self.shiftType)
            output.encodeSerializableElement(serialDesc, 3, getSerializers()[3]!!, self.shiftBegin)
            output.encodeSerializableElement(serialDesc, 4, getSerializers()[4]!!, self.shiftEnd)
            output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), self.role)
            output.encodeStringElement(serialDesc, 6, self.facility)
            output.encodeStringElement(serialDesc, 7, self.facilityId)
            output.encodeStringElement(serialDesc, 8, self.department)
            output.encodeStringElement(serialDesc, 9, self.departmentId)
        }

    }
}
