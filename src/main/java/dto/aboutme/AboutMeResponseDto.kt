/*
 * Holds time-in-facility, specialty, secondary specialty and role counts, several optional
 * attributes, a completion marker and six competency lists, and converts them to and from a serial
 * format through a custom kotlinx.serialization serializer. Encoding runs serialize, then
 * beginStructure, then writeSelf, then endStructure, and writeSelf emits each property under a
 * fixed element index. Decoding reads the elements either in one sequential pass or by index in a
 * loop, setting one bit of an integer per index read. It then checks those bits against a mask of
 * required elements before building the object. Indices 0 to 18 are shared by the descriptor,
 * childSerializers, writeSelf and both decode paths, so adding or reordering a property means
 * changing all of them and the bit masks together.
 */
package dto.aboutme

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serializers.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The constructor parameters map, in declaration order, to element indices 0 through 18. Only
 * proficiencyLevel, isChargeNurse, isPreceptor and lastUpdated have defaults, and only those four
 * may be missing from decoded input.
 */
@Serializable(with = AboutMeResponseDto.AboutMeResponseSerializer::class)
data class AboutMeResponseDto(
    val totalTimeInFacilityMonths: Int?,
    val totalTimeInFacilityYears: Int?,

    val totalTimeInSpecialtyMonths: Int?,
    val totalTimeInSpecialtyYears: Int?,

    val totalTimeInSecondarySpecialtyMonths: Int?,
    val totalTimeInSecondarySpecialtyYears: Int?,


    val totalTimeInRoleMonths: Int?,
    val totalTimeInRoleYears: Int?,
    val proficiencyLevel: String? = "",
    val isChargeNurse: Boolean? = false,
    val isPreceptor: Boolean? = false,
    val lastUpdated: Instant?=null,
    val isComplete: Boolean,
    val secondarySpecialtyAreas: List<UserCompetencies>,
    val specialtyCompetencies: List<UserCompetencies>,
    val teamCompetencies: List<UserCompetencies>,
    val targetedCompetencies: List<UserCompetencies>,
    val languages: List<UserCompetencies>,
    val softSkills: List<UserCompetencies>
)
{
    /**
     * Holds the serializers that writeSelf, childSerializers and deserialize share, so each is
     * built once rather than on every call.
     */
    companion object
    {
        // contextual lookup for Instant, falling back to the ISO-8601 serializer
        @OptIn(ExperimentalSerializationApi::class)
        @Suppress("UNCHECKED_CAST")
        private val instantSerializer = ContextualSerializer(Instant::class, InstantIso8601Serializer.nullable as KSerializer<Instant>, emptyArray())
        // One list serializer is reused for all six competency lists at indices 13 to 18, and each
        // element goes through UserCompetencies' own serializer.
        private val competenciesSerializer = ListSerializer(UserCompetencies.serializer())

        // Expects the caller to have already opened the structure with beginStructure and to close
        // it afterwards; serialize does both around this call. Elements are written in ascending
        // index order.
        @OptIn(InternalSerializationApi::class)
        @JvmStatic
        fun writeSelf(self: AboutMeResponseDto, output: CompositeEncoder, serialDesc: SerialDescriptor)
        {
            // The eight nullable Int properties have no default value, so they are written on
            // every call, and a null is written as an explicit null element.
            output.encodeNullableSerializableElement(serialDesc, 0, Int.serializer(), self.totalTimeInFacilityMonths)
            output.encodeNullableSerializableElement(serialDesc, 1, Int.serializer(), self.totalTimeInFacilityYears)
            output.encodeNullableSerializableElement(serialDesc, 2, Int.serializer(), self.totalTimeInSpecialtyMonths)
            output.encodeNullableSerializableElement(serialDesc, 3, Int.serializer(), self.totalTimeInSpecialtyYears)
            output.encodeNullableSerializableElement(serialDesc, 4, Int.serializer(), self.totalTimeInSecondarySpecialtyMonths)
            output.encodeNullableSerializableElement(serialDesc, 5, Int.serializer(), self.totalTimeInSecondarySpecialtyYears)
            output.encodeNullableSerializableElement(serialDesc, 6, Int.serializer(), self.totalTimeInRoleMonths)
            output.encodeNullableSerializableElement(serialDesc, 7, Int.serializer(), self.totalTimeInRoleYears)

            // Optional elements are skipped when they hold their default, unless the encoder asks
            // for defaults. For example, isChargeNurse = false is omitted, but isChargeNurse =
            // null differs from false and is written as a null element.
            if(output.shouldEncodeElementDefault(serialDesc, 8) || self.proficiencyLevel != "")
                output.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), self.proficiencyLevel)


            if(output.shouldEncodeElementDefault(serialDesc, 9) || self.isChargeNurse != false)
                output.encodeNullableSerializableElement(serialDesc, 9, Boolean.serializer(), self.isChargeNurse)

            if(output.shouldEncodeElementDefault(serialDesc, 10) || self.isPreceptor != false)
                output.encodeNullableSerializableElement(serialDesc, 10, Boolean.serializer(), self.isPreceptor)

            // The default for lastUpdated is null, so a null timestamp is written only when the
            // encoder requests defaults.
            if(output.shouldEncodeElementDefault(serialDesc, 11) || self.lastUpdated != null)
                output.encodeNullableSerializableElement(serialDesc, 11, instantSerializer, self.lastUpdated)

            // isComplete is non-nullable and has no default, so it is always written as a
            // primitive boolean.
            output.encodeBooleanElement(serialDesc, 12, self.isComplete)

            // The list properties are always written, so an empty list still produces an element.
            output.encodeSerializableElement(serialDesc, 13, competenciesSerializer, self.secondarySpecialtyAreas)
            output.encodeSerializableElement(serialDesc, 14, competenciesSerializer, self.specialtyCompetencies)
            output.encodeSerializableElement(serialDesc, 15, competenciesSerializer, self.teamCompetencies)
            output.encodeSerializableElement(serialDesc, 16, competenciesSerializer, self.targetedCompetencies)
            output.encodeSerializableElement(serialDesc, 17, competenciesSerializer, self.languages)
            output.encodeSerializableElement(serialDesc, 18, competenciesSerializer, self.softSkills)
        }

    }

    /**
     * Implements GeneratedSerializer so the descriptor can report per-element serializers through
     * childSerializers, in addition to serialize and deserialize.
     */
    @OptIn(InternalSerializationApi::class)
    object AboutMeResponseSerializer : GeneratedSerializer<AboutMeResponseDto>
    {
        /**
         * Declares 19 elements, whose order fixes their indices. The second argument is true for
         * exactly indices 8 to 11, which are the bits left out of the required mask in
         * deserialize.
         */
        override val descriptor = PluginGeneratedSerialDescriptor("com.pritazo.inspire.features.timpani.data.remote.dto.user.aboutme.AboutMeResponseDto", this, 19).apply {
            addElement("totalTimeInFacilityMonths", false)
            addElement("totalTimeInFacilityYears", false)
            addElement("totalTimeInSpecialtyMonths", false)
            addElement("totalTimeInSpecialtyYears", false)
            addElement("totalTimeInSecondarySpecialtyMonths", false)
            addElement("totalTimeInSecondarySpecialtyYears", false)
            addElement("totalTimeInRoleMonths", false)
            addElement("totalTimeInRoleYears", false)
            addElement("proficiencyLevel", true)
            addElement("isChargeNurse", true)
            addElement("isPreceptor", true)
            addElement("lastUpdated", true)
            addElement("isComplete", false)
            addElement("secondarySpecialtyAreas", false)
            addElement("specialtyCompetencies", false)
            addElement("teamCompetencies", false)
            addElement("targetedCompetencies", false)
            addElement("languages", false)
            addElement("softSkills", false)
        }

        /**
         * Brackets writeSelf between beginStructure and endStructure, using this serializer's
         * descriptor so that element indices line up.
         */
        @OptIn(InternalSerializationApi::class)
        override fun serialize(encoder: Encoder, value: AboutMeResponseDto)
        {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            AboutMeResponseDto.writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

        /**
         * Array position equals element index. Indices 0 to 11 use nullable serializers to match
         * their nullable properties, and 12 to 18 are non-null.
         */
        @OptIn(InternalSerializationApi::class)
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            instantSerializer.nullable,
            Boolean.serializer(),
            competenciesSerializer,
            competenciesSerializer,
            competenciesSerializer,
            competenciesSerializer,
            competenciesSerializer,
            competenciesSerializer)

        /**
         * Decodes into local variables rather than building the object directly, so that missing
         * required elements can be detected and absent optional ones defaulted once decoding
         * finishes.
         */
        @OptIn(InternalSerializationApi::class)
        override fun deserialize(decoder: Decoder): AboutMeResponseDto
        {
            val serialDesc = descriptor
            val compositeDecoder = decoder.beginStructure(serialDesc)

            // Bit i is set once element i has been read. For example, after reading indices 0 and
            // 12 the value is 0b1_0000_0000_0001.
            var flags = 0

            var totalTimeInFacilityMonths: Int? = null
            var totalTimeInFacilityYears: Int? = null

            var totalTimeInSpecialtyMonths: Int? = null
            var totalTimeInSpecialtyYears: Int? = null

            var totalTimeInSecondarySpecialtyMonths: Int? = null
            var totalTimeInSecondarySpecialtyYears: Int? = null

            var totalTimeInRoleMonths: Int? = null
            var totalTimeInRoleYears: Int? = null

            // These locals start as null even where the property default is not null. After
            // decoding, the flags decide whether the default replaces the value.
            var proficiencyLevel: String? = null

            var isChargeNurse: Boolean? = null
            var isPreceptor: Boolean? = null

            var lastUpdated: Instant? = null

            // The initial false never reaches the result. Bit 12 is required, so construction
            // happens only after isComplete has actually been read.
            var isComplete = false

            var secondarySpecialtyAreas: List<UserCompetencies>? = null
            var specialtyCompetencies: List<UserCompetencies>? = null
            var teamCompetencies: List<UserCompetencies>? = null
            var targetedCompetencies: List<UserCompetencies>? = null
            var languages: List<UserCompetencies>? = null
            var softSkills: List<UserCompetencies>? = null

            // When the decoder reports sequential support, all 19 elements are read in index order
            // without element-index lookups. No previous value exists, so null is passed as the
            // previous value.
            if (compositeDecoder.decodeSequentially())
            {
                totalTimeInFacilityMonths = compositeDecoder.decodeNullableSerializableElement(serialDesc,0,Int.serializer(), null)
                totalTimeInFacilityYears = compositeDecoder.decodeNullableSerializableElement(serialDesc,1,Int.serializer(), null)
                totalTimeInSpecialtyMonths = compositeDecoder.decodeNullableSerializableElement(serialDesc,2,Int.serializer(), null)
                totalTimeInSpecialtyYears = compositeDecoder.decodeNullableSerializableElement(serialDesc,3,Int.serializer(), null)
                totalTimeInSecondarySpecialtyMonths = compositeDecoder.decodeNullableSerializableElement(serialDesc,4,Int.serializer(), null)
                totalTimeInSecondarySpecialtyYears = compositeDecoder.decodeNullableSerializableElement(serialDesc,5,Int.serializer(), null)
                totalTimeInRoleMonths = compositeDecoder.decodeNullableSerializableElement(serialDesc,6,Int.serializer(), null)
                totalTimeInRoleYears = compositeDecoder.decodeNullableSerializableElement(serialDesc,7,Int.serializer(), null)
                proficiencyLevel = compositeDecoder.decodeNullableSerializableElement(serialDesc,8,String.serializer(), null)
                isChargeNurse = compositeDecoder.decodeNullableSerializableElement(serialDesc,9,Boolean.serializer(), null)
                isPreceptor = compositeDecoder.decodeNullableSerializableElement(serialDesc,10,Boolean.serializer(), null)
                lastUpdated = compositeDecoder.decodeNullableSerializableElement(serialDesc,11,instantSerializer, null)
                isComplete = compositeDecoder.decodeBooleanElement(serialDesc,12)
                secondarySpecialtyAreas = compositeDecoder.decodeSerializableElement(serialDesc,13, competenciesSerializer, null)
                specialtyCompetencies = compositeDecoder.decodeSerializableElement(serialDesc,14, competenciesSerializer, null)
                teamCompetencies = compositeDecoder.decodeSerializableElement(serialDesc,15, competenciesSerializer, null)
                targetedCompetencies = compositeDecoder.decodeSerializableElement(serialDesc,16, competenciesSerializer, null)
                languages = compositeDecoder.decodeSerializableElement(serialDesc,17, competenciesSerializer, null)
                softSkills = compositeDecoder.decodeSerializableElement(serialDesc,18, competenciesSerializer, null)
                // All 19 bits, 0 through 18, are set, because the sequential pass reads every
                // element and the required-mask check below therefore always passes.
                flags = 0b0000_0000_0000_0111_1111_1111_1111_1111
            }
            else
            {
                // Loops until the decoder signals DECODE_DONE. Any index outside 0 to 18 throws
                // SerializationException from the else branch.
                decode@ while(true)
                {
                    when(val index = compositeDecoder.decodeElementIndex(serialDesc))
                    {
                        DECODE_DONE -> break@decode

                        0    ->
                        {
                            // The value read so far is passed as the previous value, so a repeated
                            // key hands the earlier value to the element serializer instead of
                            // discarding it silently.
                            totalTimeInFacilityMonths = compositeDecoder.decodeNullableSerializableElement(serialDesc,0,Int.serializer(), totalTimeInFacilityMonths)
                            flags = flags or 0b0000_0000_0000_0000_0000_0000_0000_0001
                        }

                        1    ->
                        {
                            totalTimeInFacilityYears = compositeDecoder.decodeNullableSerializableElement(serialDesc,1,Int.serializer(), totalTimeInFacilityYears)
                            flags = flags or 0b0000_0000_0000_0000_0000_0000_0000_0010
                        }
                        2    ->
                        {
                            totalTimeInSpecialtyMonths = compositeDecoder.decodeNullableSerializableElement(serialDesc,2,Int.serializer(), totalTimeInSpecialtyMonths)
                            flags = flags or 0b0000_0000_0000_0000_0000_0000_0000_0100
                        }
                        3    ->
                        {
                            totalTimeInSpecialtyYears = compositeDecoder.decodeNullableSerializableElement(serialDesc,3,Int.serializer(), totalTimeInSpecialtyYears)
                            flags = flags or 0b0000_0000_0000_0000_0000_0000_0000_1000
                        }

                        4   ->
                        {
                            totalTimeInSecondarySpecialtyMonths = compositeDecoder.decodeNullableSerializableElement(serialDesc,4,Int.serializer(), totalTimeInSecondarySpecialtyMonths)
                            flags = flags or 0b0000_0000_0000_0000_0000_0000_0001_0000
                        }
                        5   ->
                        {
                            totalTimeInSecondarySpecialtyYears = compositeDecoder.decodeNullableSerializableElement(serialDesc,5,Int.serializer(), totalTimeInSecondarySpecialtyYears)
                            flags = flags or 0b0000_0000_0000_0000_0000_0000_0010_0000
                        }

                        6    ->
                        {
                            totalTimeInRoleMonths = compositeDecoder.decodeNullableSerializableElement(serialDesc,6,Int.serializer(), totalTimeInRoleMonths)
                            flags = flags or 0b0000_0000_0000_0000_0000_0000_0100_0000
                        }

                        7    ->
                        {
                            totalTimeInRoleYears = compositeDecoder.decodeNullableSerializableElement(serialDesc,7,Int.serializer(), totalTimeInRoleYears)
                            flags = flags or 0b0000_0000_0000_0000_0000_0000_1000_0000
                        }

                        8    ->
                        {
                            proficiencyLevel = compositeDecoder.decodeNullableSerializableElement(serialDesc,8,String.serializer(), proficiencyLevel)
                            flags = flags or 0b0000_0000_0000_0000_0000_0001_0000_0000
                        }

                        9    ->
                        {
                            isChargeNurse = compositeDecoder.decodeNullableSerializableElement(serialDesc,9,Boolean.serializer(), isChargeNurse)
                            flags = flags or 0b0000_0000_0000_0000_0000_0010_0000_0000
                        }

                        10    ->
                        {
                            isPreceptor = compositeDecoder.decodeNullableSerializableElement(serialDesc,10,Boolean.serializer(), isPreceptor)
                            flags = flags or 0b0000_0000_0000_0000_0000_0100_0000_0000
                        }

                        11    ->
                        {
                            lastUpdated = compositeDecoder.decodeNullableSerializableElement(serialDesc,11,instantSerializer, lastUpdated)
                            flags = flags or 0b0000_0000_0000_0000_0000_1000_0000_0000
                        }

                        12    ->
                        {
                            // decodeBooleanElement takes no previous value, so a repeated
                            // isComplete key simply overwrites the earlier one.
                            isComplete = compositeDecoder.decodeBooleanElement(serialDesc,12)
                            flags = flags or 0b0000_0000_0000_0000_0001_0000_0000_0000
                        }

                        13    ->
                        {
                            // For the lists, passing the earlier list lets the list serializer
                            // receive the already-decoded elements if the same key appears again.
                            secondarySpecialtyAreas = compositeDecoder.decodeSerializableElement(serialDesc,13, competenciesSerializer, secondarySpecialtyAreas)
                            flags = flags or 0b0000_0000_0000_0000_0010_0000_0000_0000
                        }

                        14    ->
                        {
                            specialtyCompetencies = compositeDecoder.decodeSerializableElement(serialDesc,14, competenciesSerializer, specialtyCompetencies)
                            flags = flags or 0b0000_0000_0000_0000_0100_0000_0000_0000
                        }

                        15    ->
                        {
                            teamCompetencies = compositeDecoder.decodeSerializableElement(serialDesc,15, competenciesSerializer, teamCompetencies)
                            flags = flags or 0b0000_0000_0000_0000_1000_0000_0000_0000
                        }

                        16    ->
                        {
                            targetedCompetencies = compositeDecoder.decodeSerializableElement(serialDesc,16, competenciesSerializer, targetedCompetencies)
                            flags = flags or 0b0000_0000_0000_0001_0000_0000_0000_0000
                        }

                        17    ->
                        {
                            languages = compositeDecoder.decodeSerializableElement(serialDesc,17, competenciesSerializer, languages)
                            flags = flags or 0b0000_0000_0000_0010_0000_0000_0000_0000
                        }

                        18    ->
                        {
                            softSkills = compositeDecoder.decodeSerializableElement(serialDesc,18, competenciesSerializer, softSkills)
                            flags = flags or 0b0000_0000_0000_0100_0000_0000_0000_0000
                        }

                        else -> throw SerializationException("An unknown field for index " + index)
                    }

                }
            }

            // endStructure runs before the required-field check, so the decoder finishes consuming
            // the structure even when a missing-field exception follows.
            compositeDecoder.endStructure(serialDesc)

            // The mask holds bits 0 to 7 and 12 to 18, which are all elements except the four
            // optional ones. For example, if input lacks languages, bit 17 stays clear, the masked
            // value differs, and throwMissingFieldException receives the flags and the mask.
            // Passing this check guarantees that the six list locals were assigned non-null
            // values, so the !! operators below do not throw. Defaults replace only absent
            // optional elements: a proficiencyLevel given explicitly as null sets bit 8 and stays
            // null rather than becoming "".
            if (0b0000_0000_0000_0111_1111_0000_1111_1111 != flags and 0b0000_0000_0000_0111_1111_0000_1111_1111)
                throwMissingFieldException(flags, 0b0000_0000_0000_0111_1111_0000_1111_1111, serialDesc)

            // absent optional fields take their declared defaults
            return AboutMeResponseDto(totalTimeInFacilityMonths,
                                        totalTimeInFacilityYears,
                                        totalTimeInSpecialtyMonths,
                                        totalTimeInSpecialtyYears,
                                        totalTimeInSecondarySpecialtyMonths,
                                        totalTimeInSecondarySpecialtyYears,
                                        totalTimeInRoleMonths,
                                        totalTimeInRoleYears,
                                        if ((flags and 0b0000_0000_0000_0000_0000_0001_0000_0000) == 0) "" else proficiencyLevel,
                                        if ((flags and 0b0000_0000_0000_0000_0000_0010_0000_0000) == 0) false else isChargeNurse,
                                        if ((flags and 0b0000_0000_0000_0000_0000_0100_0000_0000) == 0) false else isPreceptor,
                                        lastUpdated,
                                        isComplete,
                                        secondarySpecialtyAreas!!,
                                        specialtyCompetencies!!,
                                        teamCompetencies!!,
                                        targetedCompetencies!!,
                                        languages!!,
                                        softSkills!!)
        }
    }
}
