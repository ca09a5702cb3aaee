package com.jalderex.jobs.feature.jobs.actions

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
    private val options: JsonReader.Options = JsonReader.Options.of("metaData", "result")

    /**
     * A parameterized type is built because List::class.java alone loses the MetaData element
     * type.
     */
    private val metaDataAdapter: JsonAdapter<List<MetaData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java),
                    emptySet(), "metaData")

    private val resultAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "result")

    override fun toJson(writer: JsonWriter, value_: UserActionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metaData")
        metaDataAdapter.toJson(writer, value_.metaData)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UserActionResponse {
        var metaData: List<MetaData>? = null
        var result: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull. An absent key fails later,
                // at construction.
                0 -> {
                    // metaData
                    metaData = metaDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("metaData", "metaData", reader)
                }
                1 -> {
                    // result
                    result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                            "result", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no default parameters, there is no mask and no reflective constructor. Each field
        // must be present.
        return UserActionResponse(
                metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    /**
     * Capacity 40 is 21 + "UserActionResponse" (18) + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserActionResponse").append(')') }
}
