/*
 * Reads and writes BrandedJobInfoDto for Moshi without reflection. fromJson walks the object's
 * keys once, matches each key against options by index, and hands its value to the adapter for
 * that field. toJson writes the three keys in a fixed order.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BrandedJobInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BrandedJobInfoDto>() {
  @JvmField
  val options: JsonReader.Options =
      JsonReader.Options.of("bannerColourHex", "bannerUrl", "mediaGallery")

  /**
   * One String adapter serves both bannerColourHex and bannerUrl.
   */
  @JvmField
  val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bannerColourHex")
  @JvmField
  val mediaGalleryAdapter: JsonAdapter<List<BrandedJobMediaDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BrandedJobMediaDto::class.java), emptySet(),
      "mediaGallery")

  override fun fromJson(reader: JsonReader): BrandedJobInfoDto {
    var bannerColourHex: String? = null
    var bannerUrl: String? = null
    var mediaGallery: List<BrandedJobMediaDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order in options, so 0 is bannerColourHex, 1 is bannerUrl and 2 is
      // mediaGallery. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> bannerColourHex = stringAdapter.fromJson(reader)
        1 -> bannerUrl = stringAdapter.fromJson(reader)
        2 -> mediaGallery = mediaGalleryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared, or that held JSON null, leave their field null.
    return BrandedJobInfoDto(
        bannerColourHex = bannerColourHex,
        bannerUrl = bannerUrl,
        mediaGallery = mediaGallery
    )
  }

  override fun toJson(writer: JsonWriter, value: BrandedJobInfoDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("bannerColourHex")
    stringAdapter.toJson(writer, value.bannerColourHex)

    writer.name("bannerUrl")
    stringAdapter.toJson(writer, value.bannerUrl)

    writer.name("mediaGallery")
    mediaGalleryAdapter.toJson(writer, value.mediaGallery)

    writer.endObject()
  }

  /**
   * The capacity 39 is the exact length of GeneratedJsonAdapter(BrandedJobInfoDto).
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BrandedJobInfoDto").append(')') }
}
