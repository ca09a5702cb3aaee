/*
 * Converts JSON objects to JobDto and back with Moshi. The constructor resolves one delegate
 * adapter per value type. fromJson walks the object's keys, matches each against the options table
 * by index and decodes it through the matching delegate. An Int mask records which properties with
 * defaults were seen. Seven properties (eligibleUkOnly, jobId, jobLink, title, isPartTime,
 * isFullTime, coverLetterPreference) must be present and non-null. If every defaulted property was
 * seen, the primary constructor is called directly; otherwise a defaults constructor, found by
 * reflection and cached in constructorRef, receives the mask. toJson writes all thirty keys in a
 * fixed order.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.jalderex.jobs.feature.filters.data.model.WorkFromHomeOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Every delegate adapter is resolved once, when this adapter is constructed, so a missing adapter
 * for any property type fails here rather than during parsing.
 */
class JobDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JobDto>() {
    /**
     * The position of each name is the index that selectName returns. It is also the bit index in
     * the mask and the argument index for the defaults constructor, so reordering, inserting or
     * removing a name shifts all three at once.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appliedOn", "actionDate", "brandedTemplate", "companyName", "description",
        "shortDisplaySalary", "displaySalary", "eligibleUkOnly", "expiryOn",
        "externalLink", "userActionType", "jobId", "jobLink", "title", "location",
        "logoLink", "postedOn", "skills", "type", "statuses", "isPartTime", "isFullTime",
        "remoteWorkingOption", "isTrainingCourse", "jobMatchRelevance",
        "coverLetterPreference", "questions", "emailForApplications", "applicationStatus",
        "applicationStatusUpdatedOn",
    )

    /**
     * One Date adapter serves all five Date properties. Moshi has no built-in Date adapter, so the
     * Moshi passed in must have one registered, or construction throws.
     */
    private val dateAdapter = moshi.adapter(Date::class.java, emptySet(), "appliedOn")

