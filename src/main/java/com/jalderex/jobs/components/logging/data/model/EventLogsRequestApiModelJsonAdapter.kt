/*
 * Moshi adapter for EventLogsRequestApiModel that writes all five fields and reads them back with
 * a null check per field. Decoding records in a bit mask which defaulted parameters were seen.
 * When results is present, the primary constructor is called directly. Otherwise the Kotlin
 * synthetic defaults constructor is found by reflection, cached, and invoked with the mask, so
 * results takes its empty-list default. The three string fields share one String adapter.
 */
package com.jalderex.jobs.components.logging.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventLogsRequestApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<EventLogsRequestApiModel>() {
    /**
     * Positions here are the indices that selectName returns, and the when branches below rely on
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("queryId", "jobIds", "type", "results", "eventSource")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, kotlin.collections.emptySet(),
            "queryId"
        )

    /**
     * Built with Types.newParameterizedType so that Moshi resolves the list element type and
     * decodes each element as EventLogsJobId.
     */
    private val jobIdsAdapter: JsonAdapter<List<EventLogsJobId>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EventLogsJobId::class.java
            ),
            kotlin.collections.emptySet(), "jobIds"
        )

    /**
     * Uses the boxed Long type because list elements cannot be primitives.
     */
    private val resultsAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Long::class.javaObjectType
            ),
            kotlin.collections.emptySet(), "results"
        )

    /**
     * Holds the defaults constructor after its first reflective lookup, so later decodes skip
     * getDeclaredConstructor; volatile makes a value set by one thread visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<EventLogsRequestApiModel>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(" +
            "EventLogsRequestApiModel" + ")"

    override fun fromJson(reader: JsonReader): EventLogsRequestApiModel {
        var queryId: String? = null
        var jobIds: List<EventLogsJobId>? = null
        var type: String? = null
        var results: List<Long>? = null
        var eventSource: String? = null
        // Bit n set means parameter n still needs its default; starting at -1 sets every bit, and
        // only bit 3 (results) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped along with their values; a duplicate key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    queryId = stringAdapter.fromJson(reader)
                    if (queryId == null) {
                        throw Util
                            .unexpectedNull(
                                "queryId",
                                "queryId", reader
                            )
                    }
                }

                // Null here means a JSON null value; an absent key is caught later by
                // missingProperty.
                1 -> {
                    jobIds = jobIdsAdapter.fromJson(reader)
                            ?: throw Util
                                .unexpectedNull("jobIds", "jobIds", reader)
                }

                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util
                            .unexpectedNull(
                                "type", "type", reader
                            )
                    }
                }

                3 -> {
                    results = resultsAdapter.fromJson(reader)
                    if (results == null) {
                        throw Util
                            .unexpectedNull(
                                "results", "results",
                                reader
                            )
                    }
                    // results was read, so its default value is not needed
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    eventSource = stringAdapter.fromJson(reader)
                    if (eventSource == null) {
                        throw Util
                            .unexpectedNull("eventSource", "eventSource", reader)
                    }
                }
            }
        }
        // Missing required keys are detected only after the whole object has been consumed.
        reader.endObject()
        // Clearing bit 3, whose value is 8, from -1 gives -9, so this test passes exactly when
        // results was read.
        if (mask0 == -9) {
            // Every parameter with a default was present, so the primary constructor is used
            @Suppress("UNCHECKED_CAST")
            return EventLogsRequestApiModel(
                queryId = queryId
                    ?: throw Util
                        .missingProperty("queryId", "queryId", reader),
                jobIds = jobIds
                    ?: throw Util
                        .missingProperty("jobIds", "jobIds", reader),
                type = type
                    ?: throw Util
                        .missingProperty(
                            "type", "type",
                            reader
                        ),
                results = results as List<Long>,
                eventSource = eventSource
                    ?: throw Util
                        .missingProperty(
                            "eventSource",
                            "eventSource", reader
                        )
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: EventLogsRequestApiModel::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java, String::class.java, List::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
                .also { constructorRef = it }
        // Arguments follow the constructor signature: the five fields, then the mask, then null
        // for the marker slot. results may be null here because bit 3 of the mask is still set,
        // which makes the constructor substitute emptyList().
        return localConstructor
            .newInstance(
                queryId ?: throw Util
                    .missingProperty("queryId", "queryId", reader),
                jobIds ?: throw Util
                    .missingProperty("jobIds", "jobIds", reader),
                type ?: throw Util
                    .missingProperty(
                        "type", "type", reader
                    ),
                results, eventSource ?: throw Util
                    .missingProperty("eventSource", "eventSource", reader),
                mask0, null
            )
    }

    /**
     * Writes every field, including an empty results list, so the output always has all five keys
     * in declaration order.
     */
    override fun toJson(
        writer: JsonWriter,
        model: EventLogsRequestApiModel?
    ) {
        // Null models are rejected rather than written as JSON null.
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("queryId")
        stringAdapter
            .toJson(
                writer, model
                    .queryId
            )
        writer.name("jobIds")
        jobIdsAdapter
            .toJson(
                writer, model
                    .jobIds
            )
        writer.name("type")
        stringAdapter
            .toJson(
                writer, model
                    .type
            )
        writer.name("results")
        resultsAdapter
            .toJson(
                writer, model
                    .results
            )
        writer.name("eventSource")
        stringAdapter
            .toJson(
                writer, model
                    .eventSource
            )
        writer.endObject()
    }
}
