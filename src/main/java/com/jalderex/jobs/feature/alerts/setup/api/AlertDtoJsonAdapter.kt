/*
 * Converts AlertDto to and from a JSON object and hands each of the four values to an adapter that
 * the Moshi instance supplies at construction. Reading accepts any key as absent or null and skips
 * keys it does not know. Writing emits all four keys in one fixed order.
 */
package com.jalderex.jobs.feature.alerts.setup.api

import com.jalderex.jobs.feature.alerts.AlertChannel
import com.jalderex.jobs.feature.alerts.AlertFrequency
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class AlertDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertDto>() {
    /**
     * Indices here are what selectName returns, so this order must match the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "jobsSearchCriteriaId",
            "createdOn",
            "type",
            "alertFrequency",
        )

    /**
     * javaObjectType asks for the boxed Long, which matches the nullable property.
     */
    private val jobsSearchCriteriaIdAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "jobsSearchCriteriaId",
        )

    private val createdOnAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "createdOn",
        )

    private val typeAdapter: JsonAdapter<AlertChannel?> =
        moshi.adapter(
            AlertChannel::class.java,
            emptySet(),
            "type",
        )

    private val alertFrequencyAdapter: JsonAdapter<AlertFrequency?> =
        moshi.adapter(
            AlertFrequency::class.java,
            emptySet(),
            "alertFrequency",
        )

    /**
     * Every local starts null and stays null when its key is missing, so an empty object {} yields
     * an AlertDto with four nulls. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AlertDto {
        var jobsSearchCriteriaId: Long? = null
        var createdOn: Date? = null
        var type: AlertChannel? = null
        var alertFrequency: AlertFrequency? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> jobsSearchCriteriaId = jobsSearchCriteriaIdAdapter.fromJson(reader)
                1 -> createdOn = createdOnAdapter.fromJson(reader)
                2 -> type = typeAdapter.fromJson(reader)
                3 -> alertFrequency = alertFrequencyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its whole
                    // value, nested or not, must be consumed before the loop goes on.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AlertDto(
            jobsSearchCriteriaId = jobsSearchCriteriaId,
            createdOn = createdOn,
            type = type,
            alertFrequency = alertFrequency,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AlertDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jobsSearchCriteriaId")
        jobsSearchCriteriaIdAdapter.toJson(writer, value.jobsSearchCriteriaId)
        writer.name("createdOn")
        createdOnAdapter.toJson(writer, value.createdOn)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("alertFrequency")
        alertFrequencyAdapter.toJson(writer, value.alertFrequency)
        writer.endObject()
    }

    /**
     * The capacity 30 is the exact length: 21 for the prefix, 8 for AlertDto and 1 for the closing
     * bracket.
     */
    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("AlertDto").append(')')
        }
}
