/*
 * Converts EducationUpdate to and from JSON, with every field optional. fromJson tracks two
 * defaulted parameters, subjects and originalSubjectIds, in a bit mask. It uses the plain
 * constructor only when both keys appear, and otherwise a reflective default-value constructor
 * cached after its first lookup. toJson writes all six keys in declaration order.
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

class EducationUpdateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EducationUpdate>() {
    /**
     * Positions here are the indices selectName returns and fromJson matches; reordering them
     * requires renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "startedOn",
            "finishedOn",
            "qualification",
            "institution",
            "subjects",
            "originalSubjectIds",
        )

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
     * Uses the boxed Integer type so list elements can be null.
     */
    private val nullableListOfNullableIntAdapter =
        moshi.adapter<List<Int?>?>(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "originalSubjectIds",
        )

    @Volatile
    private var constructorRef: Constructor<EducationUpdate>? = null

    override fun fromJson(reader: JsonReader): EducationUpdate {
        var startedOn: Date? = null
        var finishedOn: Date? = null
        var qualification: Qualification? = null
        var institution: Institution? = null
        var subjects: List<Subject>? = null
        var originalSubjectIds: List<Int?>? = null
        // Bit 4 (0x10) tracks subjects and bit 5 (0x20) tracks originalSubjectIds; a set bit means
        // that parameter's default is to be used.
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
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    originalSubjectIds = nullableListOfNullableIntAdapter.fromJson(reader)
                    // As with subjects, an explicit JSON null still clears the bit.
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFCF has both bits cleared. Example: a body with only "subjects" gives mask
        // 0xFFFFFFDF, so the reflective constructor runs and originalSubjectIds takes its default
        // of null.
        if (mask == 0xFFFFFFCF.toInt()) {
            return EducationUpdate(
                startedOn = startedOn,
                finishedOn = finishedOn,
                qualification = qualification,
                institution = institution,
                subjects = subjects,
                originalSubjectIds = originalSubjectIds,
            )
        } else {
            // The parameter list mirrors the six properties, followed by the int mask and the
            // default-constructor marker; it must change whenever EducationUpdate's constructor
            // does.
            val localConstructor: Constructor<EducationUpdate> = constructorRef
                ?: EducationUpdate::class.java.getDeclaredConstructor(
                    Date::class.java, Date::class.java, Qualification::class.java,
                    Institution::class.java, MutableList::class.java, MutableList::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                startedOn,
                finishedOn,
                qualification,
                institution,
                subjects,
                originalSubjectIds,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        educationUpdate: EducationUpdate?,
    ) {
        if (educationUpdate == null) {
            // A null object cannot be written directly; callers that need nulls use the nullSafe
            // wrapper the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startedOn")
        nullableDateAdapter.toJson(writer, educationUpdate.startedOn)
        writer.name("finishedOn")
        nullableDateAdapter.toJson(writer, educationUpdate.finishedOn)
        writer.name("qualification")
        nullableQualificationAdapter.toJson(writer, educationUpdate.qualification)
        writer.name("institution")
        nullableInstitutionAdapter.toJson(writer, educationUpdate.institution)
        writer.name("subjects")
        nullableListOfSubjectAdapter.toJson(writer, educationUpdate.subjects)
        // Whether a null list appears as an explicit null or is omitted depends on the writer's
        // serializeNulls setting.
        writer.name("originalSubjectIds")
        nullableListOfNullableIntAdapter.toJson(writer, educationUpdate.originalSubjectIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("EducationUpdate").append(')')
    }
}
