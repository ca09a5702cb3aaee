/*
 * Converts JobsListResult to and from JSON with Moshi. fromJson reads each known name through its
 * own adapter, skips unknown ones and records in a bit mask which of the three defaulted fields
 * were present. When all three appeared it calls the constructor directly; otherwise it calls a
 * cached synthetic constructor that applies the defaults for the absent ones. result and
 * totalCount have no defaults and must be present and non-null.
 */
package com.jalderex.jobs.feature.appliedjobs.api

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JobsListResultJsonAdapter(moshi: Moshi) : JsonAdapter<JobsListResult>() {
  /**
   * Indexes 0 to 4 from selectName follow this name order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "totalCount",
      "metaData", "nextCursor", "jobsSearchCriteriaId")

  private val resultAdapter: JsonAdapter<List<Job>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Job::class.java), emptySet(),
      "result")

  private val totalCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "totalCount")

  private val metaDataAdapter: JsonAdapter<List<MetaData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java), emptySet(),
      "metaData")

  private val nextCursorAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "nextCursor")

  private val jobsSearchCriteriaIdAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "jobsSearchCriteriaId")

  /**
   * Cached after the first reflective lookup and shared across calls.
   */
  @Volatile
  private var constructorRef: Constructor<JobsListResult>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("JobsListResult").append(')')
      }

  override fun fromJson(reader: JsonReader): JobsListResult {
    var result: List<Job>? = null
    var totalCount: Int? = null
    var metaData: List<MetaData>? = null
    var nextCursor: Int? = null
    var jobsSearchCriteriaId: Long? = null

    // Bits 2, 3 and 4 stand for metaData, nextCursor and jobsSearchCriteriaId. result and
    // totalCount have no bit because they have no defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for result, as for totalCount below, throws unexpectedNull.
        0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        1 -> totalCount = totalCountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalCount", "totalCount", reader)
        2 -> {
          metaData = metaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
          "metaData", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        // An explicit null still clears the bit, so nextCursor stays null instead of taking the
        // initialCursor default.
        3 -> {
          nextCursor = nextCursorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          jobsSearchCriteriaId = jobsSearchCriteriaIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared. In this branch metaData is non-null, because
    // its bit is cleared only after a non-null read. Example: JSON with only result, totalCount
    // and nextCursor gives 0xfffffff7, so metaData defaults to empty and jobsSearchCriteriaId to
    // null.
    return if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      JobsListResult(
          result = result ?: throw Util.missingProperty("result", "result", reader),
          totalCount = totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
          metaData = metaData as List<MetaData>,
          nextCursor = nextCursor,
          jobsSearchCriteriaId = jobsSearchCriteriaId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          JobsListResult::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaObjectType,
          Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments are the five fields, then the mask whose set bits select defaults, then a null
      // marker; result and totalCount throw if missing.
      localConstructor.newInstance(
          result ?: throw Util.missingProperty("result", "result", reader),
          totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
          metaData,
          nextCursor,
          jobsSearchCriteriaId,
          mask0,
          null
      )
    }
  }

  /**
   * Passes every field to its adapter in declaration order.
   */
  override fun toJson(writer: JsonWriter, value: JobsListResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.name("totalCount")
    totalCountAdapter.toJson(writer, value.totalCount)
    writer.name("metaData")
    metaDataAdapter.toJson(writer, value.metaData)
    writer.name("nextCursor")
    nextCursorAdapter.toJson(writer, value.nextCursor)
    writer.name("jobsSearchCriteriaId")
    jobsSearchCriteriaIdAdapter.toJson(writer, value.jobsSearchCriteriaId)
    writer.endObject()
  }
}
