/*
 * Reads and writes a Map<String, String> with kotlinx.serialization, always writing a plain JSON
 * object. On input it accepts either a JSON object or a JSON string whose content is itself an
 * object. It works only with a JSON decoder, because it needs the raw JsonElement to tell these
 * shapes apart.
 */
package app.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

object StringMapSerializer : KSerializer<Map<String, String>> {
    override val descriptor: SerialDescriptor =
        MapSerializer(String.serializer(), String.serializer()).descriptor

    override fun deserialize(decoder: Decoder): Map<String, String> {
        // Any decoder that is not a JsonDecoder fails here with SerializationException.
        val jsonInput =
            decoder as? JsonDecoder
                ?: throw SerializationException("This class can be loaded only by JSON")

        // A JSON array reaches the else branch and yields an empty map.
        return when (val jsonElement = jsonInput.decodeJsonElement()) {
            is JsonObject -> {
                // Each value must be a JSON primitive, since jsonPrimitive throws on nested
                // objects or arrays; content drops the quotes, so {"a":1} and {"a":"1"} both give
                // "1".
                jsonElement.entries.associate { (key, value) ->
                    key to value.jsonPrimitive.content
                }
            }
            is JsonPrimitive -> {
                // The object may also arrive encoded as a JSON string.
                val normalized = jsonElement.content
                // The string's content is parsed a second time, and if it holds anything other
                // than an object, the cast throws ClassCastException.
                val parsed = jsonInput.json.parseToJsonElement(normalized) as JsonObject
                parsed.entries.associate { (key, value) ->
                    key to value.jsonPrimitive.content
                }
            }
            else -> emptyMap()
        }
    }

    override fun serialize(encoder: Encoder, value: Map<String, String>) {
        encoder.encodeSerializableValue(
            MapSerializer(String.serializer(), String.serializer()),
            value,
        )
    }
}
