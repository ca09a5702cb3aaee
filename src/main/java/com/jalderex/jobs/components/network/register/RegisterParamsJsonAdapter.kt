/*
 * Turns a JSON object into RegisterParams and back. When "platform" is absent it still applies the
 * class default, by building the object through the constructor variant that takes a bitmask of
 * defaulted parameters. Parsing fills local variables first, then picks the direct constructor or
 * that reflective one.
 */
package com.jalderex.jobs.components.network.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RegisterParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterParams>() {

  /**
   * selectName returns 0 for "deviceAppRef", 1 for "platform" and -1 otherwise.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceAppRef", "platform")

  /**
   * Both properties are non-null Strings, so one adapter serves both. The last argument only
   * labels errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
    String::class.java, emptySet(), "deviceAppRef"
  )

  @Volatile
  private var constructorRef: Constructor<RegisterParams>? = null

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("RegisterParams").append(')')
  }

  override fun fromJson(reader: JsonReader): RegisterParams {
    var deviceAppRef: String? = null
    var platform: String? = null
    // Every bit starts set, meaning "use default". Bit 1 stands for platform.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceAppRef = stringAdapter.fromJson(reader)
          if (deviceAppRef == null) {
            throw Util.unexpectedNull("deviceAppRef", "deviceAppRef", reader)
          }
        }
        1 -> {
          platform = stringAdapter.fromJson(reader)
          if (platform == null) {
            throw Util.unexpectedNull("platform", "platform", reader)
          }
          // Clearing bit 1 marks platform as given. The mask becomes 0xfffffffd, which is -3.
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
    // A mask of -3 means platform was read, so the primary constructor can be called directly. For
    // {"deviceAppRef":"a","platform":"ios"} the mask is -3 and the result is
    // RegisterParams("a","ios").
    if (mask0 == 0xfffffffd.toInt()) {
      return RegisterParams(
        deviceAppRef = deviceAppRef ?: throw Util.missingProperty(
            "deviceAppRef", "deviceAppRef", reader
          ),
        platform = platform as String
      )
    }
    // Reached when platform was absent. For {"deviceAppRef":"a"} the mask stays -1, so the default
    // "android" is used.
    @Suppress("LocalVariableName")
    val localConstructor: Constructor<RegisterParams> = this.constructorRef ?:
        RegisterParams::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // platform is passed as null here and the set bit tells the constructor to replace it with the
    // default. A missing deviceAppRef still throws before any instance is made.
    return localConstructor.newInstance(
        deviceAppRef ?: throw Util.missingProperty("deviceAppRef", "deviceAppRef", reader),
        platform,
        mask0,
        null
    )
  }

  /**
   * Both fields are always written, so the output carries "android" even when that value came from
   * the default.
   */
  override fun toJson(writer: JsonWriter, value: RegisterParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceAppRef")
    stringAdapter.toJson(writer, value.deviceAppRef)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.endObject()
  }
}
