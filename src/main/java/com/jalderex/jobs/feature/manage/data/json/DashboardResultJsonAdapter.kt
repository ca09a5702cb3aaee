/*
 * Reads and writes DashboardResult JSON with Moshi, giving each field to its own adapter. fromJson
 * streams the object's names, keeps only result and metadata, and tracks in a bit mask which
 * parameters with defaults were supplied. If all were supplied, it calls the constructor directly.
 * Otherwise it reflectively calls Kotlin's default-argument constructor so the empty metadata
 * default applies. That constructor is looked up once and cached in a volatile field.
 */
package com.jalderex.jobs.feature.manage.data.json

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DashboardResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DashboardResult>() {
    /**
     * Indexes 0 and 1 match the branches in fromJson, and any other name selects -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("result", "metadata")

    private val resultAdapter: JsonAdapter<DashboardResultDto> = moshi.adapter(
        DashboardResultDto::class.java,
        emptySet(),
        "result",
    )
    private val metadataAdapter: JsonAdapter<List<MetaData>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MetaData::class.java),
        emptySet(),
        "metadata",
    )

    @Volatile
    private var constructorRef: Constructor<DashboardResult>? = null

    override fun fromJson(reader: JsonReader): DashboardResult {
        reader.beginObject()
        var result: DashboardResultDto? = null
        var metadata: List<MetaData>? = null
        // A set bit means that parameter was not read, and bit 1 belongs to metadata; starting at
        // -1 with all bits set, reading metadata clears bit 1 and gives -3.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for either non-null field throws instead of being stored.
                0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "result",
                    "result",
                    reader,
                )
                1 -> {
                    metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "metadata",
                        "metadata",
                        reader,
                    )
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -3 means metadata was read, so no default is needed, though result must still be present
        // or missingProperty throws.
        return if (mask == -3) {
            DashboardResult(
                result = result ?: throw Util.missingProperty("result", "result", reader),
                metadata = metadata as List<MetaData>,
            )
        } else {
            val constructor = constructorRef ?: DashboardResult::class.java.getDeclaredConstructor(
                DashboardResultDto::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and a null
            // marker follows. For example, with no metadata key, metadata is null and bit 1 is
            // still set, so it becomes emptyList().
            constructor.newInstance(
                result ?: throw Util.missingProperty("result", "result", reader),
                metadata,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: DashboardResult?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Both fields are written every time, and metadata is written even when empty.
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value.result)

        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DashboardResult").append(')')
    }
}
