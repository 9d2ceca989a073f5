/*
 * Holds one scheduled shift and converts it to and from any kotlinx.serialization format through a
 * hand-written serializer instead of a generated one. ShiftSerializer writes the eighteen
 * properties by descriptor index. It leaves out the five defaulted ones when they hold their
 * default and the format skips defaults. It reads them back in either fixed or keyed order. Date
 * and instant values go through contextual serializers, so a SerializersModule can change their
 * wire form. Decoding records each index it reads in a bitmask and fails if any property without a
 * default never arrived.
 */
package calendar.dto

import kotlinx.datetime.LocalDate
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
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
import serializers.ShiftTimeSerializer

/**
 * The deserializer calls this constructor with positional arguments in descriptor index order, so
 * reordering parameters silently swaps values. The deserializer's starting values for the
 * defaulted parameters must stay equal to these defaults.
 */
@Serializable(with = ShiftSerializer::class)
data class Shift(
    val id: String,
    val name: String = "",
    @Contextual
    val date: LocalDate,
    val shiftType: String,
    @Contextual
    val shiftBegin: Instant,
    @Contextual
    val shiftEnd: Instant,
    val role: String,
    val facility: String,
    val facilityId: String,
    val department: String,
    val departmentId: String,
    val swaps: List<SwapDetails>,
    val canSwap: Boolean? = null,
    val shiftDisplayType: String? = null,
    val moveRequested: Boolean,
    val swapRequested: Boolean,
    val shiftDisplayText: String? = null,
    val incentiveTier: Int = 0
) {
    /**
     * Left empty; the serialization plugin attaches serializer() here, returning ShiftSerializer.
     */
    companion object {
    }
}

