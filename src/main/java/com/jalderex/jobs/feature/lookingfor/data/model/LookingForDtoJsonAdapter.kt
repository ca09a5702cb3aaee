/*
 * Converts LookingForDto to and from a JSON object with four named keys. The constructor builds a
 * key table and gets one Moshi adapter per field. fromJson matches each key against that table and
 * hands its value to that field's adapter. It builds the DTO only after the object closes, so
 * every key must be present and none may be null. toJson writes the four keys in one fixed order.
 */
package com.jalderex.jobs.feature.lookingfor.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [LookingForDto].
 */
class LookingForDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LookingForDto>() {
    /**
     * The position of each name here sets the index, 0 to 3, that selectName returns for it, and
     * fromJson's when branches rely on those indexes; reordering one list without the other would
     * put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "salary",
        "salaryType",
        "preferredJobTitle",
        "preferredWorkLocations"
    )

    private val salaryAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "salary")
    private val salaryTypeAdapter: JsonAdapter<SalaryPeriod> =
        moshi.adapter(SalaryPeriod::class.java, emptySet(), "salaryType")
    private val preferredJobTitleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "preferredJobTitle")
    /**
     * A List of String needs a parameterized type so that Moshi picks an adapter that knows the
     * element type, not a raw List.
     */
    private val preferredWorkLocationsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "preferredWorkLocations"
    )

    override fun fromJson(reader: JsonReader): LookingForDto {
        // A null local means the key has not been seen yet; a key that repeats overwrites the
        // earlier value.
        var salary: Double? = null
        var salaryType: SalaryPeriod? = null
        var preferredJobTitle: String? = null
        var preferredWorkLocations: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> salary = salaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salary", "salary", reader)
                1 -> salaryType = salaryTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("salaryType", "salaryType", reader)
                2 -> preferredJobTitle = preferredJobTitleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("preferredJobTitle", "preferredJobTitle", reader)
                3 -> preferredWorkLocations = preferredWorkLocationsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("preferredWorkLocations", "preferredWorkLocations", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key missing from the object fails here in parameter order; for example, {"salary":1.0}
        // throws for salaryType.
        return LookingForDto(
            salary = salary ?: throw Util.missingProperty("salary", "salary", reader),
            salaryType = salaryType ?: throw Util.missingProperty("salaryType", "salaryType", reader),
            preferredJobTitle = preferredJobTitle
                ?: throw Util.missingProperty("preferredJobTitle", "preferredJobTitle", reader),
            preferredWorkLocations = preferredWorkLocations
                ?: throw Util.missingProperty("preferredWorkLocations", "preferredWorkLocations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LookingForDto?) {
        // Null is rejected, not written as JSON null; wrapping the adapter with nullSafe() handles
        // null values instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("salary")
        salaryAdapter.toJson(writer, value.salary)

        writer.name("salaryType")
        salaryTypeAdapter.toJson(writer, value.salaryType)

        writer.name("preferredJobTitle")
        preferredJobTitleAdapter.toJson(writer, value.preferredJobTitle)

        writer.name("preferredWorkLocations")
        preferredWorkLocationsAdapter.toJson(writer, value.preferredWorkLocations)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(" + "LookingForDto" + ")"
}
