/*
 * Reads and writes the seven-property profile update body, following the same scheme as the
 * UserProfileDto adapter. fromJson clears one mask bit per property read. When all seven were
 * read, it uses the primary constructor; otherwise it passes the mask to the Kotlin defaults
 * constructor, which is found by reflection and cached in constructorRef. toJson always writes all
 * seven names in options order.
 */
package com.jalderex.jobs.feature.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProfileRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileRequestDto>() {
    /**
     * Each name's position is the index selectName returns and the mask bit its branch clears, so
     * the list order, the when branches and the bits must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName",
        "lastName",
        "phone",
        "eligibleToWorkInUk",
        "country",
        "locationName",
        "currentPosition")

    /**
     * One string adapter serves all six String properties; "firstName" only labels the lookup for
     * Moshi's error reporting.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "firstName")

    /**
     * The boxed Boolean type allows eligibleToWorkInUk to be read and written as JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "eligibleToWorkInUk")

    /**
     * Caches the reflective defaults constructor. Concurrent first calls may each look it up, and
     * the last store is kept.
     */
    @Volatile
    private var constructorRef: Constructor<UserProfileRequestDto>? = null

    /**
     * No property here is required, so an empty object {} leaves mask0 at -1 and decodes through
     * the defaults constructor to an all-null DTO.
     */
    override fun fromJson(reader: JsonReader): UserProfileRequestDto {
        reader.beginObject()
        // One cleared bit per property that was read
        var mask0 = -1
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var eligibleToWorkInUk: Boolean? = null
        var country: String? = null
        var locationName: String? = null
        var currentPosition: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = stringAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null replaces the default
                    // rather than triggering it.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    eligibleToWorkInUk = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    country = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    locationName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    currentPosition = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present, so the primary constructor is used
        if (mask0 == -128) {
            // -128 is -1 with bits 0–6 cleared, so this path runs only when all seven names were
            // read. For example, a body without "phone" keeps bit 2, giving -124, and uses the
            // reflective path.
            return UserProfileRequestDto(
                firstName = firstName,
                lastName = lastName,
                phone = phone,
                eligibleToWorkInUk = eligibleToWorkInUk,
                country = country,
                locationName = locationName,
                currentPosition = currentPosition
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties
        val localConstructor: Constructor<UserProfileRequestDto> = this.constructorRef
            ?: UserProfileRequestDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The parameter list must match the seven properties in order, then one Int mask and the
        // marker class. Set bits in mask0 select the defaults, and the trailing null fills the
        // marker slot.
        return localConstructor.newInstance(
            firstName,
            lastName,
            phone,
            eligibleToWorkInUk,
            country,
            locationName,
            currentPosition,
            mask0,
            null
        )
    }

    /**
     * A null field is written as JSON null, which the writer keeps or drops according to its
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: UserProfileRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("eligibleToWorkInUk")
        booleanAdapter.toJson(writer, value.eligibleToWorkInUk)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("locationName")
        stringAdapter.toJson(writer, value.locationName)
        writer.name("currentPosition")
        stringAdapter.toJson(writer, value.currentPosition)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length: 21 characters of "GeneratedJsonAdapter(", 21 of the class
     * name and one parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("UserProfileRequestDto").append(')')
        }
}
