/*
 * Converts UpdateSearchCriteriaDTO to and from JSON by hand with Moshi. The constructor asks the
 * given Moshi for one child adapter per value type, and fields of the same type share that
 * adapter. fromJson walks the object key by key, matching names through the options table into
 * nullable locals, then builds the DTO once the object is closed. toJson hands a non-null value to
 * writeDto, which writes all 25 keys in a fixed order. Only alerts is required; every other field
 * may be absent or null.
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
 * Needs the Moshi instance only during construction; after that, the child adapters are reused for
 * every call.
 */
class UpdateSearchCriteriaDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateSearchCriteriaDTO>() {
    /**
     * Key table for selectName. The position of each name is the index matched in fromJson's when,
     * so inserting or reordering a name here must shift those branches too; for example, distance
     * sits at index 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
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
     * Uses the boxed Long type so that a null id can be read and written.
     */
    private val idAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Element type is non-null; a null read here is rejected in fromJson as unexpectedNull.
     */
    private val alertsAdapter: JsonAdapter<List<AlertDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AlertDto::class.java),
            emptySet(),
            "alerts",
        )

    /**
     * Shared by keywords and location. The name argument only labels the adapter in Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "keywords")

    /**
     * Used only for distance.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "distance")

    /**
     * Shared by minimumSalary and maximumSalary.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "minimumSalary")

    private val salaryTypeAdapter: JsonAdapter<SalaryType?> =
        moshi.adapter(SalaryType::class.java, emptySet(), "salaryType")

    /**
     * This one adapter serves all thirteen is-prefixed flags, both when reading and when writing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFullTime")

    private val remoteWorkingOptionAdapter: JsonAdapter<RemoteWorkingOption?> =
        moshi.adapter(RemoteWorkingOption::class.java, emptySet(), "remoteWorkingOption")

    private val sortByAdapter: JsonAdapter<SortOrder?> =
        moshi.adapter(SortOrder::class.java, emptySet(), "sortBy")

    private val postedWithinAdapter: JsonAdapter<DatePosted?> =
        moshi.adapter(DatePosted::class.java, emptySet(), "postedWithin")

    /**
     * Uses a boxed Int element type; the list itself may be null.
     */
    private val jobSectorIdsAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "jobSectorIds",
        )

    /**
     * Refuses a null value instead of writing JSON null; wrap with nullSafe() when a null DTO must
     * be written.
     */
    override fun toJson(writer: JsonWriter, value: UpdateSearchCriteriaDTO?) {
        if (value != null) {
            writeDto(writer, value)
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    /**
     * Reads exactly one JSON object. A repeated key overwrites the earlier value, so the last one
     * wins. Example: {"alerts":[],"foo":1,"distance":null} skips foo and leaves distance null. It
     * returns a DTO whose fields are all null except an empty alerts list.
     */
    override fun fromJson(reader: JsonReader): UpdateSearchCriteriaDTO {
        // Every local starts null, so a key missing from the input leaves its field null.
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
        // Filled from the sortBy key and passed on as sortBy.
        var sortOption: SortOrder? = null
        var postedWithin: DatePosted? = null
        var jobSectorIds: List<Int>? = null
        var isEarlyBird: Boolean? = null
        var isEasyApply: Boolean? = null
        var isVisaSponsorship: Boolean? = null
        var isSalaryOnlyJobs: Boolean? = null

        // Throws if the input is not a JSON object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options without consuming it, so the
            // unmatched branch must skip the name before the value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned with the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                // An explicit null for alerts fails here, unlike every other key.
                1 -> alerts =
                    alertsAdapter
                        .fromJson(reader)
                        ?: throw Util.unexpectedNull("alerts", "alerts", reader)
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
                18 -> sortOption = sortByAdapter.fromJson(reader)
                19 -> postedWithin = postedWithinAdapter.fromJson(reader)
                20 -> jobSectorIds = jobSectorIdsAdapter.fromJson(reader)
                21 -> isEarlyBird = booleanAdapter.fromJson(reader)
                22 -> isEasyApply = booleanAdapter.fromJson(reader)
                23 -> isVisaSponsorship = booleanAdapter.fromJson(reader)
                24 -> isSalaryOnlyJobs = booleanAdapter.fromJson(reader)
            }
        }
        // Runs after the loop so that the reader leaves the object before the DTO is built.
        reader.endObject()
        // A missing alerts key is reported only now, after the whole object has been read.
        return UpdateSearchCriteriaDTO(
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
            sortBy = sortOption,
            postedWithin = postedWithin,
            jobSectorIds = jobSectorIds,
            isEarlyBird = isEarlyBird,
            isEasyApply = isEasyApply,
            isVisaSponsorship = isVisaSponsorship,
            isSalaryOnlyJobs = isSalaryOnlyJobs,
        )
    }

    /**
     * Writes a name for each of the 25 keys in options order and hands null fields to their
     * adapters too. How nulls appear in the output therefore depends on those adapters and on the
     * writer's serializeNulls setting.
     */
    private fun writeDto(writer: JsonWriter, dto: UpdateSearchCriteriaDTO) {
        writer.beginObject()

        writer.name("id")
        idAdapter.toJson(writer, dto.id)

        writer.name("alerts")
        alertsAdapter.toJson(writer, dto.alerts)

        writer.name("keywords")
        stringAdapter.toJson(writer, dto.keywords)

        writer.name("location")
        stringAdapter.toJson(writer, dto.location)

        writer.name("distance")
        integerAdapter.toJson(writer, dto.distance)

        writer.name("minimumSalary")
        doubleAdapter.toJson(writer, dto.minimumSalary)

        writer.name("maximumSalary")
        doubleAdapter.toJson(writer, dto.maximumSalary)

        writer.name("salaryType")
        salaryTypeAdapter.toJson(writer, dto.salaryType)

        writer.name("isFullTime")
        booleanAdapter.toJson(writer, dto.isFullTime)

        writer.name("isPartTime")
        booleanAdapter.toJson(writer, dto.isPartTime)

        writer.name("isPermanent")
        booleanAdapter.toJson(writer, dto.isPermanent)

        writer.name("isContract")
        booleanAdapter.toJson(writer, dto.isContract)

        writer.name("isTemp")
        booleanAdapter.toJson(writer, dto.isTemp)

        writer.name("isAgency")
        booleanAdapter.toJson(writer, dto.isAgency)

        writer.name("isEmployer")
        booleanAdapter.toJson(writer, dto.isEmployer)

        writer.name("isReed")
        booleanAdapter.toJson(writer, dto.isReed)

        writer.name("isGraduate")
        booleanAdapter.toJson(writer, dto.isGraduate)

        writer.name("remoteWorkingOption")
        remoteWorkingOptionAdapter.toJson(writer, dto.remoteWorkingOption)

        writer.name("sortBy")
        sortByAdapter.toJson(writer, dto.sortBy)

        writer.name("postedWithin")
        postedWithinAdapter.toJson(writer, dto.postedWithin)

        writer.name("jobSectorIds")
        jobSectorIdsAdapter.toJson(writer, dto.jobSectorIds)

        writer.name("isEarlyBird")
        booleanAdapter.toJson(writer, dto.isEarlyBird)

        writer.name("isEasyApply")
        booleanAdapter.toJson(writer, dto.isEasyApply)

        writer.name("isVisaSponsorship")
        booleanAdapter.toJson(writer, dto.isVisaSponsorship)

        writer.name("isSalaryOnlyJobs")
        booleanAdapter.toJson(writer, dto.isSalaryOnlyJobs)

        writer.endObject()
    }

    /**
     * Returns a fixed label naming the DTO type; 45 only sets the StringBuilder's initial
     * capacity.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(")
            append("UpdateSearchCriteriaDTO")
            append(')')
        }
}
