/*
 * Holds a shift on a given date, with its type, start and end instants, role, facility, department
 * and an incentive tier, and serializes it through its own serializer object that reads and writes
 * twelve elements by fixed index. Encoding runs from PickupDetailsSerializer.serialize through the
 * companion writeSelf into the instance writeSelf, which writes the elements in index order.
 * Decoding accepts either sequential or indexed input, records each index it sees in a bit mask,
 * and rejects input that lacks a required element before building the object. The date and both
 * instants get their serializers from one private array of ContextualSerializers, so encoding and
 * decoding resolve them the same way.
 */
package calendar.dto

import kotlinx.datetime.LocalDate
import kotlinx.datetime.Instant
import serializers.DateSerializer
import serializers.ShiftTimeSerializer

import kotlinx.serialization.Contextual
import kotlinx.serialization.ContextualSerializer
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
 * Element indices 0 to 11 follow the constructor order. name and incentiveTier have defaults and
 * are the only elements that may be absent when decoding, while role must be present even though
 * its value may be null.
 */
@Serializable(with = PickupDetails.Companion.PickupDetailsSerializer::class)
data class PickupDetails (
    val id: String,
    val name: String? = null,
    @Contextual
    val date: LocalDate,

    val shiftType: String,

    @Contextual
    val shiftBegin: Instant,

    @Contextual
    val shiftEnd: Instant,

    val role: String?,

    val facility: String,

    val facilityId: String,

    val department: String,

    val departmentId: String,

    val incentiveTier: Int = 0
) {
    /**
     * Expects an encoder that is already inside the structure, because the caller owns
     * beginStructure and endStructure. name is skipped when null and incentiveTier when 0 unless
     * the format asks for defaults, but role is written even when null because it has no default.
     */
    @Suppress("UNCHECKED_CAST")
    fun writeSelf(output: CompositeEncoder, serialDesc: SerialDescriptor){
        output.encodeStringElement(serialDesc, 0, id)
        if (output.shouldEncodeElementDefault(serialDesc, 1) || name != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), name)
        }
        // The unchecked cast holds because index 2 of childSerializers is a ContextualSerializer
        // for LocalDate, and indices 4 and 5 are ContextualSerializers for Instant.
        output.encodeSerializableElement(serialDesc,2, childSerializers[2] as KSerializer<LocalDate>, date)
        output.encodeStringElement(serialDesc, 3, shiftType)
        output.encodeSerializableElement(serialDesc, 4, childSerializers[4] as KSerializer<Instant>, shiftBegin)
        output.encodeSerializableElement(serialDesc, 5, childSerializers[5] as KSerializer<Instant>, shiftEnd)
        output.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), role)
        output.encodeStringElement(serialDesc, 7, facility)
        output.encodeStringElement(serialDesc, 8, facilityId)
        output.encodeStringElement(serialDesc, 9, department)
        output.encodeStringElement(serialDesc, 10, departmentId)
        if (output.shouldEncodeElementDefault(serialDesc, 11) || incentiveTier != 0) {
            output.encodeIntElement(serialDesc, 11, incentiveTier)
        }
    }

    companion object {
        /**
         * The element indices are shared by the descriptor, writeSelf and the decoding switch.
         * Reordering the constructor, the addElement calls or an index literal in one place
         * without the others would assign values to the wrong fields.
         */
        @OptIn(InternalSerializationApi::class)
        object PickupDetailsSerializer: GeneratedSerializer<PickupDetails>{
            /**
             * The boolean passed to addElement marks an element optional, and it is true only for
             * name and incentiveTier. This matches the constructor defaults and the required mask
             * 2045 used in deserialize.
             */
            override val descriptor =
                PluginGeneratedSerialDescriptor(
                    "com.pritazo.inspire.features.timpani.data.remote.dto.calendar.PickupDetails",
                    PickupDetailsSerializer,
                    12
                ).also {
                    it.addElement("id", false)
                    it.addElement("name", true)
                    it.addElement("date", false)
                    it.addElement("shiftType", false)
                    it.addElement("shiftBegin", false)
                    it.addElement("shiftEnd", false)
                    it.addElement("role", false)
                    it.addElement("facility", false)
                    it.addElement("facilityId", false)
                    it.addElement("department", false)
                    it.addElement("departmentId", false)
                    it.addElement("incentiveTier", true)
                }
            /**
             * Indices 2, 4 and 5 reuse the contextual entries from the companion array, so the
             * serializers reported here match the ones used to encode and decode. The !! holds
             * because those three entries are non-null.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                val ds = childSerializers
                return arrayOf(
                    String.serializer(),
                    String.serializer().nullable,
                    ds[2]!!,
                    String.serializer(),
                    ds[4]!!,
                    ds[5]!!,
                    String.serializer().nullable,
                    String.serializer(),
                    String.serializer(),
                    String.serializer(),
                    String.serializer(),
                    Int.serializer()
                )
            }

            @Suppress("UNCHECKED_CAST")
            override fun deserialize(decoder: Decoder): PickupDetails {
                var id: String? = null
                var name: String? = null
                var date: LocalDate? = null
                var shiftType: String? = null
                var shiftBegin: Instant? = null
                var shiftEnd: Instant? = null
                var role: String? = null
                var facility: String? = null
                var facilityId: String? = null
                var department: String? = null
                var departmentId: String? = null
                var incentiveTier = 0
                var seen = 0

                val c = decoder.beginStructure(descriptor)
                val ds = childSerializers
                // Here every element is read once in index order, and seen becomes 4095, which
                // sets all twelve bits, so the required check passes.
                if (c.decodeSequentially()) { // sequential decoding protocol
                    id = c.decodeStringElement(descriptor, 0)
                    name = c.decodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
                    date = c.decodeSerializableElement(descriptor, 2, ds[2] as KSerializer<LocalDate>, date)
                    shiftType = c.decodeStringElement(descriptor, 3)
                    shiftBegin = c.decodeSerializableElement(descriptor, 4, ds[4] as KSerializer<Instant>, shiftBegin)
                    shiftEnd = c.decodeSerializableElement(descriptor, 5, ds[5] as KSerializer<Instant>, shiftEnd)
                    role = c.decodeNullableSerializableElement(descriptor, 6, String.serializer(), role)
                    facility = c.decodeStringElement(descriptor, 7)
                    facilityId = c.decodeStringElement(descriptor, 8)
                    department = c.decodeStringElement(descriptor, 9)
                    departmentId = c.decodeStringElement(descriptor, 10)
                    incentiveTier = c.decodeIntElement(descriptor, 11)
                    seen = 4095
                } else {
                    // Otherwise the decoder reports indices in input order until DECODE_DONE. A
                    // repeated index overwrites the earlier value and sets the same bit again,
                    // while an index outside 0 to 11 throws.
                    var flag = true
                    while (flag) {
                        when (val i = c.decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> flag = false
                            0 -> {
                                id = c.decodeStringElement(descriptor, 0)
                                seen = seen or 0x1
                            }
                            1 -> {
                                name = c.decodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
                                seen = seen or 0x2
                            }
                            2 -> {
                                date = c.decodeSerializableElement(descriptor, 2, ds[2] as KSerializer<LocalDate>, date)
                                seen = seen or 0x4
                            }
                            3 -> {
                                shiftType = c.decodeStringElement(descriptor, 3)
                                seen = seen or 0x8
                            }
                            4 -> {
                                shiftBegin = c.decodeSerializableElement(descriptor, 4, ds[4] as KSerializer<Instant>, shiftBegin)
                                seen = seen or 0x10
                            }
                            5 -> {
                                shiftEnd = c.decodeSerializableElement(descriptor, 5, ds[5] as KSerializer<Instant>, shiftEnd)
                                seen = seen or 0x20
                            }
                            6 -> {
                                role = c.decodeNullableSerializableElement(descriptor, 6, String.serializer(), role)
                                seen = seen or 0x40
                            }
                            7 -> {
                                facility = c.decodeStringElement(descriptor, 7)
                                seen = seen or 0x80
                            }
                            8 -> {
                                facilityId = c.decodeStringElement(descriptor, 8)
                                seen = seen or 0x100
                            }
                            9 -> {
                                department = c.decodeStringElement(descriptor, 9)
                                seen = seen or 0x200
                            }
                            10 -> {
                                departmentId = c.decodeStringElement(descriptor, 10)
                                seen = seen or 0x400
                            }
                            11 -> {
                                incentiveTier = c.decodeIntElement(descriptor, 11)
                                seen = seen or 0x800
                            }
                            else -> throw SerializationException("An unknown field for index " + i)
                        }
                    }
                }
                c.endStructure(descriptor)
                // every element except name and incentiveTier is required
                if (2045 != (seen and 0x7fd)) {
                    // 0x7fd equals 2045 and leaves out bit 0x2 (name) and bit 0x800
                    // (incentiveTier). For example, if department (0x200) is missing, seen and
                    // 0x7fd gives 1533, so decoding fails and names the missing element instead of
                    // reaching the !! below.
                    throwMissingFieldException(seen, 2045, descriptor)
                }
                // The !! casts on required fields are reached only after the mask check has
                // passed. role is passed as read, so it may be null.
                return PickupDetails(id!!, name, date!!, shiftType!!, shiftBegin!!, shiftEnd!!, role, facility!!, facilityId!!, department!!, departmentId!!, incentiveTier)
            }

            /**
             * Encoding checks no fields, since the non-null constructor types already guarantee
             * the required values. The companion writeSelf fills the structure between
             * beginStructure and endStructure.
             */
            override fun serialize(encoder: Encoder, value: PickupDetails) {
                val c = encoder.beginStructure(descriptor)
                writeSelf(value, c, descriptor)
                c.endStructure(descriptor)
            }

        }


        // Contextual serializers for the date and shift time elements, by element index
        private val childSerializers: Array<KSerializer<*>?> =
            arrayOf(null, null, ContextualSerializer(LocalDate::class, DateSerializer, emptyArray()), null, ContextualSerializer(Instant::class, ShiftTimeSerializer, emptyArray()), ContextualSerializer(Instant::class, ShiftTimeSerializer, emptyArray()), null, null, null, null, null, null)

        @JvmStatic
        fun writeSelf(self: PickupDetails, output: CompositeEncoder, serialDesc: SerialDescriptor){
            self.writeSelf(output, serialDesc)
        }
    }
}
