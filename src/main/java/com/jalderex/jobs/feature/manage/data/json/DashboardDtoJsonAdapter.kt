/*
 * Reads and writes DashboardDto as a JSON object for Moshi. The constructor looks up four value
 * adapters from the given Moshi once. fromJson matches each key to an index in options, keeps the
 * values in locals and builds the DTO only after endObject. The nullable fields stay null when
 * their key is absent. jobAlertsCount and savedJobsCount are required, so a null value or a
 * missing key throws. toJson writes all eight keys in the same order.
 */
package com.jalderex.jobs.feature.manage.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class DashboardDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DashboardDto>() {

    /**
     * selectName returns the position of the matched name, and the when branches in fromJson
     * depend on these positions, so adding or reordering a name means updating both.
     */
    private val options = JsonReader.Options.of(
        "firstName",
        "applicationsCount",
        "applicationsInNewStatusCount",
        "cvName",
        "profileName",
        "optInCVSearch",
        "jobAlertsCount",
        "savedJobsCount"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "firstName")

    /**
     * Shared by applicationsCount and applicationsInNewStatusCount, and the boxed Int type lets a
     * JSON null come through as null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "applicationsCount")

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "optInCVSearch")

    /**
     * Uses the primitive Int type and serves both required counts. fromJson turns a null result
     * into an exception.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "jobAlertsCount")

    /**
     * Capacity 34 is the exact length: a 21-character prefix, the 12-character class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DashboardDto").append(')')
    }

    override fun fromJson(reader: JsonReader) = reader.run {
        // Every local starts as null, so after the loop null means the key never appeared. A key
        // given twice keeps its last value.
        var firstName: String? = null
        var applicationsCount: Int? = null
        var applicationsInNewStatusCount: Int? = null
        var cvName: String? = null
        var profileName: String? = null
        var optInCVSearch: Boolean? = null
        var jobAlertsCount: Int? = null
        var savedJobsCount: Int? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> firstName = nullableStringAdapter.fromJson(reader)
                1 -> applicationsCount = nullableIntAdapter.fromJson(reader)
                2 -> applicationsInNewStatusCount = nullableIntAdapter.fromJson(reader)
                3 -> cvName = nullableStringAdapter.fromJson(reader)
                4 -> profileName = nullableStringAdapter.fromJson(reader)
                5 -> optInCVSearch = nullableBooleanAdapter.fromJson(reader)
                // A JSON null here throws, unlike the nullable fields above.
                6 -> jobAlertsCount = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("jobAlertsCount", "jobAlertsCount", reader)

                7 -> savedJobsCount = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("savedJobsCount", "savedJobsCount", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required-field checks run only after the whole object is consumed. A count whose key
        // never appears is reported as missingProperty, while an explicit null was already
        // reported as unexpectedNull.
        endObject()
        DashboardDto(
            firstName = firstName,
            applicationsCount = applicationsCount,
            applicationsInNewStatusCount = applicationsInNewStatusCount,
            cvName = cvName,
            profileName = profileName,
            optInCVSearch = optInCVSearch,
            jobAlertsCount = jobAlertsCount ?: throw missingProperty("jobAlertsCount", "jobAlertsCount", reader),
            savedJobsCount = savedJobsCount ?: throw missingProperty("savedJobsCount", "savedJobsCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DashboardDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("firstName")
            // Null fields are passed to the writer as nulls, so whether their keys appear depends
            // on the writer's serializeNulls setting.
            nullableStringAdapter.toJson(writer, value.firstName)
            name("applicationsCount")
            nullableIntAdapter.toJson(writer, value.applicationsCount)
            name("applicationsInNewStatusCount")
            nullableIntAdapter.toJson(writer, value.applicationsInNewStatusCount)
            name("cvName")
            nullableStringAdapter.toJson(writer, value.cvName)
            name("profileName")
            nullableStringAdapter.toJson(writer, value.profileName)
            name("optInCVSearch")
            nullableBooleanAdapter.toJson(writer, value.optInCVSearch)
            name("jobAlertsCount")
            intAdapter.toJson(writer, value.jobAlertsCount)
            name("savedJobsCount")
            intAdapter.toJson(writer, value.savedJobsCount)
            endObject()
        }
    }
}
