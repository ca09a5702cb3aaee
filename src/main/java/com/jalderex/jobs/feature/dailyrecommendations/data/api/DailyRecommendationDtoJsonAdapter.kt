/*
 * Moshi adapter that converts DailyRecommendationDto to and from JSON. fromJson walks the object's
 * fields, matching each name against a prebuilt options table, and hands each list to a nested
 * list adapter. toJson writes both fields back in a fixed order. The nested adapters are built
 * once from the Moshi instance passed to the constructor.
 */
package com.jalderex.jobs.feature.dailyrecommendations.data.api

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.json.MetaData

internal class DailyRecommendationDtoJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<DailyRecommendationDto>() {
    /**
     * Order matters: selectName returns 0 for "result" and 1 for "metaData", matching the branches
     * in fromJson.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("result", "metaData")
    private val nullableListOfJobAdapter: com.squareup.moshi.JsonAdapter<List<Job>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, Job::class.java), kotlin.collections.emptySet(), "result")
    private val nullableListOfMetaDataAdapter: com.squareup.moshi.JsonAdapter<List<MetaData>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, MetaData::class.java), kotlin.collections.emptySet(), "metaData")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: com.squareup.moshi.JsonReader): DailyRecommendationDto {
        // A field absent from the JSON leaves its variable null, so {} reads as a DTO with both
        // lists null.
        var result0: List<Job>? = null
        var metaData: List<MetaData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites the earlier value, so the last occurrence wins.
                0 -> result0 = nullableListOfJobAdapter.fromJson(reader)
                1 -> metaData = nullableListOfMetaDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped so the reader lands on the next
                    // name or the end of the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DailyRecommendationDto(
            result = result0,
            metaData = metaData
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: DailyRecommendationDto?) {
        if (value_ == null) {
            // Null is rejected rather than written as JSON null.
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableListOfJobAdapter.toJson(writer, value_.result)
        writer.name("metaData")
        nullableListOfMetaDataAdapter.toJson(writer, value_.metaData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "DailyRecommendationDto" + ")"
}
