/*
 * Maps a cover letter preference, plus whether a letter already exists, to a CvActionState. An
 * existing letter gives an editable entry whose subtitle names the preference. A missing one gives
 * an accent-coloured add action. NONE hides the action in both cases.
 */
package com.jalderex.jobs.components.compose.common.cv.mapper

import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.common.cv.model.CvActionState
import com.jalderex.jobs.feature.jobs.data.CoverLetterPreference

fun toCoverLetterUI(pref: CoverLetterPreference, isCoverLetterPresent: Boolean) : CvActionState = when(isCoverLetterPresent){
    true -> when(pref){
        CoverLetterPreference.OPTIONAL -> CvActionState.Show(
            textId = R.string.coverLetterPresentTitle,
            secondaryText = R.string.coverLetterPresentAndOptional,
            icon = R.drawable.ic_cover_letter,
            isEdit = true,
            isAccentColor = false
        )
        CoverLetterPreference.REQUIRED -> CvActionState.Show(
            textId = R.string.coverLetterPresentTitle,
            secondaryText = R.string.coverLetterPresentAndRequired,
            icon = R.drawable.ic_cover_letter,
            isEdit = true,
            isAccentColor = false
        )
        // An existing cover letter is still hidden when the preference is NONE.
        CoverLetterPreference.NONE -> CvActionState.Hide
    }
    false -> when(pref){
        // secondaryText and isEdit are not passed here, so this branch relies on the defaults of
        // Show.
        CoverLetterPreference.OPTIONAL -> CvActionState.Show(
            textId = R.string.addCoverLetterOptional,
            icon = R.drawable.ic_plus_manage_screen,
            isAccentColor = true
        )
        CoverLetterPreference.REQUIRED -> CvActionState.Show(
            textId = R.string.addCoverLetterRequired,
            icon = R.drawable.ic_plus_manage_screen,
            isAccentColor = true
        )
        CoverLetterPreference.NONE -> CvActionState.Hide
    }
}
