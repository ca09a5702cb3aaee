/*
 * Converts ImpressionLogRequest, a job id with its rank, to and from a two-field JSON object using
 * Moshi's primitive long and int adapters. Both fields are required: fromJson fails on a missing
 * or null value and skips unknown keys. toJson writes jobId first, then rank.
 */
package com.jalderex.jobs.screens.jobs.impression

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ImpressionLogRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImpressionLogRequest>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("jobId", "rank")

    /**
     * A JSON null for jobId is rejected, either by this adapter or by the null check in fromJson,
     * and is never treated as an absent field.
     */
    private val jobIdAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "jobId")

    private val rankAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rank")

    override fun fromJson(reader: JsonReader): ImpressionLogRequest {
        // Boxed holders let null mean "not yet seen", which stays distinct from a legitimate 0 id
        // or rank.
        var jobId: Long? = null
        var rank: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                jobId = this.jobIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobId",
                        "jobId", reader)
                1 ->
                rank = this.rankAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank",
                        reader)
                -1 -> {
                    // Unrecognised fields are dropped whole so extra server keys do not break
                    // decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so this order must match ImpressionLogRequest's constructor:
        // jobId first, then rank.
        return ImpressionLogRequest(
            jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
            rank ?: throw Util.missingProperty("rank", "rank", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImpressionLogRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jobId")
        this.jobIdAdapter.toJson(writer, value_.jobId)
        writer.name("rank")
        this.rankAdapter.toJson(writer, value_.rank)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ImpressionLogRequest").append(')')
        }
}
