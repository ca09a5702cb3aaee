/*
 * Converts between a SearchCriteriaDto and its JSON object form using Moshi's streaming reader and
 * writer. The constructor asks Moshi once for one delegate adapter per value type, and every
 * property of that type shares it, so all 13 Boolean flags go through booleanAdapter. fromJson
 * matches each key against a fixed name table, keeps each value in a local, and builds the DTO
 * only after the object closes; toJson writes the 25 keys in the same table order. alerts is the
 * one property that must be present and non-null, while every other property may be absent or
 * null.
 */
package com.jalderex.jobs.feature.alerts.setup.api

import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance must be able to supply an adapter for every type requested below, or
 * construction itself fails before any JSON is read.
 */
class SearchCriteriaDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchCriteriaDto>() {
    /**
     * selectName returns a key's position in this list, so "id" is 0 and "isSalaryOnlyJobs" is 24;
     * the when branches in fromJson rely on this exact order, and inserting or reordering a name
     * shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "alerts",
        "keywords",
        "location",
        "distance",
        "minimumSalary",
        "maximumSalary",
        "salaryType",
        "isFullTime",
        "isPartTime",
        "isPermanent",
        "isContract",
        "isTemp",
        "isAgency",
        "isEmployer",
        "isReed",
        "isGraduate",
        "remoteWorkingOption",
        "sortBy",
        "postedWithin",
        "jobSectorIds",
        "isEarlyBird",
        "isEasyApply",
        "isVisaSponsorship",
        "isSalaryOnlyJobs",
    )

    /**
     * The boxed Long type lets JSON null come back as a Kotlin null; the trailing name only labels
     * the lookup for Moshi's diagnostics and does not bind the adapter to the id key.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "id"
    )

    /**
     * Kotlin generics are erased, so List<AlertDto> has to be built as a parameterized type at
     * runtime; the adapter is typed non-null, so fromJson treats a null result as an error.
     */
    private val alertsAdapter: JsonAdapter<List<AlertDto>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AlertDto::class.java
        ),
        emptySet(),
        "alerts"
    )

    /**
     * Shared by keywords and location, even though the label names only keywords.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "keywords"
    )

    /**
     * distance is read as an Int, so a fractional or out-of-range JSON number fails here rather
     * than being truncated.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "distance"
    )

    /**
     * Shared by minimumSalary and maximumSalary.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "minimumSalary"
    )

    private val salaryTypeAdapter: JsonAdapter<SalaryType?> = moshi.adapter(
        SalaryType::class.java,
        emptySet(),
        "salaryType"
    )

    /**
     * One adapter serves all 13 Boolean flags, from isFullTime through isSalaryOnlyJobs.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isFullTime"
    )

    private val remoteWorkingOptionAdapter: JsonAdapter<RemoteWorkingOption?> = moshi.adapter(
        RemoteWorkingOption::class.java,
        emptySet(),
        "remoteWorkingOption"
    )

    private val sortOptionAdapter: JsonAdapter<SortOrder?> = moshi.adapter(
        SortOrder::class.java,
        emptySet(),
        "sortBy"
    )

    private val postedWithinAdapter: JsonAdapter<DatePosted?> = moshi.adapter(
        DatePosted::class.java,
        emptySet(),
        "postedWithin"
    )

    /**
     * jobSectorIds may be null as a whole; its elements use the boxed Integer type to match
     * List<Int>.
     */
    private val jobSectorIdsAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        ),
        emptySet(),
        "jobSectorIds"
    )

    /**
     * Keys may arrive in any order; a repeated key overwrites the earlier value because each
     * branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): SearchCriteriaDto {
        // Every local starts as null, so for every property except alerts an absent key and an
        // explicit JSON null produce the same DTO.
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
        var remoteWorkingOption: RemoteWorkingOption? = null
        var sortBy: SortOrder? = null
        var postedWithin: DatePosted? = null
        var jobSectorIds: List<Int>? = null

        var isEarlyBird: Boolean? = null
        var isEasyApply: Boolean? = null
        var isVisaSponsorship: Boolean? = null
        var isSalaryOnlyJobs: Boolean? = null

        // Fails if the next token is not the start of an object, for example when the payload is
        // an array.
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the key and the branch reads its value; -1 means no
            // match, and the name is still waiting to be read.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                }

                // An explicit "alerts": null is rejected here with a JsonDataException that names
                // the path; a missing key is caught later, when the DTO is built.
                1 -> {
                    alerts = alertsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alerts",
                        "alerts",
                        reader
                    )
                }

                2 -> {
                    keywords = stringAdapter.fromJson(reader)
                }

                3 -> {
                    location = stringAdapter.fromJson(reader)
                }

                4 -> {
                    distance = integerAdapter.fromJson(reader)
                }

                5 -> {
                    minimumSalary = doubleAdapter.fromJson(reader)
                }

                6 -> {
                    maximumSalary = doubleAdapter.fromJson(reader)
                }

                7 -> {
                    salaryType = salaryTypeAdapter.fromJson(reader)
                }

                8 -> {
                    isFullTime = booleanAdapter.fromJson(reader)
                }

                9 -> {
                    isPartTime = booleanAdapter.fromJson(reader)
                }

                10 -> {
                    isPermanent = booleanAdapter.fromJson(reader)
                }

                11 -> {
                    isContract = booleanAdapter.fromJson(reader)
                }

                12 -> {
                    isTemp = booleanAdapter.fromJson(reader)
                }

                13 -> {
                    isAgency = booleanAdapter.fromJson(reader)
                }

                14 -> {
                    isEmployer = booleanAdapter.fromJson(reader)
                }

                15 -> {
                    isReed = booleanAdapter.fromJson(reader)
                }

                16 -> {
                    isGraduate = booleanAdapter.fromJson(reader)
                }

                17 -> {
                    remoteWorkingOption = remoteWorkingOptionAdapter.fromJson(reader)
                }

                18 -> {
                    sortBy = sortOptionAdapter.fromJson(reader)
                }

                19 -> {
                    postedWithin = postedWithinAdapter.fromJson(reader)
                }

                20 -> {
                    jobSectorIds = jobSectorIdsAdapter.fromJson(reader)
                }

                21 -> {
                    isEarlyBird = booleanAdapter.fromJson(reader)
                }

                22 -> {
                    isEasyApply = booleanAdapter.fromJson(reader)
                }

                23 -> {
                    isVisaSponsorship = booleanAdapter.fromJson(reader)
                }

                24 -> {
                    isSalaryOnlyJobs = booleanAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // unknown keys of any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the result is built, leaving the reader positioned
        // after this object for any enclosing adapter.
        reader.endObject()
        // If the alerts key never appeared, missingProperty throws instead of a DTO being
        // constructed without it.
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
            jobSectorIds = jobSectorIds,
            isEarlyBird = isEarlyBird,
            isEasyApply = isEasyApply,
            isVisaSponsorship = isVisaSponsorship,
            isSalaryOnlyJobs = isSalaryOnlyJobs
        )
    }

    /**
     * Writes every property in the same order as the options table; when the writer's
     * serializeNulls is off, keys whose value is null are dropped, so a DTO with only alerts set
     * yields just {"alerts":[...]}.
     */
    override fun toJson(writer: JsonWriter, value: SearchCriteriaDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // JsonWriter holds each name back until its value arrives, which is what lets a null value
        // drop the name.
        longAdapter.toJson(writer, value.id)
        writer.name("alerts")
        // value.alerts is non-null by its type, so this key is always written with an array.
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
        sortOptionAdapter.toJson(writer, value.sortBy)
        writer.name("postedWithin")
        postedWithinAdapter.toJson(writer, value.postedWithin)
        writer.name("jobSectorIds")
        jobSectorIdsAdapter.toJson(writer, value.jobSectorIds)
        writer.name("isEarlyBird")
        booleanAdapter.toJson(writer, value.isEarlyBird)
        writer.name("isEasyApply")
        booleanAdapter.toJson(writer, value.isEasyApply)
        writer.name("isVisaSponsorship")
        booleanAdapter.toJson(writer, value.isVisaSponsorship)
        writer.name("isSalaryOnlyJobs")
        booleanAdapter.toJson(writer, value.isSalaryOnlyJobs)
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(SearchCriteriaDto)"; the capacity 39 is 21 + 17 + 1, the
     * lengths of the three appended parts, so the builder never has to grow.
     */
    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("SearchCriteriaDto").append(')')
        }
    }
}
