/*
 * Moshi adapter that maps DeleteJobAlertsRequestDTO to and from a JSON object holding one ids
 * array of longs. Reading keeps ids, skips every other name and fails if ids never appeared.
 * Writing emits only ids.
 */
package com.jalderex.jobs.feature.alerts.delete.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeleteJobAlertsRequestDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteJobAlertsRequestDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    /**
     * Uses the boxed Long class, because a generic List holds objects rather than primitive longs.
     */
    private val idsAdapter: JsonAdapter<List<Long>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Long::class.javaObjectType), emptySet(), "ids")

    override fun fromJson(reader: JsonReader): DeleteJobAlertsRequestDTO {
        var ids: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, which is 0 for ids, or -1 for any other
            // name.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for ids throws here instead of counting as missing.
                    ids = idsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("ids", "ids", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If ids appears twice, the last value read wins; an object with no ids throws.
        return DeleteJobAlertsRequestDTO(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteJobAlertsRequestDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        idsAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("DeleteJobAlertsRequestDTO").append(')')
    }
}
