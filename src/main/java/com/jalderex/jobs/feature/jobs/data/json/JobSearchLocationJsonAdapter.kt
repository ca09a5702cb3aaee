/*
 * Reads and writes JobSearchLocation with Moshi, where either field may be missing from the JSON
 * and then takes its constructor default. fromJson records which fields arrived in a bit mask. If
 * both arrived it calls the constructor directly; otherwise it reflectively calls the Kotlin
 * defaults constructor with that mask, so missing fields become 0 or "". That constructor is
 * looked up on first need and cached in a volatile field. toJson always writes both fields.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JobSearchLocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JobSearchLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("distance", "locationName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "distance")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locationName")

  /**
   * Volatile so a constructor cached by one thread is visible to others; racing first calls merely
   * repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<JobSearchLocation>? = null

  override fun fromJson(reader: JsonReader): JobSearchLocation {
    var distance: Int? = 0
    var locationName: String? = null
    // Starts all ones, where bit 0 stands for distance and bit 1 for locationName, and a set bit
    // means the field was not read and should take its default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          distance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
              "distance", reader)
          // Clearing bit 0 turns -1 into 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          locationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationName",
              "locationName", reader)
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
    // Both bits cleared gives 0xfffffffc; if only distance was read, the mask stays 0xfffffffe and
    // the reflective path fills locationName with "".
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      JobSearchLocation(
          distance = distance!!,
          locationName = locationName!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<JobSearchLocation> = this.constructorRef ?:
          JobSearchLocation::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Values whose mask bit is still set are placeholders, such as the null locationName, and
      // the constructor replaces them with defaults.
      localConstructor.newInstance(
          distance,
          locationName,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: JobSearchLocation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("distance")
    // Defaults are written too, so the output always carries both keys.
    intAdapter.toJson(writer, value.distance)
    writer.name("locationName")
    stringAdapter.toJson(writer, value.locationName)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("JobSearchLocation").append(')') }
}
