/*
 * Which screen edge a view slides toward when hidden on scroll.
 */
package com.jalderex.jobs.utils.animation

enum class AnimationEdge {
    TOP, BOTTOM
}
