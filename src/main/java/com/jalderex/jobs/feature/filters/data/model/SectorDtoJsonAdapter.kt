/*
 * Moshi adapter for SectorDto. fromJson reads id, name and jobsCount by key, skips other keys, and
 * requires id and jobsCount to be present and non-null while name may be null or absent. toJson
 * writes the three fields in that same order.
 */
package com.jalderex.jobs.feature.filters.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SectorDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SectorDto>() {
  /**
   * Index 0 is id, 1 is name and 2 is jobsCount, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "jobsCount")

  /**
   * One Int adapter reads and writes both id and jobsCount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "name")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SectorDto").append(')') }

  override fun fromJson(reader: JsonReader): SectorDto {
    var id: Int? = null
    var name: String? = null
    var jobsCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null id throws at once instead of waiting for the missing-property check.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // The name may be null or absent; both leave it null.
          name = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          jobsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobsCount",
              "jobsCount", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other key is skipped together with its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":5,"jobsCount":2} produces SectorDto(5, null, 2), while leaving out
    // jobsCount throws missingProperty.
    return SectorDto(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      name = name,
      jobsCount = jobsCount ?: throw Util.missingProperty("jobsCount", "jobsCount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SectorDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("jobsCount")
    intAdapter.toJson(writer, value.jobsCount)
    writer.endObject()
  }
}
