package com.jalderex.jobs.utils.kotlin

/**
 * Written as `Do exhaustive when (x) { ... }` so the when is an expression the compiler checks for
 * every case.
 */
object Do {
    infix fun <T> exhaustive(value: T): T = value
}
