/*
 * Moshi adapter for LogJobViewRequest, whose JSON form is one object holding a jobViews array. The
 * list is handled by a List<IndividualJobViewed> adapter taken from the same Moshi instance, so
 * each element goes through IndividualJobViewed's own adapter. Unknown names are skipped, and
 * writing emits only jobViews.
 */
package com.jalderex.jobs.screens.jobs.details.logjobview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LogJobViewRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogJobViewRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("jobViews")

    private val individualJobViewedListAdapter: JsonAdapter<List<IndividualJobViewed>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, IndividualJobViewed::class.java),
            emptySet(), "jobViews")

    override fun fromJson(reader: JsonReader): LogJobViewRequest {
        var jobViews: List<IndividualJobViewed>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A jobViews key with a null value throws, while an empty array is accepted and
                // gives an empty list.
                0 -> jobViews = individualJobViewedListAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("jobViews", "jobViews", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no jobViews key fails here instead of producing a request.
        return LogJobViewRequest(
            jobViews = jobViews ?: throw Util.missingProperty("jobViews", "jobViews", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LogJobViewRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jobViews")
        individualJobViewedListAdapter.toJson(writer, value.jobViews)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of "GeneratedJsonAdapter(LogJobViewRequest)".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LogJobViewRequest").append(')')
    }
}
