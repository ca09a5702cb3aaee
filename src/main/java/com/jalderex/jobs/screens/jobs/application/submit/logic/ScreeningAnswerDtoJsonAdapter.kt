/*
 * Moshi adapter that turns a JSON object with "id" and "userAnswer" into a ScreeningAnswerDto and
 * back. fromJson walks the object once and matches each name against a prebuilt options table. It
 * hands each value to a primitive adapter and skips unknown keys. Both fields are required and
 * must not be null. toJson writes the same two names and takes id from the dto's
 * screeningQuestionId.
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
 * 获取 ScreeningAnswerDtoJsonAdapter 同样可以fromJson解析json字符串， toJson 反向输出 json 字符串
 * ```
 * @desc：Screening Form 模型问题
 */
class ScreeningAnswerDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ScreeningAnswerDto>() {
    /**
     * The position of each name is what selectName returns, so 0 is id and 1 is userAnswer in the
     * when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "userAnswer")

    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val booleanAdapter =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "userAnswer",
        )

    override fun fromJson(reader: JsonReader): ScreeningAnswerDto {
        // Null means the key has not been seen yet. If it is still null after the loop,
        // missingProperty is thrown.
        var id: Long? = null
        var userAnswer: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 is an unrecognized name. The name and its value are both skipped, so extra fields
            // do not fail the parse.
            when (reader.selectName(options)) {
                0 ->
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 ->
                    userAnswer = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userAnswer", "userAnswer", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: {"id":5,"userAnswer":true,"x":1} yields ScreeningAnswerDto(5, true) with x
        // ignored, while {"id":5} throws missingProperty for userAnswer.
        reader.endObject()

        // 判断字符串id和userAnswer是否为null
        return ScreeningAnswerDto(
            id ?: throw Util.missingProperty("id", "id", reader),
            userAnswer ?: throw Util.missingProperty("userAnswer", "userAnswer", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value: ScreeningAnswerDto?
    ) {
        writeDto(
            writer,
            value
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."))
    }

    private fun writeDto(
        writer: JsonWriter,
        dto: ScreeningAnswerDto,
    ) {
        writer.apply {
            beginObject()
            name("id")
            // The JSON key stays "id" even though the dto property is screeningQuestionId,
            // matching what fromJson expects.
            longAdapter.toJson(writer, dto.screeningQuestionId)
            name("userAnswer")
            booleanAdapter.toJson(writer, dto.userAnswer)
            endObject()
        }
    }

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("ScreeningAnswerDto").append(')')
        }
}
