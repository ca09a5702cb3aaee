/*
 * Exposes the syncer's about-you stream wrapped in a Success result; no error case is produced
 * here.
 */
package com.jalderex.jobs.feature.profile.aboutyou

import com.jalderex.jobs.feature.profile.userprofile.UserProfileSyncer

class AboutYouUseCaseImpl(private val aboutYouRepository: UserProfileSyncer) : AboutYouRepository {
    override suspend fun observeAboutYou(): AboutYouResult =
        AboutYouResult.Success(aboutYouRepository.observeAboutYou())
}
