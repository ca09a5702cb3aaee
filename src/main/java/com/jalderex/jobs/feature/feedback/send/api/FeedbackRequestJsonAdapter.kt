/*
 * Converts FeedbackRequest to and from JSON with Moshi. fromJson accepts keys in any order and
 * matches each one against options. It hands each value to a per-type adapter and records in a bit
 * mask which defaulted properties were present. When both defaulted properties appear, it calls
 * the normal constructor. Otherwise it calls the defaults-aware constructor, found by reflection
 * and cached in constructorRef. toJson writes all seven properties in a fixed order.
 */
package com.jalderex.jobs.feature.feedback.send.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("unused")
internal class FeedbackRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedbackRequest>() {
  /**
   * The order here fixes the indices that selectName returns and that the when branches in
   * fromJson rely on; reordering one without the other assigns values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "deviceName",
      "deviceModel",
      "userFeedback",
      "userFeedbackType",
      "isBetaTesting",
      "searchCriteria",
      "userId"
  )

  /**
   * Shared by all five String properties: deviceName, deviceModel, userFeedback, searchCriteria
   * and userId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "deviceName")

  private val userFeedbackTypeAdapter: JsonAdapter<FeedbackReason> =
      moshi.adapter(FeedbackReason::class.java, emptySet(), "userFeedbackType")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isBetaTesting")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; two threads making
   * their first call at the same time may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<FeedbackRequest>? = null

  override fun fromJson(reader: JsonReader): FeedbackRequest {
    var deviceName: String? = null
    var deviceModel: String? = null
    var userFeedback: String? = null
    var userFeedbackType: FeedbackReason? = null
    var isBetaTesting: Boolean? = false
    var searchCriteria: String? = null
    var userId: String? = null
    // All bits start set, and a set bit means "use the default" for the parameter at that
    // position. Bit 4 (0x10, isBetaTesting) and bit 6 (0x40, userId) are cleared only when those
    // keys are read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the next key in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected for every property; only a missing key can fall back
          // to a default.
          deviceName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceName", "deviceName",
                reader)
        }
        1 -> {
          deviceModel = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceModel",
                "deviceModel", reader)
        }
        2 -> {
          userFeedback = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userFeedback",
                "userFeedback", reader)
        }
        3 -> {
          userFeedbackType = userFeedbackTypeAdapter.fromJson(reader) ?: throw unexpectedNull("userFeedbackType",
                "userFeedbackType", reader)
        }
        4 -> {
          isBetaTesting = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isBetaTesting",
                "isBetaTesting", reader)
          mask = mask and (0x00000010.inv())
        }
        5 -> {
          searchCriteria = stringAdapter.fromJson(reader) ?: throw unexpectedNull("searchCriteria",
                "searchCriteria", reader)
        }
        6 -> {
          userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "userId", reader)
          mask = mask and (0x00000040.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffaf is -1 with 0x10 and 0x40 cleared, so this branch runs only when both
    // isBetaTesting and userId were read, which is what makes the !! and the cast hold.
    if (mask == 0xffffffaf.toInt()) {
      return FeedbackRequest(
          deviceName = deviceName ?: throw missingProperty("deviceName", "deviceName", reader),
          deviceModel = deviceModel ?: throw missingProperty("deviceModel", "deviceModel", reader),
          userFeedback = userFeedback ?: throw missingProperty("userFeedback", "userFeedback",
              reader),
          userFeedbackType = userFeedbackType ?: throw missingProperty("userFeedbackType",
              "userFeedbackType", reader),
          isBetaTesting = isBetaTesting!!,
          searchCriteria = searchCriteria ?: throw missingProperty("searchCriteria", "searchCriteria", reader),
          userId = userId as String
      )
    } else {
      // Example: JSON without userId leaves mask at 0xffffffaf | 0x40 = 0xffffffef. This
      // constructor therefore gets userId null and bit 0x40 set, and it uses "not implemented"
      // instead. Likewise, an absent isBetaTesting passes false with bit 0x10 set, so the declared
      // default true is used.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FeedbackRequest> = this.constructorRef ?:
          FeedbackRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, FeedbackReason::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required properties still throw missingProperty here; the final null fills the marker
      // parameter that the looked-up constructor signature ends with.
      return localConstructor.newInstance(
          deviceName ?: throw missingProperty("deviceName", "deviceName", reader),
          deviceModel ?: throw missingProperty("deviceModel", "deviceModel", reader),
          userFeedback ?: throw missingProperty("userFeedback", "userFeedback", reader),
          userFeedbackType ?: throw missingProperty("userFeedbackType", "userFeedbackType",
              reader),
          isBetaTesting,
          searchCriteria ?: throw missingProperty("searchCriteria", "searchCriteria", reader),
          userId,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, request: FeedbackRequest?) {
    if (request == null) {
      // A null request throws; callers that need to write null must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Default values are written too, so the output always contains all seven keys.
    writer.beginObject()
    writer.name("deviceName")
    stringAdapter.toJson(writer, request.deviceName)
    writer.name("deviceModel")
    stringAdapter.toJson(writer, request.deviceModel)
    writer.name("userFeedback")
    stringAdapter.toJson(writer, request.userFeedback)
    writer.name("userFeedbackType")
    userFeedbackTypeAdapter.toJson(writer, request.userFeedbackType)
    writer.name("isBetaTesting")
    booleanAdapter.toJson(writer, request.isBetaTesting)
    writer.name("searchCriteria")
    stringAdapter.toJson(writer, request.searchCriteria)
    writer.name("userId")
    stringAdapter.toJson(writer, request.userId)
    writer.endObject()
  }

  override fun toString(): String {
    // 37 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 15 for
    // "FeedbackRequest" and 1 for the closing parenthesis.
    return buildString(37) {
      append("GeneratedJsonAdapter(").append("FeedbackRequest").append(')')
    }
  }
}
