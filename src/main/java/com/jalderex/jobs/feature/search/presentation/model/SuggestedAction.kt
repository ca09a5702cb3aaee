/*
 * Each entry carries the three values the UI needs to draw an action: a string resource for its
 * title, a drawable resource for its icon, and a plain semantics tag string. The tag lets a test
 * or accessibility tool find one action's element; each entry here has its own tag. Reordering the
 * entries changes their order and ordinal values.
 */
package com.jalderex.jobs.feature.search.presentation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalderex.jobs.R

/**
 * The actions the search home suggests to a signed-in user, in the order they are offered.
 */
enum class SuggestedAction(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val semanticsTag: String,
) {
    /**
     * Suggests uploading a CV.
     */
    UPLOAD_CV(R.string.suggestedActionUploadCv, R.drawable.ic_suggested_action_cv, "tagSuggestedActionUploadCv"),
    /**
     * Suggests giving a desired salary.
     */
    PROVIDE_SALARY(R.string.suggestedActionProvideSalary, R.drawable.ic_suggested_action_salary, "tagSuggestedActionProvideSalary"),
    /**
     * Suggests filling in the rest of the profile.
     */
    COMPLETE_PROFILE(R.string.suggestedActionCompleteProfile, R.drawable.ic_suggested_action_profile, "tagSuggestedActionCompleteProfile"),
    /**
     * Suggests applying for a job.
     */
    APPLY_JOB(R.string.suggestedActionApplyJob, R.drawable.ic_suggested_action_apply, "tagSuggestedActionApplyJob")
}
