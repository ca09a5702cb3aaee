/*
 * Reads and writes UserActionRequest as a JSON object with the keys jobId, userAction,
 * responseDate and jobActionSource, handing each value to an adapter obtained from the given
 * Moshi. Reading collects the keys in any order into nullable locals and uses a bit mask to track
 * whether the defaulted jobActionSource appeared. If it did, the data-class constructor is called
 * directly; otherwise a reflective constructor that takes the mask fills in the default. That
 * constructor is looked up once and kept in constructorRef.
 */
package com.jalderex.jobs.screens.jobs.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class UserActionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserActionRequest>() {
    /**
     * The key order here sets the indexes selectName returns: 0 jobId, 1 userAction, 2
     * responseDate, 3 jobActionSource.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jobId",
            "userAction", "responseDate", "jobActionSource")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "jobId")

    private val userActionAdapter: JsonAdapter<UserAction> =
            moshi.adapter(UserAction::class.java, emptySet(), "userAction")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
            emptySet(), "responseDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "jobActionSource")

    @Volatile
    private var constructorRef: Constructor<UserActionRequest>? = null

    /**
     * Capacity 39 is the exact length: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UserActionRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): UserActionRequest {
        var jobId: Long? = null
        var userAction: UserAction? = null
        var responseDate: Date? = null
        var jobActionSource: String? = null
        // A set bit means "use the default" for the parameter at that index; -1 starts with every
        // bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null for any field throws at once, even for the defaulted source, before
                // the missing-property checks are reached.
                0 -> jobId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobId",
                        "jobId", reader)
                1 -> userAction = userActionAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("userAction", "userAction", reader)
                2 -> responseDate = dateAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("responseDate", "responseDate", reader)
                3 -> {
                    jobActionSource = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("jobActionSource", "jobActionSource", reader)
                    // Clears bit 3, the index of jobActionSource: -1 and ~8 gives 0xFFFFFFF7, i.e.
                    // -9.
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffff7.toInt()) {
            // Every defaulted parameter was read, so the primary constructor can be called directly
            return UserActionRequest(
                jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
                userAction ?: throw Util.missingProperty("userAction", "userAction", reader),
                responseDate ?: throw Util.missingProperty("responseDate", "responseDate", reader),
                jobActionSource as String)
        }
        // Reaching this point means jobActionSource was absent, so the call goes through the
        // constructor taking the mask and a marker, which substitutes "androidApp" where the bit
        // is still set.
        val localConstructor: Constructor<UserActionRequest>? = constructorRef
        return if (localConstructor == null) {
            // The parameter list must match the four fields followed by the Int mask and the
            // marker type, or getDeclaredConstructor throws NoSuchMethodException.
            val constructor = UserActionRequest::class.java.getDeclaredConstructor(
                Long::class.java,
                UserAction::class.java,
                Date::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
            constructor.newInstance(
                jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
                userAction ?: throw Util.missingProperty("userAction", "userAction", reader),
                responseDate ?: throw Util.missingProperty("responseDate", "responseDate", reader),
                jobActionSource,
                mask0,
                null)
        } else {
            localConstructor.newInstance(
                jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
                userAction ?: throw Util.missingProperty("userAction", "userAction", reader),
                responseDate ?: throw Util.missingProperty("responseDate", "responseDate", reader),
                jobActionSource,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserActionRequest?) {
        writeRequest(writer, value)
    }

    /**
     * Null input throws instead of writing JSON null; all four keys are written in fixed order,
     * jobActionSource included even when it holds the default.
     */
    fun writeRequest(writer: JsonWriter, value: UserActionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jobId")
        longAdapter.toJson(writer, value.jobId)
        writer.name("userAction")
        userActionAdapter.toJson(writer, value.userAction)
        writer.name("responseDate")
        dateAdapter.toJson(writer, value.responseDate)
        writer.name("jobActionSource")
        stringAdapter.toJson(writer, value.jobActionSource)
        writer.endObject()
    }
}
