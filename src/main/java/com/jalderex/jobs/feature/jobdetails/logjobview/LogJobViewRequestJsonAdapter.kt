/*
 * Moshi adapter that reads and writes LogJobViewRequest as an object with one field, jobIds,
 * holding a list of Long. Reading matches names against a prebuilt options table and skips unknown
 * keys. It fails when jobIds is null or absent. Writing goes through writeRequest, which rejects a
 * null request.
 */
package com.jalderex.jobs.feature.jobdetails.logjobview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LogJobViewRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogJobViewRequest>() {
    /**
     * Position 0 in this table is the 0 branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jobIds")
    /**
     * Uses the boxed Long type, so the list elements match List<Long>; the last argument names the
     * field for Moshi.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(),
            "jobIds",
        )

    override fun fromJson(reader: JsonReader): LogJobViewRequest {
        var jobIds: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here instead of leaving jobIds unset.
                0 -> jobIds =
                    listOfLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "jobIds",
                            "jobIds",
                            reader,
                        )
                -1 -> {
                    // For an unmatched name both the name and its value must be consumed, so that
                    // the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} or {"other":1} arrives here with jobIds still null, so missingProperty
        // is thrown.
        return LogJobViewRequest(
            jobIds = jobIds ?: throw Util.missingProperty("jobIds", "jobIds", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LogJobViewRequest?,
    ) = writeRequest(writer, value)

    fun writeRequest(
        writer: JsonWriter,
        request: LogJobViewRequest?,
    ) {
        if (request == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("jobIds")
        listOfLongAdapter.toJson(writer, request.jobIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LogJobViewRequest)"
}
