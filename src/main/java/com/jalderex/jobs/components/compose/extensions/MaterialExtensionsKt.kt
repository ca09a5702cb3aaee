package com.jalderex.jobs.components.compose.extensions

import androidx.compose.material.m2

/**
 * Returns the receiver itself, unchanged.
 */
val m2.identity: m2
    get() = this
