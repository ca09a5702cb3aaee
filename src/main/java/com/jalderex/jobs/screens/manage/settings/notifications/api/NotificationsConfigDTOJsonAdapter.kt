/*
 * Converts NotificationsConfigDTO to and from a JSON object of five boolean keys using Moshi, with
 * one shared Boolean adapter for every flag. fromJson matches each key by its index in options,
 * stores the value and clears that key's bit in mask0, and skips unknown keys. When all five keys
 * appeared it calls the constructor directly. Otherwise it passes the mask to Kotlin's
 * default-argument constructor, looked up once and cached in constructorRef. toJson always emits
 * the five keys in the same fixed order.
 */
package com.jalderex.jobs.screens.manage.settings.notifications.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationsConfigDTOJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationsConfigDTO>() {
  /**
   * The order of these names fixes the index selectName returns, and so which branch and which
   * mask bit each key uses; reordering them means changing the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("optIntoReedContact",
      "optIntoReedMarketing", "optIntoCourses", "optIntoUniversity", "optIntoNewJobs")

  /**
   * One adapter serves all five flags because they share the type Boolean?.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "optIntoReedContact")

  @Volatile
  private var constructorRef: Constructor<NotificationsConfigDTO>? = null

  override fun fromJson(reader: JsonReader): NotificationsConfigDTO {
    var optIntoReedContact: Boolean? = null
    var optIntoReedMarketing: Boolean? = null
    var optIntoCourses: Boolean? = null
    var optIntoUniversity: Boolean? = null
    var optIntoNewJobs: Boolean? = null
    // All bits start set, and bits 0 to 4 are cleared as their keys are read. A repeated key
    // overwrites the earlier value, and its bit is already clear.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          optIntoReedContact = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          optIntoReedMarketing = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          optIntoCourses = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          optIntoUniversity = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          optIntoNewJobs = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means all five low bits are cleared. With only the first two keys present, mask0
    // is 0xfffffffc, so the default path runs and the other three flags get their default null.
    return if (mask0 == 0xffffffe0.toInt()) {
      NotificationsConfigDTO(
          optIntoReedContact = optIntoReedContact,
          optIntoReedMarketing = optIntoReedMarketing,
          optIntoCourses = optIntoCourses,
          optIntoUniversity = optIntoUniversity,
          optIntoNewJobs = optIntoNewJobs
       )
    } else {
      // The parameter list must match the five Boolean? fields in declaration order, followed by
      // the mask and the marker type.
      val localConstructor: Constructor<NotificationsConfigDTO> = constructorRef ?:
          NotificationsConfigDTO::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Set bits in mask0 tell the constructor which arguments to replace with defaults; the
      // marker argument is passed as null.
      localConstructor.newInstance(
          optIntoReedContact,
          optIntoReedMarketing,
          optIntoCourses,
          optIntoUniversity,
          optIntoNewJobs,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NotificationsConfigDTO?) {
    // A null top-level value is rejected here rather than written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optIntoReedContact")
    booleanAdapter.toJson(writer, value_.optIntoReedContact)
    writer.name("optIntoReedMarketing")
    booleanAdapter.toJson(writer, value_.optIntoReedMarketing)
    writer.name("optIntoCourses")
    booleanAdapter.toJson(writer, value_.optIntoCourses)
    writer.name("optIntoUniversity")
    booleanAdapter.toJson(writer, value_.optIntoUniversity)
    writer.name("optIntoNewJobs")
    booleanAdapter.toJson(writer, value_.optIntoNewJobs)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NotificationsConfigDTO").append(')')
    }
}
