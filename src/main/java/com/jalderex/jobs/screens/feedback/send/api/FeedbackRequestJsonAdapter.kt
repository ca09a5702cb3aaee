/*
 * Reads and writes FeedbackRequest objects as JSON objects through Moshi, delegating each property
 * value to an adapter obtained from the Moshi instance passed in. fromJson matches keys against a
 * fixed option table, collects values in local variables and tracks in a bit mask which of the two
 * properties with declared defaults were seen. When both were seen it calls the primary
 * constructor; otherwise it looks up the Kotlin defaults constructor by reflection, caches it in
 * constructorRef and passes the mask so omitted properties get their defaults. toJson writes all
 * seven properties in a fixed order.
 */
package com.jalderex.jobs.screens.feedback.send.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedbackRequest>() {

    /**
     * The index of each name here is what selectName returns and what the when branches in
     * fromJson match on, so reordering names requires renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "deviceName", "deviceModel", "userFeedback",
            "userFeedbackType", "isBetaTesting", "searchCriteria", "userId",
        )

    /**
     * One String adapter serves all five String properties; the third argument labels the lookup
     * in Moshi's diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceName")

    private val userFeedbackTypeAdapter: JsonAdapter<UserFeedbackType> =
        moshi.adapter(UserFeedbackType::class.java, emptySet(), "userFeedbackType")

    /**
     * Uses the primitive boolean type to match the non-null Kotlin type of isBetaTesting.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isBetaTesting")

    override fun fromJson(reader: JsonReader): FeedbackRequest {
        // Starts non-null so the primitive boolean slot of the defaults constructor can be filled;
        // when the key is absent bit 0x10 stays set and that constructor applies the declared
        // default true.
        var isBetaTesting: Boolean? = false
        reader.beginObject()
        // Bit n stands for constructor parameter n, and a cleared bit tells the defaults
        // constructor to use the passed value; only bits 4 (isBetaTesting) and 6 (userId) are ever
        // cleared.
        var mask = -1
        var deviceName: String? = null
        var deviceModel: String? = null
        var userFeedback: String? = null
        var userFeedbackType: UserFeedbackType? = null
        var searchCriteria: String? = null
        var userId: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any key fails here, before the missing-key checks run.
                0 -> deviceName =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceName", "deviceName", reader)
                1 -> deviceModel =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceModel", "deviceModel", reader)
                2 -> userFeedback =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userFeedback", "userFeedback", reader)
                3 -> userFeedbackType =
                    userFeedbackTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userFeedbackType", "userFeedbackType", reader)
                4 -> {
                    isBetaTesting =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isBetaTesting", "isBetaTesting", reader)
                    // 0x10 is bit 4, the position of isBetaTesting: -1 becomes -17.
                    mask = mask and 0x10.inv()
                }
                5 -> searchCriteria =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("searchCriteria", "searchCriteria", reader)
                6 -> {
                    userId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "userId", reader)
                    // 0x40 is bit 6 for userId: with both keys read, -17 and 0x40.inv() gives -81.
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -81 means both defaulted properties were present, so the primary constructor can be used
        return if (mask == -81) {
            // Absent required keys throw missingProperty in constructor order, so the first
            // missing one is reported; the !! on isBetaTesting and userId hold because mask -81
            // means both were read.
            FeedbackRequest(
                deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader),
                deviceModel ?: throw Util.missingProperty("deviceModel", "deviceModel", reader),
                userFeedback ?: throw Util.missingProperty("userFeedback", "userFeedback", reader),
                userFeedbackType ?: throw Util.missingProperty("userFeedbackType", "userFeedbackType", reader),
                isBetaTesting!!,
                searchCriteria ?: throw Util.missingProperty("searchCriteria", "searchCriteria", reader),
                userId!!,
            )
        } else {
            // Looked up once per adapter instance: the seven property types, then the Int mask and
            // the marker parameter that Kotlin appends to a defaults constructor.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<FeedbackRequest> =
                this.constructorRef ?: (FeedbackRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    UserFeedbackType::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it })
            // Example: JSON without userId leaves mask at -17, so userId is passed as null and the
            // constructor substitutes "not implemented".
            localConstructor.newInstance(
                deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader),
                deviceModel ?: throw Util.missingProperty("deviceModel", "deviceModel", reader),
                userFeedback ?: throw Util.missingProperty("userFeedback", "userFeedback", reader),
                userFeedbackType ?: throw Util.missingProperty("userFeedbackType", "userFeedbackType", reader),
                isBetaTesting,
                searchCriteria ?: throw Util.missingProperty("searchCriteria", "searchCriteria", reader),
                userId,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: FeedbackRequest?,
    ) {
        // A null value throws NullPointerException unless the adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written on every call, defaulted ones included, in the same order as
        // the option table.
        writer.beginObject()
        writer.name("deviceName")
        stringAdapter.toJson(writer, value.deviceName)
        writer.name("deviceModel")
        stringAdapter.toJson(writer, value.deviceModel)
        writer.name("userFeedback")
        stringAdapter.toJson(writer, value.userFeedback)
        writer.name("userFeedbackType")
        userFeedbackTypeAdapter.toJson(writer, value.userFeedbackType)
        writer.name("isBetaTesting")
        booleanAdapter.toJson(writer, value.isBetaTesting)
        writer.name("searchCriteria")
        stringAdapter.toJson(writer, value.searchCriteria)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the exact length of GeneratedJsonAdapter(FeedbackRequest).
        return (
            StringBuilder(37)
                .append("GeneratedJsonAdapter(")
                .append("FeedbackRequest")
                .append(')')
            ).toString()
    }

    /**
     * Volatile so a constructor cached by one thread is visible to other threads calling fromJson.
     */
    @Volatile
    private var constructorRef: Constructor<FeedbackRequest>? = null
}
