/*
 * Lets Gson write an OccurrenceType as a JSON string holding the constant's name, and read that
 * name back into the matching constant.
 */
package app.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceType
import java.lang.reflect.Type

class OccurrenceTypeAdapter : JsonSerializer<OccurrenceType>, JsonDeserializer<OccurrenceType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): OccurrenceType {
        // A null element fails at the non-null assertion, and a string that matches no constant
        // name exactly makes valueOf throw IllegalArgumentException.
        return OccurrenceType.valueOf(json?.asString!!)
    }

    override fun serialize(type: OccurrenceType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(type?.name)
    }
}
