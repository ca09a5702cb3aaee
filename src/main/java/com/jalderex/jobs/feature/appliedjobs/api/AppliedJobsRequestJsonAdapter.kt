/*
 * Converts AppliedJobsRequest to and from JSON with Moshi. fromJson reads fields by name through
 * the per-field adapters and records in a bit mask which of the defaulted fields appeared. It then
 * builds the object either through the normal constructor or through a cached reflective one that
 * fills in the defaults. toJson writes all three fields in a fixed order.
 */
package com.jalderex.jobs.feature.appliedjobs.api

import com.jalderex.jobs.feature.jobs.data.json.ApplicationStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AppliedJobsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AppliedJobsRequest>() {
  /**
   * Name order fixes the indexes selectName returns: 0 is cursor, 1 is itemsPerPage, 2 is
   * statuses, and -1 is an unknown name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cursor", "itemsPerPage",
      "statuses")

  private val cursorAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cursor")

  private val itemsPerPageAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "itemsPerPage")

  private val statusesAdapter: JsonAdapter<List<ApplicationStatus>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApplicationStatus::class.java),
      emptySet(), "statuses")

  /**
   * Looked up once on first use; concurrent first calls may each look it up, and any of them may
   * be stored.
   */
  @Volatile
  private var constructorRef: Constructor<AppliedJobsRequest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AppliedJobsRequest").append(')')
      }

  override fun fromJson(reader: JsonReader): AppliedJobsRequest {
    var cursor: Int? = null
    var itemsPerPage: Int? = 0
    var statuses: List<ApplicationStatus>? = null

    // Each set bit marks a defaulted parameter that has not been read: bit 0 is cursor and bit 1
    // is itemsPerPage. Reading a field clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cursor = cursorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null is rejected here, unlike cursor.
          itemsPerPage = itemsPerPageAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("itemsPerPage", "itemsPerPage", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> statuses = statusesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("statuses", "statuses", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits are cleared. Example: JSON with only statuses leaves mask0 at -1,
    // so the reflective path runs and cursor becomes null and itemsPerPage becomes 0.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AppliedJobsRequest(
          cursor = cursor,
          itemsPerPage = itemsPerPage!!,
          statuses = statuses ?: throw Util.missingProperty("statuses", "statuses", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          AppliedJobsRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Parameters follow the field order, then the mask (set bits select defaults), then a null
      // marker; missing statuses throws before the call.
      localConstructor.newInstance(
          cursor,
          itemsPerPage,
          statuses ?: throw Util.missingProperty("statuses", "statuses", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AppliedJobsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cursor")
    cursorAdapter.toJson(writer, value.cursor)
    writer.name("itemsPerPage")
    itemsPerPageAdapter.toJson(writer, value.itemsPerPage)
    writer.name("statuses")
    statusesAdapter.toJson(writer, value.statuses)
    writer.endObject()
  }
}
