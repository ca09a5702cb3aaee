/*
 * Converts SkillsSuggestionsResponseDTO to and from JSON with Moshi, handing each list field to a
 * child adapter taken from the Moshi instance. fromJson matches each key against options and
 * records in a bit mask which defaulted parameters were supplied. It then builds the object
 * directly, or, when metaData was absent, through the Kotlin default-arguments constructor, which
 * is looked up by reflection and cached. toJson always writes both fields, result first.
 */
package com.jalderex.jobs.screens.manage.profile.skills.suggestions.dto

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkillsSuggestionsResponseDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SkillsSuggestionsResponseDTO>() {
    /**
     * The order of these names fixes the indices that selectName returns: 0 for result, 1 for
     * metaData and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result",
            "metaData")

    private val resultAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "result")

    private val metaDataAdapter: JsonAdapter<List<MetaData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java),
            emptySet(), "metaData")

    @Volatile
    private var constructorRef: Constructor<SkillsSuggestionsResponseDTO>? =
            null

    override fun fromJson(reader: JsonReader): SkillsSuggestionsResponseDTO {
        var result: List<String>? = null
        var metaData: List<MetaData>? = null
        // Bit 1 set means metaData still needs its default; -1 starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // result
                    result = resultAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("result", "result", reader)
                }
                1 -> {
                    // metaData
                    metaData = metaDataAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("metaData", "metaData", reader)
                    // Clears bit 1, turning -1 into -3 (0xfffffffd), to mark metaData as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"result":["a"],"metaData":[]}, mask0 is -3, so every parameter is known and the
        // primary constructor is called without reflection.
        return if (mask0 == 0xfffffffd.toInt()) {
            SkillsSuggestionsResponseDTO(
                result = result ?: throw Util.missingProperty("result", "result", reader),
                metaData = metaData!!
            )
        } else {
            // With {"result":["a"]}, mask0 stays -1, so metaData is null and bit 1 tells this
            // constructor to use listOf() instead.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                SkillsSuggestionsResponseDTO::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments are result, metaData (possibly null), the mask, and a null marker that
            // fills the constructor's last parameter.
            localConstructor.newInstance(
                result ?: throw Util.missingProperty("result", "result", reader),
                metaData,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SkillsSuggestionsResponseDTO?) {
        // A null DTO is rejected here; wrapping the adapter with nullSafe() handles nulls before
        // this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.name("metaData")
        metaDataAdapter.toJson(writer, value.metaData)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("SkillsSuggestionsResponseDTO").append(')') }
}
