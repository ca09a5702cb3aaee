/*
 * Reads and writes SkillsSuggestionsResponseDTO as a JSON object with the keys result and
 * metaData. Each list is handled by an adapter taken from the Moshi instance at construction.
 * fromJson matches keys against a prebuilt options table, skips unknown keys and records in a
 * bitmask whether metaData was read. If it was, the primary constructor is called directly.
 * Otherwise the default-argument constructor is found by reflection, cached and given the mask, so
 * metaData gets its default. toJson always writes both keys.
 */
package com.jalderex.jobs.feature.profile.skills.suggestions.dto

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SkillsSuggestionsResponseDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SkillsSuggestionsResponseDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")

  private val resultAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "result")

  private val metaDataAdapter: JsonAdapter<List<MetaData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java),
      emptySet(), "metaData")

  @Volatile
  private var constructorRef: Constructor<SkillsSuggestionsResponseDTO>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SkillsSuggestionsResponseDTO").append(')')
    }

  override fun fromJson(reader: JsonReader): SkillsSuggestionsResponseDTO {
    var result: List<String>? = null
    var metaData: List<MetaData>? = null
    // Starts with all bits set, meaning every defaultable parameter is absent; bit 1 (value 2)
    // belongs to metaData.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
              reader)
        }
        1 -> {
          metaData = metaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
              "metaData", reader)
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
    // Holds only when metaData was read, so no default has to be filled in.
    if (mask0 == 0xfffffffd.toInt()) {
      return SkillsSuggestionsResponseDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        metaData = metaData!!
      )
    } else {
      // The lookup happens when the cache is empty, so two threads may each resolve it, but both
      // get the same constructor.
      val localConstructor = this.constructorRef ?:
          SkillsSuggestionsResponseDTO::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
        result ?: throw Util.missingProperty("result", "result", reader),
        metaData,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SkillsSuggestionsResponseDTO?) {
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
}
