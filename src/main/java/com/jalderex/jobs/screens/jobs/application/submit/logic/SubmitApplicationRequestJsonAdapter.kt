/*
 * Moshi adapter for SubmitApplicationRequest that keeps the data class's default for sourceId when
 * the JSON omits it. fromJson reads the three known keys, skips others, and records in a bit mask
 * whether sourceId appeared. If it did, the constructor is called directly. If not, Kotlin's
 * synthetic defaults constructor is found by reflection, cached in constructorRef and called with
 * the mask so the declared default applies. toJson always writes all three keys.
 */
package com.jalderex.jobs.screens.jobs.application.submit.logic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * Parse Moshi JSON
 * fromJson将json字符串转化为 SubmitApplicationRequest 实例，
 * toJson将 SubmitApplicationRequest 实例转化为json字符串
 * ```
 * @desc：提交申请数据模型
 */
class SubmitApplicationRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubmitApplicationRequest>() {

    private val options = JsonReader.Options.of("coverLetter", "screeningAnswers", "sourceId")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "coverLetter")

    /**
     * The parameterized list type lets Moshi parse each element of screeningAnswers as a
     * ScreeningAnswerDto.
     */
    private val screeningAnswersAdapter =
        moshi.adapter<List<ScreeningAnswerDto>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                ScreeningAnswerDto::class.java,
            ),
            emptySet(),
            "screeningAnswers",
        )

    private val sourceIdAdapter =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "sourceId")

    /**
     * Lazily filled cache of the reflective defaults constructor. Volatile makes a value stored by
     * one thread visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SubmitApplicationRequest>? = null

    override fun fromJson(reader: JsonReader): SubmitApplicationRequest {
        // 0 is only a placeholder. When sourceId is absent, the mask makes the defaults
        // constructor ignore it.
        var sourceId = 0
        reader.beginObject()

        // Each set bit tells the defaults constructor to use that parameter's default. sourceId is
        // the third parameter, so it is bit 2, value 4. Starting at -1 sets every bit, and the
        // bits for coverLetter and screeningAnswers do nothing because those parameters have no
        // defaults.
        var mask = -1
        var coverLetter: String? = null
        var screeningAnswers: List<ScreeningAnswerDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coverLetter = stringAdapter.fromJson(reader)

                1 -> screeningAnswers = screeningAnswersAdapter.fromJson(reader)

                2 -> {
                    sourceId = sourceIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sourceId", "sourceId", reader)
                    // sourceId was present, so its default must not be applied
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Mask -5 (0xFFFFFFFB) means sourceId was read, so {"sourceId":3} goes through the plain
        // constructor with 3. Otherwise the mask is still -1.
        return if (mask == 0xFFFFFFFB.toInt()) {
            SubmitApplicationRequest(
                coverLetter = coverLetter,
                screeningAnswers = screeningAnswers,
                sourceId = sourceId

            )
        } else {
            // The parameter types must match the synthetic constructor exactly: the three fields,
            // an int mask, then the marker type. If they do not match, getDeclaredConstructor
            // throws NoSuchMethodException.
            val localConstructor =
                constructorRef
                    ?: SubmitApplicationRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }

            // With mask -1, for example {"coverLetter":"Hi"}, the placeholder 0 is ignored and
            // sourceId becomes 26. The trailing null fills the marker parameter.
            localConstructor.newInstance(coverLetter, screeningAnswers, sourceId, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SubmitApplicationRequest?,
    ) {
        writeRequest(
            writer,
            value
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."))
    }

    private fun writeRequest(
        writer: JsonWriter,
        request: SubmitApplicationRequest,
    ) {
        writer.apply {
            beginObject()
            name("coverLetter")
            stringAdapter.toJson(this, request.coverLetter)

            name("screeningAnswers")
            screeningAnswersAdapter.toJson(this, request.screeningAnswers)

            name("sourceId")
            // sourceId is written even when it equals the default 26, so reading the output back
            // keeps the same value.
            sourceIdAdapter.toJson(this, request.sourceId)
            endObject()
        }
    }

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("SubmitApplicationRequest").append(')')
        }
}
