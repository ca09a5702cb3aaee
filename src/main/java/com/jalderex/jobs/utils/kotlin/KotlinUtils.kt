package com.jalderex.jobs.utils.kotlin

/**
 * Helpers that turn a `when` into an expression, so the compiler checks it covers every case.
 */
object KotlinUtils {
    val <T> T.exhaustive: T
        get() = this

    fun <T> T.safe(): T = this

    infix fun <T> exhaustive(value: T): T = value
}
