/*
 * Converts EventLog to and from JSON with Moshi and lets absent fields fall back to the Kotlin
 * defaults declared in EventLog. fromJson reads each field through one of three adapters and
 * records in a bitmask which defaulted fields appeared. It then builds the object either directly
 * or through the Kotlin default-argument constructor, which it finds by reflection. That
 * constructor is looked up once and cached in constructorRef. queryId and jobIds are required on
 * both paths, and toJson always writes all five fields.
 */
package com.jalderex.jobs.screens.jobs.impression

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EventLogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventLog>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("results", "eventSource", "queryId", "type", "jobIds")

    private val resultsAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "results")

    /**
     * One String adapter is shared by eventSource, queryId and type.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "eventSource")

    private val jobIdsAdapter: JsonAdapter<List<ImpressionLogRequest>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ImpressionLogRequest::class.java), emptySet(), "jobIds")

    @Volatile
    private var constructorRef: Constructor<EventLog>? = null
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("EventLog").append(')')
        }

    override fun fromJson(reader: JsonReader): EventLog {
        var results: List<Int>? = null
        var eventSource: String? = null
        var queryId: String? = null
        var type: String? = null
        var jobIds: List<ImpressionLogRequest>? = null
        // Starts with every bit set. Bits 0, 1 and 3 are cleared when results, eventSource and
        // type are read, and a bit left set tells the default constructor to use that parameter's
        // default.
        var mask_0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    results = this.resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
                            "results", reader)
                    mask_0 = mask_0 and (1.inv())
                }
                1 -> {
                    eventSource = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventSource",
                            "eventSource", reader)
                    mask_0 = mask_0 and (1 shl 1).inv()
                }
                // queryId has no default, so it clears no mask bit; the same holds for jobIds.
                2 ->
                    queryId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryId",
                            "queryId", reader)
                3 -> {
                    type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    mask_0 = mask_0 and (1 shl 3).inv()
                }
                4 ->
                    jobIds = this.jobIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobIds",
                    "jobIds", reader)
                -1 -> {
                    // Unknown keys are consumed name and value together so the loop resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties (results, eventSource, type) were present
        return if (mask_0 == -12) {
            // The casts hold here because a mask of -12 means bits 0, 1 and 3 were all cleared (-1
            // with 1, 2 and 8 removed is -12), so each defaulted field was given a non-null value.
            @Suppress("UNCHECKED_CAST")
            EventLog(
                results = results as List<Int>,
                eventSource = eventSource as String,
                queryId = queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
                type = type as String,
                jobIds = jobIds ?: throw Util.missingProperty("jobIds", "jobIds", reader),
            )
        } else { val localConstructor: Constructor<EventLog> = this.constructorRef ?:
            EventLog::class.java.getDeclaredConstructor(List::class.java, String::class.java,
            String::class.java, String::class.java, List::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: if only type is missing, the mask is -1 with 1 and 2 removed, which is -4.
            // Bit 3 stays set, so the constructor uses the default for type and ignores the null
            // passed for it. The trailing null fills the marker parameter, and queryId and jobIds
            // still throw if absent.
            localConstructor.newInstance(
            results,
            eventSource, queryId ?: throw Util.missingProperty("queryId", "queryId", reader), type,
            jobIds ?: throw Util.missingProperty("jobIds", "jobIds", reader),
            mask_0,
            null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EventLog?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaults are not omitted: every property is written, including those equal to their
        // defaults.
        writer.beginObject()
        writer.name("results")
        this.resultsAdapter.toJson(writer, value_.results)
        writer.name("eventSource")
        this.stringAdapter.toJson(writer, value_.eventSource)
        writer.name("queryId")
        this.stringAdapter.toJson(writer, value_.queryId)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("jobIds")
        this.jobIdsAdapter.toJson(writer, value_.jobIds)
        writer.endObject()
    }
}
