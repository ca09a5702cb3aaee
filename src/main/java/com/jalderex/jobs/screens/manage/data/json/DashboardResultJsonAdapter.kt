/*
 * Converts DashboardResult to and from JSON, reading the nested DTO and the metadata list through
 * their own Moshi adapters. fromJson records in a bit mask whether metadata was seen. If it was,
 * the plain constructor is called. If it was not, a constructor found by reflection that takes the
 * mask applies the Kotlin default of an empty list. That constructor is looked up once and then
 * cached.
 */
package com.jalderex.jobs.screens.manage.data.json

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DashboardResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result", "metadata")

    private val resultAdapter: JsonAdapter<DashboardResultDto> =
        moshi.adapter(DashboardResultDto::class.java, emptySet(), "result")

    private val metadataAdapter: JsonAdapter<List<MetaData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MetaData::class.java),
            emptySet(),
            "metadata"
        )

    /**
     * This field is volatile so that a constructor cached by one thread is seen by the others; a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DashboardResult>? = null

    override fun fromJson(reader: JsonReader): DashboardResult {
        reader.beginObject()
        var result: DashboardResultDto? = null
        var metadata: List<MetaData>? = null
        // All bits set marks every defaultable parameter as not supplied; bit 1 stands for
        // metadata, the second constructor parameter.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = resultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)

                1 -> {
                    metadata = metadataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("metadata", "metadata", reader)
                    // -1 and 0xFFFFFFFD gives 0xFFFFFFFD, which tells the constructor that
                    // metadata was supplied.
                    mask = mask and 0xFFFFFFFD.toInt() // clear bit 1
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The mask equals 0xFFFFFFFD only when the metadata branch ran, and that branch also set
        // metadata, so the !! below cannot fail.
        if (mask == 0xFFFFFFFD.toInt()) {
            return DashboardResult(
                result = result ?: throw Util.missingProperty("result", "result", reader),
                metadata = metadata!!
            )
        } else {
            // This branch runs when metadata was absent. The extra Int parameter is the mask, the
            // marker type picks out this constructor, and bit 1, still set, makes it use
            // emptyList() for the null metadata.
            val c = constructorRef ?: DashboardResult::class.java.getDeclaredConstructor(
                DashboardResultDto::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            return c.newInstance(
                result ?: throw Util.missingProperty("result", "result", reader),
                metadata,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DashboardResult?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("result"); resultAdapter.toJson(writer, value.result)
        writer.name("metadata"); metadataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DashboardResult)"
}
