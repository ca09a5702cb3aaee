/*
 * Reads and writes LocationValidationResponse as a JSON object with a boolean "result" and a
 * "metaData" list. fromJson loops over members and matches names against a fixed options table
 * whose indexes pick the adapter. It skips unknown members and builds the response only after the
 * object closes. toJson writes both members in a fixed order. Element adapters come from the Moshi
 * instance once per adapter and serve both directions.
 */
package com.jalderex.jobs.components.validation.location

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocationValidationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LocationValidationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData");

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "result"
    );

    private val metaDataListAdapter: JsonAdapter<List<MetaData>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MetaData::class.java), emptySet(),
        "metaData"
    );

    override fun fromJson(reader: JsonReader): LocationValidationResponse {
        reader.beginObject()
        var result: Boolean? = null
        var metaData: List<MetaData>? = null
        while (reader.hasNext()) {
            // selectName returns the index in options, 0 for result and 1 for metaData, or -1 for
            // any other name.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws; a repeated member keeps the last value.
                    result = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result",
                        "result", reader
                    )
                }
                1 -> {
                    metaData = metaDataListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "metaData",
                        "metaData", reader
                    )
                }
                -1 -> {
                    // On -1 the unmatched name is still unread, so it is skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either member missing throws, so {"result": true} fails for lack of metaData.
        return LocationValidationResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationValidationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value_.result)
        writer.name("metaData")
        metaDataListAdapter.toJson(writer, value_.metaData)
        writer.endObject()
    }

    /**
     * The 48 only sizes the builder's initial capacity.
     */
    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("LocationValidationResponse").append(')')
        }
    }
}
