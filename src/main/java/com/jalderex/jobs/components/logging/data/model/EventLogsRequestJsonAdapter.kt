/*
 * Reads and writes the JSON object of an event log request, whose only key holds a list that is
 * handed to a nested Moshi adapter for the item model. fromJson walks the object's keys, keeps the
 * matched list, skips every other key and then requires the list to be present. toJson always
 * writes that one key.
 */
package com.jalderex.jobs.components.logging.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventLogsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventLogsRequest>() {

    /**
     * Index 0 is the only name selectName can match here. Any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    private val eventsAdapter: JsonAdapter<List<EventLogsRequestApiModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, EventLogsRequestApiModel::class.java
        ), emptySet(), "events"
    )

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("EventLogsRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): EventLogsRequest {
        var events: List<EventLogsRequestApiModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for the key throws instead of being stored. A repeated key
                // overwrites the earlier list.
                0 -> events = eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "events", "events", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, events is still null after endObject, so a missing-property
        // error is thrown.
        return EventLogsRequest(events = events ?: throw Util.missingProperty(
            "events", "events", reader
        ))
    }

    override fun toJson(writer: JsonWriter, value: EventLogsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        eventsAdapter.toJson(writer, value.events)
        writer.endObject()
    }
}
