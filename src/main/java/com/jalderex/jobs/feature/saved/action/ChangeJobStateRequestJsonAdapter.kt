/*
 * Converts a ChangeJobStateRequest to and from a JSON object whose only known field is ids, a list
 * of Long values handled by a nested adapter taken from the Moshi instance. Reading matches each
 * name against a prebuilt option table, fills ids, and builds the request once the object closes.
 * Writing emits that same single field.
 */
package com.jalderex.jobs.feature.saved.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ChangeJobStateRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChangeJobStateRequest>() {
    /**
     * selectName returns 0 for "ids" and -1 for any other name, which is what the when in fromJson
     * branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    private val idsAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Long::class.javaObjectType), emptySet(), "ids")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChangeJobStateRequest").append(')') }

    override fun fromJson(reader: JsonReader): ChangeJobStateRequest {

        var ids: List<Long>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for ids fails here, while an absent ids fails only after
                // the object ends. If ids appears twice, the last value wins.
                0 -> ids = idsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangeJobStateRequest(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangeJobStateRequest?) {
        if (value == null) {
            // Only non-null requests can be written; callers that need to write null must wrap
            // this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        idsAdapter.toJson(writer, value.ids)
        writer.endObject()
    }
}
