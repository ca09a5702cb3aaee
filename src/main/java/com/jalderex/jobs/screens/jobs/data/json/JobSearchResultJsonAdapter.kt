/*
 * Converts a JobSearchResult to and from JSON with Moshi. result and totalCount must be present
 * and non-null. metaData, nextCursor and jobsSearchCriteriaId are optional, and only those three
 * are tracked in mask0, because they are the constructor parameters with defaults. When all three
 * appear, fromJson calls the constructor directly; otherwise it finds, caches and calls the
 * constructor that takes a defaults mask. toJson writes all five keys back.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.jalderex.jobs.screens.jobs.data.JobSearchHit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JobSearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<JobSearchResult>() {
    /**
     * Index order here is the case number in fromJson. For indices 2 to 4, it is also the bit
     * cleared in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result",
            "totalCount", "metaData", "nextCursor", "jobsSearchCriteriaId")

    private val resultAdapter: JsonAdapter<List<JobSearchHit>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, JobSearchHit::class.java),
                    emptySet(), "result")

    private val totalCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "totalCount")

    private val metaDataAdapter: JsonAdapter<List<MetaData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java),
                    emptySet(), "metaData")

    /**
     * Boxed Int so nextCursor can be read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "nextCursor")
    private val jobsSearchCriteriaIdAdapter = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "jobsSearchCriteriaId")

    @Volatile
    private var constructorRef: Constructor<JobSearchResult>? = null

    override fun fromJson(reader: JsonReader): JobSearchResult {
        var result: List<JobSearchHit>? = null
        var totalCount: Int? = null
        var metaData: List<MetaData>? = null
        var nextCursor: Int? = null
        var jobsSearchCriteriaId: Long? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for result, totalCount or metaData throws at once. A result or
                // totalCount key that is missing altogether is caught only after the loop.
                0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                        "result", reader)

                1 -> totalCount = totalCountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalCount", "totalCount", reader)

                2 -> {
                    metaData = metaDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("metaData", "metaData", reader)
                    // Clears bit 2 (value 4) so metaData keeps the value just read instead of
                    // listOf().
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // An explicit null clears the bit too, so nextCursor ends up null rather than
                    // PageDefaults.defaultCursor().
                    nextCursor = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    jobsSearchCriteriaId = jobsSearchCriteriaIdAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -29 is -1 with bits 2, 3 and 4 cleared (4 + 8 + 16 = 28). So this branch runs only when
        // metaData, nextCursor and jobsSearchCriteriaId all appeared, and a missing result or
        // totalCount still throws missingProperty.
        if (mask0 == -29) {
            @Suppress("UNCHECKED_CAST")
            return JobSearchResult(
                result = result ?: throw Util.missingProperty("result", "result", reader),
                totalCount = totalCount ?: throw Util.missingProperty("totalCount", "totalCount",
                    reader),
                metaData = metaData!!,
                nextCursor = nextCursor,
                jobsSearchCriteriaId = jobsSearchCriteriaId
            )
        } else {
            // Example: a body with only result and totalCount leaves mask0 at -1. The defaults
            // constructor then gives metaData = listOf(), nextCursor =
            // PageDefaults.defaultCursor() and jobsSearchCriteriaId = null.
            var constructor = constructorRef
            if (constructor == null) {
                // Parameter types follow the declaration: List, primitive int for totalCount,
                // List, then boxed Int and Long for the nullable fields, then the int mask and the
                // marker class.
                constructor = JobSearchResult::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            }
            // result and totalCount are checked here as well, so this path enforces the same
            // required keys. The final null fills the marker parameter.
            return constructor.newInstance(
                result ?: throw Util.missingProperty("result", "result", reader),
                totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
                metaData, nextCursor, jobsSearchCriteriaId, mask0, null
            )
        }
    }

    /**
     * Writes all five keys in declaration order. A null result throws instead; wrapping the
     * adapter with nullSafe() is how null is allowed.
     */
    override fun toJson(writer: JsonWriter, value_: JobSearchResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.name("totalCount")
        totalCountAdapter.toJson(writer, value_.totalCount)
        writer.name("metaData")
        metaDataAdapter.toJson(writer, value_.metaData)
        writer.name("nextCursor")
        nullableIntAdapter.toJson(writer, value_.nextCursor)
        writer.name("jobsSearchCriteriaId")
        jobsSearchCriteriaIdAdapter.toJson(writer, value_.jobsSearchCriteriaId)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 15
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("JobSearchResult")
            append(')')
        }
    }
}