    private val brandedJobInfoDtoAdapter =
        moshi.adapter(BrandedJobInfoDto::class.java, emptySet(), "brandedTemplate")

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "companyName")

    private val booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "eligibleUkOnly")

    private val userActionTypeAdapter =
        moshi.adapter(JobOriginDto::class.java, emptySet(), "userActionType")

    private val longAdapter = moshi.adapter(Long::class.java, emptySet(), "jobId")

    /**
     * This asks Moshi for the same String type as stringAdapter. The non-null rule for jobLink and
     * title is enforced by the checks in fromJson, not by this adapter.
     */
    private val nonNullStringAdapter = moshi.adapter(String::class.java, emptySet(), "jobLink")

    private val locationAdapter =
        moshi.adapter(LocationDto::class.java, emptySet(), "location")

    /**
     * The parameterized List type makes each element decode through JobSkillDto's adapter instead
     * of as a raw map.
     */
    private val skillsAdapter =
        moshi.adapter<List<JobSkillDto>?>(
            Types.newParameterizedType(List::class.java, JobSkillDto::class.java),
            emptySet(),
            "skills",
        )

    private val jobTypeAdapter =
        moshi.adapter(EmploymentTypeDto::class.java, emptySet(), "type")

    private val statusesAdapter =
        moshi.adapter<List<JobLabel>?>(
            Types.newParameterizedType(List::class.java, JobLabel::class.java),
            emptySet(),
            "statuses",
        )

    private val remoteWorkingOptionAdapter =
        moshi.adapter(WorkFromHomeOption::class.java, emptySet(), "remoteWorkingOption")

    /**
     * This uses the boxed Boolean type so that a JSON null can be stored in the nullable
     * isTrainingCourse. The other flags go through the primitive booleanAdapter.
     */
    private val nullableBooleanAdapter =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTrainingCourse")

    private val jobMatchRelevanceAdapter =
        moshi.adapter(JobMatchRelevance::class.java, emptySet(), "jobMatchRelevance")

    private val coverLetterPreferenceAdapter =
        moshi.adapter(CoverLetterPreference::class.java, emptySet(), "coverLetterPreference")

    private val questionsAdapter =
        moshi.adapter<List<JobQuestionsDto>?>(
            Types.newParameterizedType(List::class.java, JobQuestionsDto::class.java),
            emptySet(),
            "questions",
        )

    private val applicationStatusAdapter =
        moshi.adapter(ApplicationDto::class.java, emptySet(), "applicationStatus")

    /**
     * This caches the defaults constructor after its first lookup. Concurrent first calls may each
     * do the lookup and write it, and any of the results works.
     */
    @Volatile
    private var constructorRef: Constructor<JobDto>? = null

    override fun fromJson(reader: JsonReader): JobDto {
        // All 32 bits start set. Each defaulted property clears the bit at its options index, so
        // appliedOn (index 0) applies -2, which is ~1, and postedOn (index 16) applies -65537,
        // which is ~(1 shl 16). Required properties never touch the mask.
        var mask = -1

        var appliedOn: Date? = null
        var actionDate: Date? = null
        var brandedTemplate: BrandedJobInfoDto? = null
        var companyName: String? = null
        var description: String? = null
        var shortDisplaySalary: String? = null
        var displaySalary: String? = null
        var eligibleUkOnly: Boolean? = null
        var expiryOn: Date? = null
        var externalLink: String? = null
        var userActionType: JobOriginDto? = null
        var jobId: Long? = null
        var jobLink: String? = null
        var title: String? = null
        var location: LocationDto? = null
        var logoLink: String? = null
        var postedOn: Date? = null
        var skills: List<JobSkillDto>? = null
        var type: EmploymentTypeDto? = null
        var statuses: List<JobLabel>? = null
        var isPartTime: Boolean? = null
        var isFullTime: Boolean? = null
        var remoteWorkingOption: WorkFromHomeOption? = null
        var isTrainingCourse: Boolean? = null
        var jobMatchRelevance: JobMatchRelevance? = null
        var coverLetterPreference: CoverLetterPreference? = null
        var questions: List<JobQuestionsDto>? = null
        var emailForApplications: String? = null
        var applicationStatus: ApplicationDto? = null
        var applicationStatusUpdatedOn: Date? = null

        // beginObject fails if the next token is not an object, so arrays or scalars in place of a
        // job are rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is decoded again and its later value overwrites the earlier one. For
            // a defaulted property, its bit is simply cleared twice.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key returns -1. Both its name and its whole value, including any
                    // nested structure, must be consumed to keep the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    appliedOn = dateAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null is passed to JobDto
                    // rather than the property's default value.
                    mask = mask and -2
                }

                1 -> {
                    actionDate = dateAdapter.fromJson(reader)
                    mask = mask and -3
                }

                2 -> {
                    brandedTemplate = brandedJobInfoDtoAdapter.fromJson(reader)
                    mask = mask and -5
                }

                3 -> {
                    companyName = stringAdapter.fromJson(reader)
                    mask = mask and -9
                }

                4 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and -17
                }

                5 -> {
                    shortDisplaySalary = stringAdapter.fromJson(reader)
                    mask = mask and -33
                }

                6 -> {
                    displaySalary = stringAdapter.fromJson(reader)
                    mask = mask and -65
                }

                7 -> {
                    eligibleUkOnly = booleanAdapter.fromJson(reader)
                    // A required property has no mask bit. An explicit null is rejected here with
                    // unexpectedNull, while an absent key is caught after the loop with
                    // missingProperty.
                    if (eligibleUkOnly == null) {
                        throw Util.unexpectedNull(
                            "eligibleUkOnly",
                            "eligibleUkOnly",
                            reader,
                        )
                    }
                }

                8 -> {
                    expiryOn = dateAdapter.fromJson(reader)
                    mask = mask and -257
                }

                9 -> {
                    externalLink = stringAdapter.fromJson(reader)
                    mask = mask and -513
                }

                10 -> {
                    userActionType = userActionTypeAdapter.fromJson(reader)
                    mask = mask and -1025
                }

                11 -> {
                    // The jobId value is decoded through the primitive long adapter, so
                    // non-numeric values fail inside the delegate before this null check runs.
                    jobId = longAdapter.fromJson(reader)
                    if (jobId == null) {
                        throw Util.unexpectedNull("jobId", "jobId", reader)
                    }
                }

                12 -> {
                    jobLink = nonNullStringAdapter.fromJson(reader)
                    if (jobLink == null) {
                        throw Util.unexpectedNull("jobLink", "jobLink", reader)
                    }
                }

                13 -> {
                    title = nonNullStringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                14 -> {
                    location = locationAdapter.fromJson(reader)
                    mask = mask and -16385
                }

                15 -> {
                    logoLink = stringAdapter.fromJson(reader)
                    mask = mask and -32769
                }

                16 -> {
                    postedOn = dateAdapter.fromJson(reader)
                    mask = mask and -65537
                }

                17 -> {
                    skills = skillsAdapter.fromJson(reader)
                    mask = mask and -131073
                }

                18 -> {
                    type = jobTypeAdapter.fromJson(reader)
                    mask = mask and -262145
                }

                19 -> {
                    statuses = statusesAdapter.fromJson(reader)
                    mask = mask and -524289
                }

                20 -> {
                    isPartTime = booleanAdapter.fromJson(reader)
                    if (isPartTime == null) {
                        throw Util.unexpectedNull(
                            "isPartTime",
                            "isPartTime",
                            reader,
                        )
                    }
                }

                21 -> {
                    isFullTime = booleanAdapter.fromJson(reader)
                    if (isFullTime == null) {
                        throw Util.unexpectedNull(
                            "isFullTime",
                            "isFullTime",
                            reader,
                        )
                    }
                }

                22 -> {
                    remoteWorkingOption = remoteWorkingOptionAdapter.fromJson(reader)
                    mask = mask and -4194305
                }

                23 -> {
                    // The isTrainingCourse value may legitimately be null, and reading it still
                    // clears bit 23, so an explicit null overrides the default.
                    isTrainingCourse = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -8388609
                }

                24 -> {
                    jobMatchRelevance = jobMatchRelevanceAdapter.fromJson(reader)
                    mask = mask and -16777217
                }

                25 -> {
                    // The coverLetterPreference property is the only required property that is not
                    // a primitive or a String, and it follows the same null rule as the others.
                    coverLetterPreference = coverLetterPreferenceAdapter.fromJson(reader)
                    if (coverLetterPreference == null) {
                        throw Util.unexpectedNull(
                            "coverLetterPreference",
                            "coverLetterPreference",
                            reader,
                        )
                    }
                }

                26 -> {
                    questions = questionsAdapter.fromJson(reader)
                    mask = mask and -67108865
                }

                27 -> {
                    emailForApplications = stringAdapter.fromJson(reader)
                    mask = mask and -134217729
                }

                28 -> {
                    applicationStatus = applicationStatusAdapter.fromJson(reader)
                    mask = mask and -268435457
                }

                29 -> {
                    applicationStatusUpdatedOn = dateAdapter.fromJson(reader)
                    mask = mask and -536870913
                }
            }
        }
        // After the loop, bits stay set only for required properties, absent defaulted ones and
        // the unused bits 30 and 31. If all 23 defaulted keys appeared, the set bits are 7, 11–13,
        // 20, 21, 25, 30 and 31. As a signed Int they sum to -1037027200, the value tested next.
        reader.endObject()

        // Every property with a default value was present, so the primary constructor can be used
        if (mask == -1037027200) {
            // The mask says nothing about required properties, so each one is checked here. A key
            // that never appeared leaves its variable null and is reported as missing.
            if (eligibleUkOnly == null) {
                throw Util.missingProperty("eligibleUkOnly", "eligibleUkOnly", reader)
            }
            if (jobId == null) {
                throw Util.missingProperty("jobId", "jobId", reader)
            }
            if (jobLink == null) {
                throw Util.missingProperty("jobLink", "jobLink", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (isPartTime == null) {
                throw Util.missingProperty("isPartTime", "isPartTime", reader)
            }
            if (isFullTime == null) {
                throw Util.missingProperty("isFullTime", "isFullTime", reader)
            }
            if (coverLetterPreference == null) {
                throw Util.missingProperty(
                    "coverLetterPreference",
                    "coverLetterPreference",
                    reader,
                )
            }

            // All defaulted values were read from JSON, so no defaults are needed and no
            // reflection is involved on this path.
            return JobDto(
                appliedOn = appliedOn,
                actionDate = actionDate,
                brandedTemplate = brandedTemplate,
                companyName = companyName,
                description = description,
                shortDisplaySalary = shortDisplaySalary,
                displaySalary = displaySalary,
                eligibleUkOnly = eligibleUkOnly,
                expiryOn = expiryOn,
                externalLink = externalLink,
                userActionType = userActionType,
                jobId = jobId,
                jobLink = jobLink,
                title = title,
                location = location,
                logoLink = logoLink,
                postedOn = postedOn,
                skills = skills,
                type = type,
                statuses = statuses,
                isPartTime = isPartTime,
                isFullTime = isFullTime,
                remoteWorkingOption = remoteWorkingOption,
                isTrainingCourse = isTrainingCourse,
                jobMatchRelevance = jobMatchRelevance,
                coverLetterPreference = coverLetterPreference,
                questions = questions,
                emailForApplications = emailForApplications,
                applicationStatus = applicationStatus,
                applicationStatusUpdatedOn = applicationStatusUpdatedOn,
            )
        }

        // Synthetic defaults constructor: the mask tells which arguments fall back to their defaults
        var ctor = constructorRef
        // The parameter list mirrors JobDto's thirty parameters in order, followed by the Int mask
        // and Moshi's marker type. Any mismatch in count, order or primitive-versus-boxed type
        // makes the lookup throw NoSuchMethodException.
        if (ctor == null) {
            ctor = JobDto::class.java.getDeclaredConstructor(
                Date::class.java, Date::class.java, BrandedJobInfoDto::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.java, Date::class.java,
                String::class.java, JobOriginDto::class.java, Long::class.java,
                String::class.java, String::class.java, LocationDto::class.java,
                String::class.java, Date::class.java, List::class.java,
                EmploymentTypeDto::class.java, List::class.java, Boolean::class.java,
                Boolean::class.java, WorkFromHomeOption::class.java, Boolean::class.javaObjectType,
                JobMatchRelevance::class.java, CoverLetterPreference::class.java,
                List::class.java, String::class.java, ApplicationDto::class.java,
                Date::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        }
        // The array has thirty argument slots (0–29), then the mask at 30 and the marker at 31.
        val objects = arrayOfNulls<Any>(32)
        objects[0] = appliedOn
        objects[1] = actionDate
        objects[2] = brandedTemplate
        objects[3] = companyName
        objects[4] = description
        objects[5] = shortDisplaySalary
        objects[6] = displaySalary
        // Required properties are re-checked on this path too. A missing one throws before any
        // reflection call, and the value is boxed here for unboxing by newInstance.
        objects[7] = eligibleUkOnly ?: throw Util.missingProperty(
            "eligibleUkOnly",
            "eligibleUkOnly",
            reader,
        )
        objects[8] = expiryOn
        objects[9] = externalLink
        objects[10] = userActionType
        objects[11] = jobId ?: throw Util.missingProperty("jobId", "jobId", reader)
        objects[12] = jobLink ?: throw Util.missingProperty("jobLink", "jobLink", reader)
        objects[13] = title ?: throw Util.missingProperty("title", "title", reader)
        // Absent defaulted properties stay null in their slots. The constructor ignores those
        // slots wherever the matching mask bit is set and uses the declared default instead.
        objects[14] = location
        objects[15] = logoLink
        objects[16] = postedOn
        objects[17] = skills
        objects[18] = type
        objects[19] = statuses
        objects[20] = isPartTime ?: throw Util.missingProperty(
            "isPartTime",
            "isPartTime",
            reader,
        )
        objects[21] = isFullTime ?: throw Util.missingProperty(
            "isFullTime",
            "isFullTime",
            reader,
        )
        objects[22] = remoteWorkingOption
        objects[23] = isTrainingCourse
        objects[24] = jobMatchRelevance
        objects[25] = coverLetterPreference ?: throw Util.missingProperty(
            "coverLetterPreference",
            "coverLetterPreference",
            reader,
        )
        objects[26] = questions
        objects[27] = emailForApplications
        objects[28] = applicationStatus
        objects[29] = applicationStatusUpdatedOn
        // For example, if only postedOn was absent, the mask is -1037027200 with bit 16 also set
        // (-1036961664), so only postedOn takes its default.
        objects[30] = mask
        // The marker slot is passed as null; only its declared type matters, for selecting the
        // constructor.
        objects[31] = null

        // Reflection unboxes the Boolean and Long arguments into the primitive parameters. An
        // exception thrown inside JobDto's constructor arrives wrapped in
        // InvocationTargetException.
        return ctor.newInstance(*objects)
    }

    /**
     * A null value is refused here. Writing a null JobDto requires wrapping this adapter with
     * nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: JobDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the same fixed order. A null property goes through its nullable
        // delegate, so whether its key appears follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("appliedOn")
        dateAdapter.toJson(writer, value_.appliedOn)
        writer.name("actionDate")
        dateAdapter.toJson(writer, value_.actionDate)
        writer.name("brandedTemplate")
        brandedJobInfoDtoAdapter.toJson(writer, value_.brandedTemplate)
        writer.name("companyName")
        stringAdapter.toJson(writer, value_.companyName)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("shortDisplaySalary")
        stringAdapter.toJson(writer, value_.shortDisplaySalary)
        writer.name("displaySalary")
        stringAdapter.toJson(writer, value_.displaySalary)
        writer.name("eligibleUkOnly")
        booleanAdapter.toJson(writer, value_.eligibleUkOnly)
        writer.name("expiryOn")
        dateAdapter.toJson(writer, value_.expiryOn)
        writer.name("externalLink")
        stringAdapter.toJson(writer, value_.externalLink)
        writer.name("userActionType")
        userActionTypeAdapter.toJson(writer, value_.userActionType)
        writer.name("jobId")
        longAdapter.toJson(writer, value_.jobId)
        writer.name("jobLink")
        nonNullStringAdapter.toJson(writer, value_.jobLink)
        writer.name("title")
        nonNullStringAdapter.toJson(writer, value_.title)
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("logoLink")
        stringAdapter.toJson(writer, value_.logoLink)
        writer.name("postedOn")
        dateAdapter.toJson(writer, value_.postedOn)
        writer.name("skills")
        skillsAdapter.toJson(writer, value_.skills)
        writer.name("type")
        jobTypeAdapter.toJson(writer, value_.type)
        writer.name("statuses")
        statusesAdapter.toJson(writer, value_.statuses)
        writer.name("isPartTime")
        booleanAdapter.toJson(writer, value_.isPartTime)
        writer.name("isFullTime")
        booleanAdapter.toJson(writer, value_.isFullTime)
        writer.name("remoteWorkingOption")
        remoteWorkingOptionAdapter.toJson(writer, value_.remoteWorkingOption)
        writer.name("isTrainingCourse")
        nullableBooleanAdapter.toJson(writer, value_.isTrainingCourse)
        writer.name("jobMatchRelevance")
        jobMatchRelevanceAdapter.toJson(writer, value_.jobMatchRelevance)
        writer.name("coverLetterPreference")
        coverLetterPreferenceAdapter.toJson(writer, value_.coverLetterPreference)
        writer.name("questions")
        questionsAdapter.toJson(writer, value_.questions)
        writer.name("emailForApplications")
        stringAdapter.toJson(writer, value_.emailForApplications)
        writer.name("applicationStatus")
        applicationStatusAdapter.toJson(writer, value_.applicationStatus)
        writer.name("applicationStatusUpdatedOn")
        dateAdapter.toJson(writer, value_.applicationStatusUpdatedOn)
        writer.endObject()
    }

    /**
     * The builder's initial capacity of 28 is the exact length of the result:
     * "GeneratedJsonAdapter(" has 21 characters, "JobDto" has 6 and ')' has 1.
     */
    override fun toString(): String =
        StringBuilder(28).append("GeneratedJsonAdapter(").append("JobDto").append(')').toString()
}
