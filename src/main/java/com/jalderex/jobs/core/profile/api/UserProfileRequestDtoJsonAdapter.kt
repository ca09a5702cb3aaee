/*
 * Reads and writes UserProfileRequestDto as a JSON object of seven optional keys. fromJson skips
 * unknown keys and clears one mask bit for each key it sees. When all seven keys are present, the
 * plain constructor runs. Otherwise, the default-arguments constructor is found by reflection
 * once, cached in constructorRef and given the mask. toJson writes all seven keys in options order
 * and rejects a null value.
 */
package com.jalderex.jobs.core.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProfileRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfileRequestDto>() {
  @Volatile private var constructorRef: Constructor<UserProfileRequestDto>? = null

  /**
   * The index of each name here fixes both its when branch and its bit (1 shl index) in fromJson,
   * so the order must stay in step with those branches.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "firstName",
      "lastName",
      "phone",
      "eligibleToWorkInUk",
      "country",
      "locationName",
      "currentPosition",
    )

  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "firstName")
  private val booleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "eligibleToWorkInUk")

  override fun fromJson(reader: JsonReader): UserProfileRequestDto {
    var set = -1
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var eligibleToWorkInUk: Boolean? = null
    var country: String? = null
    var locationName: String? = null
    var currentPosition: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A JSON null still clears the bit, so the property ends up null, the same value its
          // default would give.
          firstName = stringAdapter.fromJson(reader)
          set = set and 1.inv()
        }

        1 -> {
          lastName = stringAdapter.fromJson(reader)
          set = set and 2.inv()
        }

        2 -> {
          phone = stringAdapter.fromJson(reader)
          set = set and 4.inv()
        }

        3 -> {
          eligibleToWorkInUk = booleanAdapter.fromJson(reader)
          set = set and 8.inv()
        }

        4 -> {
          country = stringAdapter.fromJson(reader)
          set = set and 0x10.inv()
        }

        5 -> {
          locationName = stringAdapter.fromJson(reader)
          set = set and 0x20.inv()
        }

        6 -> {
          currentPosition = stringAdapter.fromJson(reader)
          set = set and 0x40.inv()
        }
      }
    }
    reader.endObject()

    // -128 is -1 with bits 0 to 6 cleared, meaning each of the seven keys appeared; for example,
    // omitting phone leaves bit 4 set, which gives -124 and takes the reflective path.
    return if (set == -128) {
      UserProfileRequestDto(
        firstName,
        lastName,
        phone,
        eligibleToWorkInUk,
        country,
        locationName,
        currentPosition,
      )
    } else {
      var constructor = constructorRef
      if (constructor == null) {
        // The type list mirrors UserProfileRequestDto's seven parameters, followed by the int mask
        // and the marker; any change to the data class must be copied here, or the lookup fails.
        constructor =
          UserProfileRequestDto::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
          )
        constructorRef = constructor
      }
      // Every property defaults to null, and every absent key's local is also null, so the mask
      // only chooses defaults that equal the values already passed.
      constructor.newInstance(
        firstName,
        lastName,
        phone,
        eligibleToWorkInUk,
        country,
        locationName,
        currentPosition,
        set,
        null,
      )
    }
  }

  override fun toJson(
    writer: JsonWriter,
    value: UserProfileRequestDto?,
  ) {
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

  override fun toString(): String = "GeneratedJsonAdapter(UserProfileRequestDto)"
}
