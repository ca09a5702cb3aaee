/*
 * Maps a JSON object to DashboardResultDto and back. fromJson reads the eight known keys into
 * nullable locals, skips any others, and builds the DTO after closing the object. Six fields stay
 * null when they are absent or null, while the two counts are required. The nullable adapters take
 * boxed Java types so that null can pass through, and one String adapter serves all three text
 * fields.
 */
package com.jalderex.jobs.screens.manage.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DashboardResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardResultDto>() {

    /**
     * The position in this list is the index that selectName returns, so the numbered branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstName",
        "applicationsCount",
        "applicationsInNewStatusCount",
        "cvName",
        "profileName",
        "optInCVSearch",
        "jobAlertsCount",
        "savedJobsCount"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    /**
     * javaObjectType selects the boxed Integer type, whose Moshi adapter accepts JSON null; the
     * Boolean adapter below is set up the same way.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "applicationsCount")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "optInCVSearch")

    /**
     * Int::class.java is the primitive int type; this one adapter reads and writes both required
     * counts.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "jobAlertsCount")

    override fun fromJson(reader: JsonReader): DashboardResultDto {
        var firstName: String? = null
        var applicationsCount: Int? = null
        var applicationsInNewStatusCount: Int? = null
        var cvName: String? = null
        var profileName: String? = null
        var optInCVSearch: Boolean? = null
        var jobAlertsCount: Int? = null
        var savedJobsCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // These six branches store whatever the adapter returns, including null, with no
                // check; a repeated key keeps its last value.
                0 -> firstName = stringAdapter.fromJson(reader)
                1 -> applicationsCount = nullableIntAdapter.fromJson(reader)
                2 -> applicationsInNewStatusCount = nullableIntAdapter.fromJson(reader)
                3 -> cvName = stringAdapter.fromJson(reader)
                4 -> profileName = stringAdapter.fromJson(reader)
                5 -> optInCVSearch = nullableBooleanAdapter.fromJson(reader)
                6 -> jobAlertsCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jobAlertsCount", "jobAlertsCount", reader)

                7 -> savedJobsCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("savedJobsCount", "savedJobsCount", reader)

                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name and then its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the two counts are checked here, and if either key never appeared, construction
        // fails with a missing-property error; for example, {"jobAlertsCount":2} alone fails on
        // savedJobsCount.
        return DashboardResultDto(
            firstName = firstName,
            applicationsCount = applicationsCount,
            applicationsInNewStatusCount = applicationsInNewStatusCount,
            cvName = cvName,
            profileName = profileName,
            optInCVSearch = optInCVSearch,
            jobAlertsCount = jobAlertsCount
                ?: throw Util.missingProperty("jobAlertsCount", "jobAlertsCount", reader),
            savedJobsCount = savedJobsCount
                ?: throw Util.missingProperty("savedJobsCount", "savedJobsCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DashboardResultDto?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        // All eight names are written in the same order as the options list, and null fields are
        // handed to their adapters as null.
        writer.name("firstName"); stringAdapter.toJson(writer, value.firstName)
        writer.name("applicationsCount"); nullableIntAdapter.toJson(writer, value.applicationsCount)
        writer.name("applicationsInNewStatusCount"); nullableIntAdapter.toJson(
            writer,
            value.applicationsInNewStatusCount
        )
        writer.name("cvName"); stringAdapter.toJson(writer, value.cvName)
        writer.name("profileName"); stringAdapter.toJson(writer, value.profileName)
        writer.name("optInCVSearch"); nullableBooleanAdapter.toJson(writer, value.optInCVSearch)
        writer.name("jobAlertsCount"); intAdapter.toJson(writer, value.jobAlertsCount)
        writer.name("savedJobsCount"); intAdapter.toJson(writer, value.savedJobsCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DashboardResultDto)"
}
