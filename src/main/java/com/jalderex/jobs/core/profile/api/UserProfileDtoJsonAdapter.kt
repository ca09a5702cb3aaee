/*
 * Converts UserProfileDto to and from a JSON object with seventeen named keys, using one Moshi
 * child adapter per property type. Reading walks the object once. It matches each key against
 * options by index, stores the value in a local and clears that index's bit in a mask. After the
 * object ends, the mask decides between the plain constructor and a default-arguments constructor
 * found by reflection and cached in constructorRef. Writing emits every key in the same fixed
 * order. The Moshi passed in must supply adapters for every property type, because all of them are
 * resolved when this adapter is built.
 */
package com.jalderex.jobs.core.profile.api

import com.jalderex.jobs.core.profile.Education
import com.jalderex.jobs.core.profile.EmploymentStatus
import com.jalderex.jobs.core.profile.NoticePeriod
import com.jalderex.jobs.core.profile.Skill
import com.jalderex.jobs.feature.workexperience.data.model.WorkExperience
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProfileDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserProfileDto>() {
    @Volatile private var constructorRef: Constructor<UserProfileDto>? = null

    /**
     * The position of each name is the index selectName returns, and both the when branches in
     * fromJson and the bit for each key (1 shl index) depend on it, so a new key must be appended
     * here with its own branch and bit.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "firstName", "lastName", "optInCVSearch", "coverLetter", "phone",
            "eligibleToWorkInUk", "country", "locationName", "userId", "savedJobsCount",
            "employmentStatus", "noticePeriod", "education", "skills", "currentPosition",
            "email", "workExperience",
        )

    /**
     * One adapter serves all eight String properties; a JSON null yields null for any of them.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")
    /**
     * Uses the boxed Boolean type, so either flag can be read or written as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "optInCVSearch")
    /**
     * userId uses the primitive long type; a JSON null for it ends in an error during fromJson and
     * is never stored.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "userId")
    /**
     * Uses the boxed Integer type, so savedJobsCount may be null.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "savedJobsCount")
    private val employmentStatusAdapter: JsonAdapter<EmploymentStatus?> =
        moshi.adapter(EmploymentStatus::class.java, emptySet(), "employmentStatus")
    private val noticePeriodAdapter: JsonAdapter<NoticePeriod?> =
        moshi.adapter(NoticePeriod::class.java, emptySet(), "noticePeriod")
    /**
     * Types.newParameterizedType builds the List<Education> type so that Moshi picks an element
     * adapter for Education; the two list adapters below follow the same pattern.
     */
    private val educationListAdapter: JsonAdapter<List<Education>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Education::class.java),
            emptySet(),
            "education",
        )
    private val skillListAdapter: JsonAdapter<List<Skill>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Skill::class.java),
            emptySet(),
            "skills",
        )
    private val workExperienceListAdapter: JsonAdapter<List<WorkExperience>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, WorkExperience::class.java),
            emptySet(),
            "workExperience",
        )

    override fun fromJson(reader: JsonReader): UserProfileDto {
        // Bit i stands for options index i; -1 starts with every bit set, and each key that is
        // read clears its bit whatever value it carries.
        var set = -1
        var firstName: String? = null
        var lastName: String? = null
        var optInCVSearch: Boolean? = null
        var coverLetter: String? = null
        var phone: String? = null
        var eligibleToWorkInUk: Boolean? = null
        var country: String? = null
        var locationName: String? = null
        var userId: Long? = null
        var savedJobsCount: Int? = null
        var employmentStatus: EmploymentStatus? = null
        var noticePeriod: NoticePeriod? = null
        var education: List<Education>? = null
        var skills: List<Skill>? = null
        var currentPosition: String? = null
        var email: String? = null
        var workExperience: List<WorkExperience>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra keys do not fail
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null reaches the constructor
                    // instead of any default; a repeated key overwrites the earlier value.
                    firstName = stringAdapter.fromJson(reader)
                    set = set and 1.inv()
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                    set = set and 2.inv()
                }
                2 -> {
                    optInCVSearch = booleanAdapter.fromJson(reader)
                    set = set and 4.inv()
                }
                3 -> {
                    coverLetter = stringAdapter.fromJson(reader)
                    set = set and 8.inv()
                }
                4 -> {
                    phone = stringAdapter.fromJson(reader)
                    set = set and 0x10.inv()
                }
                5 -> {
                    eligibleToWorkInUk = booleanAdapter.fromJson(reader)
                    set = set and 0x20.inv()
                }
                6 -> {
                    country = stringAdapter.fromJson(reader)
                    set = set and 0x40.inv()
                }
                7 -> {
                    locationName = stringAdapter.fromJson(reader)
                    set = set and 0x80.inv()
                }
                // userId never clears bit 0x100: a JSON null throws at once, and a missing key is
                // caught later, when the object is built.
                8 -> {
                    userId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
                9 -> {
                    savedJobsCount = intAdapter.fromJson(reader)
                    set = set and 0x200.inv()
                }
                10 -> {
                    employmentStatus = employmentStatusAdapter.fromJson(reader)
                    set = set and 0x400.inv()
                }
                11 -> {
                    noticePeriod = noticePeriodAdapter.fromJson(reader)
                    set = set and 0x800.inv()
                }
                12 -> {
                    education = educationListAdapter.fromJson(reader)
                    set = set and 0x1000.inv()
                }
                13 -> {
                    skills = skillListAdapter.fromJson(reader)
                    set = set and 0x2000.inv()
                }
                14 -> {
                    currentPosition = stringAdapter.fromJson(reader)
                    set = set and 0x4000.inv()
                }
                15 -> {
                    email = stringAdapter.fromJson(reader)
                    set = set and 0x8000.inv()
                }
                16 -> {
                    workExperience = workExperienceListAdapter.fromJson(reader)
                    set = set and 0x10000.inv()
                }
            }
        }
        reader.endObject()

        // All optional properties were present (userId has no default, so its bit stays set)
        return if (set == -130816) {
            // userId is checked here, after endObject, because only once the whole object has been
            // read is its absence known.
            UserProfileDto(
                firstName, lastName, optInCVSearch, coverLetter, phone,
                eligibleToWorkInUk, country, locationName,
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                savedJobsCount, employmentStatus, noticePeriod, education,
                skills, currentPosition, email, workExperience,
            )
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // The parameter types must match UserProfileDto's constructor in order, followed
                // by the int mask and the marker type; any change to the DTO's properties needs
                // the same change here, or getDeclaredConstructor throws NoSuchMethodException.
                constructor = UserProfileDto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    Int::class.javaObjectType, EmploymentStatus::class.java,
                    NoticePeriod::class.java, List::class.java, List::class.java,
                    String::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                constructorRef = constructor
            }
            // set is passed as the mask, where bits still set mark keys absent from the JSON, and
            // the trailing null fills the marker parameter; for example, with only userId and
            // firstName present the mask is -2, with just bit 0 cleared.
            constructor.newInstance(
                firstName, lastName, optInCVSearch, coverLetter, phone,
                eligibleToWorkInUk, country, locationName,
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                savedJobsCount, employmentStatus, noticePeriod, education,
                skills, currentPosition, email, workExperience, set, null,
            )
        }
    }

    /**
     * Every key is written in options order, and null properties are handed to their adapters like
     * any other value.
     */
    override fun toJson(writer: JsonWriter, value: UserProfileDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("firstName"); stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName"); stringAdapter.toJson(writer, value.lastName)
        writer.name("optInCVSearch"); booleanAdapter.toJson(writer, value.optInCVSearch)
        writer.name("coverLetter"); stringAdapter.toJson(writer, value.coverLetter)
        writer.name("phone"); stringAdapter.toJson(writer, value.phone)
        writer.name("eligibleToWorkInUk"); booleanAdapter.toJson(writer, value.eligibleToWorkInUk)
        writer.name("country"); stringAdapter.toJson(writer, value.country)
        writer.name("locationName"); stringAdapter.toJson(writer, value.locationName)
        writer.name("userId"); longAdapter.toJson(writer, value.userId)
        writer.name("savedJobsCount"); intAdapter.toJson(writer, value.savedJobsCount)
        writer.name("employmentStatus"); employmentStatusAdapter.toJson(writer, value.employmentStatus)
        writer.name("noticePeriod"); noticePeriodAdapter.toJson(writer, value.noticePeriod)
        writer.name("education"); educationListAdapter.toJson(writer, value.education as List<Education>?)
        writer.name("skills"); skillListAdapter.toJson(writer, value.skills)
        writer.name("currentPosition"); stringAdapter.toJson(writer, value.currentPosition)
        writer.name("email"); stringAdapter.toJson(writer, value.email)
        @Suppress("UNCHECKED_CAST")
        writer.name("workExperience"); workExperienceListAdapter.toJson(writer, value.workExperience as List<WorkExperience>?)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProfileDto)"
}
