/*
 * Converts UpdateSearchCriteriaDTO to and from a JSON object with Moshi. The constructor asks the
 * given Moshi for one delegate adapter per value type, and several properties of the same type
 * share one delegate. fromJson matches each key against options by position, stores the value in a
 * local and builds the DTO after the object closes. toJson writes every key in declaration order.
 * Only alerts must be present and non-null, and unknown keys are skipped.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup.api

import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.filters.data.model.WorkFromHomeOption
import com.jalderex.jobs.screens.jobs.result.SortBy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class UpdateSearchCriteriaDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateSearchCriteriaDTO>() {
  /**
   * Each name's position here is the number that fromJson's when branches on, so "id" is 0 and
   * "jobSectorIds" is 20. Adding or reordering a name means renumbering the branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
        "alerts", "keywords", "location", "distance", "minimumSalary", "maximumSalary",
        "salaryType", "isFullTime", "isPartTime", "isPermanent", "isContract", "isTemp",
        "isAgency", "isEmployer", "isReed", "isGraduate", "remoteWorkingOption", "sortBy",
        "postedWithin", "jobSectorIds")

  /**
   * Long::class.javaObjectType requests the boxed type, whose adapter accepts JSON null and
   * returns null. The last argument names the property in Moshi's message if no adapter can be
   * found.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  /**
   * This delegate can return null, but fromJson turns a JSON null for alerts into an error instead
   * of storing it.
   */
  private val alertsAdapter: JsonAdapter<List<AlertDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AlertDto::class.java), emptySet(),
      "alerts")

  /**
   * Shared by keywords and location; the "keywords" label only identifies it in lookup errors.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "keywords")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "distance")

  /**
   * Shared by minimumSalary and maximumSalary. Nothing here relates the two, so a minimum above
   * the maximum passes through unchanged.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "minimumSalary")

  private val salaryTypeAdapter: JsonAdapter<SalaryType?> = moshi.adapter(SalaryType::class.java,
      emptySet(), "salaryType")

  /**
   * Shared by all nine flags from isFullTime to isGraduate. Each flag stays null when its key is
   * absent.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFullTime")

  private val remoteWorkingOptionAdapter: JsonAdapter<WorkFromHomeOption?> =
      moshi.adapter(WorkFromHomeOption::class.java, emptySet(), "remoteWorkingOption")

  private val sortByAdapter: JsonAdapter<SortBy?> = moshi.adapter(SortBy::class.java, emptySet(),
      "sortBy")

  private val postedWithinAdapter: JsonAdapter<DatePosted?> = moshi.adapter(DatePosted::class.java,
      emptySet(), "postedWithin")

  /**
   * The list's element type is the boxed Int. A null list is accepted and kept as null.
   */
  private val jobSectorIdsAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "jobSectorIds")

  /**
   * Keys may come in any order, and a repeated key keeps its last value because each branch
   * overwrites its local. Absent keys leave their locals null, and those nulls go straight into
   * the nullable DTO properties.
   */
  override fun fromJson(reader: JsonReader): UpdateSearchCriteriaDTO {
    var id: Long? = null
    var alerts: List<AlertDto>? = null
    var keywords: String? = null
    var location: String? = null
    var distance: Int? = null
    var minimumSalary: Double? = null
    var maximumSalary: Double? = null
    var salaryType: SalaryType? = null
    var isFullTime: Boolean? = null
    var isPartTime: Boolean? = null
    var isPermanent: Boolean? = null
    var isContract: Boolean? = null
    var isTemp: Boolean? = null
    var isAgency: Boolean? = null
    var isEmployer: Boolean? = null
    var isReed: Boolean? = null
    var isGraduate: Boolean? = null
    var remoteWorkingOption: WorkFromHomeOption? = null
    var sortBy: SortBy? = null
    var postedWithin: DatePosted? = null
    var jobSectorIds: List<Int>? = null
    // beginObject fails unless the next token opens an object, so a top-level null or array is
    // rejected here.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
        // An explicit "alerts": null fails here with an error naming the reader's path. A missing
        // alerts key is only detected after the loop.
        1 -> alerts = alertsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alerts",
                "alerts", reader)

        2 -> keywords = stringAdapter.fromJson(reader)
        3 -> location = stringAdapter.fromJson(reader)
        4 -> distance = integerAdapter.fromJson(reader)
        5 -> minimumSalary = doubleAdapter.fromJson(reader)
        6 -> maximumSalary = doubleAdapter.fromJson(reader)
        7 -> salaryType = salaryTypeAdapter.fromJson(reader)
        8 -> isFullTime = booleanAdapter.fromJson(reader)
        9 -> isPartTime = booleanAdapter.fromJson(reader)
        10 -> isPermanent = booleanAdapter.fromJson(reader)
        11 -> isContract = booleanAdapter.fromJson(reader)
        12 -> isTemp = booleanAdapter.fromJson(reader)
        13 -> isAgency = booleanAdapter.fromJson(reader)
        14 -> isEmployer = booleanAdapter.fromJson(reader)
        15 -> isReed = booleanAdapter.fromJson(reader)
        16 -> isGraduate = booleanAdapter.fromJson(reader)
        17 -> remoteWorkingOption = remoteWorkingOptionAdapter.fromJson(reader)
        18 -> sortBy = sortByAdapter.fromJson(reader)
        19 -> postedWithin = postedWithinAdapter.fromJson(reader)
        20 -> jobSectorIds = jobSectorIdsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so both the name and its whole value,
          // nested content included, must be skipped to keep the reader on the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is left after this object for any enclosing parser.
    reader.endObject()
    // Alerts can only be known to be absent once every key has been read. For example, {"id": 5}
    // reaches here with alerts null and throws a missing-property error.
    return UpdateSearchCriteriaDTO(
        id = id,
        alerts = alerts ?: throw Util.missingProperty("alerts", "alerts", reader),
        keywords = keywords,
        location = location,
        distance = distance,
        minimumSalary = minimumSalary,
        maximumSalary = maximumSalary,
        salaryType = salaryType,
        isFullTime = isFullTime,
        isPartTime = isPartTime,
        isPermanent = isPermanent,
        isContract = isContract,
        isTemp = isTemp,
        isAgency = isAgency,
        isEmployer = isEmployer,
        isReed = isReed,
        isGraduate = isGraduate,
        remoteWorkingOption = remoteWorkingOption,
        sortBy = sortBy,
        postedWithin = postedWithin,
        jobSectorIds = jobSectorIds
    )
  }

  /**
   * Null properties are passed to the nullable delegates, which write a JSON null. Whether their
   * keys appear in the output therefore depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: UpdateSearchCriteriaDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("alerts")
    alertsAdapter.toJson(writer, value.alerts)
    writer.name("keywords")
    stringAdapter.toJson(writer, value.keywords)
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("distance")
    integerAdapter.toJson(writer, value.distance)
    writer.name("minimumSalary")
    doubleAdapter.toJson(writer, value.minimumSalary)
    writer.name("maximumSalary")
    doubleAdapter.toJson(writer, value.maximumSalary)
    writer.name("salaryType")
    salaryTypeAdapter.toJson(writer, value.salaryType)
    writer.name("isFullTime")
    booleanAdapter.toJson(writer, value.isFullTime)
    writer.name("isPartTime")
    booleanAdapter.toJson(writer, value.isPartTime)
    writer.name("isPermanent")
    booleanAdapter.toJson(writer, value.isPermanent)
    writer.name("isContract")
    booleanAdapter.toJson(writer, value.isContract)
    writer.name("isTemp")
    booleanAdapter.toJson(writer, value.isTemp)
    writer.name("isAgency")
    booleanAdapter.toJson(writer, value.isAgency)
    writer.name("isEmployer")
    booleanAdapter.toJson(writer, value.isEmployer)
    writer.name("isReed")
    booleanAdapter.toJson(writer, value.isReed)
    writer.name("isGraduate")
    booleanAdapter.toJson(writer, value.isGraduate)
    writer.name("remoteWorkingOption")
    remoteWorkingOptionAdapter.toJson(writer, value.remoteWorkingOption)
    writer.name("sortBy")
    sortByAdapter.toJson(writer, value.sortBy)
    writer.name("postedWithin")
    postedWithinAdapter.toJson(writer, value.postedWithin)
    writer.name("jobSectorIds")
    jobSectorIdsAdapter.toJson(writer, value.jobSectorIds)
    writer.endObject()
  }

  /**
   * A capacity of 45 equals the built text's length: 21 characters for "GeneratedJsonAdapter(", 23
   * for "UpdateSearchCriteriaDTO" and 1 for ')'.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UpdateSearchCriteriaDTO").append(')')
  }
}
