/*
 * Declares a truncation flag and a validation of one current-position string.
 */
package com.jalderex.jobs.feature.profile

interface ProfileTermLookup {
    val truncationEnabled: Boolean

    fun validate(currentPosition: String): CurrentPositionValidationResult
}
