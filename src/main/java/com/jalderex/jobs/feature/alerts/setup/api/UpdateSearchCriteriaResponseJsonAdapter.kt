/*
 * Reads and writes UpdateSearchCriteriaResponse as a two-key JSON object. fromJson collects result
 * and metaData into nullable locals while skipping any other key, then builds the response only if
 * both were found. toJson passes a non-null value to writeResponse, which writes result and then
 * metaData.
 */
package com.jalderex.jobs.feature.alerts.setup.api

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateSearchCriteriaResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateSearchCriteriaResponse>() {
    /**
     * Index 0 is result and index 1 is metaData; the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")

    /**
     * Uses the primitive Long type because result is required and is non-null in the response.
     */
    private val resultAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "result")

    private val metaDataAdapter: JsonAdapter<List<MetaData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MetaData::class.java,
            ),
            emptySet(),
            "metaData",
        )

    /**
     * Throws on a null response instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UpdateSearchCriteriaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writeResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): UpdateSearchCriteriaResponse {
        var result: Long? = null
        var metaData: List<MetaData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and then value, so extra keys do not fail the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for either key fails at the point where it is read, instead of
                // leaving the local null.
                0 -> {
                    result =
                        resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "result",
                            "result",
                            reader,
                        )
                }

                1 -> {
                    metaData =
                        metaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "metaData",
                            "metaData",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // An absent key is reported after the object is fully read; for example, {"result":5}
        // throws missingProperty for metaData.
        return UpdateSearchCriteriaResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
        )
    }

    private fun writeResponse(writer: JsonWriter, response: UpdateSearchCriteriaResponse) {
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, response.result)

        writer.name("metaData")
        metaDataAdapter.toJson(writer, response.metaData)

        writer.endObject()
    }

    /**
     * Returns a fixed label for the adapter; 50 is only the builder's initial capacity.
     */
    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(")
            append("UpdateSearchCriteriaResponse")
            append(')')
        }
}
