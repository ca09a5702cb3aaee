/*
 * Converts DeleteSearchCriteriaRequest to and from a JSON object whose only key is ids, a list of
 * Long read through a Moshi parameterized-type adapter. Unlike the alert adapter, reading fails
 * when ids is missing or null. Unknown keys are skipped.
 */
package com.jalderex.jobs.feature.alerts.setup.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeleteSearchCriteriaRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteSearchCriteriaRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ids",
        )

    private val idsAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(),
            "ids",
        )

    override fun fromJson(reader: JsonReader): DeleteSearchCriteriaRequest {
        var ids: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for ids throws at once through unexpectedNull. An empty
                    // array is accepted and yields an empty list.
                    ids =
                        idsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "ids",
                            "ids",
                            reader,
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ids is still null here only when the key never appeared, and that case throws through
        // missingProperty.
        return DeleteSearchCriteriaRequest(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DeleteSearchCriteriaRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        idsAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    /**
     * The capacity 49 is 21 for the prefix, 27 for the class name and 1 for the bracket.
     */
    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("DeleteSearchCriteriaRequest").append(')')
        }
}
