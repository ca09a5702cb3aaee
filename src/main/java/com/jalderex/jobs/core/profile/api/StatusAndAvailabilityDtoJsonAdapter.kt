/*
 * Reads and writes StatusAndAvailabilityDto as a JSON object with three keys. fromJson starts
 * every field at null, fills in the fields whose keys appear, skips unknown keys and then calls
 * the constructor. Absent keys and explicit nulls both end up as null, and no key is required.
 * toJson writes all three names in a fixed order and hands each value, null or not, to the adapter
 * for its type.
 */
package com.jalderex.jobs.core.profile.api

import com.jalderex.jobs.core.profile.EmploymentStatus
import com.jalderex.jobs.core.profile.NoticePeriod
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatusAndAvailabilityDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StatusAndAvailabilityDto>() {
	/**
	 * The indices 0, 1 and 2 that selectName returns map to the when branches in fromJson, so this
	 * order matters.
	 */
	val options:
			JsonReader.Options = JsonReader.Options.of("employmentStatus", "noticePeriod","eligibleToWorkInUk")

	val employmentStatusAdapter: JsonAdapter<EmploymentStatus> = moshi.adapter(EmploymentStatus::class.java,
		emptySet(), "employmentStatus")

	val noticePeriodAdapter: JsonAdapter<NoticePeriod> = moshi.adapter(NoticePeriod::class.java,
		emptySet(), "noticePeriod")

	/**
	 * The boxed Boolean type is requested so that this adapter can carry null for the nullable
	 * field.
	 */
	val eligibleToWorkInUkAdapter:
			JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
		"eligibleToWorkInUk")

	override fun fromJson(reader: JsonReader): StatusAndAvailabilityDto {
		var employmentStatus: EmploymentStatus? = null
		var noticePeriod: NoticePeriod? = null
		var eligibleToWorkInUk: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> employmentStatus = employmentStatusAdapter.fromJson(reader)
				1 -> noticePeriod = noticePeriodAdapter.fromJson(reader)
				2 -> eligibleToWorkInUk = eligibleToWorkInUkAdapter.fromJson(reader)
				-1 -> {
					// An unknown key's name and value are both consumed so the loop can go on to
					// the next key.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return StatusAndAvailabilityDto(
			employmentStatus = employmentStatus,
			noticePeriod = noticePeriod,
			eligibleToWorkInUk = eligibleToWorkInUk
		)
	}

	override fun toJson(writer: JsonWriter, value_: StatusAndAvailabilityDto?) {
		// Null DTOs are rejected; wrap this adapter with nullSafe() to write them.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("employmentStatus")
		employmentStatusAdapter.toJson(writer, value_.employmentStatus)
		writer.name("noticePeriod")
		noticePeriodAdapter.toJson(writer, value_.noticePeriod)
		writer.name("eligibleToWorkInUk")
		eligibleToWorkInUkAdapter.toJson(writer, value_.eligibleToWorkInUk)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(StatusAndAvailabilityDto)"
	}
}
