/*
 * Reads and writes NetworkErrorResponse as a JSON object with five named fields. fromJson walks
 * the object and matches each key against options by index. It decodes each value with the shared
 * string or integer adapter and clears one bit of a mask for each field it sees. The mask then
 * picks between the plain constructor, used when all five keys appeared, and Kotlin's
 * default-argument constructor, which is found by reflection once and cached in constructorRef.
 * toJson hands off to writeResponse, which writes the fields in the same fixed order.
 */
package com.jalderex.jobs.components.network.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Moshi adapter for [NetworkErrorResponse].
 */
class NetworkErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkErrorResponse>() {

    /**
     *  Options of the property keys.
     */
    private val options = JsonReader.Options.of("errorType",
        "errorCode",
        "errorDetails",
        "reason",
        "message")

    /*
     * Moshi adapters for each property type, created with no qualifier annotations
     * and the name of the first property that uses them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "errorType")
    /**
     * The boxed Integer type lets this adapter be typed Int?, so errorCode can stay null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "errorCode")

    /*
     * Overrides
     */
    override fun toString(): String = "GeneratedJsonAdapter(${NetworkErrorResponse::class.java.simpleName})"

    override fun toJson(writer: JsonWriter, value: NetworkErrorResponse?) = writeResponse(writer, value)

    /**
     * Rebuilds the object from one JSON object. Keys may come in any order, and a repeated key
     * keeps its last value.
     */
    @Suppress("MagicNumber")
    override fun fromJson(reader: JsonReader): NetworkErrorResponse? {
        /*
         * Properties in JSON property order, used to JsonReader.SelectName
         */
        var errorType: String? = null
        var errorCode: Int? = null
        var errorDetails: String? = null
        var reason: String? = null
        var message: String? = null

        /*
         * Bit mask for know which properties already has been set
         */
        var mask = -1

        /*
         * Init JSON reader and produce initial values
         */
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, from 0 for errorType through 4 for
            // message, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    errorType = stringAdapter.fromJson(reader)
                    // Each case clears its own bit: errorType clears bit 0, errorCode clears bit
                    // 1, and so on up to message at bit 4.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    errorCode = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    errorDetails = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    reason = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    message = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    /*
                     * Unknown name, skip it
                     */
                    reader.skipName()
                    // The value of an unknown key must also be consumed, or the next read would
                    // start inside it.
                    reader.skipValue()
                }
            }
        }

        /*
         * Close JSON reader
         */
        reader.endObject()

        /*
         * All parameters has been set
         */
        if (mask == 0xffffffe0.toInt()) {
            // This is reached only when bits 0 to 4 are all cleared, meaning all five keys were
            // present: -1 with those five bits cleared is 0xffffffe0.
            return NetworkErrorResponse(errorType,
                errorCode,
                errorDetails,
                reason,
                message)
        }

        /*
         * Select contructor is case of default properties values
         */
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<NetworkErrorResponse> =
            this.constructorRef ?: NetworkErrorResponse::class
                .java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                    // The constructor is stored so the reflective lookup runs once, and later
                    // calls reuse it. Each bit still set in the mask passed to it marks a
                    // parameter that takes its default. For example, if only errorCode is present
                    // the mask is 0xfffffffd, so the other four fields fall back to null.
                    this.constructorRef = it
                }

        /*
         * New instance call
         */
        return localConstructor.newInstance(errorType,
            errorCode,
            errorDetails,
            reason,
            message,
            mask,
            null)
    }

    /*
     * Cached nullable Constructor of the class to be used when default properties values
     */
    @Volatile
    private var constructorRef: Constructor<NetworkErrorResponse>? = null

    /**
     * Writes all five keys in declaration order, passing each value through the same adapter used
     * for reading.
     */
    fun writeResponse(writer: JsonWriter, response: NetworkErrorResponse?) {
        if (response == null) {
            // A null object is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("errorType")
        stringAdapter.toJson(writer, response.errorType)
        writer.name("errorCode")
        integerAdapter.toJson(writer, response.errorCode)
        writer.name("errorDetails")
        stringAdapter.toJson(writer, response.errorDetails)
        writer.name("reason")
        stringAdapter.toJson(writer, response.reason)
        writer.name("message")
        stringAdapter.toJson(writer, response.message)

        writer.endObject()
    }

}
