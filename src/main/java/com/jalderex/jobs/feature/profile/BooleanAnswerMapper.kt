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
