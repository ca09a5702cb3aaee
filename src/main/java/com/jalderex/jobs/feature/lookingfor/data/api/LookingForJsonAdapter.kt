/*
 * Converts LookingFor to and from JSON with Moshi. It asks the given Moshi instance for one value
 * adapter per distinct field type and reuses each adapter across fields. Reading walks the
 * object's keys and maps each key to its position in the options table. It stores the decoded
 * value in a local that becomes a constructor argument, and skips unknown keys. Writing emits all
 * thirteen keys in a fixed order.
 */
package com.jalderex.jobs.feature.lookingfor.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LookingForJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LookingFor>() {

  /**
   * Order matters: selectName returns a key's position here, and the when branches in fromJson
   * rely on these exact indices, e.g. "minimumSalaryValue" is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "permanentWork",
    "tempWork",
    "contractWork",
    "fullTimeWork",
    "partTimeWork",
    "minimumSalaryValue",
    "minimumSalaryType",
    "isGraduate",
    "preferredJobTitle",
    "preferredSectors",
    "preferredWorkLocations",
    "recommendationRelevancy",
    "autoUpdate",
  )

  /**
   * Boxed Boolean type, so a JSON null decodes to null; this one adapter serves all seven boolean
   * fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
    Boolean::class.javaObjectType,
    emptySet(),
    "permanentWork"
  )

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
    Double::class.javaObjectType,
    emptySet(),
    "minimumSalaryValue"
  )

  private val minimumSalaryTypeAdapter: JsonAdapter<PeriodType?> = moshi.adapter(
    PeriodType::class.java,
    emptySet(),
    "minimumSalaryType"
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "preferredJobTitle"
  )

  /**
   * Builds the List<Integer> type at runtime so the list's elements are read as boxed ints.
   */
  private val preferredSectorsAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
    Types.newParameterizedType(
      List::class.java,
      Int::class.javaObjectType
    ),
    emptySet(),
    "preferredSectors"
  )

  private val preferredWorkLocationsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
    Types.newParameterizedType(
      List::class.java,
      String::class.java
    ),
    emptySet(),
    "preferredWorkLocations"
  )

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
    Int::class.javaObjectType,
    emptySet(),
    "recommendationRelevancy"
  )

  /**
   * Every local starts null and is only set when its key is seen, so an absent key, or an explicit
   * JSON null, leaves the property null; there is no missing-property check. With a repeated key
   * the last value wins, e.g. {"tempWork":true,"tempWork":false} yields tempWork = false.
   */
  override fun fromJson(reader: JsonReader): LookingFor {
    var permanentWork: Boolean? = null
    var tempWork: Boolean? = null
    var contractWork: Boolean? = null
    var fullTimeWork: Boolean? = null
    var partTimeWork: Boolean? = null
    var minimumSalaryValue: Double? = null
    var minimumSalaryType: PeriodType? = null
    var isGraduate: Boolean? = null
    var preferredJobTitle: String? = null
    var preferredSectors: List<Int>? = null
    var preferredWorkLocations: List<String>? = null
    var recommendationRelevancy: Int? = null
    var autoUpdate: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> permanentWork = booleanAdapter.fromJson(reader)
        1 -> tempWork = booleanAdapter.fromJson(reader)
        2 -> contractWork = booleanAdapter.fromJson(reader)
        3 -> fullTimeWork = booleanAdapter.fromJson(reader)
        4 -> partTimeWork = booleanAdapter.fromJson(reader)
        5 -> minimumSalaryValue = doubleAdapter.fromJson(reader)
        6 -> minimumSalaryType = minimumSalaryTypeAdapter.fromJson(reader)
        7 -> isGraduate = booleanAdapter.fromJson(reader)
        8 -> preferredJobTitle = stringAdapter.fromJson(reader)
        9 -> preferredSectors = preferredSectorsAdapter.fromJson(reader)
        10 -> preferredWorkLocations = preferredWorkLocationsAdapter.fromJson(reader)
        11 -> recommendationRelevancy = integerAdapter.fromJson(reader)
        12 -> autoUpdate = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including a nested object or array, so the next
          // hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    // Must follow the loop to consume the closing brace before the reader is handed back.
    reader.endObject()

    return LookingFor(
       permanentWork = permanentWork,
       tempWork = tempWork,
       contractWork = contractWork,
       fullTimeWork = fullTimeWork,
       partTimeWork = partTimeWork,
       minimumSalaryValue = minimumSalaryValue,
       minimumSalaryType = minimumSalaryType,
       isGraduate = isGraduate,
       preferredJobTitle = preferredJobTitle,
       preferredSectors = preferredSectors,
       preferredWorkLocations = preferredWorkLocations,
       recommendationRelevancy = recommendationRelevancy,
       autoUpdate = autoUpdate
    )
  }

  /**
   * A null field is passed to its adapter as null, which writes a JSON null; the writer drops that
   * name and null unless serializeNulls is enabled, so the output can have fewer than thirteen
   * keys.
   */
  override fun toJson(writer: JsonWriter, value: LookingFor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Key names match the options table, so output read back by fromJson restores the same values.
    writer.beginObject()
    writer.name("permanentWork")
    booleanAdapter.toJson(writer, value.permanentWork)
    writer.name("tempWork")
    booleanAdapter.toJson(writer, value.tempWork)
    writer.name("contractWork")
    booleanAdapter.toJson(writer, value.contractWork)
    writer.name("fullTimeWork")
    booleanAdapter.toJson(writer, value.fullTimeWork)
    writer.name("partTimeWork")
    booleanAdapter.toJson(writer, value.partTimeWork)
    writer.name("minimumSalaryValue")
    doubleAdapter.toJson(writer, value.minimumSalaryValue)
    writer.name("minimumSalaryType")
    minimumSalaryTypeAdapter.toJson(writer, value.minimumSalaryType)
    writer.name("isGraduate")
    booleanAdapter.toJson(writer, value.isGraduate)
    writer.name("preferredJobTitle")
    stringAdapter.toJson(writer, value.preferredJobTitle)
    writer.name("preferredSectors")
    preferredSectorsAdapter.toJson(writer, value.preferredSectors)
    writer.name("preferredWorkLocations")
    preferredWorkLocationsAdapter.toJson(writer, value.preferredWorkLocations)
    writer.name("recommendationRelevancy")
    integerAdapter.toJson(writer, value.recommendationRelevancy)
    writer.name("autoUpdate")
    booleanAdapter.toJson(writer, value.autoUpdate)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"LookingFor"})"
}
