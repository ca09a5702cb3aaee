/*
 * Reads and writes a JobSearchResult as a JSON object with five known names, using one adapter per
 * field, each obtained from Moshi at construction. fromJson walks the object once, skips unknown
 * names, and records in a bit mask which of metaData, nextCursor and jobsSearchCriteriaId
 * appeared. It checks the required result and totalCount only after the object is closed. When all
 * three tracked fields were read it calls the constructor directly; otherwise it uses the Kotlin
 * synthetic default constructor, looked up by reflection and cached, so absent fields take their
 * declared defaults.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.jalderex.jobs.feature.jobs.data.SearchedJob
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JobSearchResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JobSearchResult>() {
    /**
     * Each name's index here is the branch number that selectName returns in fromJson, so
     * reordering the names means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "result",
            "totalCount",
            "metaData",
            "nextCursor",
            "jobsSearchCriteriaId"
        )

    private val resultAdapter: JsonAdapter<List<SearchedJob>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SearchedJob::class.java),
            emptySet(),
            "result"
        )

    private val totalCountAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "totalCount"
        )

    private val metaDataAdapter: JsonAdapter<List<MetaData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MetaData::class.java),
            emptySet(),
            "metaData"
        )

    /**
     * The object type, not the primitive one, lets a JSON null read as null instead of failing;
     * the same holds for jobsSearchCriteriaId below.
     */
    private val nextCursorAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "nextCursor"
        )

    private val jobsSearchCriteriaIdAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "jobsSearchCriteriaId"
        )

    /**
     * Volatile so that a constructor found on one thread is seen by the others; two threads racing
     * only repeat the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<JobSearchResult>? = null

    override fun fromJson(reader: JsonReader): JobSearchResult {
        var result: List<SearchedJob>? = null
        var totalCount: Int? = null
        var metaData: List<MetaData>? = null
        var nextCursor: Int? = null
        var jobsSearchCriteriaId: Long? = null
        // Bits cleared for each defaulted property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader
                    )
                }
                1 -> {
                    totalCount = totalCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalCount", "totalCount", reader
                    )
                }
                2 -> {
                    metaData = metaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "metaData", "metaData", reader
                    )

                    // Bit 2 is metaData's position among the constructor parameters (result is 0,
                    // totalCount is 1); clearing the bit marks that a value was read.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    nextCursor = nextCursorAdapter.fromJson(reader)
                    // A JSON null still clears bit 3, so an explicit null is passed through rather
                    // than replaced by the default.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    jobsSearchCriteriaId = jobsSearchCriteriaIdAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()

        // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, meaning all tracked fields were read. For
        // example, JSON holding only result, totalCount and metaData gives 0xfffffffb, which goes
        // to the else branch.
        return if( mask == 0xffffffe3.toInt()){
            // metaData!! holds here because bit 2 is cleared only right after a non-null
            // assignment.
            JobSearchResult(
                result = result ?: throw Util.missingProperty("result", "result", reader),
                totalCount = totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
                metaData = metaData!!,
                nextCursor = nextCursor,
                jobsSearchCriteriaId = jobsSearchCriteriaId,
            )
        } else {
            // The parameter list matches the synthetic default constructor: the five properties,
            // an Int mask whose set bits select defaults, and the marker.
            val constructor = cachedConstructor ?: JobSearchResult::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaObjectType,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }

            // metaData may be null here; with its bit still set, the constructor ignores it and
            // uses the default.
            return constructor.newInstance(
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

    override fun toJson(writer: JsonWriter, value: JobSearchResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.name("totalCount")
        totalCountAdapter.toJson(writer, value.totalCount)
        writer.name("metaData")
        metaDataAdapter.toJson(writer, value.metaData)
        writer.name("nextCursor")
        nextCursorAdapter.toJson(writer, value.nextCursor)
        writer.name("jobsSearchCriteriaId")
        jobsSearchCriteriaIdAdapter.toJson(writer, value.jobsSearchCriteriaId)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("JobSearchResult").append(')')
    }
}
