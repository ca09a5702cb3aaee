/*
 * Declares one suspending call that returns an AboutYouResult.
 */
package com.jalderex.jobs.feature.profile.aboutyou

interface AboutYouRepository {
    suspend fun observeAboutYou(): AboutYouResult
}
