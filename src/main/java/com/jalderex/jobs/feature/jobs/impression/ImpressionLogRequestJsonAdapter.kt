/*
 * Converts ImpressionLogRequest to and from a two-key JSON object with Moshi. Both jobId and rank
 * are required: a JSON null fails at that key, and a missing key fails after the object has been
 * read. Extra keys are skipped with their values.
 */
package com.jalderex.jobs.feature.jobs.impression

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImpressionLogRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ImpressionLogRequest>() {

    private val options = JsonReader.Options.of("jobId", "rank")

    private val jobIdAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "jobId")

    private val rankAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "rank")

    override fun fromJson(reader: JsonReader): ImpressionLogRequest {
        // Nullable locals mean "not seen yet", so a missing key can be told apart from a real
        // value such as 0.
        var jobId: Long? = null
        var rank: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> jobId = jobIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jobId", "jobId", reader)

                1 -> rank = rankAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rank", "rank", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"jobId": 5} reads without error up to this point, then throws here because
        // rank was never set.
        return ImpressionLogRequest(
            jobId = jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
            rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ImpressionLogRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written jobId then rank, matching the options order, though the reader accepts
        // them in any order.
        writer.beginObject()
        writer.name("jobId")
        jobIdAdapter.toJson(writer, value.jobId)
        writer.name("rank")
        rankAdapter.toJson(writer, value.rank)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ImpressionLogRequest"})"

}
