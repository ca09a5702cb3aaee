/*
 * Converts EventLog to and from a JSON object with Moshi. Keys may come in any order; they are
 * read into nullable locals, and the object is built only after the whole JSON object is consumed.
 * Unknown keys are skipped and an explicit JSON null fails at once. A missing queryId or jobIds
 * fails once the object has been read, while the other three fields fall back to the constructor
 * defaults. Writing emits all five keys in a fixed order.
 */
package com.jalderex.jobs.feature.jobs.impression

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventLogJsonAdapter(moshi: Moshi) : JsonAdapter<EventLog>() {

    /**
     * selectName returns the index of a matched name, so this order must match the when branches
     * in fromJson (0 = results through 4 = jobIds).
     */
    private val options = JsonReader.Options.of(
        "results", "eventSource", "queryId", "type", "jobIds",
    )

    private val resultsAdapter = moshi.adapter<List<Int>>(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "results",
    )

    /**
     * One String adapter is shared by eventSource, queryId and type, since all three have the same
     * type and no qualifiers.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "eventSource")

    private val jobIdsAdapter = moshi.adapter<List<ImpressionLogRequest>>(
        Types.newParameterizedType(List::class.java, ImpressionLogRequest::class.java),
        emptySet(),
        "jobIds",
    )

    override fun fromJson(reader: JsonReader): EventLog {
        var results: List<Int>? = null
        var eventSource: String? = null
        var queryId: String? = null
        var type: String? = null
        var jobIds: List<ImpressionLogRequest>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1; a duplicate key simply overwrites the value read
            // earlier, so the last one wins.
            when (reader.selectName(options)) {
                0 -> results = resultsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("results", "results", reader)

                1 -> eventSource = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventSource", "eventSource", reader)

                2 -> queryId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("queryId", "queryId", reader)

                3 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                4 -> jobIds = jobIdsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jobIds", "jobIds", reader)

                -1 -> {
                    // The unknown name and its whole value, even a nested object or array, are
                    // dropped, so extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent optional fields take the same defaults as EventLog's constructor.
        return EventLog(
            results = results ?: listOf(0),
            eventSource = eventSource ?: "mobile-app-jobseeker-android",
            queryId = queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
            type = type ?: "impression",
            jobIds = jobIds ?: throw Util.missingProperty("jobIds", "jobIds", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EventLog?) {
        // The nullable parameter comes from JsonAdapter's signature; a null value is rejected
        // rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Defaults are written too: an EventLog built without results or type serializes them as
        // [0] and "impression".
        writer.name("results"); resultsAdapter.toJson(writer, value.results)
        writer.name("eventSource"); stringAdapter.toJson(writer, value.eventSource)
        writer.name("queryId"); stringAdapter.toJson(writer, value.queryId)
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("jobIds"); jobIdsAdapter.toJson(writer, value.jobIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"EventLog"})"

}
