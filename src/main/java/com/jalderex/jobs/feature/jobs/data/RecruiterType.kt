/*
 * Parcelable enum of recruiter kinds, so it can be put in a Bundle.
 */
package com.jalderex.jobs.feature.jobs.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class RecruiterType : Parcelable {
    DIRECT_EMPLOYER,
    RECRUITMENT_AGENCY,
    CHARITY,
    CREATOR
}
