/*
 * Moshi adapter that converts EventLogsJobId to and from a JSON object with the keys jobId and
 * rank. Reading fills nullable locals while it scans keys in any order, then builds the object
 * only after endObject succeeds. Writing always emits both keys in a fixed order.
 */
package com.jalderex.jobs.components.logging.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventLogsJobIdJsonAdapter(moshi: Moshi) : JsonAdapter<EventLogsJobId>() {
    /**
     * The key order here must match the when branch indices below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jobId", "rank")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!, kotlin.collections.emptySet(),
            "jobId"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(),
            "rank"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(" +
            "EventLogsJobId" + ")"

    override fun fromJson(reader: JsonReader): EventLogsJobId {
        var jobId: Long? = null
        var rank: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 is jobId and 1 is rank; unknown
            // keys give -1 and are skipped along with their values, so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here with unexpectedNull, which is a different error
                // from an absent key.
                0 ->
                    jobId = longAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull(
                                "jobId", "jobId", reader
                            )

                1 ->
                    rank = intAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull(
                                "rank", "rank", reader
                            )
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty; for example,
        // {"jobId":5} fails on rank. A repeated key keeps its last value.
        return EventLogsJobId(
            jobId = jobId
                ?: throw Util
                    .missingProperty(
                        "jobId", "jobId",
                        reader
                    ),
            rank = rank
                ?: throw Util
                    .missingProperty(
                        "rank", "rank",
                        reader
                    )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        id: EventLogsJobId?
    ) {
        if (id == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jobId")
        longAdapter
            .toJson(
                writer, id
                    .jobId
            )
        writer.name("rank")
        intAdapter
            .toJson(
                writer, id
                    .rank
            )
        writer.endObject()
    }
}
