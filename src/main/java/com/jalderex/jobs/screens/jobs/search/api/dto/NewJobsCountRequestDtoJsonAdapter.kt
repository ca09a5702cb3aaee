/*
 * Serializes NewJobsCountRequestDto to a JSON object with "tag" and "jobSearchCriteriaRequest" and
 * parses it back. The nested criteria object is handled entirely by the JobSearchRequest adapter
 * that Moshi supplies, so its JSON shape is defined there, not here. Both keys are required:
 * fromJson fails on a JSON null as soon as it reads the key, and on a missing key once the object
 * ends. toJson always writes tag first, then the criteria.
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.jalderex.jobs.screens.jobs.data.json.JobSearchRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class NewJobsCountRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewJobsCountRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "jobSearchCriteriaRequest")

  private val tagAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  /**
   * This adapter is looked up once in the constructor, so a Moshi instance that cannot adapt
   * JobSearchRequest fails when this adapter is created, not on first use.
   */
  private val jobSearchCriteriaRequestAdapter: JsonAdapter<JobSearchRequest> =
      moshi.adapter(JobSearchRequest::class.java, emptySet(), "jobSearchCriteriaRequest")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NewJobsCountRequestDto").append(')')
  }

  override fun fromJson(reader: JsonReader): NewJobsCountRequestDto {
      var tag: String? = null
      var jobSearchCriteriaRequest: JobSearchRequest? = null

          reader.beginObject()
          while (reader.hasNext()) {
              when (reader.selectName(options)) {
                  0 -> tag = tagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag",
                      reader)
                  // The nested object is consumed whole by its own adapter, leaving the reader at
                  // the next key of this object.
                  1 -> jobSearchCriteriaRequest = jobSearchCriteriaRequestAdapter.fromJson(reader) ?:
                      throw Util.unexpectedNull("jobSearchCriteriaRequest", "jobSearchCriteriaRequest",
                      reader)
                  -1 -> {
                      // Unknown name, skip it.
                      reader.skipName()
                      reader.skipValue()
                  }
              }
          }
          reader.endObject()
          return NewJobsCountRequestDto(
              tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
              jobSearchCriteriaRequest = jobSearchCriteriaRequest ?:
                  throw Util.missingProperty("jobSearchCriteriaRequest", "jobSearchCriteriaRequest",
              reader)
          )


  }

  override fun toJson(writer: JsonWriter, value: NewJobsCountRequestDto?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
          writer.beginObject()
          writer.name("tag")
          tagAdapter.toJson(writer, value.tag)
          writer.name("jobSearchCriteriaRequest")
          jobSearchCriteriaRequestAdapter.toJson(writer, value.jobSearchCriteriaRequest)
          writer.endObject()

  }
}
