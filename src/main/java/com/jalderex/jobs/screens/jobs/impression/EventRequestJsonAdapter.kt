/*
 * Converts EventRequest to and from a JSON object whose only known key is events, a list handled
 * by the EventLog list adapter that Moshi supplies. fromJson skips any other key and fails if
 * events is missing or null. toJson rejects a null request and writes the single events field.
 */
package com.jalderex.jobs.screens.jobs.impression

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class EventRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventRequest>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("events")

    private val eventsAdapter: JsonAdapter<List<EventLog>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EventLog::class.java),
            emptySet(), "events")

    override fun fromJson(reader: JsonReader): EventRequest {
        var events: List<EventLog>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                events = this.eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events",
                        "events", reader)
                -1 -> {
                    // Other keys are consumed name and value together so the loop stays on field
                    // boundaries.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so an absent events key fails only once the object is fully
        // consumed; a repeated key keeps the last list.
        return EventRequest(
            events = events ?: throw Util.missingProperty("events", "events", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        this.eventsAdapter.toJson(writer, value_.events)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("EventRequest").append(')')
        }
}
