/*
 * Converts CvStatus to and from a JSON object by handing each field to a per-type adapter taken
 * from the Moshi instance at construction. Reading matches key names against a prebuilt options
 * table and keeps the last value seen for each key; absent keys stay null. Writing emits all three
 * names, even when their values are null.
 */
package com.jalderex.jobs.feature.cv.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

public class CvStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CvStatus>() {
    /**
     * Order matters here: selectName returns an index into this list, and fromJson maps 0, 1 and 2
     * to the three fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filename", "uploadedOn",
        "cvFileStatus")

    private val filenameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "filename")

    private val uploadedOnAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "uploadedOn")

    private val cvFileStatusAdapter: JsonAdapter<CvProcessingStatus?> =
        moshi.adapter(CvProcessingStatus::class.java, emptySet(), "cvFileStatus")

    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("CvStatus").append(')')
        }

    public override fun fromJson(reader: JsonReader): CvStatus {
        var filename: String? = null
        var uploadedOn: Date? = null
        var cvFileStatus: CvProcessingStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped, so extra server fields don't fail parsing; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> filename = filenameAdapter.fromJson(reader)
                1 -> uploadedOn = uploadedOnAdapter.fromJson(reader)
                2 -> cvFileStatus = cvFileStatusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CvStatus(
            filename = filename,
            uploadedOn = uploadedOn,
            cvFileStatus = cvFileStatus
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CvStatus?) {
        // A null top-level value is rejected; callers needing null support must use the nullSafe()
        // wrapper, which handles null before reaching this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filename")
        filenameAdapter.toJson(writer, value_.filename)
        writer.name("uploadedOn")
        uploadedOnAdapter.toJson(writer, value_.uploadedOn)
        writer.name("cvFileStatus")
        cvFileStatusAdapter.toJson(writer, value_.cvFileStatus)
        writer.endObject()
    }
}
