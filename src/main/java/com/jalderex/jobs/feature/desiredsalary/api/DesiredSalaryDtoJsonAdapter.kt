/*
 * Converts DesiredSalaryDto to and from a JSON object with the keys salaryType and salary, handing
 * each value to an adapter taken from Moshi at construction. Reading skips unknown keys and
 * requires both known keys with non-null values. Writing always emits both keys in that order.
 */
package com.jalderex.jobs.feature.desiredsalary.api

import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DesiredSalaryDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DesiredSalaryDto>() {
  public override fun fromJson(reader: JsonReader): DesiredSalaryDto {
    var salaryType: SalaryType? = null
    var salary: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching key in options, or -1 for any other key, so
      // the branch numbers must follow the order of options.
      when (reader.selectName(options)) {
        // A key present with a JSON null fails here, while a key that never appears fails below
        // through missingProperty.
        0 -> salaryType = salaryTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("salaryType", "salaryType", reader)
        1 -> salary = salaryAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("salary", "salary", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DesiredSalaryDto(
        salaryType = salaryType ?: throw Util.missingProperty("salaryType", "salaryType", reader),
        salary = salary ?: throw Util.missingProperty("salary", "salary", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DesiredSalaryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("salaryType")
    salaryTypeAdapter.toJson(writer, value_.salaryType)
    writer.name("salary")
    salaryAdapter.toJson(writer, value_.salary)
    writer.endObject()
  }

  /**
   * The capacity 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DesiredSalaryDto").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("salaryType", "salary")

  private val salaryTypeAdapter: JsonAdapter<SalaryType> = moshi.adapter<SalaryType>(SalaryType::class.java,
      emptySet(), "salaryType")

  private val salaryAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "salary")
}
