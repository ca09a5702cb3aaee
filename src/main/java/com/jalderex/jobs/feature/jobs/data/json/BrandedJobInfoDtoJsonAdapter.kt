/*
 * Converts BrandedJobInfoDto to and from a JSON object with Moshi. fromJson accepts keys in any
 * order and matches each one against options. Both strings share one adapter, and the media list
 * has its own. Absent keys leave their property null, and unknown keys are skipped. toJson writes
 * all three keys in a fixed order.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BrandedJobInfoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrandedJobInfoDto>() {
    /**
     * The key order here fixes the indexes 0, 1 and 2 that the when branches in fromJson expect,
     * so both must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerColourHex",
        "bannerUrl", "mediaGallery")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bannerColourHex")

    /**
     * Built from the List<BrandedJobMediaDto> parameterized type, so each element is decoded
     * through Moshi's adapter for BrandedJobMediaDto.
     */
    private val mediaGalleryAdapter: JsonAdapter<List<BrandedJobMediaDto?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            BrandedJobMediaDto::class.java), emptySet(), "mediaGallery")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BrandedJobInfoDto").append(')') }

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): BrandedJobInfoDto {
        var bannerColourHex: String? = null
        var bannerUrl: String? = null
        var mediaGallery: List<BrandedJobMediaDto?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name returns -1 and is not consumed, so that branch must skip both the
            // name and its value before the next hasNext.
            when (reader.selectName(options)) {
                0 -> bannerColourHex = stringAdapter.fromJson(reader)
                1 -> bannerUrl = stringAdapter.fromJson(reader)
                2 -> mediaGallery = mediaGalleryAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return BrandedJobInfoDto(bannerColourHex, bannerUrl, mediaGallery)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toJson(writer: JsonWriter, value_: BrandedJobInfoDto?) {
        // Rejects a null object; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerColourHex")
        stringAdapter.toJson(writer, value_.bannerColourHex)
        writer.name("bannerUrl")
        stringAdapter.toJson(writer, value_.bannerUrl)
        writer.name("mediaGallery")
        mediaGalleryAdapter.toJson(writer, value_.mediaGallery)
        writer.endObject()
    }
}
