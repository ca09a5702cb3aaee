/*
 * Maps CvStatus to and from a JSON object with keys "filename", "uploadedOn" and "cvFileStatus",
 * each handled by its own adapter from Moshi. Only cvFileStatus is required: filename and
 * uploadedOn may be null or missing and then stay null, while a null or absent cvFileStatus
 * throws. Reading accepts keys in any order and skips unknown ones. Writing always emits all three
 * keys and passes null values on to the delegates.
 */
package com.jalderex.jobs.screens.manage.cv.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

class CvStatusJsonAdapter(moshi: Moshi) : JsonAdapter<CvStatus>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("filename", "uploadedOn", "cvFileStatus")
    private val filenameAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "filename"
        )
    /**
     * The Date format accepted here depends on the adapter the supplied Moshi instance returns for
     * Date.
     */
    private val uploadedOnAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "uploadedOn")
    private val cvFileStatusAdapter: JsonAdapter<CvFileStatus> =
        moshi.adapter(
            CvFileStatus::class.java, emptySet(),
            "cvFileStatus"
        )

    override fun fromJson(reader: JsonReader): CvStatus {
        var filename: String? = null
        var uploadedOn: Date? = null
        var cvFileStatus: CvFileStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here, so {"filename":null} leaves filename null, the
                    // same as if the key were absent.
                    filename = filenameAdapter.fromJson(reader)
                }
                1 -> {
                    uploadedOn = uploadedOnAdapter.fromJson(reader)
                }
                // Unlike the two keys above, a JSON null here throws unexpectedNull right away.
                2 -> {
                    cvFileStatus = cvFileStatusAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "cvFileStatus",
                            "cvFileStatus", reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // cvFileStatus is checked only after the object closes, so a missing key is reported once
        // all keys have been seen.
        reader.endObject()
        return CvStatus(
            filename = filename,
            uploadedOn = uploadedOn,
            cvFileStatus = cvFileStatus ?: throw missingProperty(
                "cvFileStatus", "cvFileStatus",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: CvStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filename")
        filenameAdapter.toJson(writer, value.filename)
        writer.name("uploadedOn")
        uploadedOnAdapter.toJson(writer, value.uploadedOn)
        writer.name("cvFileStatus")
        cvFileStatusAdapter.toJson(writer, value.cvFileStatus)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CvStatus").append(')')
    }
}
