/*
 * Moshi adapter that reads the submit-application response object into SubmitApplicationApiResult
 * and writes it back under the same two keys. fromJson loops over the object's names once. It
 * keeps externalUrl as read, even when null or absent. totalApplicationsCount must be present and
 * non-null, or fromJson throws. Unknown keys are skipped. toJson rejects a null value and
 * otherwise always writes both keys in a fixed order.
 */
package com.jalderex.jobs.screens.jobs.application.submit.logic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * Parse Moshi JSON
 * 提交工作申请结果字段和类型同样遵循@JsonClass自动转化为JsonAdapter
 * ```
 * @desc：申请说明
 */
class SubmitApplicationApiResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubmitApplicationApiResult>() {
    /**
     * selectName returns the position in this table: 0 for externalUrl and 1 for
     * totalApplicationsCount.
     */
    private val options = JsonReader.Options.of("externalUrl", "totalApplicationsCount")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "externalUrl")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "totalApplicationsCount")

    // fromJson方法从 JsonReader 中，读取 JSON 数据，映射到 SubmitApplicationApiResult 类的实例中。
    override fun fromJson(reader: JsonReader): SubmitApplicationApiResult {
        var externalUrl: String? = null
        // Null here means "not read yet". It is distinct from any real count and is checked after
        // the loop.
        var totalApplicationsCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check on this branch, so a JSON null externalUrl is kept as null.
                0 -> externalUrl = stringAdapter.fromJson(reader)

                // A count that reads as null is an unexpected null, which is a separate error from
                // the key being absent.
                1 ->
                    totalApplicationsCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalApplicationsCount", "totalApplicationsCount", reader)

                -1 -> {
                    // Both the unknown name and its value must be consumed, or the next hasNext
                    // and selectName would read out of place.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"totalApplicationsCount":3} gives externalUrl null and count 3, while an
        // object with only externalUrl throws missingProperty.
        return SubmitApplicationApiResult(
            externalUrl = externalUrl,
            totalApplicationsCount = totalApplicationsCount
                ?: throw Util.missingProperty(
                    "totalApplicationsCount",
                    "totalApplicationsCount",
                    reader
                )
        )
    }

    // toJson方法则将 SubmitApplicationApiResult 类的实例映射为 JSON 数据，并将其写入 JsonWriter 中
    override fun toJson(
        writer: JsonWriter,
        value: SubmitApplicationApiResult?
    ) {
        // Writing a null result fails here, so nullable callers need nullSafe().
        writeResult(
            writer,
            value
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."))
    }

    private fun writeResult(
        writer: JsonWriter,
        result: SubmitApplicationApiResult,
    ) {
        writer.apply {
            beginObject()
            name("externalUrl")
            stringAdapter.toJson(writer, result.externalUrl)
            name("totalApplicationsCount")
            intAdapter.toJson(writer, result.totalApplicationsCount)
            endObject()
        }
    }

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("SubmitApplicationApiResult").append(')')
        }
}
