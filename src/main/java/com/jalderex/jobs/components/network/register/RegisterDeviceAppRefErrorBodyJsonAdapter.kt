/*
 * Turns a JSON object into RegisterDeviceAppRefErrorBody and back, handling only the "reason" key.
 */
package com.jalderex.jobs.components.network.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class RegisterDeviceAppRefErrorBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterDeviceAppRefErrorBody>() {

  /**
   * With a single name, selectName returns 0 for "reason" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reason")

  /**
   * Moshi's String adapter returns null for JSON null, which fits the nullable field.
   */
  private val reasonAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
    String::class.java, emptySet(), "reason"
  )

  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("RegisterDeviceAppRefErrorBody")
      .append(')')
  }

  override fun fromJson(reader: JsonReader): RegisterDeviceAppRefErrorBody {
    // If "reason" never appears, the body is built with reason null rather than failing.
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reason = reasonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra keys in an error payload are ignored, so {"reason":"x","code":4} still parses.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegisterDeviceAppRefErrorBody(
      reason = reason
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterDeviceAppRefErrorBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null reason is written through the string adapter, so whether the key appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("reason")
    reasonAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }
}
