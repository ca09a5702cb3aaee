/*
 * Converts JobRecommendationsDTO to and from JSON with Moshi, handing each list to an element
 * adapter built once in the constructor. Reading matches field names against a fixed Options table
 * and fills local variables, so a key missing from the input leaves its list null. Writing goes
 * through writeDto, which refuses a null DTO and emits both names in a fixed order.
 */
package com.jalderex.jobs.feature.applicationconfirmation.data.remote

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class JobRecommendationsDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JobRecommendationsDTO>() {
    /**
     * The index order here drives the when in fromJson: 0 is result and 1 is metaData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")

    private val resultAdapter: JsonAdapter<List<Job>?> = moshi.adapter<List<Job>?>(
        Types.newParameterizedType(List::class.java, Job::class.java),
        emptySet(), "result"
    )

    private val metaDataAdapter: JsonAdapter<List<MetaData>?> =
        moshi.adapter<List<MetaData>?>(
            Types.newParameterizedType(List::class.java, MetaData::class.java),
            emptySet(), "metaData"
        )

    override fun fromJson(reader: JsonReader): JobRecommendationsDTO {
        var result: List<Job>? = null
        var metaData: List<MetaData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options; such an entry is skipped together
            // with its value, so extra fields are ignored.
            when (reader.selectName(this.options)) {
                0 -> {
                    // result
                    result = this.resultAdapter.fromJson(reader)
                }

                1 -> {
                    // metaData
                    metaData = this.metaDataAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JobRecommendationsDTO(
            result = result,
            metaData = metaData
        )
    }

    override fun toJson(writer: JsonWriter, value: JobRecommendationsDTO?) {
        writeDto(writer, value)
    }

    fun writeDto(writer: JsonWriter, dto: JobRecommendationsDTO?) {
        if (dto == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are written every time, result first, whether or not the lists are null.
        writer.beginObject()
        writer.name("result")
        this.resultAdapter.toJson(writer, dto.result)
        writer.name("metaData")
        this.metaDataAdapter.toJson(writer, dto.metaData)
        writer.endObject()
    }

    override fun toString(): String {
        return (("GeneratedJsonAdapter(" + "JobRecommendationsDTO") + ')')
    }
}
