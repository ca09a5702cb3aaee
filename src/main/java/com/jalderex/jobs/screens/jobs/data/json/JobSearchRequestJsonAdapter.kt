/*
 * Converts a JobSearchRequest to and from JSON with Moshi, using the 23 keys listed in options and
 * per-type delegate adapters fetched once from the Moshi instance. fromJson stores each key it
 * reads in a local variable and clears one bit of mask0 for each key. If every key was present, it
 * then calls the plain constructor. Otherwise it finds, caches and calls the constructor that
 * takes a defaults mask, so parameters whose keys were absent fall back to their declared
 * defaults. toJson writes every property back under the same names, so fromJson can read its
 * output.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.filters.data.model.WorkFromHomeOption
import com.jalderex.jobs.screens.jobs.result.SortBy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class JobSearchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<JobSearchRequest>() {
    /**
     * Position in this list is both the index selectName returns and the case number in fromJson,
     * and case i clears bit i of mask0. Inserting or reordering a name therefore means renumbering
     * the when branches, the mask values, the final mask check and the paramTypes array together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isAgency",
            "isContract",
            "isEmployer",
            "isFullTime",
            "isGraduate",
            "remoteWorkingOption",
            "isPartTime",
            "salaryType",
            "isPerm",
            "isReed",
            "isTemp",
            "itemsPerPage",
            "keywords",
            "locations",
            "maxSalary",
            "minSalary",
            "minDateCreated",
            "cursor",
            "sectors",
            "sortBy",
            "includeSavedJobs",
            "excludeTrainingJobs",
            "newJobsFromDate")

    /**
     * The boxed Boolean type lets JSON null be read. This one adapter serves all ten nullable flag
     * keys, including excludeTrainingJobs. The name argument only labels the lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isAgency")

    private val workFromHomeAdapter: JsonAdapter<WorkFromHomeOption?> =
            moshi.adapter(WorkFromHomeOption::class.java, emptySet(), "remoteWorkingOption")

    private val salaryTypeAdapter: JsonAdapter<SalaryType?> = moshi.adapter(SalaryType::class.java,
            emptySet(), "salaryType")

    /**
     * Int::class.java is the primitive int, matching the non-null itemsPerPage. A JSON null for
     * this key is rejected in fromJson rather than defaulted.
     */
    private val itemsPerPageAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "itemsPerPage")

    private val keywordsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "keywords")

    private val locationsAdapter: JsonAdapter<List<JobSearchLocation>?> = moshi.adapter(Types.newParameterizedType(List::class.java, JobSearchLocation::class.java), emptySet(), "locations")

    /**
     * Shared by maxSalary and minSalary. The boxed Double type lets either bound be null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "maxSalary")

    /**
     * Also reused for newJobsFromDate. How a Date is encoded is decided by whichever adapter this
     * Moshi instance resolves for Date.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
            "minDateCreated")

    /**
     * Boxed, unlike itemsPerPage, so cursor may be null.
     */
    private val cursorAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "cursor")

    private val sectorsAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "sectors")

    private val sortByAdapter: JsonAdapter<SortBy?> = moshi.adapter(SortBy::class.java, emptySet(),
            "sortBy")

    /**
     * Primitive boolean type for the non-null includeSavedJobs. A null read through it is rejected
     * in fromJson.
     */
    private val includeSavedJobsAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "includeSavedJobs")

    @Volatile
    private var constructorRef: Constructor<JobSearchRequest>? = null

    /**
     * If a key appears twice, its last value wins, and unknown keys are skipped. A key present
     * with JSON null still counts as supplied, so its parameter receives null instead of its
     * default.
     */
    override fun fromJson(reader: JsonReader): JobSearchRequest {
        var isAgency: Boolean? = null
        var isContract: Boolean? = null
        var isEmployer: Boolean? = null
        var isFullTime: Boolean? = null
        var isGraduate: Boolean? = null
        var remoteWorkingOption: WorkFromHomeOption? = null
        var isPartTime: Boolean? = null
        var salaryType: SalaryType? = null
        var isPerm: Boolean? = null
        var isReed: Boolean? = null
        var isTemp: Boolean? = null
        // Starts at 0 so the primitive int slot of the reflective constructor always has a value
        // when the key is absent. Its mask bit then stays set, which tells the defaults
        // constructor to apply the parameter's default.
        var itemsPerPage: Int? = 0
        var keywords: List<String>? = null
        var locations: List<JobSearchLocation>? = null
        var maxSalary: Double? = null
        var minSalary: Double? = null
        var minDateCreated: Date? = null
        var cursor: Int? = null
        var sectors: List<Int>? = null
        var sortBy: SortBy? = null
        // Starts at false for the same reason as itemsPerPage: the primitive boolean slot needs a
        // value, and the set mask bit selects the default when the key is absent.
        var includeSavedJobs: Boolean? = false
        var excludeTrainingJobs: Boolean? = null
        var newJobsFromDate: Date? = null
        // All 32 bits start set. Reading the key at index i clears bit i, so after the loop any
        // set bit among bits 0 to 22 marks a key that never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not found in options.
            when (reader.selectName(options)) {
                0 -> {
                    isAgency = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    isContract = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    isEmployer = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    isFullTime = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    isGraduate = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    remoteWorkingOption = workFromHomeAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    isPartTime = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    salaryType = salaryTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    isPerm = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    isReed = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    isTemp = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    // itemsPerPage and includeSavedJobs are the only keys that reject a JSON null.
                    // unexpectedNull builds the exception naming the key.
                    itemsPerPage = itemsPerPageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "itemsPerPage",
                        "itemsPerPage",
                        reader
                    )
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    keywords = keywordsAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    locations = locationsAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    maxSalary = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    minSalary = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    minDateCreated = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    cursor = cursorAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    sectors = sectorsAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    sortBy = sortByAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    includeSavedJobs = includeSavedJobsAdapter.fromJson(reader)
                    // A JSON null for this key fails here instead of reaching the primitive
                    // boolean constructor parameter.
                    if (includeSavedJobs == null) {
                        throw Util.unexpectedNull("includeSavedJobs", "includeSavedJobs", reader)
                    }
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    excludeTrainingJobs = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }

                22 -> {
                    newJobsFromDate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }



                -1 -> {
                    // Consumes the unrecognised name and its whole value, including nested arrays
                    // or objects, so the next loop pass starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8388608 is -1 with bits 0 to 22 cleared, which is -(2^23). mask0 reaches it only when
        // all 23 keys were read, so every argument is known and the ordinary constructor is
        // enough.
        if (mask0 == -8388608) {
            return JobSearchRequest(
                isAgency,
                isContract,
                isEmployer,
                isFullTime,
                isGraduate,
                remoteWorkingOption,
                isPartTime,
                salaryType,
                isPerm,
                isReed,
                isTemp,
                itemsPerPage!!,
                keywords,
                locations,
                maxSalary,
                minSalary,
                minDateCreated,
                cursor,
                sectors,
                sortBy,
                includeSavedJobs!!,
                excludeTrainingJobs,
                newJobsFromDate
            )
        } else {
            // Example: input with only itemsPerPage and keywords clears bits 11 and 12 (2048 +
            // 4096), leaving mask0 = -6145. That differs from -8388608, so this branch runs and
            // every other parameter takes its default.
            var constructor = constructorRef
            if (constructor == null) {
                // Must match JobSearchRequest's parameter list in order and in primitive or boxed
                // kind, followed by the int mask and the marker class. Int::class.java and
                // Boolean::class.java are the primitive types of the two non-null parameters.
                val paramTypes = arrayOf<Class<*>?>(
                    Boolean::class.javaObjectType,       // 0 isAgency
                    Boolean::class.javaObjectType,       // 1 isContract
                    Boolean::class.javaObjectType,       // 2 isEmployer
                    Boolean::class.javaObjectType,       // 3 isFullTime
                    Boolean::class.javaObjectType,       // 4 isGraduate
                    WorkFromHomeOption::class.java,      // 5 remoteWorkingOption
                    Boolean::class.javaObjectType,       // 6 isPartTime
                    SalaryType::class.java,              // 7 salaryType
                    Boolean::class.javaObjectType,       // 8 isPerm
                    Boolean::class.javaObjectType,       // 9 isReed
                    Boolean::class.javaObjectType,       // 10 isTemp
                    Int::class.java,                     // 11 itemsPerPage
                    List::class.java,                     // 12 keywords
                    List::class.java,                     // 13 locations
                    Double::class.javaObjectType,        // 14 maxSalary
                    Double::class.javaObjectType,        // 15 minSalary
                    Date::class.java,                    // 16 minDateCreated
                    Int::class.javaObjectType,           // 17 cursor
                    List::class.java,                     // 18 sectors
                    SortBy::class.java,                  // 19 sortBy
                    Boolean::class.java,                 // 20 includeSavedJobs
                    Boolean::class.javaObjectType,       // 21 excludeTrainingJobs
                    Date::class.java,                    // 22 newJobsFromDate
                    Int::class.javaPrimitiveType,        // defaults mask
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                // Throws NoSuchMethodException if no declared constructor has exactly this
                // signature.
                constructor = JobSearchRequest::class.java.getDeclaredConstructor(*paramTypes)
                constructorRef = constructor
            }
            // The trailing null fills the marker parameter. Each set bit in mask0 makes the
            // matching argument be replaced by its default.
            return constructor.newInstance(
                isAgency,
                isContract,
                isEmployer,
                isFullTime,
                isGraduate,
                remoteWorkingOption,
                isPartTime,
                salaryType,
                isPerm,
                isReed,
                isTemp,
                itemsPerPage,
                keywords,
                locations,
                maxSalary,
                minSalary,
                minDateCreated,
                cursor,
                sectors,
                sortBy,
                includeSavedJobs,
                excludeTrainingJobs,
                newJobsFromDate,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all 23 keys in options order, each through the same adapter fromJson uses. A null
     * request throws instead; wrapping the adapter with nullSafe() is how null is allowed.
     */
    override fun toJson(writer: JsonWriter, value_: JobSearchRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isAgency")
        booleanAdapter.toJson(writer, value_.isAgency)

        writer.name("isContract")
        booleanAdapter.toJson(writer, value_.isContract)

        writer.name("isEmployer")
        booleanAdapter.toJson(writer, value_.isEmployer)

        writer.name("isFullTime")
        booleanAdapter.toJson(writer, value_.isFullTime)

        writer.name("isGraduate")
        booleanAdapter.toJson(writer, value_.isGraduate)

        writer.name("remoteWorkingOption")
        workFromHomeAdapter.toJson(writer, value_.remoteWorkingOption)

        writer.name("isPartTime")
        booleanAdapter.toJson(writer, value_.isPartTime)

        writer.name("salaryType")
        salaryTypeAdapter.toJson(writer, value_.salaryType)

        writer.name("isPerm")
        booleanAdapter.toJson(writer, value_.isPerm)

        writer.name("isReed")
        booleanAdapter.toJson(writer, value_.isReed)

        writer.name("isTemp")
        booleanAdapter.toJson(writer, value_.isTemp)

        writer.name("itemsPerPage")
        itemsPerPageAdapter.toJson(writer, value_.itemsPerPage)

        writer.name("keywords")
        keywordsAdapter.toJson(writer, value_.keywords)

        writer.name("locations")
        locationsAdapter.toJson(writer, value_.locations)

        writer.name("maxSalary")
        doubleAdapter.toJson(writer, value_.maxSalary)

        writer.name("minSalary")
        doubleAdapter.toJson(writer, value_.minSalary)

        writer.name("minDateCreated")
        dateAdapter.toJson(writer, value_.minDateCreated)

        writer.name("cursor")
        cursorAdapter.toJson(writer, value_.cursor)

        writer.name("sectors")
        sectorsAdapter.toJson(writer, value_.sectors)

        writer.name("sortBy")
        sortByAdapter.toJson(writer, value_.sortBy)

        writer.name("includeSavedJobs")
        includeSavedJobsAdapter.toJson(writer, value_.includeSavedJobs)

        writer.name("excludeTrainingJobs")
        booleanAdapter.toJson(writer, value_.excludeTrainingJobs)

        writer.name("newJobsFromDate")
        dateAdapter.toJson(writer, value_.newJobsFromDate)

        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 16
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("JobSearchRequest")
            append(')')
        }
    }
}
