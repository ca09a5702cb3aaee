/*
 * Reads and writes the profile JSON object for UserProfileDto by hand, one property at a time,
 * using one Moshi adapter per value type, each obtained once in the constructor. fromJson matches
 * each name against a fixed options table and stores its value in a local. For every defaulted
 * property it sees, it also clears the matching bit of a mask. After the object closes, a full
 * mask goes straight to the primary constructor, and any gap sends the values and the mask to the
 * Kotlin defaults constructor, which is found by reflection and cached. toJson writes all nineteen
 * names in the same order as the options table.
 */
package com.jalderex.jobs.feature.profile.api

import com.jalderex.jobs.feature.lookingfor.data.api.LookingFor
import com.jalderex.jobs.feature.profile.Education
import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.NoticePeriod
import com.jalderex.jobs.feature.profile.Skill
import com.jalderex.jobs.feature.workexperience.data.model.WorkExperience
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProfileDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileDto>() {
    /**
     * The position of each name is both the index selectName returns and the mask bit its branch
     * clears. Reordering or inserting names therefore means renumbering the when branches, the
     * bits and the mask constant together; userId, at index 8, clears no bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstName",
        "lastName",
        "optInCVSearch",
        "coverLetter",
        "phone",
        "eligibleToWorkInUk",
        "country",
        "locationName",
        "userId",
        "savedJobsCount",
        "employmentStatus",
        "noticePeriod",
        "education",
        "skills",
        "currentPosition",
        "email",
        "workExperience",
        "lookingFor",
        "isEligibleToEasyApply"
    )

    /**
     * One string adapter serves all eight String properties even though it is requested under
     * "firstName"; the last argument names the property for Moshi's error reporting.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "firstName"
    )

    /**
     * The boxed Boolean type lets this adapter read and write JSON null for the three optional
     * flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "optInCVSearch"
    )

    /**
     * Requested for the primitive long, unlike the boxed Int and Boolean adapters, because userId
     * is the property that must be present and non-null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "userId"
    )

    /**
     * The boxed Int type keeps savedJobsCount nullable.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "savedJobsCount"
    )

    /**
     * Whatever adapter the Moshi instance resolves for EmploymentStatus and NoticePeriod decides
     * which JSON values are accepted for these two properties.
     */
    private val employmentStatusAdapter: JsonAdapter<EmploymentStatus?> = moshi.adapter(
        EmploymentStatus::class.java,
        emptySet(),
        "employmentStatus"
    )

    private val noticePeriodAdapter: JsonAdapter<NoticePeriod?> = moshi.adapter(
        NoticePeriod::class.java,
        emptySet(),
        "noticePeriod"
    )

    /**
     * The parameterized List type makes Moshi decode each array element with the element type's
     * adapter; the same pattern is used for skills and workExperience.
     */
    private val educationListAdapter: JsonAdapter<List<Education>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Education::class.java
        ),
        emptySet(),
        "education"
    )

    private val skillListAdapter: JsonAdapter<List<Skill>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Skill::class.java
        ),
        emptySet(),
        "skills"
    )

    private val workExperienceListAdapter: JsonAdapter<List<WorkExperience>?> = moshi.adapter(
    Types.newParameterizedType(
        List::class.java,
        WorkExperience::class.java
    ),
    emptySet(),
    "workExperience"
    )

    private val lookingForAdapter: JsonAdapter<LookingFor?> = moshi.adapter(
        LookingFor::class.java,
        emptySet(),
        "lookingFor"
    )

    @Volatile
    private var constructorRef: Constructor<UserProfileDto>? = null

    /**
     * Expects the reader to be positioned at an object. Values are taken in stream order, so a
     * repeated name overwrites the earlier value, and its bit stays cleared.
     */
    override fun fromJson(reader: JsonReader): UserProfileDto {
        reader.beginObject()
        // One cleared bit per property with a default value that was read
        var mask0 = -1
        // Every local starts as null. For defaulted properties the mask, not the null, decides
        // whether the default is applied.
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
        var lookingFor: LookingFor? = null
        var isEligibleToEasyApply: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = stringAdapter.fromJson(reader)
                    // A JSON null still counts as read: the bit is cleared, so null is passed
                    // through instead of the property's default.
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    optInCVSearch = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    coverLetter = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    eligibleToWorkInUk = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    country = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    locationName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                // userId clears no mask bit, and a JSON null here is rejected rather than stored.
                // It can therefore be null only when absent, which both constructor calls below
                // report as a missing property.
                8 -> userId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "userId",
                        "userId",
                        reader
                    )

                9 -> {
                    savedJobsCount = integerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    employmentStatus = employmentStatusAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    noticePeriod = noticePeriodAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    education = educationListAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }

                13 -> {
                    skills = skillListAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }

                14 -> {
                    currentPosition = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }

                15 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    workExperience = workExperienceListAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    lookingFor = lookingForAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }

                18 -> {
                    isEligibleToEasyApply = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, or the next selectName would
                    // land on the value instead of a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for any enclosing
        // adapter.
        reader.endObject()
        // All properties with defaults were present, so the primary constructor is used
        if (mask0 == -524032) {
            // -524032 is -1 with bits 0–7 and 9–18 cleared; bit 8 stays set because userId never
            // clears it. The test therefore passes only when all eighteen other names were read.
            // For example, a response without "phone" keeps bit 4, giving -524016, and takes the
            // reflective path below.
            return UserProfileDto(
                firstName = firstName,
                lastName = lastName,
                optInCVSearch = optInCVSearch,
                coverLetter = coverLetter,
                phone = phone,
                eligibleToWorkInUk = eligibleToWorkInUk,
                country = country,
                locationName = locationName,
                userId = userId ?: throw Util.missingProperty(
                    "userId", "userId", reader
                ),
                savedJobsCount = savedJobsCount,
                employmentStatus = employmentStatus,
                noticePeriod = noticePeriod,
                education = education,
                skills = skills,
                currentPosition = currentPosition,
                email = email,
                workExperience = workExperience,
                lookingFor = lookingFor,
                isEligibleToEasyApply = isEligibleToEasyApply
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties
        val localConstructor: Constructor<UserProfileDto> = this.constructorRef
            ?: UserProfileDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaObjectType,
                EmploymentStatus::class.java,
                NoticePeriod::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                LookingFor::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The parameter types looked up above must match UserProfileDto's properties in order and
        // type, followed by one Int and the marker class. Here the Int receives mask0, whose
        // still-set bits tell that constructor which properties get their defaults, and the final
        // null fills the marker slot. For example, without "email", bit 15 stays set and email
        // takes its default.
        return localConstructor.newInstance(
            firstName,
            lastName,
            optInCVSearch,
            coverLetter,
            phone,
            eligibleToWorkInUk,
            country,
            locationName,
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            savedJobsCount,
            employmentStatus,
            noticePeriod,
            education,
            skills,
            currentPosition,
            email,
            workExperience,
            lookingFor,
            isEligibleToEasyApply,
            mask0,
            null
        )
    }

    /**
     * Writes every name even when its value is null. Each nullable adapter then emits a JSON null,
     * which the writer keeps or drops together with its name, depending on its serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: UserProfileDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("optInCVSearch")
        booleanAdapter.toJson(writer, value.optInCVSearch)
        writer.name("coverLetter")
        stringAdapter.toJson(writer, value.coverLetter)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("eligibleToWorkInUk")
        booleanAdapter.toJson(writer, value.eligibleToWorkInUk)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("locationName")
        stringAdapter.toJson(writer, value.locationName)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("savedJobsCount")
        integerAdapter.toJson(writer, value.savedJobsCount)
        writer.name("employmentStatus")
        employmentStatusAdapter.toJson(writer, value.employmentStatus)
        writer.name("noticePeriod")
        noticePeriodAdapter.toJson(writer, value.noticePeriod)
        writer.name("education")
        educationListAdapter.toJson(writer, value.education)
        writer.name("skills")
        skillListAdapter.toJson(writer, value.skills)
        writer.name("currentPosition")
        stringAdapter.toJson(writer, value.currentPosition)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("workExperience")
        workExperienceListAdapter.toJson(writer, value.workExperience)
        writer.name("lookingFor")
        lookingForAdapter.toJson(writer, value.lookingFor)
        writer.name("isEligibleToEasyApply")
        booleanAdapter.toJson(writer, value.isEligibleToEasyApply)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(", 14
     * of the class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UserProfileDto").append(')')
    }
}
