/*
 * Reads and writes SkillsRelatedDto as a JSON object with the keys result and metaData. Each key
 * is matched by index against options and passed to a list adapter obtained from the Moshi
 * instance, and unknown keys are skipped. A bitmask records which defaulted parameters were
 * actually read, and that mask decides whether the plain constructor or the default-argument
 * constructor builds the object. The default-argument constructor is found by reflection once and
 * cached in constructorRef. Writing always emits both keys in a fixed order.
 */
package com.jalderex.jobs.core.profile.api

import com.jalderex.jobs.core.profile.Skill
import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkillsRelatedDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SkillsRelatedDto>() {
    /**
     * Index 0 is result and index 1 is metaData, and the when branches in fromJson depend on this
     * order.
     */
    val options:
            JsonReader.Options = JsonReader.Options.of("result", "metaData")

    val resultAdapter: JsonAdapter<List<Skill>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Skill::class.java), emptySet(), "result")

    val metaDataAdapter: JsonAdapter<List<MetaData>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, MetaData::class.java), emptySet(), "metaData")

    /**
     * Cached reflective handle to the default-argument constructor. It is volatile so a value
     * stored by one thread is seen by the others, and concurrent first calls can only repeat the
     * lookup.
     */
    @Volatile
    var constructorRef: Constructor<SkillsRelatedDto>? = null

    override fun fromJson(reader: JsonReader): SkillsRelatedDto {
        var result_: List<Skill>? = null
        var metaData_: List<MetaData>? = null
        // All bits set means every defaulted parameter is still missing, and bit 1 stands for
        // metaData, the second parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for result fails here, while an absent result key
                    // fails later with missingProperty.
                    result_ = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                            "result", reader)
                }
                1 -> {
                    metaData_ = metaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
                            "metaData", reader)
                    // Clearing bit 1 marks metaData as supplied: -1 and 0xfffffffd gives
                    // 0xfffffffd (-3). A null value has already thrown above instead of falling
                    // back to the empty default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is true only when metaData was read, so metaData_ is non-null here and the plain
        // constructor can be used.
        if (mask0 == 0xfffffffd.toInt()) {
            return SkillsRelatedDto(
                    result = result_ ?: throw Util.missingProperty("result", "result", reader),
                    metaData = metaData_!!
            )
        } else {
            // Reached when metaData was absent and mask0 is still -1. Bit 1 tells this constructor
            // to use emptyList for metaData, so the null passed for it is ignored, and the
            // trailing null fills the marker parameter.
            val localConstructor = constructorRef ?: SkillsRelatedDto::class.java.getDeclaredConstructor(
                    List::class.java,
                        List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                    result_ ?: throw Util.missingProperty("result", "result", reader),
                    metaData_,
                    mask0,
                    null
            )
        }
    }
    override fun toJson(writer: JsonWriter, value_: SkillsRelatedDto?) {
        // Null values are rejected, so callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

            writer.beginObject()
            writer.name("result")
            resultAdapter.toJson(writer, value_.result)
            writer.name("metaData")
            metaDataAdapter.toJson(writer, value_.metaData)
            writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SkillsRelatedDto" + ')'
    }
}
