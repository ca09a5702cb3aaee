/*
 * Serializes NewJobsCountRequestDto as a JSON object with keys tag and jobSearchCriteriaRequest,
 * passing the nested search request to whatever adapter Moshi supplies for JobSearchRequest. Both
 * properties are mandatory when reading. An explicit null fails as soon as it is read, and a
 * missing key fails after the object is closed. Unknown keys are skipped, so extra fields do not
 * break parsing.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.jalderex.jobs.feature.jobs.data.json.JobSearchRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewJobsCountRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewJobsCountRequestDto>() {

    /**
     * Index 0 selects tag and index 1 selects jobSearchCriteriaRequest in fromJson, so reordering
     * these strings changes which branch each key takes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "jobSearchCriteriaRequest")

    private val tagAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tag")
    private val jobSearchCriteriaRequestAdapter: JsonAdapter<JobSearchRequest> = moshi.adapter(
        JobSearchRequest::class.java,
        emptySet(),
        "jobSearchCriteriaRequest"
    )

    override fun fromJson(reader: JsonReader): NewJobsCountRequestDto {
        var tag: String? = null
        // The local name differs from the property name; it is mapped to jobSearchCriteriaRequest
        // when the DTO is built.
        var jobSearchRequest: JobSearchRequest? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tag = tagAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tag", "tag", reader)
                1 -> jobSearchRequest = jobSearchCriteriaRequestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jobSearchCriteriaRequest", "jobSearchCriteriaRequest", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"tag":"t"} on its own fails with missingProperty for jobSearchCriteriaRequest
        // after endObject.
        return NewJobsCountRequestDto(
            tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
            jobSearchCriteriaRequest = jobSearchRequest
                ?: throw Util.missingProperty("jobSearchCriteriaRequest", "jobSearchCriteriaRequest", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewJobsCountRequestDto?) {
        writeDto(writer, value_)
    }

    /**
     * Null input throws; otherwise both keys are always written, tag first.
     */
    fun writeDto(writer: JsonWriter, dto: NewJobsCountRequestDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        tagAdapter.toJson(writer, dto.tag)
        writer.name("jobSearchCriteriaRequest")
        jobSearchCriteriaRequestAdapter.toJson(writer, dto.jobSearchCriteriaRequest)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(").append("NewJobsCountRequestDto").append(')')
        return sb.toString()
    }
}
