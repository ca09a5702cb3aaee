/*
 * Converts UserActionRequest to and from JSON using Moshi. The constructor looks up one delegate
 * adapter per field. fromJson matches keys by their position in options, stores each value in a
 * nullable local, and then builds the object. toJson writes the four fields in a fixed order. An
 * explicit JSON null in any field fails during the read. A missing jobActionSource falls back to
 * "androidApp", while the other missing fields throw.
 */
package com.jalderex.jobs.feature.jobs.actions.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class UserActionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserActionRequest>() {

    /**
     * Index order here must match the when branches in fromJson: 0 jobId, 1 userAction, 2
     * responseDate, 3 jobActionSource.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "jobId", "userAction", "responseDate", "jobActionSource"
    )

    /**
     * Delegates are looked up once, when this adapter is built, with no qualifier annotations.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "jobId"
    )

    private val userActionAdapter: JsonAdapter<ApiUserActionType> = moshi.adapter(
        ApiUserActionType::class.java, emptySet(), "userAction"
    )

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java, emptySet(), "responseDate"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "jobActionSource"
    )

    override fun fromJson(reader: JsonReader): UserActionRequest {

        reader.beginObject()
        // Locals stay null until their key is read, so an absent key can be told apart. If a key
        // repeats, the later value overwrites the earlier one.
        var jobId: Long? = null
        var userAction: ApiUserActionType? = null
        var responseDate: Date? = null
        var jobActionSource: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> jobId = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("jobId", "jobId", reader)

                1 -> userAction = userActionAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("userAction", "userAction", reader)

                2 -> responseDate = dateAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("responseDate", "responseDate", reader)

                3 -> jobActionSource = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("jobActionSource", "jobActionSource", reader)

                -1 -> {
                    // Keys outside options, such as an extra "id", are skipped together with their
                    // value so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing required fields throw here, after endObject. An absent jobActionSource takes the
        // same default as the data class.
        return UserActionRequest(
            jobId = jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
            userAction = userAction ?: throw Util.missingProperty("userAction", "userAction", reader),
            responseDate = responseDate ?: throw Util.missingProperty("responseDate", "responseDate", reader),
            jobActionSource = jobActionSource ?: "androidApp"
        )
    }

    override fun toJson(writer: JsonWriter, value: UserActionRequest?) {
        // Null is rejected rather than written as JSON null; callers that need null output wrap
        // the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("jobId")
        longAdapter.toJson(writer, value.jobId)
        writer.name("userAction")
        userActionAdapter.toJson(writer, value.userAction)
        writer.name("responseDate")
        dateAdapter.toJson(writer, value.responseDate)
        writer.name("jobActionSource")
        stringAdapter.toJson(writer, value.jobActionSource)
        writer.endObject()

    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "UserActionRequest" + ")"
}
