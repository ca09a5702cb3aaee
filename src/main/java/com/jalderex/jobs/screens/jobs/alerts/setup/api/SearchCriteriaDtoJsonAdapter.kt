/*
 * Reads and writes SearchCriteriaDto as a JSON object with one key per constructor property. At
 * construction it fetches one delegate adapter per value type from Moshi. fromJson matches each
 * incoming key against options by index, parks the value in a local variable, and builds the
 * object once the closing brace is reached. Only alerts must be present and non-null; any other
 * key may be absent or null. toJson writes all 21 keys in a fixed order through the same
 * delegates.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup.api

import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.filters.data.model.WorkFromHomeOption
import com.jalderex.jobs.screens.jobs.result.SortBy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SearchCriteriaDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchCriteriaDto>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson
     * depend on this order. Inserting or moving a name without renumbering them routes values to
     * the wrong property; for example, swapping "keywords" and "location" would fill each with the
     * other's text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "alerts", "keywords",
            "location", "distance", "minimumSalary", "maximumSalary", "salaryType", "isFullTime",
            "isPartTime", "isPermanent", "isContract", "isTemp", "isAgency", "isEmployer",
            "isReed", "isGraduate", "remoteWorkingOption", "sortBy", "postedWithin",
            "jobSectorIds")

    /**
     * The boxed Long type lets id come back as null. All delegates are built once here and reused
     * on every call.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    /**
     * Moshi's collection support resolves List<AlertDto> and reads each element with whatever
     * adapter Moshi holds for AlertDto.
     */
    private val alertsAdapter: JsonAdapter<List<AlertDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AlertDto::class.java),
            emptySet(), "alerts")

    /**
     * Shared by keywords and location, since one adapter instance serves every property of the
     * same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.javaObjectType,
            emptySet(), "keywords")

    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "distance")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "minimumSalary")

    private val salaryTypeAdapter: JsonAdapter<SalaryType> =
            moshi.adapter(SalaryType::class.java, emptySet(), "salaryType")

    /**
     * Serves all nine flags, isFullTime through isGraduate.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isFullTime")

    private val remoteWorkingOptionAdapter: JsonAdapter<WorkFromHomeOption> =
            moshi.adapter(WorkFromHomeOption::class.java, emptySet(), "remoteWorkingOption")

    private val sortByAdapter: JsonAdapter<SortBy> = moshi.adapter(SortBy::class.java, emptySet(),
            "sortBy")

    private val postedWithinAdapter: JsonAdapter<DatePosted> =
            moshi.adapter(DatePosted::class.java, emptySet(), "postedWithin")

    private val jobSectorIdsAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "jobSectorIds")

    /**
     * Reads the object in one pass, so keys may arrive in any order because each is matched by
     * name, not position.
     */
    override fun fromJson(reader: JsonReader): SearchCriteriaDto {
        // Every slot starts null, so a key that never appears leaves its property null; alerts is
        // the only one whose null is later rejected.
        var id: Long? = null
        var alerts: List<AlertDto>? = null
        var keywords: String? = null
        var location: String? = null
        var distance: Int? = null
        var minimumSalary: Double? = null
        var maximumSalary: Double? = null
        var salaryType: SalaryType? = null
        var isFullTime: Boolean? = null
        var isPartTime: Boolean? = null
        var isPermanent: Boolean? = null
        var isContract: Boolean? = null
        var isTemp: Boolean? = null
        var isAgency: Boolean? = null
        var isEmployer: Boolean? = null
        var isReed: Boolean? = null
        var isGraduate: Boolean? = null
        var remoteWorkingOption: WorkFromHomeOption? = null
        var sortBy: SortBy? = null
        var postedWithin: DatePosted? = null
        var jobSectorIds: List<Int>? = null
        reader.beginObject()
        // hasNext turns false at the closing brace, ending the loop before endObject consumes it.
        while (reader.hasNext()) {
            // Returns the matching index into options, or -1 for an unlisted name. A key seen
            // twice is read twice, and the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested arrays or objects, so an
                    // unknown key leaves the reader positioned at the next name.
                    reader.skipValue()
                }
                0 -> id = longAdapter.fromJson(reader)
                // An explicit JSON null for alerts fails at once with the key named, whereas the
                // other keys store their nulls as they are.
                1 -> alerts = alertsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alerts",
                        "alerts", reader)
                2 -> keywords = stringAdapter.fromJson(reader)
                3 -> location = stringAdapter.fromJson(reader)
                4 -> distance = integerAdapter.fromJson(reader)
                5 -> minimumSalary = doubleAdapter.fromJson(reader)
                6 -> maximumSalary = doubleAdapter.fromJson(reader)
                7 -> salaryType = salaryTypeAdapter.fromJson(reader)
                8 -> isFullTime = booleanAdapter.fromJson(reader)
                9 -> isPartTime = booleanAdapter.fromJson(reader)
                10 -> isPermanent = booleanAdapter.fromJson(reader)
                11 -> isContract = booleanAdapter.fromJson(reader)
                12 -> isTemp = booleanAdapter.fromJson(reader)
                13 -> isAgency = booleanAdapter.fromJson(reader)
                14 -> isEmployer = booleanAdapter.fromJson(reader)
                15 -> isReed = booleanAdapter.fromJson(reader)
                16 -> isGraduate = booleanAdapter.fromJson(reader)
                17 -> remoteWorkingOption = remoteWorkingOptionAdapter.fromJson(reader)
                18 -> sortBy = sortByAdapter.fromJson(reader)
                19 -> postedWithin = postedWithinAdapter.fromJson(reader)
                20 -> jobSectorIds = jobSectorIdsAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller's
        // next token.
        reader.endObject()
        // If alerts is still null here, the key never appeared, and Util.missingProperty reports
        // it as missing rather than as null.
        return SearchCriteriaDto(
            id = id,
            alerts = alerts ?: throw Util.missingProperty("alerts", "alerts", reader),
            keywords = keywords,
            location = location,
            distance = distance,
            minimumSalary = minimumSalary,
            maximumSalary = maximumSalary,
            salaryType = salaryType,
            isFullTime = isFullTime,
            isPartTime = isPartTime,
            isPermanent = isPermanent,
            isContract = isContract,
            isTemp = isTemp,
            isAgency = isAgency,
            isEmployer = isEmployer,
            isReed = isReed,
            isGraduate = isGraduate,
            remoteWorkingOption = remoteWorkingOption,
            sortBy = sortBy,
            postedWithin = postedWithin,
            jobSectorIds = jobSectorIds
        )
    }

    /**
     * Writes keys in declaration order regardless of the order they were read in, so a
     * read-then-write round trip can reorder keys.
     */
    override fun toJson(writer: JsonWriter, value: SearchCriteriaDto?) {
        // A null top-level value is refused; callers that must write null wrap this adapter with
        // nullSafe(), which handles null before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties are handed to their delegates as they are, so a null property is
        // passed on rather than being skipped by this method.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("alerts")
        alertsAdapter.toJson(writer, value.alerts)
        writer.name("keywords")
        stringAdapter.toJson(writer, value.keywords)
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("distance")
        integerAdapter.toJson(writer, value.distance)
        writer.name("minimumSalary")
        doubleAdapter.toJson(writer, value.minimumSalary)
        writer.name("maximumSalary")
        doubleAdapter.toJson(writer, value.maximumSalary)
        writer.name("salaryType")
        salaryTypeAdapter.toJson(writer, value.salaryType)
        writer.name("isFullTime")
        booleanAdapter.toJson(writer, value.isFullTime)
        writer.name("isPartTime")
        booleanAdapter.toJson(writer, value.isPartTime)
        writer.name("isPermanent")
        booleanAdapter.toJson(writer, value.isPermanent)
        writer.name("isContract")
        booleanAdapter.toJson(writer, value.isContract)
        writer.name("isTemp")
        booleanAdapter.toJson(writer, value.isTemp)
        writer.name("isAgency")
        booleanAdapter.toJson(writer, value.isAgency)
        writer.name("isEmployer")
        booleanAdapter.toJson(writer, value.isEmployer)
        writer.name("isReed")
        booleanAdapter.toJson(writer, value.isReed)
        writer.name("isGraduate")
        booleanAdapter.toJson(writer, value.isGraduate)
        writer.name("remoteWorkingOption")
        remoteWorkingOptionAdapter.toJson(writer, value.remoteWorkingOption)
        writer.name("sortBy")
        sortByAdapter.toJson(writer, value.sortBy)
        writer.name("postedWithin")
        postedWithinAdapter.toJson(writer, value.postedWithin)
        writer.name("jobSectorIds")
        jobSectorIdsAdapter.toJson(writer, value.jobSectorIds)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact length of the built text: 21 characters for
     * "GeneratedJsonAdapter(", 17 for "SearchCriteriaDto" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SearchCriteriaDto").append(')')
    }
}
