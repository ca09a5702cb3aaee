/*
 * Converts Education to and from JSON objects by key, handing each field to an adapter obtained
 * from the Moshi instance. fromJson reads keys in any order into locals and uses a bitmask to
 * record whether the defaulted subjects key appeared. It then builds the object through the
 * ordinary constructor, or, when subjects was absent, through the Kotlin defaults constructor,
 * which is found by reflection and cached. toJson writes the five fields in a fixed order.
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

class EducationJsonAdapter(moshi: Moshi) : JsonAdapter<Education>() {

    /**
     * The index order here is what selectName returns and what the when branches in fromJson
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "startedOn",
            "finishedOn",
            "qualification",
            "institution",
            "subjects",
        )

    /**
     * Used for both startedOn and finishedOn, since both are Date values.
     */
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
        ),
        emptySet(),
        "subjects"
    )

    @Volatile
    private var constructorRef: Constructor<Education>? = null

    override fun fromJson(reader: JsonReader): Education? {
        var startedOn: Date? = null
        var finishedOn: Date? = null
        var qualification: Qualification? = null
        var institution: Institution? = null
        var subjects: List<Subject>? = null

        // Set bits ask for defaults; bit 4 (0x10) belongs to subjects, the fifth constructor
        // parameter.
        var mask: Int = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key, whose name
            // and value are then skipped; a repeated key overwrites the earlier value.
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
                    // Cleared even for a JSON null, since an explicit null still counts as
                    // supplied.
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"subjects":[]} leaves mask at 0xffffffef and takes this branch; an object
        // without subjects keeps 0xffffffff, so subjects receives its declared default.
        if (mask == 0xffffffef.toInt()) {
            return Education(
                startedOn = startedOn,
                finishedOn = finishedOn,
                qualification = qualification,
                institution = institution,
                subjects = subjects
            )
        } else {
            // The defaults constructor takes the five fields, the mask as a primitive int and a
            // trailing marker argument, which is passed as null below.
            val localConstructor: Constructor<Education> = this.constructorRef ?: Education::class.java
                .getDeclaredConstructor(
                    Date::class.java, Date::class.java, Qualification::class.java,
                    Institution::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
            return localConstructor.newInstance(
                startedOn,
                finishedOn,
                qualification,
                institution,
                subjects,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Education?) {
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

        writer.endObject()
    }

    override fun toString(): String {
        // 31 is the exact length of "GeneratedJsonAdapter(Education)".
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("Education").append(')')
        }
    }

}
