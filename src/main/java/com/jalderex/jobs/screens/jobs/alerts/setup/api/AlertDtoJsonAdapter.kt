/*
 * Reads and writes AlertDto as a JSON object through Moshi. Each field goes to its own adapter,
 * and each adapter is fetched once from the Moshi instance when this adapter is constructed.
 * Reading matches key names against a fixed option table and keeps the last value seen for each
 * key. It builds the DTO only after the whole JSON object has been consumed. Writing emits the
 * four keys in a fixed order.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup.api

import com.jalderex.jobs.screens.jobs.alerts.JobAlertFrequency
import com.jalderex.jobs.screens.jobs.alerts.JobAlertType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class AlertDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AlertDto>() {

  /**
   * Option indexes 0 to 3 follow this order and are the cases matched in fromJson, so reordering
   * these names without changing the branches would send values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobsSearchCriteriaId",
      "createdOn", "type", "alertFrequency")

  private val jobsSearchCriteriaIdAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "jobsSearchCriteriaId")

  private val createdOnAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createdOn")

  private val typeAdapter: JsonAdapter<JobAlertType> = moshi.adapter(JobAlertType::class.java,
      emptySet(), "type")

  private val alertFrequencyAdapter: JsonAdapter<JobAlertFrequency> =
      moshi.adapter(JobAlertFrequency::class.java, emptySet(), "alertFrequency")

  override fun fromJson(reader: JsonReader): AlertDto {
    reader.beginObject()
    var jobsSearchCriteriaId: Long? = null
    var createdOn: Date? = null
    var type: JobAlertType? = null
    var alertFrequency: JobAlertFrequency? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          jobsSearchCriteriaId = jobsSearchCriteriaIdAdapter.fromJson(reader)
        1 ->
          createdOn = createdOnAdapter.fromJson(reader)
        // Unlike the id and the date, an explicit JSON null for type or alertFrequency is rejected
        // at once, with an error that names the key and the reader path.
        2 ->
          type = typeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        3 ->
          alertFrequency = alertFrequencyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("alertFrequency", "alertFrequency", reader)
        else -> {
          // selectName returns -1 for an unknown key, so both the name and its value must be
          // skipped to leave the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local variable null, so the id and date stay null,
    // but a missing type or frequency throws here, after endObject.
    return AlertDto(
        jobsSearchCriteriaId = jobsSearchCriteriaId, 
        createdOn = createdOn,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        alertFrequency = alertFrequency ?: throw Util.missingProperty("alertFrequency",
            "alertFrequency", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AlertDto?) {
    // A null DTO cannot be written directly, so callers that need null output must wrap this
    // adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobsSearchCriteriaId")
    jobsSearchCriteriaIdAdapter.toJson(writer, value_.jobsSearchCriteriaId)
    writer.name("createdOn")
    createdOnAdapter.toJson(writer, value_.createdOn)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("alertFrequency")
    alertFrequencyAdapter.toJson(writer, value_.alertFrequency)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AlertDto").append(')')
  }
}
