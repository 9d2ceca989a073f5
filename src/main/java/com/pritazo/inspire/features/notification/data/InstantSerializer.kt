/*
 * Converts timestamp strings in serialized data into Instant values by parsing them with one fixed
 * pattern.
 */
package com.pritazo.inspire.features.notification.data

import java.time.Instant
import java.time.format.DateTimeFormatter
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = Instant::class)
object InstantSerializer : KSerializer<Instant> {
    /**
     * Expects exactly three fraction digits and an offset such as +0100 or Z; any other shape
     * makes parse throw.
     */
    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXXX")

    override fun deserialize(decoder: Decoder): Instant = Instant.from(formatter.parse(decoder.decodeString()))
}
