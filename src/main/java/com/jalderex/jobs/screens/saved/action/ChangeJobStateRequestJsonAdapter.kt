/*
 * Converts a ChangeJobStateRequest to and from a JSON object holding a single "ids" array of
 * longs. The list itself is handled by a Moshi adapter built for List<Long>. Reading skips unknown
 * keys and throws if "ids" is absent or null. Writing throws on a null request unless the adapter
 * is wrapped with nullSafe.
 */
package com.jalderex.jobs.screens.saved.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ChangeJobStateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeJobStateRequest>() {
    /**
     * selectName returns 0 for "ids" and -1 for any other key.
     */
    private val idsOptions: JsonReader.Options = JsonReader.Options.of("ids")

    /**
     * The boxed Long type gives a list of java.lang.Long. The name "ids" is used in error
     * messages.
     */
    private val idsAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(),
            "ids"
        )

    override fun fromJson(reader: JsonReader): ChangeJobStateRequest {
        var ids: List<Long>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(idsOptions)) {
                // An explicit JSON null is rejected here, separately from the missing-key check
                // below. A repeated key overwrites the earlier value, so {"ids":[1],"ids":[2]}
                // yields [2].
                0 -> ids = idsAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("ids", "ids", reader)
                -1 -> {
                    // Both the name and the value are skipped so the reader lands on the next
                    // entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // If "ids" never appears, ids is still null at this point and missingProperty is thrown.
        @Suppress("UNCHECKED_CAST")
        return ChangeJobStateRequest(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangeJobStateRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ids")
        idsAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChangeJobStateRequest").append(')')
    }
}
