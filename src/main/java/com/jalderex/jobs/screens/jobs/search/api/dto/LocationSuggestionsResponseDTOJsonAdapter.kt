/*
 * Converts LocationSuggestionsResponseDTO to and from a JSON object with "result" and "metaData",
 * reading each list through element adapters taken from the Moshi instance at construction.
 * fromJson reads the object once and records in a bit mask whether metaData was seen. It then
 * calls either the plain constructor or a default-aware constructor, which it finds by reflection
 * and caches across calls. A null or absent result always fails, while an absent metaData falls
 * back to the constructor's default.
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class LocationSuggestionsResponseDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationSuggestionsResponseDTO>() {
  /**
   * selectName returns an index into this list, so 0 means result and 1 means metaData; reordering
   * the names would send keys to the wrong when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "metaData")

  private val resultAdapter: JsonAdapter<List<LocationSuggestionsResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocationSuggestionsResult::class.java),
      emptySet(), "result")

  private val metaDataAdapter: JsonAdapter<List<MetaData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MetaData::class.java), emptySet(),
      "metaData")

  @Volatile
  private var constructorRef: Constructor<LocationSuggestionsResponseDTO>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("LocationSuggestionsResponseDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): LocationSuggestionsResponseDTO {
      var result: List<LocationSuggestionsResult>? = null
      var metaData: List<MetaData>? = null

          reader.beginObject()
          // Every bit starts set; bit 1 is cleared once metaData is read, while result gets no bit
          // because it has no fallback.
          var mask0 = -1
          while (reader.hasNext()) {
              when (reader.selectName(options)) {
                  0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                      "result", reader)
                  1 -> {
                      metaData = metaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
                          "metaData", reader)
                      mask0 = mask0 and 0x2.inv()
                  }
                  -1 -> {
                      // Unknown name, skip it.
                      reader.skipName()
                      reader.skipValue()
                  }
              }
          }
          reader.endObject()
          // 0xfffffffd is -1 with bit 1 cleared, so this branch runs only when metaData was read
          // non-null, which is why metaData!! below cannot fail.
          if (mask0 == 0xfffffffd.toInt()) {
              return LocationSuggestionsResponseDTO(
                      result = result ?: throw Util.missingProperty("result", "result", reader),
                      metaData = metaData!!
                  )
          } else {
              val localConstructorRef = this.constructorRef
              // With bit 1 still set and metaData null, the constructor that takes the mask and a
              // marker argument applies its own default for metaData; for example, {"result": []}
              // leaves mask0 at -1 and lands here.
              return (localConstructorRef ?:
                      LocationSuggestionsResponseDTO::class.java.getDeclaredConstructor(List::class.java,
                      List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                      this.constructorRef = it
                  }).newInstance(
                      result ?: throw Util.missingProperty("result", "result", reader),
                      metaData,
                      mask0,
                      null
                  )
          }


  }

  override fun toJson(writer: JsonWriter, value: LocationSuggestionsResponseDTO?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
          writer.beginObject()
          writer.name("result")
          resultAdapter.toJson(writer, value.result)
          writer.name("metaData")
          metaDataAdapter.toJson(writer, value.metaData)
          writer.endObject()

  }
}
