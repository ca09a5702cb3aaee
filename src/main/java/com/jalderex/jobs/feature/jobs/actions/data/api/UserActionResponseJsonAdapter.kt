/*
 * Reads and writes UserActionResponse JSON using Moshi. The constructor fetches delegates for the
 * metaData list and the int result. fromJson fills nullable locals in a key loop, and both fields
 * must be present. toJson writes metaData first, then result.
 */
package com.jalderex.jobs.feature.jobs.actions.data.api

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserActionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserActionResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "metaData", "result"
    )

    /**
     * Types.newParameterizedType builds the List<MetaData> type at runtime, because
     * List::class.java alone would lose the element type.
     */
    private val metaDataAdapter: JsonAdapter<List<MetaData>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MetaData::class.java), emptySet(), "metaData"
    )

    private val resultAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "result"
    )

    override fun fromJson(reader: JsonReader): UserActionResponse {
        reader.beginObject()
        var metaData: List<MetaData>? = null
        // Both locals start null. A key present with a JSON null value throws at once, while a key
        // never seen throws only after endObject.
        var result: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> metaData = metaDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("metaData", "metaData", reader)

                1 -> result = resultAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("result", "result", reader)

                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the server
                    // reply do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // No defaults exist here: if either metaData or result is absent, building the response
        // throws a missing-property error.
        return UserActionResponse(
            metaData = metaData ?:
                throw Util.missingProperty("metaData", "metaData", reader),
            result = result ?:
                throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserActionResponse?) {

        // Writing a null response throws; wrap the adapter with nullSafe() to emit JSON null
        // instead.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("metaData")
        metaDataAdapter.toJson(writer, value.metaData)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "UserActionResponse" + ")"
}
