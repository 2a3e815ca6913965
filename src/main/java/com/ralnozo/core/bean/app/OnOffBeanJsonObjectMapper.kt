/*
 * Converts OnOffBean to and from JSON by hand as a LoganSquare JsonMapper. parse walks one JSON
 * object token by token and hands each name and value to parseField, returning null when the input
 * is not an object. serialize writes all four numeric fields, whatever their values.
 */
package com.ralnozo.core.bean.app

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `OnOffBean$$JsonObjectMapper` : JsonMapper<OnOffBean>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): OnOffBean? {
        val modifyBean = OnOffBean()
        // A fresh parser has no current token until it is advanced once. A parser already
        // positioned inside a larger document is left where it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(modifyBean, fieldName, jsonParser)
            // skipChildren passes over any nested object or array value, including one under an
            // unknown key, so the next loop step lands on a field name or END_OBJECT.
            jsonParser.skipChildren()
        }
        return modifyBean
    }

    @Throws(IOException::class)
    override fun parseField(modifyBean: OnOffBean, fieldName: String?, jsonParser: JsonParser) {
        // Unknown keys match no branch and leave the field at its default, so an absent
        // monitor_remote_control stays -1.
        if ("five_senses" == fieldName) {
            modifyBean.five_senses = jsonParser.valueAsInt
        } else if ("hardwear_introduce" == fieldName) {
            modifyBean.hardwear_introduce = jsonParser.valueAsInt
        } else if ("keep-alive" == fieldName) {
            modifyBean.keep_alive = jsonParser.valueAsInt
        } else if ("monitor_remote_control" == fieldName) {
            modifyBean.monitor_remote_control = jsonParser.valueAsInt
        }
    }


    @Throws(IOException::class)
    override fun serialize(`object`: OnOffBean, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        // When the flag is false, the caller has already opened the enclosing object, so only the
        // four fields are written into it.
        if (writeStartAndEndObject) jsonGenerator.writeStartObject()
        jsonGenerator.writeNumberField("five_senses", `object`.five_senses)
        jsonGenerator.writeNumberField("hardwear_introduce", `object`.hardwear_introduce)
        jsonGenerator.writeNumberField("keep-alive", `object`.keep_alive)
        jsonGenerator.writeNumberField("monitor_remote_control", `object`.monitor_remote_control)
        if (writeStartAndEndObject) jsonGenerator.writeEndObject()
    }
}
