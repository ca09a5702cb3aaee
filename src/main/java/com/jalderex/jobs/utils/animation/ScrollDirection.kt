/*
 * Last scroll direction seen; NONE until the first scroll event.
 */
package com.jalderex.jobs.utils.animation

internal enum class ScrollDirection {
    UP, DOWN, NONE
}
