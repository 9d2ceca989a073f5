/*
 * Holds one day of a work list, made of a date plus four optional lists, and serializes it with a
 * hand-written GeneratedSerializer. The companion's serializers array supplies the list
 * serializers by element index and is shared by childSerializers, deserialize and writeSelf. The
 * date always goes through LocalDateIso8601Serializer. Decoding records each element in a five-bit
 * mask, requires only the date and gives each absent list an empty list. Encoding writes the date
 * first, then writes each list unless it equals an empty list and the encoder does not ask for
 * defaults.
 */
package worklist

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import daydetail.EdOpenNeed
import daydetail.OpenNeed
import daydetail.StaffMember
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serializers.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = WorkListDayDetailDTO.WorkListDayDetailSerializer::class)
@StabilityInferred(parameters = 0)
data class WorkListDayDetailDTO(
    val date: LocalDate,
    val staffMembers: List<StaffMember>? = emptyList(),
    val openNeeds: List<OpenNeed>? = emptyList(),
    val edOpenNeeds: List<EdOpenNeed>? = emptyList(),
    val assignmentsForCalendarWeek: List<StaffMember>? = emptyList()
) {
    @Keep
    @StabilityInferred(parameters = 0)
    object WorkListDayDetailSerializer : GeneratedSerializer<WorkListDayDetailDTO> {
        /**
         * Only date is required (false); the four lists are optional (true), which is what lets
         * deserialize fill in defaults and writeSelf skip them. The addElement order fixes indices
         * 0 to 4.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.pritazo.inspire.features.timpani.data.remote.dto.user.worklist.WorkListDayDetailDTO", this, 5).apply {
                addElement("date", false)
                addElement("staffMembers", true)
                addElement("openNeeds", true)
                addElement("edOpenNeeds", true)
                addElement("assignmentsForCalendarWeek", true)
            }

        /**
         * Each list serializer is wrapped in nullable so the List? properties can carry an
         * explicit null through encoding and decoding.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // Index 0 is null because date uses LocalDateIso8601Serializer directly. Indices 1 to 4 line up with the
            // element indices.
            val d = WorkListDayDetailDTO.serializers
            return arrayOf(
                LocalDateIso8601Serializer,
                d[1]!!.nullable,
                d[2]!!.nullable,
                d[3]!!.nullable,
                d[4]!!.nullable
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): WorkListDayDetailDTO {
            val d = descriptor
            val c = decoder.beginStructure(d)
            // dc is indexed by element index. The casts back to typed lists are unchecked because
            // the shared array stores every serializer as KSerializer<Any>.
            val dc = WorkListDayDetailDTO.serializers
            var date: LocalDate? = null
            var staffMembers: List<StaffMember>? = null
            var openNeeds: List<OpenNeed>? = null
            var edOpenNeeds: List<EdOpenNeed>? = null
            var assignmentsForCalendarWeek: List<StaffMember>? = null
            var seen = 0
            // seen uses bit 0 for date and bits 1 to 4 (values 2, 4, 8 and 16) for the four lists.
            // The sequential path marks all five, which totals 31.
            if (c.decodeSequentially()) {
                // the decoder supplies every element in declaration order
                date = c.decodeSerializableElement(d, 0, LocalDateIso8601Serializer, null)
                staffMembers = c.decodeNullableSerializableElement(d, 1, dc[1]!!, null) as List<StaffMember>?
                openNeeds = c.decodeNullableSerializableElement(d, 2, dc[2]!!, null) as List<OpenNeed>?
                edOpenNeeds = c.decodeNullableSerializableElement(d, 3, dc[3]!!, null) as List<EdOpenNeed>?
                assignmentsForCalendarWeek = c.decodeNullableSerializableElement(d, 4, dc[4]!!, null) as List<StaffMember>?
                seen = 31
            } else {
                var loop = true
                while (loop) {
                    // Elements may arrive in any order. Each branch passes the current value as
                    // the previous one, and a repeated index overwrites the earlier result.
                    when (val i = c.decodeElementIndex(d)) {
                        CompositeDecoder.DECODE_DONE -> loop = false
                        0 -> { date = c.decodeSerializableElement(d, 0, LocalDateIso8601Serializer, date); seen = seen or 1 }
                        1 -> { staffMembers = c.decodeNullableSerializableElement(d, 1, dc[1]!!, staffMembers) as List<StaffMember>?; seen = seen or 2 }
                        2 -> { openNeeds = c.decodeNullableSerializableElement(d, 2, dc[2]!!, openNeeds) as List<OpenNeed>?; seen = seen or 4 }
                        3 -> { edOpenNeeds = c.decodeNullableSerializableElement(d, 3, dc[3]!!, edOpenNeeds) as List<EdOpenNeed>?; seen = seen or 8 }
                        4 -> { assignmentsForCalendarWeek = c.decodeNullableSerializableElement(d, 4, dc[4]!!, assignmentsForCalendarWeek) as List<StaffMember>?; seen = seen or 16 }
                        else -> throw SerializationException("An unknown field for index " + i)
                    }
                }
            }
            c.endStructure(d)
            // Only bit 0 is required. Example: input with just a date gives seen = 1, the check
            // passes, and all four lists become empty lists. Input without a date throws, with
            // required mask 1.
            if ((seen and 1) == 0) throwMissingFieldException(seen, 1, d)
            // absent optional elements take their defaults; explicit nulls are kept
            return WorkListDayDetailDTO(
                date!!,
                if ((seen and 2) == 0) emptyList() else staffMembers,
                if ((seen and 4) == 0) emptyList() else openNeeds,
                if ((seen and 8) == 0) emptyList() else edOpenNeeds,
                if ((seen and 16) == 0) emptyList() else assignmentsForCalendarWeek
            )
        }

        /**
         * The structure is opened, the elements are written by writeSelf, and then the structure
         * is closed; the element writes must happen between beginStructure and endStructure.
         */
        override fun serialize(encoder: Encoder, value: WorkListDayDetailDTO) {
            val d = descriptor
            val c = encoder.beginStructure(d)
            WorkListDayDetailDTO.writeSelf(value, c, d)
            c.endStructure(d)
        }
    }

    companion object {
        /**
         * Slots 1 to 4 each hold a ListSerializer built from the element class's serializer().
         * They are cast to KSerializer<Any> so one array can hold them all. The !! on these
         * indices elsewhere relies on the slots being non-null.
         */
        @Suppress("UNCHECKED_CAST")
        private val serializers: Array<KSerializer<Any>?> = arrayOf(
            null,
            ListSerializer(StaffMember.serializer()) as KSerializer<Any>,
            ListSerializer(OpenNeed.serializer()) as KSerializer<Any>,
            ListSerializer(EdOpenNeed.serializer()) as KSerializer<Any>,
            ListSerializer(StaffMember.serializer()) as KSerializer<Any>
        )


        /**
         * The date is always written. Each list is written when the encoder is configured to
         * encode defaults or the value differs from an empty list. List equality compares
         * elements, so any empty list counts as the default and is skipped, while null differs
         * from it and is written as an explicit null. Example: staffMembers = null is written, but
         * an empty staffMembers is written only if shouldEncodeElementDefault returns true.
         */
        @JvmStatic
        fun writeSelf(self: WorkListDayDetailDTO, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val d = WorkListDayDetailDTO.serializers
            output.encodeSerializableElement(serialDesc, 0, LocalDateIso8601Serializer, self.date)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.staffMembers != emptyList<StaffMember>()) {
                output.encodeNullableSerializableElement(serialDesc, 1, d[1]!!, self.staffMembers)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.openNeeds != emptyList<OpenNeed>()) {
                output.encodeNullableSerializableElement(serialDesc, 2, d[2]!!, self.openNeeds)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.edOpenNeeds != emptyList<EdOpenNeed>()) {
                output.encodeNullableSerializableElement(serialDesc, 3, d[3]!!, self.edOpenNeeds)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.assignmentsForCalendarWeek != emptyList<StaffMember>()) {
                output.encodeNullableSerializableElement(serialDesc, 4, d[4]!!, self.assignmentsForCalendarWeek)
            }
        }
    }
}
