/*
 * A synchronous check of whether the looking-for feature is enabled.
 */
package com.jalderex.jobs.feature.lookingfor.domain.usecases

interface LookingForEnabledCheck {
    fun isEnabled(): Boolean
}
