/*
 * Converts BrandedJobMediaDto to and from JSON with Moshi, using one string adapter for both
 * properties. fromJson fills the two fields from keys matched in any order, leaving absent ones
 * null and skipping unknown keys. toJson writes imageUrl and then videoEmbedUrl.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrandedJobMediaDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BrandedJobMediaDto>() {
    /**
     * Index 0 maps to imageUrl and 1 to videoEmbedUrl in fromJson, so this order and the when
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "videoEmbedUrl")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("BrandedJobMediaDto").append(')') }

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): BrandedJobMediaDto {
        var imageUrl: String? = null
        var videoEmbedUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example {"videoEmbedUrl":"v","extra":1} yields imageUrl null and videoEmbedUrl
            // "v", and extra is skipped through the -1 branch.
            when (reader.selectName(options)) {
                0 -> imageUrl = stringAdapter.fromJson(reader)
                1 -> videoEmbedUrl = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return BrandedJobMediaDto(imageUrl, videoEmbedUrl)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toJson(writer: JsonWriter, value_: BrandedJobMediaDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("videoEmbedUrl")
        stringAdapter.toJson(writer, value_.videoEmbedUrl)
        writer.endObject()
    }
}
