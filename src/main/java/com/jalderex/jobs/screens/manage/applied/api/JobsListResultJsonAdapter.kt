/*
 * Converts JobsListResult to and from JSON through Moshi, with one sub-adapter per field built
 * from the supplied Moshi instance. fromJson reads keys in any order, tracks in a bit mask which
 * of the three defaulted fields were present, and checks that result and totalCount arrived. When
 * every defaulted field was seen, it calls the primary constructor; otherwise it calls the Kotlin
 * synthetic defaults constructor, which is looked up by reflection once and cached. toJson writes
 * all five fields in declaration order and rejects a null value.
 */
package com.jalderex.jobs.screens.manage.applied.api

import com.jalderex.jobs.screens.jobs.data.Job
import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JobsListResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JobsListResult>() {
    /**
     * Indices 0 to 4 follow this order and drive the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result",
            "totalCount",
            "metaData",
            "nextCursor",
            "jobsSearchCriteriaId")

    private val resultAdapter: JsonAdapter<List<Job>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Job::class.java), emptySet(),
            "result")

    private val totalCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "totalCount")

    private val metaDataAdapter: JsonAdapter<List<MetaData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java),
            emptySet(), "metaData")

    private val nextCursorAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "nextCursor")

    private val jobsSearchCriteriaIdAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "jobsSearchCriteriaId")

    @Volatile private var constructorRef: Constructor<JobsListResult>? = null

    override fun fromJson(reader: JsonReader): JobsListResult {
        reader.beginObject()
        // Bits 2, 3 and 4 track metaData, nextCursor and jobsSearchCriteriaId, the parameters with
        // defaults; result and totalCount use no bit.
        var mask = -1

        var result: List<Job>? = null

        var totalCount: Int? = null

        var metaData: List<MetaData>? = null

        var nextCursor: Int? = null

        var jobsSearchCriteriaId: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // result and totalCount reject a JSON null here, but their absence is reported
                    // only when the object is built.
                    result = resultAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("result", "result", reader)
                }
                1 -> {
                    totalCount = totalCountAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("totalCount", "totalCount", reader)
                }
                2 -> {
                    metaData = metaDataAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("metaData", "metaData", reader)
                    // metaData rejects null, so bit 2 is cleared only after a non-null list has
                    // been stored, which is why the later cast to List<MetaData> holds.
                    mask = mask and 4.inv()
                }
                3 -> {
                    // An explicit null also clears bit 3, so it replaces the PageDefaults value
                    // with null instead of falling back to it.
                    nextCursor = nextCursorAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    jobsSearchCriteriaId = jobsSearchCriteriaIdAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()

        // A mask of -29 equals -1 with bits 2, 3 and 4 cleared, meaning all three defaulted keys
        // appeared; bits 0 and 1 are never touched.
        if (mask == -29) { // All parameters with defaults were read, so the primary constructor
                // is called directly.
            return JobsListResult(
                result = result ?: throw Util.missingProperty("result", "result", reader),
                totalCount = totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
                metaData = metaData as List<MetaData>,
                nextCursor = nextCursor,
                jobsSearchCriteriaId = jobsSearchCriteriaId
            )
        } else {
            // The synthetic constructor fills in the defaults for the parameters missing in the mask.
            val localConstructorRef = this.constructorRef ?:
                    JobsListResult::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, List::class.java, Int::class.javaObjectType,
                    Long::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, {"result":[],"totalCount":3} leaves the mask at -1, so metaData becomes
            // emptyList(), nextCursor takes PageDefaults.defaultNextCursor() and
            // jobsSearchCriteriaId becomes null; a missing result or totalCount still throws
            // first.
            return localConstructorRef.newInstance(
                result ?: throw Util.missingProperty("result", "result", reader),
                totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
                metaData,
                nextCursor,
                jobsSearchCriteriaId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: JobsListResult?) =
            writeResult(writer,result=value)
    /**
     * Each field's name is written and its value is handed to its adapter, nullable ones included,
     * in declaration order; a null JobsListResult throws before the object is opened.
     */
    private fun writeResult(writer: JsonWriter, result: JobsListResult?) {
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, result.result)

        writer.name("totalCount")
        totalCountAdapter.toJson(writer, result.totalCount)

        writer.name("metaData")
        metaDataAdapter.toJson(writer, result.metaData)

        writer.name("nextCursor")
        nextCursorAdapter.toJson(writer, result.nextCursor)

        writer.name("jobsSearchCriteriaId")
        jobsSearchCriteriaIdAdapter.toJson(writer, result.jobsSearchCriteriaId)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "JobsListResult" + ")"
}
