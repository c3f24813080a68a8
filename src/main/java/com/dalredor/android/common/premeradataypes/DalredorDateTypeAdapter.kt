/*
 * Gson adapter that writes a DalredorDate as its parsed LocalDateTime text and reads any string
 * back through DalredorDate's parsing.
 */
package com.dalredor.android.common.premeradataypes

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class DalredorDateTypeAdapter : JsonSerializer<DalredorDate>, JsonDeserializer<DalredorDate> {

    override fun serialize(localDateTime: DalredorDate?, srcType: Type?, context: JsonSerializationContext?): JsonElement {
        // A null date or an unparsed value gives the text "null", because toString is called on a
        // nullable receiver.
        return JsonPrimitive(localDateTime?.dateValue.toString())
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): DalredorDate? =
            DalredorDate(json.asString)

}
