/*
 * Reads and writes BrandedJobMediaDto for Moshi. fromJson matches each key against options, fills
 * the two local variables and skips unknown keys, then builds the DTO. toJson writes both keys in
 * that same order.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrandedJobMediaDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BrandedJobMediaDto>() {
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("imageUrl", "videoEmbedUrl")

    @JvmField
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): BrandedJobMediaDto {
        var imageUrl: String? = null
        var videoEmbedUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is imageUrl and 1 is videoEmbedUrl, as listed in options. For a repeated key, the
            // last value wins.
            when (reader.selectName(options)) {
                0 -> imageUrl = stringAdapter.fromJson(reader)
                1 -> videoEmbedUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys give null fields.
        return BrandedJobMediaDto(
            imageUrl = imageUrl,
            videoEmbedUrl = videoEmbedUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: BrandedJobMediaDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)

        writer.name("videoEmbedUrl")
        stringAdapter.toJson(writer, value.videoEmbedUrl)

        writer.endObject()
    }

    /**
     * 40 matches the length of GeneratedJsonAdapter(BrandedJobMediaDto).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BrandedJobMediaDto").append(')') }
}
