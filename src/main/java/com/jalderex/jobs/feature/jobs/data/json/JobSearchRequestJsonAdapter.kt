/*
 * Converts JobSearchRequest to and from a JSON object with 29 named keys, handing each value to a
 * Moshi adapter that is fetched once when this adapter is built. Reading matches each key against
 * a fixed options table, stores the value in a local and clears that key's bit in an Int mask;
 * keys not in the table are skipped. When every key was seen, the object is built with its primary
 * constructor. Otherwise a reflective default-arguments constructor receives the mask, so absent
 * properties take their declared defaults. Writing emits every property in the same fixed order.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Keeps no per-call state except the cached constructor, and uses the Moshi passed in only while
 * its fields are initialised, so one instance can serve repeated reads and writes.
 */
class JobSearchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<JobSearchRequest>() {
  /**
   * A key's index in this list is the value selectName returns, the when branch taken and the bit
   * cleared (index n clears 1 shl n). Adding or reordering a key means changing all of these, the
   * 0xe0000000 completeness constant and the constructor signature together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isAgency", "isContract", "isEmployer", "isFullTime", "isGraduate", "remoteWorkingOption", "isPartTime", "salaryType", "isPerm", "isReed", "isTemp", "itemsPerPage", "keywords", "locations", "maxSalary", "minSalary", "minDateCreated", "cursor", "sectors", "sortBy", "includeSavedJobs", "excludeTrainingJobs", "newJobsFromDate", "searchApiExperiments", "isEarlyBird", "isEasyApply", "isVisaSponsorship", "isSalaryOnlyJobs", "queryId")

  /**
   * Although it is looked up under "isAgency", it serves every nullable Boolean property,
   * including excludeTrainingJobs and isEarlyBird through isSalaryOnlyJobs.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAgency")

  private val remoteWorkingOptionAdapter: JsonAdapter<RemoteWorkingOption?> =
      moshi.adapter(RemoteWorkingOption::class.java, emptySet(), "remoteWorkingOption")

  private val salaryTypeAdapter: JsonAdapter<SalaryType?> = moshi.adapter(SalaryType::class.java,
      emptySet(), "salaryType")

  /**
   * This is a primitive Int adapter for the non-null itemsPerPage, so a JSON null here ends the
   * read with an error instead of yielding null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "itemsPerPage")

  /**
   * Serves both keywords and searchApiExperiments, since both are List<String>.
   */
  private val keywordsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "keywords")

  private val locationsAdapter: JsonAdapter<List<JobSearchLocation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JobSearchLocation::class.java),
      emptySet(), "locations")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "maxSalary")

  /**
   * Shared by minDateCreated and newJobsFromDate; the date format is whatever adapter this Moshi
   * instance provides for Date.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "minDateCreated")

  /**
   * This boxed Int adapter is kept apart from intAdapter so that the nullable cursor accepts JSON
   * null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cursor")

  private val sectorsAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "sectors")

  private val sortByAdapter: JsonAdapter<SortOrder?> = moshi.adapter(SortOrder::class.java,
      emptySet(), "sortBy")

  /**
   * This primitive Boolean adapter serves only the non-null includeSavedJobs, unlike
   * booleanAdapter, which allows null.
   */
  private val includeSavedJobsAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "includeSavedJobs")

  private val queryIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "queryId")

  @Volatile
  private var cachedConstructor: Constructor<JobSearchRequest>? = null

  /**
   * The locals start as null, 0 or false. Those placeholders reach the object only when their key
   * was present, because a set mask bit tells the constructor to use the declared default instead.
   */
  override fun fromJson(reader: JsonReader): JobSearchRequest {
    var isAgency: Boolean? = null
    var isContract: Boolean? = null
    var isEmployer: Boolean? = null
    var isFullTime: Boolean? = null
    var isGraduate: Boolean? = null
    var remoteWorkingOption: RemoteWorkingOption? = null
    var isPartTime: Boolean? = null
    var salaryType: SalaryType? = null
    var isPerm: Boolean? = null
    var isReed: Boolean? = null
    var isTemp: Boolean? = null
    var itemsPerPage: Int = 0
    var keywords: List<String>? = null
    var locations: List<JobSearchLocation>? = null
    var maxSalary: Double? = null
    var minSalary: Double? = null
    var minDateCreated: Date? = null
    var cursor: Int? = null
    var sectors: List<Int>? = null
    var sortBy: SortOrder? = null
    var includeSavedJobs: Boolean = false
    var excludeTrainingJobs: Boolean? = null
    var newJobsFromDate: Date? = null
    var searchApiExperiments: List<String>? = null
    var isEarlyBird: Boolean? = null
    var isEasyApply: Boolean? = null
    var isVisaSponsorship: Boolean? = null
    var isSalaryOnlyJobs: Boolean? = null
    var queryId: String? = null
    // All 32 bits start set, and each key read clears its own bit. With all 29 keys seen, only the
    // top three bits remain, giving 0xe0000000. For example, a body lacking only "cursor" leaves
    // bit 17 set, so mask0 is 0xe0020000 and the reflective path runs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key present with JSON null still clears its bit, so a nullable property gets null rather
      // than its default. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          isAgency = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x1).inv()
        }
        1 -> {
          isContract = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x2).inv()
        }
        2 -> {
          isEmployer = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x4).inv()
        }
        3 -> {
          isFullTime = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x8).inv()
        }
        4 -> {
          isGraduate = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x10).inv()
        }
        5 -> {
          remoteWorkingOption = remoteWorkingOptionAdapter.fromJson(reader)
          mask0 = mask0 and (0x20).inv()
        }
        6 -> {
          isPartTime = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x40).inv()
        }
        7 -> {
          salaryType = salaryTypeAdapter.fromJson(reader)
          mask0 = mask0 and (0x80).inv()
        }
        8 -> {
          isPerm = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x100).inv()
        }
        9 -> {
          isReed = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x200).inv()
        }
        10 -> {
          isTemp = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x400).inv()
        }
        11 -> {
          // A null for itemsPerPage ends the read with an error that names the property, the JSON
          // key and the reader's path; includeSavedJobs below follows the same rule.
          itemsPerPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemsPerPage",
              "itemsPerPage", reader)
          mask0 = mask0 and (0x800).inv()
        }
        12 -> {
          keywords = keywordsAdapter.fromJson(reader)
          mask0 = mask0 and (0x1000).inv()
        }
        13 -> {
          locations = locationsAdapter.fromJson(reader)
          mask0 = mask0 and (0x2000).inv()
        }
        14 -> {
          maxSalary = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (0x4000).inv()
        }
        15 -> {
          minSalary = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (0x8000).inv()
        }
        16 -> {
          minDateCreated = dateAdapter.fromJson(reader)
          mask0 = mask0 and (0x10000).inv()
        }
        17 -> {
          cursor = integerAdapter.fromJson(reader)
          mask0 = mask0 and (0x20000).inv()
        }
        18 -> {
          sectors = sectorsAdapter.fromJson(reader)
          mask0 = mask0 and (0x40000).inv()
        }
        19 -> {
          sortBy = sortByAdapter.fromJson(reader)
          mask0 = mask0 and (0x80000).inv()
        }
        20 -> {
          includeSavedJobs = includeSavedJobsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("includeSavedJobs",
              "includeSavedJobs", reader)
          mask0 = mask0 and (0x100000).inv()
        }
        21 -> {
          excludeTrainingJobs = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x200000).inv()
        }
        22 -> {
          newJobsFromDate = dateAdapter.fromJson(reader)
          mask0 = mask0 and (0x400000).inv()
        }
        23 -> {
          searchApiExperiments = keywordsAdapter.fromJson(reader)
          mask0 = mask0 and (0x800000).inv()
        }
        24 -> {
          isEarlyBird = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x1000000).inv()
        }
        25 -> {
          isEasyApply = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x2000000).inv()
        }
        26 -> {
          isVisaSponsorship = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x4000000).inv()
        }
        27 -> {
          isSalaryOnlyJobs = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x8000000).inv()
        }
        28 -> {
          queryId = queryIdAdapter.fromJson(reader)
          mask0 = mask0 and (0x10000000).inv()
        }
        -1 -> {
          // selectName returns -1 without consuming an unlisted name, so both the name and its
          // whole value, even a nested object or array, must be skipped to keep the reader
          // aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is built only after the whole JSON object has been consumed, so a parse error
    // part way through produces no request.
    reader.endObject()
    // All 29 properties present: call the primary constructor directly
    return if (mask0 == (0xe0000000u).toInt()) {
      JobSearchRequest(
        isAgency = isAgency,
        isContract = isContract,
        isEmployer = isEmployer,
        isFullTime = isFullTime,
        isGraduate = isGraduate,
        remoteWorkingOption = remoteWorkingOption,
        isPartTime = isPartTime,
        salaryType = salaryType,
        isPerm = isPerm,
        isReed = isReed,
        isTemp = isTemp,
        itemsPerPage = itemsPerPage,
        keywords = keywords,
        locations = locations,
        maxSalary = maxSalary,
        minSalary = minSalary,
        minDateCreated = minDateCreated,
        cursor = cursor,
        sectors = sectors,
        sortBy = sortBy,
        includeSavedJobs = includeSavedJobs,
        excludeTrainingJobs = excludeTrainingJobs,
        newJobsFromDate = newJobsFromDate,
        searchApiExperiments = searchApiExperiments,
        isEarlyBird = isEarlyBird,
        isEasyApply = isEasyApply,
        isVisaSponsorship = isVisaSponsorship,
        isSalaryOnlyJobs = isSalaryOnlyJobs,
        queryId = queryId
      )
    } else {
      // This is Kotlin's synthetic constructor for default arguments: the 29 property types, then
      // an Int mask where a set bit means "use the default for this parameter", then a
      // DefaultConstructorMarker. The itemsPerPage and includeSavedJobs entries must stay
      // primitive, or the lookup throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<JobSearchRequest> = this.cachedConstructor ?:
          JobSearchRequest::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
					  Boolean::class.javaObjectType, Boolean::class.javaObjectType,
					  Boolean::class.javaObjectType, Boolean::class.javaObjectType,
					  RemoteWorkingOption::class.java, Boolean::class.javaObjectType,
					  SalaryType::class.java, Boolean::class.javaObjectType,
					  Boolean::class.javaObjectType, Boolean::class.javaObjectType,
					  Int::class.javaPrimitiveType, List::class.java, List::class.java,
					  Double::class.javaObjectType, Double::class.javaObjectType, Date::class.java,
					  Int::class.javaObjectType, List::class.java, SortOrder::class.java,
					  Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, Date::class.java,
					  List::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
					  Boolean::class.javaObjectType, Boolean::class.javaObjectType,
					  String::class.java, Int::class.javaPrimitiveType,
					  Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        cachedConstructor = it
      }
      // Arguments follow the constructor's parameter order, and any placeholder whose bit is still
      // set in mask0 is ignored. For example, with itemsPerPage absent, bit 11 (0x800) stays set
      // and the declared default replaces the 0. Exceptions thrown inside the constructor arrive
      // wrapped by reflection.
      localConstructor.newInstance(
        isAgency,
        isContract,
        isEmployer,
        isFullTime,
        isGraduate,
        remoteWorkingOption,
        isPartTime,
        salaryType,
        isPerm,
        isReed,
        isTemp,
        itemsPerPage,
        keywords,
        locations,
        maxSalary,
        minSalary,
        minDateCreated,
        cursor,
        sectors,
        sortBy,
        includeSavedJobs,
        excludeTrainingJobs,
        newJobsFromDate,
        searchApiExperiments,
        isEarlyBird,
        isEasyApply,
        isVisaSponsorship,
        isSalaryOnlyJobs,
        queryId,
        mask0,
        null // DefaultConstructorMarker
      )
    }
  }

  /**
   * Each value is written with the same adapter used to read it. With serializeNulls off, Moshi's
   * writer drops a null property's key, so reading that output back gives the property its
   * declared default rather than null.
   */
  override fun toJson(writer: JsonWriter, value: JobSearchRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isAgency")
    booleanAdapter.toJson(writer, value.isAgency)
    writer.name("isContract")
    booleanAdapter.toJson(writer, value.isContract)
    writer.name("isEmployer")
    booleanAdapter.toJson(writer, value.isEmployer)
    writer.name("isFullTime")
    booleanAdapter.toJson(writer, value.isFullTime)
    writer.name("isGraduate")
    booleanAdapter.toJson(writer, value.isGraduate)
    writer.name("remoteWorkingOption")
    remoteWorkingOptionAdapter.toJson(writer, value.remoteWorkingOption)
    writer.name("isPartTime")
    booleanAdapter.toJson(writer, value.isPartTime)
    writer.name("salaryType")
    salaryTypeAdapter.toJson(writer, value.salaryType)
    writer.name("isPerm")
    booleanAdapter.toJson(writer, value.isPerm)
    writer.name("isReed")
    booleanAdapter.toJson(writer, value.isReed)
    writer.name("isTemp")
    booleanAdapter.toJson(writer, value.isTemp)
    writer.name("itemsPerPage")
    intAdapter.toJson(writer, value.itemsPerPage)
    writer.name("keywords")
    keywordsAdapter.toJson(writer, value.keywords)
    writer.name("locations")
    locationsAdapter.toJson(writer, value.locations)
    writer.name("maxSalary")
    doubleAdapter.toJson(writer, value.maxSalary)
    writer.name("minSalary")
    doubleAdapter.toJson(writer, value.minSalary)
    writer.name("minDateCreated")
    dateAdapter.toJson(writer, value.minDateCreated)
    writer.name("cursor")
    integerAdapter.toJson(writer, value.cursor)
    writer.name("sectors")
    sectorsAdapter.toJson(writer, value.sectors)
    writer.name("sortBy")
    sortByAdapter.toJson(writer, value.sortBy)
    writer.name("includeSavedJobs")
    includeSavedJobsAdapter.toJson(writer, value.includeSavedJobs)
    writer.name("excludeTrainingJobs")
    booleanAdapter.toJson(writer, value.excludeTrainingJobs)
    writer.name("newJobsFromDate")
    dateAdapter.toJson(writer, value.newJobsFromDate)
    writer.name("searchApiExperiments")
    keywordsAdapter.toJson(writer, value.searchApiExperiments)
    writer.name("isEarlyBird")
    booleanAdapter.toJson(writer, value.isEarlyBird)
    writer.name("isEasyApply")
    booleanAdapter.toJson(writer, value.isEasyApply)
    writer.name("isVisaSponsorship")
    booleanAdapter.toJson(writer, value.isVisaSponsorship)
    writer.name("isSalaryOnlyJobs")
    booleanAdapter.toJson(writer, value.isSalaryOnlyJobs)
    writer.name("queryId")
    queryIdAdapter.toJson(writer, value.queryId)
    writer.endObject()
  }

  /**
   * Returns "GeneratedJsonAdapter(JobSearchRequest)"; 38 is the builder's starting capacity,
   * exactly the length of that text.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("JobSearchRequest").append(')')
      }
}
