/*
 * Converts AppliedJobsRequest to and from JSON with Moshi, handing each field to a per-type
 * adapter built once from the supplied Moshi instance. Reading walks the object's keys and records
 * in a bit mask which defaulted fields were seen. It then builds the object either through the
 * primary constructor or through Kotlin's synthetic defaults constructor, found by reflection.
 * Writing emits all three fields in a fixed order and refuses a null request.
 */
package com.jalderex.jobs.screens.manage.applied.api

import com.jalderex.jobs.screens.jobs.data.json.ApplicationDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppliedJobsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppliedJobsRequest>() {
    /**
     * The name indices here must match the when branches in fromJson: 0 is cursor, 1 is
     * itemsPerPage and 2 is statuses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cursor",
            "itemsPerPage",
            "statuses")

    private val cursorAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "cursor")

    private val itemsPerPageAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "itemsPerPage")

    private val statusesAdapter: JsonAdapter<List<ApplicationDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApplicationDto::class.java),
            emptySet(), "statuses")

    @Volatile private var constructorRef: Constructor<AppliedJobsRequest>? = null

    override fun fromJson(reader: JsonReader): AppliedJobsRequest {
        reader.beginObject()
        // All bits start set; bit 0 is cleared when cursor is read and bit 1 when itemsPerPage is
        // read, so a bit still set marks a field the constructor must default.
        var mask = -1

        var cursor: Int? = null

        // This is only a placeholder: if the key is absent, bit 1 stays set and the constructor
        // supplies the default instead.
        var itemsPerPage: Int? = 0

        var statuses: List<ApplicationDto>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values rather than failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cursor = cursorAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null for itemsPerPage throws, unlike cursor, which accepts null.
                    itemsPerPage = itemsPerPageAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("itemsPerPage", "itemsPerPage", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // statuses has no default, so it clears no mask bit; a null value throws here,
                    // and an absent key throws after the loop.
                    statuses = statusesAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("statuses", "statuses", reader)
                }
            }
        }
        reader.endObject()

        val statuses0 = statuses ?: throw Util.missingProperty("statuses", "statuses", reader)

        // A mask of -4 means bits 0 and 1 are both clear; for example, reading cursor 5,
        // itemsPerPage 20 and statuses gives -1 and not 1 and not 2 = -4.
        if (mask == -4) { // All parameters with defaults were read, so the primary constructor
                // is called directly.
            return AppliedJobsRequest(
                cursor = cursor,
                itemsPerPage = itemsPerPage!!,
                statuses = statuses0
            )
        } else {
            // The synthetic constructor fills in the defaults for the parameters missing in the mask.
            val localConstructorRef = this.constructorRef ?:
                    AppliedJobsRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, {"statuses":[]} leaves the mask at -1, so cursor becomes null and
            // itemsPerPage 0 from the declared defaults; the trailing null fills the marker
            // parameter.
            return localConstructorRef.newInstance(
                cursor,
                itemsPerPage,
                statuses0,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AppliedJobsRequest?) =

            writeRequest(writer,request=value)
    /**
     * The fields are written in declaration order with none left out, and a null request throws
     * before anything is written.
     */
    private fun writeRequest(writer: JsonWriter, request: AppliedJobsRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("cursor")
        cursorAdapter.toJson(writer, request.cursor)

        writer.name("itemsPerPage")
        itemsPerPageAdapter.toJson(writer, request.itemsPerPage)

        writer.name("statuses")
        statusesAdapter.toJson(writer, request.statuses)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "AppliedJobsRequest" + ")"
}
