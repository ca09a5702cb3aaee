/*
 * Converts EducationUpdate to and from JSON objects, handing each field to an adapter obtained
 * from the Moshi instance. fromJson collects the six keys in any order and sets mask bits for the
 * two defaulted keys, subjects and originalSubjectIds. It calls the normal constructor only when
 * both keys were seen; otherwise it calls the reflectively found defaults constructor, caching it
 * in constructorRef. toJson emits all six fields in declaration order.
 */
package com.jalderex.jobs.core.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class EducationUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<EducationUpdate>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
      "startedOn",
      "finishedOn",
      "qualification",
      "institution",
      "subjects",
      "originalSubjectIds",
    )

    private val startedOnAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.javaObjectType, emptySet(), "startedOn")

    private val qualificationAdapter: JsonAdapter<Qualification?> =
      moshi.adapter(Qualification::class.javaObjectType, emptySet(), "qualification")

    private val institutionAdapter: JsonAdapter<Institution?> =
      moshi.adapter(Institution::class.javaObjectType, emptySet(), "institution")

    private val subjectsAdapter: JsonAdapter<List<Subject>?> = moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        Subject::class.java
      ), emptySet(), "subjects"
    )

    /**
     * javaObjectType gives java.lang.Integer, the boxed type that a List element needs.
     */
    private val originalSubjectIdsAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        Int::class.javaObjectType
      ), emptySet(), "originalSubjectIds"
    )

    @Volatile
    private var constructorRef: Constructor<EducationUpdate>? = null

    override fun fromJson(reader: JsonReader): EducationUpdate? {
      var startedOn: Date? = null
      var finishedOn: Date? = null
      var qualification: Qualification? = null
      var institution: Institution? = null
      var subjects: List<Subject>? = null
      var originalSubjectIds: List<Int>? = null

      // Bit 4 (0x10) tracks subjects and bit 5 (0x20) tracks originalSubjectIds; a bit left set
      // tells the defaults constructor to use that parameter's default.
      var mask: Int = 0xffffffff.toInt()

      reader.beginObject()
      while (reader.hasNext()) {
        // An index of -1 marks a key that is not in options, and that key and its value are
        // discarded; duplicate keys keep the last value read.
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            startedOn = startedOnAdapter.fromJson(reader)
          }
          1 -> {
            finishedOn = startedOnAdapter.fromJson(reader)
          }
          2 -> {
            qualification = qualificationAdapter.fromJson(reader)
          }
          3 -> {
            institution = institutionAdapter.fromJson(reader)
          }
          4 -> {
            subjects = subjectsAdapter.fromJson(reader)
            mask = mask and 0xffffffef.toInt()
          }
          5 -> {
            originalSubjectIds = originalSubjectIdsAdapter.fromJson(reader)
            // Cleared whenever the key appears, including with a null value.
            mask = mask and 0xffffffdf.toInt()
          }
        }
      }
      reader.endObject()

      // 0xffffffcf is every bit except 0x10 and 0x20. With only subjects present, mask is
      // 0xffffffef, so the else branch runs and originalSubjectIds takes its default.
      if (mask == 0xffffffcf.toInt()) {
        return EducationUpdate(
          startedOn = startedOn,
          finishedOn = finishedOn,
          qualification = qualification,
          institution = institution,
          subjects = subjects,
          originalSubjectIds = originalSubjectIds
        )
      } else {
        // Parameter list: six fields, then the int mask and the marker type whose argument is
        // null.
        val localConstructor: Constructor<EducationUpdate> = this.constructorRef ?: EducationUpdate::class.java.getDeclaredConstructor(
          Date::class.java, Date::class.java, Qualification::class.java,
          Institution::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
          .also { this.constructorRef = it }
        return localConstructor.newInstance(
          startedOn,
          finishedOn,
          qualification,
          institution,
          subjects,
          originalSubjectIds,
          mask,
          null
        )
      }
    }

    override fun toJson(writer: JsonWriter, value: EducationUpdate?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("startedOn")
      startedOnAdapter.toJson(writer, value.startedOn)

      writer.name("finishedOn")
      startedOnAdapter.toJson(writer, value.finishedOn)

      writer.name("qualification")
      qualificationAdapter.toJson(writer, value.qualification)

      writer.name("institution")
      institutionAdapter.toJson(writer, value.institution)

      writer.name("subjects")
      subjectsAdapter.toJson(writer, value.subjects)

      writer.name("originalSubjectIds")
      originalSubjectIdsAdapter.toJson(writer, value.originalSubjectIds)

      writer.endObject()
    }

    override fun toString(): String {
      // 37 equals the length of "GeneratedJsonAdapter(EducationUpdate)".
      return buildString(37) {
        append("GeneratedJsonAdapter(").append("EducationUpdate").append(')')
      }
    }

}
