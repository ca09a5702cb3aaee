/*
 * Converts JobDto objects to and from JSON with Moshi, handing each property to an adapter
 * resolved from the Moshi instance when this adapter is built. fromJson reads one object and
 * matches keys by their index in options. It stores each value in a local and, when a property the
 * code treats as defaulted is seen, clears a bit in mask0 or mask1. After the object closes, the
 * masks choose the path: if all such properties appeared, it calls the JobDto constructor
 * directly. Otherwise it calls the Kotlin defaults constructor, looked up by reflection once and
 * cached in constructorRef. toJson writes all 36 properties through the same adapters.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Moshi is a plain constructor parameter, used only by the field initializers below to resolve
 * adapters. The class keeps no reference to it, so every adapter lookup happens once per adapter
 * instance.
 */
class JobDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JobDto>() {

    /**
     * selectName returns a key's position in this list, and both the when branches in fromJson and
     * the mask bits are keyed by those positions: appliedOn is 0 and ouType is 32. Inserting or
     * reordering a key shifts every branch and bit after it, and keys not listed here give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appliedOn",
        "actionDate",
        "brandedTemplate",
        "companyName",
        "description",
        "shortDisplaySalary",
        "displaySalary",
        "eligibleUkOnly",
        "expiryOn",
        "isExternal",
        "userActionType",
        "jobId",
        "jobLink",
        "title",
        "location",
        "logoLink",
        "postedOn",
        "skills",
        "type",
        "statuses",
        "isPartTime",
        "isFullTime",
        "remoteWorkingOption",
        "isTrainingCourse",
        "jobMatchRelevance",
        "coverLetterPreference",
        "questions",
        "emailForApplications",
        "applicationStatus",
        "applicationStatusUpdatedOn",
        "rank",
        "ouTierId",
        "ouType",
        "ecruiterId",
        "ouId",
        "externalLink"
    )
    /**
     * One Date adapter serves all five date properties. The trailing name is just the first
     * property that uses it and does not limit where the adapter is applied.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(), "appliedOn"
    )
    private val nullableBrandedJobInfoDtoAdapter: JsonAdapter<BrandedJobInfoDto?> =
        moshi.adapter(
            BrandedJobInfoDto::class.java,
            emptySet(), "brandedTemplate"
        )
    /**
     * Looked up for the same String type as stringAdapter. The two differ only in how fromJson
     * treats a null result: it is accepted here and rejected for jobLink and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "companyName"
    )
    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, which matches the primitive
     * slots used for the four required flags in the reflective constructor lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "eligibleUkOnly"
    )
    private val nullableUserActionTypeAdapter: JsonAdapter<UserActionType?> = moshi.adapter(
        UserActionType::class.java,
        emptySet(), "userActionType"
    )
    /**
     * Primitive long for the required jobId; fromJson rejects a null result read through it.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "jobId"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "jobLink"
    )
    private val nullableLocationDtoAdapter: JsonAdapter<LocationDto?> = moshi.adapter(
        LocationDto::class.java,
        emptySet(), "location"
    )
    /**
     * Types.newParameterizedType builds List<JobSkillDto> so the element type reaches Moshi's list
     * adapter; the two other list adapters below are built the same way.
     */
    private val nullableListOfJobSkillDtoAdapter: JsonAdapter<List<JobSkillDto>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            JobSkillDto::class.java
        ), emptySet(), "skills"
    )
    private val nullableJobTypeAdapter: JsonAdapter<JobType?> = moshi.adapter(
        JobType::class.java,
        emptySet(), "type"
    )
    private val nullableListOfJobStatusAdapter: JsonAdapter<List<JobStatus>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            JobStatus::class.java
        ), emptySet(), "statuses"
    )
    /**
     * This field is typed nullable even though its name lacks the prefix. A JSON null is stored as
     * null and still clears the property's mask bit.
     */
    private val remoteWorkingOptionAdapter: JsonAdapter<RemoteWorkingOption?> = moshi.adapter(
        RemoteWorkingOption::class.java,
        emptySet(),
        "remoteWorkingOption"
    )
    /**
     * javaObjectType gives the boxed Boolean. This matches the nullable isTrainingCourse property
     * and the Boolean::class.javaObjectType slot in the constructor lookup.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isTrainingCourse"
    )
    private val nullableJobMatchRelevanceAdapter: JsonAdapter<JobMatchRelevance?> = moshi.adapter(
        JobMatchRelevance::class.java,
        emptySet(), "jobMatchRelevance"
    )
    private val nullableCoverLetterPreferenceAdapter: JsonAdapter<CoverLetterPreference2?> =
        moshi.adapter(
            CoverLetterPreference2::class.java,
            emptySet(), "coverLetterPreference"
        )
    private val nullableListOfJobQuestionsDtoAdapter: JsonAdapter<List<JobQuestionsDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                JobQuestionsDto::class.java
            ), emptySet(), "questions"
        )
    private val nullableApplicationStatusAdapter: JsonAdapter<ApplicationStatus?> = moshi.adapter(
        ApplicationStatus::class.java,
        emptySet(), "applicationStatus"
    )
    /**
     * Boxed Int shared by rank, ouTierId, ecruiterId and ouId, all of them nullable.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "rank"
    )
    private val nullableOuTypeAdapter: JsonAdapter<OuType?> = moshi.adapter(
        OuType::class.java,
        emptySet(), "ouType"
    )

    @Volatile
    private var constructorRef: Constructor<JobDto>? = null

    /**
     * Moshi's entry point. It forwards to the member extension so the writing code runs with the
     * writer as receiver.
     */
    override fun toJson(writer: JsonWriter, value: JobDto?) {
        writer.writeJobDto(value)
    }

    /**
     * Builds a JobDto in one pass over the object. Keys may arrive in any order, and a repeated
     * key overwrites the earlier value, whose bit is already cleared.
     */
    override fun fromJson(reader: JsonReader): JobDto {
        // Every local starts null, so after the loop null means the key was absent or, for
        // nullable properties, held JSON null. A required property still null at build time throws
        // missingProperty.
        var appliedOnValue: Date? = null
        var actionDateValue: Date? = null
        var brandedTemplateValue: BrandedJobInfoDto? = null
        var companyNameValue: String? = null
        var descriptionValue: String? = null
        var shortDisplaySalaryValue: String? = null
        var displaySalaryValue: String? = null
        var eligibleUkOnlyValue: Boolean? = null
        var expiryOnValue: Date? = null
        var isExternalValue: Boolean? = null
        var userActionTypeValue: UserActionType? = null
        var jobIdValue: Long? = null
        var jobLinkValue: String? = null
        var titleValue: String? = null
        var locationValue: LocationDto? = null
        var logoLinkValue: String? = null
        var postedOnValue: Date? = null
        var skillsValue: List<JobSkillDto>? = null
        var typeValue: JobType? = null
        var statusesValue: List<JobStatus>? = null
        var isPartTimeValue: Boolean? = null
        var isFullTimeValue: Boolean? = null
        var remoteWorkingOptionValue: RemoteWorkingOption? = null
        var isTrainingCourseValue: Boolean? = null
        var jobMatchRelevanceValue: JobMatchRelevance? = null
        var coverLetterPreferenceValue: CoverLetterPreference2? = null
        var questionsValue: List<JobQuestionsDto>? = null
        var emailForApplicationsValue: String? = null
        var applicationStatusValue: ApplicationStatus? = null
        var applicationStatusUpdatedOnValue: Date? = null
        var rankValue: Int? = null
        var ouTierIdValue: Int? = null
        var ouTypeValue: OuType? = null
        var ecruiterIdValue: Int? = null
        var ouIdValue: Int? = null
        var externalLinkValue: String? = null
        // A cleared bit marks a property with a default value that was present in the JSON
        var mask0 = -1
        // With 36 properties, one Int only has bits for indices 0 to 31. mask1 holds indices 32 to
        // 35 as bits 0 to 3, mirroring the two mask arguments of the defaults constructor.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch number is the key's position in options, and -1 means the key is not
            // listed.
            when (reader.selectName(options)) {
                0 -> {
                    appliedOnValue = nullableDateAdapter.fromJson(reader)
                    // Bit n stands for option index n. appliedOn is index 0, so its bit is 0x1;
                    // actionDate at index 1 clears 0x2, and so on.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    actionDateValue = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    brandedTemplateValue = nullableBrandedJobInfoDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    companyNameValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    descriptionValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    shortDisplaySalaryValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    displaySalaryValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    // Required properties clear no bit. A null result from the adapter aborts
                    // parsing with unexpectedNull, which names the property, its JSON key and the
                    // reader's path.
                    eligibleUkOnlyValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eligibleUkOnly", "eligibleUkOnly", reader
                    )
                }

                8 -> {
                    expiryOnValue = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    isExternalValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isExternal", "isExternal", reader
                    )
                }

                10 -> {
                    userActionTypeValue = nullableUserActionTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    // jobId is required: a null result throws here, and an absent key throws
                    // missingProperty after the loop.
                    jobIdValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "jobId", "jobId", reader
                    )
                }

                12 -> {
                    jobLinkValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "jobLink",
                        "jobLink", reader
                    )
                }

                13 -> {
                    titleValue =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }

                14 -> {
                    locationValue = nullableLocationDtoAdapter.fromJson(reader)
                    // Index 14 maps to 0x4000, which is 1 shl 14; the same shift rule holds for
                    // every later branch.
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    logoLinkValue =
                        nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x8000.inv() }
                }

                16 -> {
                    postedOnValue =
                        nullableDateAdapter.fromJson(reader).also { mask0 = mask0 and 0x10000.inv() }
                }

                17 -> {
                    skillsValue =
                        nullableListOfJobSkillDtoAdapter.fromJson(reader).also { mask0 = mask0 and 0x20000.inv() }
                }

                18 -> {
                    typeValue =
                        nullableJobTypeAdapter.fromJson(reader).also { mask0 = mask0 and 0x40000.inv() }
                }

                19 -> {
                    statusesValue =
                        nullableListOfJobStatusAdapter.fromJson(reader).also { mask0 = mask0 and 0x80000.inv() }
                }

                20 -> {
                    isPartTimeValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPartTime", "isPartTime", reader
                    )
                }

                21 -> {
                    isFullTimeValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFullTime", "isFullTime", reader
                    )
                }

                // Index 22 clears 0x400000. The also block runs even when the adapter returns
                // null, so an explicit JSON null still counts as present.
                22 -> remoteWorkingOptionValue =
                    remoteWorkingOptionAdapter.fromJson(reader).also { mask0 = mask0 and 0x400000.inv() }

                23 -> isTrainingCourseValue =
                    nullableBooleanAdapter.fromJson(reader).also { mask0 = mask0 and 0x800000.inv() }

                24 -> jobMatchRelevanceValue =
                    nullableJobMatchRelevanceAdapter.fromJson(reader).also { mask0 = mask0 and 0x1000000.inv() }

                // This branch clears no bit, so mask0 bit 25 (0x2000000) stays set whether or not
                // the key appears, and the direct-construction check expects that bit to be set.
                25 -> coverLetterPreferenceValue = nullableCoverLetterPreferenceAdapter.fromJson(reader)
                26 -> questionsValue =
                    nullableListOfJobQuestionsDtoAdapter.fromJson(reader).also { mask0 = mask0 and 0x4000000.inv() }

                27 -> emailForApplicationsValue =
                    nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x8000000.inv() }

                28 -> applicationStatusValue =
                    nullableApplicationStatusAdapter.fromJson(reader).also { mask0 = mask0 and 0x10000000.inv() }

                29 -> applicationStatusUpdatedOnValue =
                    nullableDateAdapter.fromJson(reader).also { mask0 = mask0 and 0x20000000.inv() }

                30 -> rankValue =
                    nullableIntAdapter.fromJson(reader).also { mask0 = mask0 and 0x40000000.inv() }

                31 -> ouTierIdValue =
                    nullableIntAdapter.fromJson(reader).also { mask0 = mask0 and 0x80000000.toInt().inv() }

                // Index 32 is the first key past mask0's 32 bits, so ouType clears bit 0 of mask1.
                // ecruiterId and ouId follow with bits 1 and 2.
                32 -> ouTypeValue = nullableOuTypeAdapter.fromJson(reader).also { mask1 = mask1 and 0x1.inv() }
                33 -> ecruiterIdValue = nullableIntAdapter.fromJson(reader).also { mask1 = mask1 and 0x2.inv() }
                34 -> ouIdValue = nullableIntAdapter.fromJson(reader).also { mask1 = mask1 and 0x4.inv() }
                // externalLink clears no bit, which leaves mask1 bit 3 set; the expected value
                // 0x7.inv() keeps that bit set.
                35 -> externalLinkValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // For an unlisted key, skipName drops the name and skipValue discards its
                    // whole value, nested objects included, so fields not listed in options are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used directly
        if (mask0 == 0x2303a80 && mask1 == 0x7.inv()) {
            // 0x2303a80 is exactly the set of mask0 bits the loop never clears: 7, 9, 11, 12, 13,
            // 20 and 21 for the required properties, plus 25 for coverLetterPreference. Equality
            // therefore means each of the other 24 mask0 bits was cleared, and 0x7.inv() means
            // ouType, ecruiterId and ouId were all seen. Required values are still null-checked
            // here and throw missingProperty if their key never appeared.
            return JobDto(
                appliedOn = appliedOnValue,
                actionDate = actionDateValue,
                brandedTemplate = brandedTemplateValue,
                companyName = companyNameValue,
                description = descriptionValue,
                shortDisplaySalary = shortDisplaySalaryValue,
                displaySalary = displaySalaryValue,
                eligibleUkOnly = eligibleUkOnlyValue ?: throw Util.missingProperty(
                    "eligibleUkOnly", "eligibleUkOnly", reader
                ),
                expiryOn = expiryOnValue,
                isExternal = isExternalValue ?: throw Util.missingProperty(
                    "isExternal", "isExternal", reader
                ),
                userActionType = userActionTypeValue,
                jobId = jobIdValue ?: throw Util.missingProperty("jobId", "jobId", reader),
                jobLink = jobLinkValue ?: throw Util.missingProperty("jobLink", "jobLink", reader),
                title = titleValue ?: throw Util.missingProperty("title", "title", reader),
                location = locationValue,
                logoLink = logoLinkValue,
                postedOn = postedOnValue,
                skills = skillsValue,
                type = typeValue,
                statuses = statusesValue,
                isPartTime = isPartTimeValue ?: throw Util.missingProperty(
                    "isPartTime", "isPartTime", reader
                ),
                isFullTime = isFullTimeValue ?: throw Util.missingProperty(
                    "isFullTime", "isFullTime", reader
                ),
                remoteWorkingOption = remoteWorkingOptionValue,
                isTrainingCourse = isTrainingCourseValue,
                jobMatchRelevance = jobMatchRelevanceValue,
                coverLetterPreference = coverLetterPreferenceValue,
                questions = questionsValue,
                emailForApplications = emailForApplicationsValue,
                applicationStatus = applicationStatusValue,
                applicationStatusUpdatedOn = applicationStatusUpdatedOnValue,
                rank = rankValue,
                ouTierId = ouTierIdValue,
                ouType = ouTypeValue,
                recruiterId = ecruiterIdValue,
                ouId = ouIdValue,
                externalLink = externalLinkValue
            )
        } else {
            // Otherwise the synthetic defaults constructor fills in the missing properties
            var localConstructor = constructorRef
            // The lookup names every JobDto parameter type in declaration order, keeping primitive
            // and boxed types distinct, then two Int masks and the default-constructor marker.
            // Thirty-six parameters need two 32-bit masks, hence the two Int slots. Any mismatch
            // with JobDto's parameters makes getDeclaredConstructor throw NoSuchMethodException.
            if (localConstructor == null) {
                localConstructor = JobDto::class.java.getDeclaredConstructor(
                    Date::class.java,
                    Date::class.java,
                    BrandedJobInfoDto::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Date::class.java,
                    Boolean::class.javaPrimitiveType,
                    UserActionType::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    LocationDto::class.java,
                    String::class.java,
                    Date::class.java,
                    List::class.java,
                    JobType::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    RemoteWorkingOption::class.java,
                    Boolean::class.javaObjectType,
                    JobMatchRelevance::class.java,
                    CoverLetterPreference2::class.java,
                    List::class.java,
                    String::class.java,
                    ApplicationStatus::class.java,
                    Date::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    OuType::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // Arguments follow the lookup order. mask0 and mask1 fill the mask slots, so the
            // constructor uses defaults for defaulted parameters whose bits are still set, and
            // null fills the marker slot. Required values are checked before the call and throw
            // missingProperty.
            return localConstructor!!.newInstance(
                appliedOnValue,
                actionDateValue,
                brandedTemplateValue,
                companyNameValue,
                descriptionValue,
                shortDisplaySalaryValue,
                displaySalaryValue,
                eligibleUkOnlyValue ?: throw Util.missingProperty("eligibleUkOnly", "eligibleUkOnly", reader),
                expiryOnValue,
                isExternalValue ?: throw Util.missingProperty("isExternal", "isExternal", reader),
                userActionTypeValue,
                jobIdValue ?: throw Util.missingProperty("jobId", "jobId", reader),
                jobLinkValue ?: throw Util.missingProperty("jobLink", "jobLink", reader),
                titleValue ?: throw Util.missingProperty("title", "title", reader),
                locationValue,
                logoLinkValue,
                postedOnValue,
                skillsValue,
                typeValue,
                statusesValue,
                isPartTimeValue ?: throw Util.missingProperty("isPartTime", "isPartTime", reader),
                isFullTimeValue ?: throw Util.missingProperty("isFullTime", "isFullTime", reader),
                remoteWorkingOptionValue,
                isTrainingCourseValue,
                jobMatchRelevanceValue,
                coverLetterPreferenceValue,
                questionsValue,
                emailForApplicationsValue,
                applicationStatusValue,
                applicationStatusUpdatedOnValue,
                rankValue,
                ouTierIdValue,
                ouTypeValue,
                ecruiterIdValue,
                ouIdValue,
                externalLinkValue,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * A public member extension, so it can only be called with an adapter instance in scope. A
     * null JobDto throws NullPointerException instead of writing JSON null. Otherwise every
     * property is written under its key in the same order as options, with null values passed to
     * their adapters as they are.
     */
    fun JsonWriter.writeJobDto(dto: JobDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("appliedOn")
        nullableDateAdapter.toJson(this, dto.appliedOn)
        name("actionDate")
        nullableDateAdapter.toJson(this, dto.actionDate)
        name("brandedTemplate")
        nullableBrandedJobInfoDtoAdapter.toJson(this, dto.brandedTemplate)
        name("companyName")
        nullableStringAdapter.toJson(this, dto.companyName)
        name("description")
        nullableStringAdapter.toJson(this, dto.description)
        name("shortDisplaySalary")
        nullableStringAdapter.toJson(this, dto.shortDisplaySalary)
        name("displaySalary")
        nullableStringAdapter.toJson(this, dto.displaySalary)
        name("eligibleUkOnly")
        booleanAdapter.toJson(this, dto.eligibleUkOnly)
        name("expiryOn")
        nullableDateAdapter.toJson(this, dto.expiryOn)
        name("isExternal")
        booleanAdapter.toJson(this, dto.isExternal)
        name("userActionType")
        nullableUserActionTypeAdapter.toJson(this, dto.userActionType)
        name("jobId")
        longAdapter.toJson(this, dto.jobId)
        name("jobLink")
        // jobLink and title go through the non-null stringAdapter, matching fromJson, which
        // rejects null for both.
        stringAdapter.toJson(this, dto.jobLink)
        name("title")
        stringAdapter.toJson(this, dto.title)
        name("location")
        nullableLocationDtoAdapter.toJson(this, dto.location)
        name("logoLink")
        nullableStringAdapter.toJson(this, dto.logoLink)
        name("postedOn")
        nullableDateAdapter.toJson(this, dto.postedOn)
        name("skills")
        nullableListOfJobSkillDtoAdapter.toJson(this, dto.skills)
        name("type")
        nullableJobTypeAdapter.toJson(this, dto.type)
        name("statuses")
        nullableListOfJobStatusAdapter.toJson(this, dto.statuses)
        name("isPartTime")
        booleanAdapter.toJson(this, dto.isPartTime)
        name("isFullTime")
        booleanAdapter.toJson(this, dto.isFullTime)
        name("remoteWorkingOption")
        remoteWorkingOptionAdapter.toJson(this, dto.remoteWorkingOption)
        name("isTrainingCourse")
        nullableBooleanAdapter.toJson(this, dto.isTrainingCourse)
        name("jobMatchRelevance")
        nullableJobMatchRelevanceAdapter.toJson(this, dto.jobMatchRelevance)
        name("coverLetterPreference")
        nullableCoverLetterPreferenceAdapter.toJson(this, dto.coverLetterPreference)
        name("questions")
        nullableListOfJobQuestionsDtoAdapter.toJson(this, dto.questions)
        name("emailForApplications")
        nullableStringAdapter.toJson(this, dto.emailForApplications)
        name("applicationStatus")
        nullableApplicationStatusAdapter.toJson(this, dto.applicationStatus)
        name("applicationStatusUpdatedOn")
        nullableDateAdapter.toJson(this, dto.applicationStatusUpdatedOn)
        name("rank")
        nullableIntAdapter.toJson(this, dto.rank)
        name("ouTierId")
        nullableIntAdapter.toJson(this, dto.ouTierId)
        name("ouType")
        nullableOuTypeAdapter.toJson(this, dto.ouType)
        name("ecruiterId")
        // recruiterId is written under the key ecruiterId, the same key fromJson reads it from, so
        // output from this adapter reads back into the same property.
        nullableIntAdapter.toJson(this, dto.recruiterId)
        name("ouId")
        nullableIntAdapter.toJson(this, dto.ouId)
        name("externalLink")
        nullableStringAdapter.toJson(this, dto.externalLink)
        endObject()
    }

    /**
     * Capacity 28 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
     * "JobDto" is 6 and the closing parenthesis is 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("JobDto").append(')')
    }
}
