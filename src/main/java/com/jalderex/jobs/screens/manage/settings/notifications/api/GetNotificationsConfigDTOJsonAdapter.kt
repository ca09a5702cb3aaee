/*
 * Reads and writes GetNotificationsConfigDTO as a JSON object with Moshi, handing the nested
 * result value to the adapter Moshi supplies for NotificationsConfigDTO. fromJson walks the
 * object's keys and records in a bit mask whether result appeared. It then builds the DTO
 * directly, or through Kotlin's default-argument constructor found by reflection and cached in
 * constructorRef. toJson writes the single result key.
 */
package com.jalderex.jobs.screens.manage.settings.notifications.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetNotificationsConfigDTOJsonAdapter(moshi: Moshi) : JsonAdapter<GetNotificationsConfigDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<NotificationsConfigDTO?> =
      moshi.adapter(NotificationsConfigDTO::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<GetNotificationsConfigDTO>? = null

  override fun fromJson(reader: JsonReader): GetNotificationsConfigDTO {
    var result: NotificationsConfigDTO? = null
    // Set bits mark parameters that should take their default; reading result clears bit 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = resultAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when result was present does the mask equal 0xfffffffe; for {} it stays -1, and the
    // default path yields result = null.
    return if (mask0 == 0xfffffffe.toInt()) {
      GetNotificationsConfigDTO(
          result = result
       )
    } else {
      // This constructor takes the fields, the mask and a marker passed as null. @Volatile lets
      // other threads see the cached reference, and a racing second lookup only stores an equal
      // one.
      val localConstructor: Constructor<GetNotificationsConfigDTO> = constructorRef ?:
          GetNotificationsConfigDTO::class.java.getDeclaredConstructor(NotificationsConfigDTO::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          result,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetNotificationsConfigDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetNotificationsConfigDTO").append(')')
    }
}
