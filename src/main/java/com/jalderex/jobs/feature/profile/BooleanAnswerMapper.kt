package com.jalderex.jobs.feature.profile

/**
 * Exact inverse of fromNullableBoolean, so Unspecified round-trips through storage as null.
 */
fun BooleanAnswer.toNullableBoolean(): Boolean? = when (this) {
    BooleanAnswer.Unspecified -> null
    BooleanAnswer.Yes -> true
    BooleanAnswer.No -> false
}

fun fromNullableBoolean(answer: Boolean?): BooleanAnswer = when (answer) {
    null -> BooleanAnswer.Unspecified
    true -> BooleanAnswer.Yes
    false -> BooleanAnswer.No
}

/**
 * The same two mappings for callers that name the mapper (Java callers get static methods).
 */
object BooleanAnswerMapper {
    @JvmStatic
    fun toNullableBoolean(answer: BooleanAnswer): Boolean? = answer.toNullableBoolean()

    @JvmStatic
    fun fromNullableBoolean(answer: Boolean?): BooleanAnswer =
        com.jalderex.jobs.feature.profile.fromNullableBoolean(answer)
}
