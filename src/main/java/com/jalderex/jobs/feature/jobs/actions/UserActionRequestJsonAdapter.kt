package com.jalderex.jobs.feature.jobs.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class UserActionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserActionRequest>() {
  /**
   * Index order here must match the when branches in fromJson: 0 jobId through 3 jobActionSource.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobId", "userAction",
      "responseDate", "jobActionSource")

  private val jobIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "jobId")

  private val userActionAdapter: JsonAdapter<UserAction> =
      moshi.adapter(UserAction::class.java, emptySet(), "userAction")

  private val responseDateAdapter: JsonAdapter<Date> =
      moshi.adapter(Date::class.java, emptySet(), "responseDate")

  private val jobActionSourceAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "jobActionSource")

  /**
   * Cached on first use; racing threads at worst look the constructor up twice.
   */
  @Volatile
  private var constructorRef: Constructor<UserActionRequest>? = null

  override fun toJson(writer: JsonWriter, value_: UserActionRequest?) {
    if (value_ == null) {
      // A null request is rejected here; wrapping the adapter in nullSafe() writes JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobId")
    jobIdAdapter.toJson(writer, value_.jobId)
    writer.name("userAction")
    userActionAdapter.toJson(writer, value_.userAction)
    writer.name("responseDate")
    responseDateAdapter.toJson(writer, value_.responseDate)
    writer.name("jobActionSource")
    jobActionSourceAdapter.toJson(writer, value_.jobActionSource)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UserActionRequest {
    var jobId: Long? = null
    var userAction: UserAction? = null
    var responseDate: Date? = null
    var jobActionSource: String? = null
    reader.beginObject()
    // All bits set means every defaulted parameter is still unset. Bit 3 is jobActionSource, the
    // fourth constructor parameter.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // jobId
          jobId = jobIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobId", "jobId",
              reader)
        }
        1 -> {
          // userAction
          userAction = userActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAction",
              "userAction", reader)
        }
        2 -> {
          // responseDate
          responseDate = responseDateAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("responseDate", "responseDate", reader)
        }
        3 -> {
          // jobActionSource
          jobActionSource = jobActionSourceAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("jobActionSource", "jobActionSource", reader)
          // Cleared only after a non-null read, so a cleared bit means a usable value is held.
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff7 is -1 with bit 3 cleared, meaning jobActionSource was read and the default is not
    // needed.
    return if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UserActionRequest(
          jobId = jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
          userAction = userAction ?: throw Util.missingProperty("userAction", "userAction", reader),
          responseDate = responseDate ?: throw Util.missingProperty("responseDate",
              "responseDate", reader),
          jobActionSource = jobActionSource as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserActionRequest> = this.constructorRef ?:
          UserActionRequest::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          UserAction::class.java, Date::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Argument order must match the lookup above: the four fields, the mask, then the marker
      // slot passed as null. A set bit in the mask makes the constructor use the default, even
      // though the passed value is null.
      localConstructor.newInstance(
          jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
          userAction ?: throw Util.missingProperty("userAction", "userAction", reader),
          responseDate ?: throw Util.missingProperty("responseDate", "responseDate", reader),
          jobActionSource,
          mask0,
          null
      )
    }
  }

  /**
   * Capacity 39 is "GeneratedJsonAdapter(" (21) + "UserActionRequest" (17) + ")" (1).
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UserActionRequest").append(')') }
}
