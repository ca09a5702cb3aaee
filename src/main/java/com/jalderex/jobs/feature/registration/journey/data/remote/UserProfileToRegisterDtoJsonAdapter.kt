/*
 * Converts UserProfileToRegisterDto to and from a JSON object whose thirteen keys are listed in
 * options. When constructed, it asks Moshi for one adapter per value type, and both directions
 * hand every field to these. Reading matches each key to an index in options and stores the
 * decoded value in a nullable local. It rejects explicit nulls, skips unknown keys, and only after
 * the object closes requires every field to be present. Writing emits all thirteen keys in the
 * same order as options.
 */
package com.jalderex.jobs.feature.registration.journey.data.remote

import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("Unused")
class UserProfileToRegisterDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileToRegisterDto>() {

    /**
     * selectName in fromJson returns a position in this list, and each when branch is tied to that
     * position. Reordering or inserting names here shifts the mapping; for example "phone" is 9
     * and "locationName" is 12.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cvVisibility",
        "isOptInOff",
        "currentJobTitle",
        "desiredJobTitle",
        "desiredMinimumSalary",
        "desiredSalaryType",
        "desiredWorkLocation",
        "firstName",
        "lastName",
        "phone",
        "eligibleToWorkInUk",
        "country",
        "locationName",
    )

    /**
     * One adapter serves cvVisibility, isOptInOff and eligibleToWorkInUk; the name given is that
     * of the first field that uses it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "cvVisibility",
    )

    /**
     * Shared by all eight string fields, from currentJobTitle to locationName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "currentJobTitle",
    )

    /**
     * Decodes desiredMinimumSalary, the only numeric field.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "desiredMinimumSalary",
    )

    /**
     * Whatever adapter Moshi has for SalaryType decides how the salary type is spelled in JSON.
     */
    private val salaryTypeAdapter: JsonAdapter<SalaryType> = moshi.adapter(
        SalaryType::class.java,
        emptySet(),
        "desiredSalaryType",
    )

    /**
     * Expects the reader to be positioned at the start of an object; any other token makes
     * beginObject throw.
     */
    override fun fromJson(reader: JsonReader): UserProfileToRegisterDto {
        reader.beginObject()
        // Null here means the key has not been seen yet; if a key appears twice, the later value
        // overwrites the earlier one.
        var cvVisibility: Boolean? = null
        var isOptInOff: Boolean? = null
        var currentJobTitle: String? = null
        var desiredJobTitle: String? = null
        var desiredMinimumSalary: Double? = null
        var desiredSalaryType: SalaryType? = null
        var desiredWorkLocation: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var eligibleToWorkInUk: Boolean? = null
        var country: String? = null
        var locationName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected at once with the key and reader path, rather than
                    // being stored and later reported as missing.
                    cvVisibility = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cvVisibility", "cvVisibility", reader)
                }

                1 -> {
                    isOptInOff = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isOptInOff", "isOptInOff", reader)
                }

                2 -> {
                    currentJobTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currentJobTitle", "currentJobTitle", reader)
                }

                3 -> {
                    desiredJobTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desiredJobTitle", "desiredJobTitle", reader)
                }

                4 -> {
                    desiredMinimumSalary = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desiredMinimumSalary", "desiredMinimumSalary", reader)
                }

                5 -> {
                    desiredSalaryType = salaryTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desiredSalaryType", "desiredSalaryType", reader)
                }

                6 -> {
                    desiredWorkLocation = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desiredWorkLocation", "desiredWorkLocation", reader)
                }

                7 -> {
                    firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                }

                8 -> {
                    lastName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                }

                9 -> {
                    phone = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("phone", "phone", reader)
                }

                10 -> {
                    eligibleToWorkInUk = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eligibleToWorkInUk", "eligibleToWorkInUk", reader)
                }

                11 -> {
                    country = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("country", "country", reader)
                }

                12 -> {
                    locationName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("locationName", "locationName", reader)
                }

                -1 -> {
                    // selectName does not consume a name it fails to match, so both the name and
                    // its value must be skipped to leave the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the presence checks, so a missing field is reported only
        // after the whole object has been read.
        reader.endObject()
        // Fields are checked in argument order, so input holding only firstName fails on
        // cvVisibility first.
        return UserProfileToRegisterDto(
            cvVisibility = cvVisibility ?: throw Util.missingProperty("cvVisibility", "cvVisibility", reader),
            isOptInOff = isOptInOff ?: throw Util.missingProperty("isOptInOff", "isOptInOff", reader),
            currentJobTitle = currentJobTitle
                ?: throw Util.missingProperty("currentJobTitle", "currentJobTitle", reader),
            desiredJobTitle = desiredJobTitle
                ?: throw Util.missingProperty("desiredJobTitle", "desiredJobTitle", reader),
            desiredMinimumSalary = desiredMinimumSalary
                ?: throw Util.missingProperty("desiredMinimumSalary", "desiredMinimumSalary", reader),
            desiredSalaryType = desiredSalaryType
                ?: throw Util.missingProperty("desiredSalaryType", "desiredSalaryType", reader),
            desiredWorkLocation = desiredWorkLocation
                ?: throw Util.missingProperty("desiredWorkLocation", "desiredWorkLocation", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
            eligibleToWorkInUk = eligibleToWorkInUk
                ?: throw Util.missingProperty("eligibleToWorkInUk", "eligibleToWorkInUk", reader),
            country = country ?: throw Util.missingProperty("country", "country", reader),
            locationName = locationName ?: throw Util.missingProperty("locationName", "locationName", reader),
        )
    }

    override fun toJson(writer: JsonWriter, dto: UserProfileToRegisterDto?) {
        if (dto == null) {
            // A null DTO is refused here; calling nullSafe() on this adapter gives a wrapper that
            // writes JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written on each call, so a round trip through fromJson meets no missing
        // property.
        writer.beginObject()
        writer.name("cvVisibility")
        booleanAdapter.toJson(writer, dto.cvVisibility)
        writer.name("isOptInOff")
        booleanAdapter.toJson(writer, dto.isOptInOff)
        writer.name("currentJobTitle")
        stringAdapter.toJson(writer, dto.currentJobTitle)
        writer.name("desiredJobTitle")
        stringAdapter.toJson(writer, dto.desiredJobTitle)
        writer.name("desiredMinimumSalary")
        doubleAdapter.toJson(writer, dto.desiredMinimumSalary)
        writer.name("desiredSalaryType")
        salaryTypeAdapter.toJson(writer, dto.desiredSalaryType)
        writer.name("desiredWorkLocation")
        stringAdapter.toJson(writer, dto.desiredWorkLocation)
        writer.name("firstName")
        stringAdapter.toJson(writer, dto.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, dto.lastName)
        writer.name("phone")
        stringAdapter.toJson(writer, dto.phone)
        writer.name("eligibleToWorkInUk")
        booleanAdapter.toJson(writer, dto.eligibleToWorkInUk)
        writer.name("country")
        stringAdapter.toJson(writer, dto.country)
        writer.name("locationName")
        stringAdapter.toJson(writer, dto.locationName)
        writer.endObject()
    }

    /**
     * The capacity 46 is the exact length of the result: 21 characters for the prefix, 24 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("UserProfileToRegisterDto")
        append(')')
    }
}
