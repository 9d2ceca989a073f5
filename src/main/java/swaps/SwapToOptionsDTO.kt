/*
 * Converts a shift swap option record (person, role, department, shift start and end, and three
 * flags) to and from any kotlinx.serialization format, using a hand-written serializer instead of
 * one the plugin would produce. The descriptor fixes thirteen required elements by index.
 * serialize opens a structure and hands each field to writeSelf in index order. deserialize reads
 * the fields either in one fixed pass or by index in any order, keeping a bit per field. Both
 * LocalDateTime fields go through contextual serializers held in a shared companion array, so
 * encoding and decoding resolve the same serializer for slots 4 and 6.
 */
package swaps

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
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
 * The with argument makes the library use the companion's serializer for this class, so any change
 * to the constructor's fields must be copied by hand into the descriptor, both decode branches,
 * writeSelf and childSerializers().
 */
@Serializable(with = SwapToOptionsDTO.Companion.SwapToOptionsDtoSerializer::class)
data class SwapToOptionsDTO(
    val id :String,
    val firstName: String,
    val lastName: String,
    val roleAssignment: String,
    val shiftStartTimestamp: LocalDateTime,
    val shiftStartTimeHhmm: String,
    val shiftEndTimestamp: LocalDateTime,
    val shiftEndTimeHhmm: String,
    val departmentAbbreviation:String,
    val dayOrNight:String,
    val isHomeDepartment :Boolean,
    val isAutoApproved : Boolean,
    val isPreceptor: Boolean
) {
    /**
     * The array below has one slot per element index, 13 in all. Slots 4 and 6 are read by
     * position from deserialize, writeSelf and childSerializers(), so inserting a field shifts
     * every index after it in all of those places.
     */
    companion object {
        // Only the two timestamp fields need a serializer of their own; the others use the primitive ones
        private val childSerializers = arrayOf<KSerializer<*>?>(null, null, null, null,
            ContextualSerializer(LocalDateTime::class, LocalDateTimeIso8601Serializer, emptyArray()),
        null,
            ContextualSerializer(LocalDateTime::class, LocalDateTimeIso8601Serializer, emptyArray()),
        null,null,null,null,null,null)

        @OptIn(InternalSerializationApi::class)
        object SwapToOptionsDtoSerializer : GeneratedSerializer<SwapToOptionsDTO> {
            // Each addElement call takes the next index, so the order here defines the indices 0
            // to 12 that the when branches and writeSelf use. The false argument marks every
            // element as required rather than optional. The count 13 passed to the descriptor must
            // equal the number of elements added.
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pritazo.inspire.features.timpani.data.remote.dto.veldetro.swaps.SwapToOptionsDTO", this, 13).apply {
                addElement("id", false)
                addElement("firstName", false)
                addElement("lastName", false)
                addElement("roleAssignment", false)
                addElement("shiftStartTimestamp", false)
                addElement("shiftStartTimeHhmm", false)
                addElement("shiftEndTimestamp", false)
                addElement("shiftEndTimeHhmm", false)
                addElement("departmentAbbreviation", false)
                addElement("dayOrNight", false)
                addElement("isHomeDepartment", false)
                addElement("isAutoApproved", false)
                addElement("isPreceptor", false)
            }

            override fun deserialize(decoder: Decoder): SwapToOptionsDTO {
                // Each field is collected into a nullable local, so an absent field can be
                // detected rather than silently given a default.
                return with(decoder.beginStructure(descriptor)) {
                    var id: String? = null
                    var firstName: String? = null
                    var lastName: String? = null
                    var roleAssignment: String? = null
                    var shiftStartTimestamp: LocalDateTime? = null
                    var shiftStartTimeHhmm: String? = null
                    var shiftEndTimestamp: LocalDateTime? = null
                    var shiftEndTimeHhmm: String? = null
                    var departmentAbbreviation: String? = null
                    var dayOrNight: String? = null
                    var isHomeDepartment: Boolean? = null
                    var isAutoApproved: Boolean? = null
                    var isPreceptor: Boolean? = null
                    // One bit per field read; all 13 bits (8191) must be set
                    var mask = 0
                    // A format that reports sequential decoding promises every element in index
                    // order. Each element is therefore read once without asking for indices, and
                    // the mask is set to all 13 bits in one step.
                    if (decodeSequentially()) {
                        id = decodeStringElement(descriptor, 0)
                        firstName = decodeStringElement(descriptor, 1)
                        lastName = decodeStringElement(descriptor, 2)
                        roleAssignment = decodeStringElement(descriptor, 3)
                        // The local, still null at this point, is passed as the previous value
                        // that decodeSerializableElement may merge into.
                        shiftStartTimestamp = decodeSerializableElement(descriptor, 4, childSerializers[4] as KSerializer<LocalDateTime>, shiftStartTimestamp)
                        shiftStartTimeHhmm = decodeStringElement(descriptor, 5)
                        shiftEndTimestamp = decodeSerializableElement(descriptor, 6, childSerializers[6] as KSerializer<LocalDateTime>, shiftEndTimestamp)
                        shiftEndTimeHhmm = decodeStringElement(descriptor, 7)
                        departmentAbbreviation = decodeStringElement(descriptor, 8)
                        dayOrNight = decodeStringElement(descriptor, 9)
                        isHomeDepartment= decodeBooleanElement(descriptor, 10)
                        isAutoApproved = decodeBooleanElement(descriptor, 11)
                        isPreceptor = decodeBooleanElement(descriptor, 12)
                        mask = 8191
                    } else {
                        // Here the format names each element's index, so fields may arrive in any
                        // order. A repeated index overwrites the earlier value, and its mask bit,
                        // already set, stays the same.
                        while (true) {
                            when (val index = decodeElementIndex(descriptor)) {
                                0 -> {
                                    id = decodeStringElement(descriptor, 0)
                                    mask = mask or 0x1
                                }
                                1 -> {
                                    firstName = decodeStringElement(descriptor, 1)
                                    mask = mask or 0x2
                                }
                                2 -> {
                                    lastName = decodeStringElement(descriptor, 2)
                                    mask = mask or 0x4
                                }
                                3 -> {
                                    roleAssignment = decodeStringElement(descriptor, 3)
                                    mask = mask or 0x8
                                }
                                4 -> {
                                    shiftStartTimestamp = decodeSerializableElement(descriptor, 4, childSerializers[4] as KSerializer<LocalDateTime>, shiftStartTimestamp)
                                    mask = mask or 0x10
                                }
                                5 -> {
                                    shiftStartTimeHhmm = decodeStringElement(descriptor, 5)
                                    mask = mask or 0x20
                                }
                                6 -> {
                                    shiftEndTimestamp = decodeSerializableElement(descriptor, 6, childSerializers[6] as KSerializer<LocalDateTime>, shiftEndTimestamp)
                                    mask = mask or 0x40
                                }
                                7 -> {
                                    shiftEndTimeHhmm = decodeStringElement(descriptor, 7)
                                    mask = mask or 0x80
                                }
                                8 -> {
                                    departmentAbbreviation = decodeStringElement(descriptor, 8)
                                    mask = mask or 0x100
                                }
                                9 -> {
                                    dayOrNight = decodeStringElement(descriptor,9)
                                    mask = mask or 0x200
                                }
                                10 -> {
                                    isHomeDepartment = decodeBooleanElement(descriptor, 10)
                                    mask = mask or 0x400
                                }
                                11 -> {
                                    isAutoApproved = decodeBooleanElement(descriptor, 11)
                                    mask = mask or 0x800
                                }
                                12 -> {
                                    isPreceptor = decodeBooleanElement(descriptor,12)
                                    mask = mask or 0x1000
                                }
                                // DECODE_DONE ends the loop. Any other index outside 0 to 12 is
                                // rejected with an exception rather than skipped.
                                CompositeDecoder.DECODE_DONE -> break
                                else -> throw SerializationException("An unknown field for index " + index)
                            }
                        }
                    }
                    // The structure is closed before the completeness check, so an error raised by
                    // endStructure surfaces before any missing-field error.
                    endStructure(descriptor)
                    // Example: if only isPreceptor is absent, bit 0x1000 (4096) is never set, so
                    // mask is 8191 - 4096 = 4095. throwMissingFieldException compares that with
                    // 8191 and uses the descriptor to name the missing element.
                    if (mask != 8191) {
                        throwMissingFieldException(mask, 8191, descriptor)
                    }
                    // Every !! here holds because a set mask bit means its local was assigned, and
                    // reaching this line requires all 13 bits.
                    SwapToOptionsDTO(id = id!!, firstName = firstName!!, lastName = lastName!!, roleAssignment = roleAssignment!!, shiftStartTimestamp = shiftStartTimestamp!!, shiftStartTimeHhmm = shiftStartTimeHhmm!!, shiftEndTimestamp = shiftEndTimestamp!!, shiftEndTimeHhmm = shiftEndTimeHhmm!!, departmentAbbreviation = departmentAbbreviation!!, dayOrNight = dayOrNight!!, isHomeDepartment = isHomeDepartment!!, isAutoApproved = isAutoApproved!!, isPreceptor = isPreceptor!!)
                }
            }

            // writeSelf only writes the elements; opening and closing the structure happen here,
            // around that call.
            override fun serialize(encoder: Encoder, value: SwapToOptionsDTO) {
                val output = encoder.beginStructure(descriptor)
                writeSelf(value, output, descriptor)
                output.endStructure(descriptor)
            }

            // Inside this object, childSerializers[n] without parentheses refers to the
            // companion's array, not to this function. The list follows element order and reuses
            // the same contextual instances for indices 4 and 6, whose !! holds because those two
            // slots are set.
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf( String.serializer(), String.serializer(), String.serializer(), String.serializer(), childSerializers[4]!!, String.serializer(), childSerializers[6]!!, String.serializer(), String.serializer(), String.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer() )
            }
        }


        /**
         * Writes all 13 elements unconditionally in index order, the same order the sequential
         * branch of deserialize reads them. serialDesc supplies the element names for formats that
         * need them.
         */
        @JvmStatic
        internal fun writeSelf(self: SwapToOptionsDTO, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            with(output) {
                encodeStringElement(serialDesc, 0, self.id)
                encodeStringElement(serialDesc, 1, self.firstName)
                encodeStringElement(serialDesc, 2, self.lastName)
                encodeStringElement(serialDesc, 3, self.roleAssignment)
                // The contextual serializer is looked up in the format's SerializersModule at run
                // time, falling back to LocalDateTimeIso8601Serializer when none is registered there. Decode uses the same
                // slot, so both directions agree.
                encodeSerializableElement(serialDesc, 4, childSerializers[4] as KSerializer<LocalDateTime>, self.shiftStartTimestamp)
                encodeStringElement(serialDesc, 5, self.shiftStartTimeHhmm)
                encodeSerializableElement(serialDesc, 6, childSerializers[6] as KSerializer<LocalDateTime>, self.shiftEndTimestamp)
                encodeStringElement(serialDesc, 7, self.shiftEndTimeHhmm)
                encodeStringElement(serialDesc, 8, self.departmentAbbreviation)
                encodeStringElement(serialDesc, 9, self.dayOrNight)
                encodeBooleanElement(serialDesc, 10, self.isHomeDepartment)
                encodeBooleanElement(serialDesc, 11, self.isAutoApproved)
                encodeBooleanElement(serialDesc, 12, self.isPreceptor)
            }
        }
    }
}
