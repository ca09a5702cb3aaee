/*
 * Moshi adapter that turns a JSON object into FiltersDataDto and back. fromJson matches keys
 * through options, delegates values to an Int adapter and a List<SectorDto> adapter from the
 * supplied Moshi, and checks required fields only after the whole object is read. toJson writes
 * jobsCount and then sectors.
 */
package com.jalderex.jobs.feature.filters.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FiltersDataDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FiltersDataDto>() {
  /**
   * Positions here are the indices selectName returns: 0 for jobsCount and 1 for sectors.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobsCount", "sectors")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "jobsCount")

  private val listOfSectorDtoAdapter: JsonAdapter<List<SectorDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SectorDto::class.java), setOf(),
      "sectors")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FiltersDataDto").append(')') }

  override fun fromJson(reader: JsonReader): FiltersDataDto {
    // Stays null until the key is seen, so a null after the loop means the key was missing.
    var jobsCount: Int? = null
    var sectors: List<SectorDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null here throws unexpectedNull; a missing key instead fails later
          // with missingProperty.
          jobsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobsCount",
              "jobsCount", reader)
        }
        1 -> {
          // A null value and a missing key both leave sectors null.
          sectors = listOfSectorDtoAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped with their whole value, so extra server fields do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FiltersDataDto(
      jobsCount = jobsCount ?: throw Util.missingProperty("jobsCount", "jobsCount", reader),
      sectors = sectors
    )
  }

  override fun toJson(writer: JsonWriter, value: FiltersDataDto?) {
    if (value == null) {
      // Only a non-null value can be written; top-level nulls are rejected.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobsCount")
    intAdapter.toJson(writer, value.jobsCount)
    writer.name("sectors")
    listOfSectorDtoAdapter.toJson(writer, value.sectors)
    writer.endObject()
  }
}
