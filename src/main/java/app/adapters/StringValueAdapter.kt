/*
 * Lets Gson write a kotlinx LocalDate as its ISO text, such as year-month-day, and read that text
 * back. It parses with LocalDate.parse, so malformed text throws, and a null element fails at the
 * non-null assertion.
 */
package app.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import kotlinx.datetime.LocalDate
import java.lang.reflect.Type

class StringValueAdapter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocalDate {
        return LocalDate.parse(json?.asString!!)
    }

    override fun serialize(date: LocalDate?, type: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(date.toString())
    }
}
