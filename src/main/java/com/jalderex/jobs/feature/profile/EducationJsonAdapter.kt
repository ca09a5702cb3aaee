/*
 * Converts Education to and from JSON, treating every field as optional. fromJson reads keys into
 * locals and records in a bit mask whether "subjects" appeared. It calls the plain constructor
 * when that key appeared, or otherwise a reflective constructor that applies Kotlin's default for
 * it. That reflective constructor is looked up on first need and kept in constructorRef. toJson
 * writes all five keys in declaration order.
 */
package com.jalderex.jobs.feature.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class EducationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Education>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("startedOn", "finishedOn", "qualification", "institution", "subjects")

    /**
     * One date adapter serves both startedOn and finishedOn.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "startedOn")

    private val nullableQualificationAdapter: JsonAdapter<Qualification?> = moshi.adapter(Qualification::class.java, emptySet(), "qualification")

    private val nullableInstitutionAdapter: JsonAdapter<Institution?> = moshi.adapter(Institution::class.java, emptySet(), "institution")

    private val nullableListOfSubjectAdapter =
        moshi.adapter<List<Subject>?>(
            Types.newParameterizedType(List::class.java, Subject::class.java),
            emptySet(),
            "subjects",
        )

    /**
     * Filled on the first use of the default-value path and reused afterwards; volatile so other
     * threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Education>? = null

    override fun fromJson(reader: JsonReader): Education {
        var startedOn: Date? = null
        var finishedOn: Date? = null
        var qualification: Qualification? = null
        var institution: Institution? = null
        var subjects: List<Subject>? = null
        // All bits start set, meaning every parameter with a default should take it; bit 4 (0x10)
        // stands for the fifth parameter, subjects.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startedOn = nullableDateAdapter.fromJson(reader)
                1 -> finishedOn = nullableDateAdapter.fromJson(reader)
                2 -> qualification = nullableQualificationAdapter.fromJson(reader)
                3 -> institution = nullableInstitutionAdapter.fromJson(reader)
                4 -> {
                    subjects = nullableListOfSubjectAdapter.fromJson(reader)
                    // Clears bit 4 even when the JSON value is null, because an explicit null
                    // still counts as supplied.
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"subjects": null} leaves mask at 0xFFFFFFEF and calls the constructor
        // directly; {} leaves it at -1 and takes the reflective path, which also ends with
        // subjects null.
        if (mask == 0xFFFFFFEF.toInt()) {
            return Education(
                startedOn = startedOn,
                finishedOn = finishedOn,
                qualification = qualification,
                institution = institution,
                subjects = subjects,
            )
        } else {
            val localConstructor: Constructor<Education> = constructorRef ?: Education::class.java.getDeclaredConstructor(
                Date::class.java, Date::class.java, Qualification::class.java, Institution::class.java,
                MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask tells the constructor which arguments to replace with their defaults; the
            // final null fills the marker parameter.
            return localConstructor.newInstance(
                startedOn,
                finishedOn,
                qualification,
                institution,
                subjects,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        education: Education?,
    ) {
        if (education == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startedOn")
        nullableDateAdapter.toJson(writer, education.startedOn)
        writer.name("finishedOn")
        nullableDateAdapter.toJson(writer, education.finishedOn)
        writer.name("qualification")
        nullableQualificationAdapter.toJson(writer, education.qualification)
        writer.name("institution")
        nullableInstitutionAdapter.toJson(writer, education.institution)
        writer.name("subjects")
        nullableListOfSubjectAdapter.toJson(writer, education.subjects)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Education").append(')')
    }
}
