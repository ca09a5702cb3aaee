/*
 * Converts JobCountResult to and from JSON with Moshi. fromJson requires result and throws if that
 * key is missing or null. It also records in a bitmask whether metaData was present. If it was,
 * the object is built directly; if not, a cached reflective constructor lets Kotlin apply the
 * empty-list default. toJson writes both keys.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JobCountResultJsonAdapter(moshi: Moshi) : JsonAdapter<JobCountResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "result")

    private val metaDataAdapter: JsonAdapter<List<MetaData?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MetaData::class.java), emptySet(), "metaData")

    @Volatile
    private var constructorRef: Constructor<JobCountResult>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("JobCountResult").append(')') }

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): JobCountResult {
        var result_: Int? = null
        var metaData: List<MetaData?>? = null
        // Each set bit marks a constructor parameter that should take its default. All bits start
        // set, and bit 1 (value 2) stands for metaData.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                        "result", reader)
                }

                1 -> {
                    metaData = metaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
                        "metaData", reader)
                    // Clears bit 1, so -1 becomes 0xfffffffd, which is -3.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -3 only when metaData was read. No default is needed then, so the
        // primary constructor is called, and the cast holds because that branch assigned a
        // non-null list.
        if (mask0 == 0xfffffffd.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return JobCountResult(
                result = result_ ?: throw Util.missingProperty("result", "result",
                    reader),
                metaData = metaData as List<MetaData>
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Uses Kotlin's default-argument constructor form: the parameters, then the mask,
                // then a marker passed as null. With {"result":5} the mask stays -1, metaData goes
                // in as null, and the constructor substitutes emptyList().
                constructorRef = JobCountResult::class.java.getDeclaredConstructor(Int::class.java,
                    List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            return constructorRef.newInstance(
                result_ ?: throw Util.missingProperty("result", "result", reader),
                metaData,
                mask0,
                null
            )
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toJson(writer: JsonWriter, value_: JobCountResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        intAdapter.toJson(writer, value_.result)
        writer.name("metaData")
        metaDataAdapter.toJson(writer, value_.metaData)
        writer.endObject()
    }
}
