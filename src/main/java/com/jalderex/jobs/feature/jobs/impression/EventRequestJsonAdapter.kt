/*
 * Converts EventRequest, an object holding a single events array, to and from JSON. Each element
 * is handled by the List<EventLog> adapter that Moshi resolves, which is EventLogJsonAdapter for
 * generated classes. Unknown keys are skipped; a null or absent events key makes fromJson throw.
 */
package com.jalderex.jobs.feature.jobs.impression

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EventRequest>() {

    /**
     * Only "events" is recognised, so selectName yields 0 for it and -1 for any other key.
     */
    private val options = JsonReader.Options.of("events")

    private val eventsAdapter = moshi.adapter<List<EventLog>>(
        Types.newParameterizedType(List::class.java, EventLog::class.java),
        emptySet(),
        "events",
    )

    override fun fromJson(reader: JsonReader): EventRequest {
        var events: List<EventLog>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> events = eventsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("events", "events", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absence is checked after endObject, so {} is read through completely and only then fails
        // on events.
        return EventRequest(
            events = events ?: throw Util.missingProperty("events", "events", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EventRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("events")
        eventsAdapter.toJson(writer, value.events)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"EventRequest"})"

}
