/*
 * Whether the scroll-driven view is currently shown or slid away.
 */
package com.jalderex.jobs.utils.animation

internal enum class VisibilityState {
    SHOWN, HIDDEN
}