/**
 * Element indices, descriptor entries, constructor argument order and the bit masks in deserialize
 * must all agree, so adding a property means updating each of them.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ShiftSerializer : KSerializer<Shift> {

    // Contextual lookup first, falling back to the types' own serializers
    private val dateSerializer: KSerializer<LocalDate> =
        ContextualSerializer(LocalDate::class, LocalDate.serializer(), emptyArray())
    /**
     * Instants fall back to ShiftTimeSerializer, so shiftBegin and shiftEnd use that form unless
     * the module registers one for Instant. Both fields sit above descriptor because object
     * properties initialize top-down and descriptor reads their descriptors.
     */
    private val shiftTimeSerializer: KSerializer<Instant> =
        ContextualSerializer(Instant::class, ShiftTimeSerializer, emptyArray())

    /**
     * Required elements are always written. Optional ones are written when they differ from the
     * constructor default or when the format's shouldEncodeElementDefault returns true, as Json
     * does with encodeDefaults.
     */
    override fun serialize(
        encoder: Encoder,
        value: Shift
    ) {

        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            // When name equals its default and defaults are skipped, index 1 is not written. The
            // deserializer starts name at the same value, so a round trip restores it.
            if (shouldEncodeElementDefault(descriptor, 1) || value.name != "") {
                encodeStringElement(descriptor, 1, value.name)
            }
            encodeSerializableElement(descriptor, 2, dateSerializer, value.date)
            encodeStringElement(descriptor, 3, value.shiftType)
            encodeSerializableElement(descriptor, 4, shiftTimeSerializer, value.shiftBegin)
            encodeSerializableElement(descriptor, 5, shiftTimeSerializer, value.shiftEnd)
            encodeStringElement(descriptor, 6, value.role)
            encodeStringElement(descriptor, 7, value.facility)
            encodeStringElement(descriptor, 8, value.facilityId)
            encodeStringElement(descriptor, 9, value.department)
            encodeStringElement(descriptor, 10, value.departmentId)
            encodeSerializableElement(
                descriptor,
                11,
                ListSerializer(SwapDetails.serializer()),
                value.swaps
            )

            // The nullable optionals are tested against null, so canSwap = false is written but
            // canSwap = null is dropped unless the format requests defaults.
            if (shouldEncodeElementDefault(descriptor, 12) || value.canSwap != null) {
                encodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), value.canSwap)
            }
            if (shouldEncodeElementDefault(descriptor, 13) || value.shiftDisplayType != null) {
                encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.shiftDisplayType)
            }
            // These two have no default, so they are written even when false.
            encodeBooleanElement(descriptor, 14, value.moveRequested)
            encodeBooleanElement(descriptor, 15, value.swapRequested)
            if (shouldEncodeElementDefault(descriptor, 16) || value.shiftDisplayText != null) {
                encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.shiftDisplayText)
            }
            // Under a skip-defaults format, incentiveTier 0 is omitted and 2 is written.
            if (shouldEncodeElementDefault(descriptor, 17) || value.incentiveTier != 0) {
                encodeIntElement(descriptor, 17, value.incentiveTier)
            }

        }
    }

    /**
     * The order of the elements here fixes indices 0 to 17. isOptional = true marks exactly the
     * five defaulted properties, which lets formats accept their absence.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.pritazo.inspire.features.timpani.data.remote.dto.calendar.Shift"
    ) {
        element<String>("id", isOptional = false)
        element<String>("name", isOptional = true)
        element("date", dateSerializer.descriptor, isOptional = false)
        element<String>("shiftType", isOptional = false)
        element("shiftBegin", shiftTimeSerializer.descriptor, isOptional = false)
        element("shiftEnd", shiftTimeSerializer.descriptor, isOptional = false)
        element<String>("role", isOptional = false)
        element<String>("facility", isOptional = false)
        element<String>("facilityId", isOptional = false)
        element<String>("department", isOptional = false)
        element<String>("departmentId", isOptional = false)
        element<List<SwapDetails>>("swaps", isOptional = false)
        element<Boolean?>("canSwap", isOptional = true)
        element<String?>("shiftDisplayType", isOptional = true)
        element<Boolean>("moveRequested", isOptional = false)
        element<Boolean>("swapRequested", isOptional = false)
        element<String?>("shiftDisplayText", isOptional = true)
        element<Int>("incentiveTier", isOptional = true)

    }

    override fun deserialize(decoder: Decoder): Shift {
        return decoder.decodeStructure(descriptor) {

            // Bit per element index that was read
            var seen = 0
            // Required properties start as null so the mask check catches any that are missing.
            // Defaulted ones start at their constructor default, so their absence needs no
            // handling.
            var id:String? = null
            var name: String = ""
            var date:LocalDate? = null
            var shiftType:String? = null
            var shiftBegin:Instant? = null
            var shiftEnd:Instant? = null
            var role:String? = null
            var facility:String? = null
            var facilityId:String? = null
            var department:String? = null
            var departmentId:String? = null
            var swaps:List<SwapDetails>? = null
            var canSwap:Boolean? = null
            var shiftDisplayType:String? = null
            // These start false only because a Boolean local needs a value; they stay required
            // through bits 14 and 15.
            var moveRequested = false
            var swapRequested = false
            var shiftDisplayText:String? = null
            var incentiveTier = 0

            // This path is taken only when the decoder promises every element in index order, so
            // all eighteen are read, including the optional ones.
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                name = decodeStringElement(descriptor, 1)
                date = decodeSerializableElement(descriptor, 2, dateSerializer, null)
                shiftType = decodeStringElement(descriptor, 3)
                shiftBegin = decodeSerializableElement(descriptor, 4, shiftTimeSerializer, null)
                shiftEnd = decodeSerializableElement(descriptor, 5, shiftTimeSerializer, null)
                role = decodeStringElement(descriptor, 6)
                facility = decodeStringElement(descriptor, 7)
                facilityId = decodeStringElement(descriptor, 8)
                department = decodeStringElement(descriptor, 9)
                departmentId = decodeStringElement(descriptor, 10)
                swaps = decodeSerializableElement(
                    descriptor,
                    11,
                    ListSerializer(SwapDetails.serializer()),
                    null
                )
                canSwap = decodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), null)
                shiftDisplayType = decodeNullableSerializableElement(descriptor, 13, String.serializer(), null)
                moveRequested = decodeBooleanElement(descriptor, 14)
                swapRequested = decodeBooleanElement(descriptor, 15)
                shiftDisplayText = decodeNullableSerializableElement(descriptor, 16, String.serializer(), null)
                incentiveTier = decodeIntElement(descriptor, 17)
                // 0x3ffff sets bits 0 through 17, marking every element as read.
                seen = 0x3ffff
            } else {
                // Keyed formats return indices in any order until DECODE_DONE. Each branch stores
                // its value and sets bit 1 shl index; for example, index 4 sets 0x10.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            id = decodeStringElement(descriptor, 0)
                            seen = seen or 0x1
                        }
                        1 -> {
                            name = decodeStringElement(descriptor, 1)
                            seen = seen or 0x2
                        }
                        2 -> {
                            // A repeated key passes the value read so far as previousValue to the
                            // element serializer, while string elements simply overwrite.
                            date = decodeSerializableElement(descriptor, 2, dateSerializer, date)
                            seen = seen or 0x4
                        }
                        3 -> {
                            shiftType = decodeStringElement(descriptor, 3)
                            seen = seen or 0x8
                        }
                        4 -> {
                            shiftBegin = decodeSerializableElement(descriptor, 4, shiftTimeSerializer, shiftBegin)
                            seen = seen or 0x10
                        }
                        5 -> {
                            shiftEnd = decodeSerializableElement(descriptor, 5, shiftTimeSerializer, shiftEnd)
                            seen = seen or 0x20
                        }
                        6 -> {
                            role = decodeStringElement(descriptor, 6)
                            seen = seen or 0x40
                        }
                        7 -> {
                            facility = decodeStringElement(descriptor, 7)
                            seen = seen or 0x80
                        }
                        8 -> {
                            facilityId = decodeStringElement(descriptor, 8)
                            seen = seen or 0x100
                        }
                        9 -> {
                            department = decodeStringElement(descriptor, 9)
                            seen = seen or 0x200
                        }
                        10 -> {
                            departmentId = decodeStringElement(descriptor, 10)
                            seen = seen or 0x400
                        }
                        11 -> {
                            swaps = decodeSerializableElement(
                                descriptor,
                                11,
                                ListSerializer(SwapDetails.serializer()),
                                swaps
                            )
                            seen = seen or 0x800
                        }
                        12 -> {
                            canSwap = decodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), canSwap)
                            seen = seen or 0x1000
                        }
                        13 -> {
                            shiftDisplayType = decodeNullableSerializableElement(descriptor, 13, String.serializer(), shiftDisplayType)
                            seen = seen or 0x2000
                        }
                        14 -> {
                            moveRequested = decodeBooleanElement(descriptor, 14)
                            seen = seen or 0x4000
                        }
                        15 -> {
                            swapRequested = decodeBooleanElement(descriptor, 15)
                            seen = seen or 0x8000
                        }
                        16 -> {
                            shiftDisplayText = decodeNullableSerializableElement(descriptor, 16, String.serializer(), shiftDisplayText)
                            seen = seen or 0x10000
                        }
                        17 -> {
                            incentiveTier = decodeIntElement(descriptor, 17)
                            seen = seen or 0x20000
                        }
                        else -> throw SerializationException("An unknown field for index " + index)
                    }
                }
            }
            // All elements without a default value are required
            if (0xcffd != (seen and 0xcffd)) {
                // 0xcffd sets bits 0, 2 to 11, 14 and 15, the thirteen indices without defaults.
                // If only shiftEnd is missing, bit 0x20 is clear, the masked value differs, and
                // the thrown exception names the absent fields from the descriptor.
                throwMissingFieldException(seen, 0xcffd, descriptor)
            }
                // The !! operators follow the mask check, so each required local has already
                // received a non-null value.
                Shift(
                    id!!,
                    name,
                    date!!,
                    shiftType!!,
                    shiftBegin!!,
                    shiftEnd!!,
                    role!!,
                    facility!!,
                    facilityId!!,
                    department!!,
                    departmentId!!,
                    swaps!!,
                    canSwap,
                    shiftDisplayType,
                    moveRequested,
                    swapRequested,
                    shiftDisplayText,
                    incentiveTier
                )
            }
        }
}
