/*
 * Converts Money to and from a bare JSON number for Gson, writing and reading JSON null for a null
 * value.
 */
package com.dalredor.android.model.jsonadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.dalredor.android.common.premeradataypes.Money

class JsonMoneyAdapter : TypeAdapter<Money?>() {
    override fun write(writer: JsonWriter, value: Money?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value.toString().toDouble())
    }

    override fun read(reader: JsonReader): Money? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val moneyBase = reader.nextDouble()
        return Money(moneyBase)
    }
}
