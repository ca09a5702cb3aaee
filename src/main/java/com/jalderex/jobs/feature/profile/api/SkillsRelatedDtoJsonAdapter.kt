/*
 * Reads and writes SkillsRelatedDto as a JSON object with the keys result and metaData, handing
 * each list to its own Moshi adapter. fromJson collects both fields and skips unknown keys. When
 * metaData was present it builds the object through the plain constructor. Otherwise it uses a
 * reflected defaults constructor, so Kotlin supplies the empty metaData list.
 */
package com.jalderex.jobs.feature.profile.api

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.jalderex.jobs.feature.profile.Skill
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkillsRelatedDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SkillsRelatedDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")

  private val resultAdapter: JsonAdapter<List<Skill>> =
      moshi.adapter<List<Skill>>(Types.newParameterizedType(List::class.java, Skill::class.java),
      emptySet(), "result")

  private val metaDataAdapter: JsonAdapter<List<MetaData>> =
      moshi.adapter<List<MetaData>>(Types.newParameterizedType(List::class.java,
      MetaData::class.java), emptySet(), "metaData")

  @Volatile
  private var cachedConstructor: Constructor<SkillsRelatedDto>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SkillsRelatedDto").append(')') }

  override fun fromJson(reader: JsonReader): SkillsRelatedDto {
    var result: List<Skill>? = null
    var metaData: List<MetaData>? = null
    // Bit 1 is cleared once metaData has been read; a set bit means "use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
            result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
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
    // Reading metaData turns mask0 from -1 into 0xfffffffd, and only then are both values known,
    // so the primary constructor is used; for example {"result":[]} leaves mask0 at -1 and takes
    // the else branch.
    if (mask0 == 0xfffffffd.toInt()) {
      return SkillsRelatedDto(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        metaData = metaData as List<MetaData>
      )
    } else {
      // Because bit 1 is still set in the passed mask, the constructor uses metaData's default; a
      // missing result throws missingProperty, whereas an explicit null result already threw
      // unexpectedNull while reading.
      val localConstructor = cachedConstructor ?: SkillsRelatedDto::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also{
          cachedConstructor = it }
      return localConstructor.newInstance(
          result ?: throw Util.missingProperty("result", "result", reader),
          metaData,
          mask0,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value: SkillsRelatedDto?) {
    if (value == null)
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.name("metaData")
    metaDataAdapter.toJson(writer, value.metaData)
    writer.endObject()
  }
}
