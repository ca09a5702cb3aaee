/*
 * Two singleton states, idle or loading; SkillActionLambda resets `loadingModalState` to Idle.
 */
package com.jalderex.jobs.feature.jobdetails

sealed class JobDetailsStatus {
    object Idle : JobDetailsStatus()
    object Loading : JobDetailsStatus()
}
