package com.jalderex.jobs.utils.extensions

/**
 * Defaults for nullable values: a missing flag is false, a missing count is zero.
 */
fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.toBooleanOrFalse(): Boolean = this ?: false

fun String?.toBooleanOrFalse(): Boolean = this?.toBooleanStrictOrNull() ?: false

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Int?.nullToZero(): Int = this ?: 0

fun Long?.nullToZero(): Long = this ?: 0L

/**
 * Removes leading whitespace only.
 */
fun String.ltrim(): String = trimStart()
