/*
 * Turns the profile repository's stream of nullable cover letter text into CoverLetterOption
 * values, one per emission, through fromText. The view model reads only the first of them.
 */
package com.jalderex.jobs.feature.application.coverletter

import com.jalderex.jobs.feature.profile.storage.UserProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProfileCoverLetterUseCase(
    private val profileDao: UserProfileRepository,
) : CoverLetterStateSource {
    override fun observeState(): Flow<CoverLetterOption> =
        profileDao.observeCoverLetter()
            .map { coverLetterText: String? ->
                CoverLetterOption.fromText(coverLetterText)
            }
}
