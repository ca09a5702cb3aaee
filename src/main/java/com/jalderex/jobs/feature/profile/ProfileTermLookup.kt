package com.jalderex.jobs.feature.profile

interface ProfileTermLookup {
    val truncationEnabled: Boolean

    fun find(currentPosition: String): CurrentPositionValidationResult
}
