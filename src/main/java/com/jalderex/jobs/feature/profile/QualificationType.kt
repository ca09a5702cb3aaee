package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.R
import androidx.annotation.StringRes

/**
 * Wire and database form of an education's qualification. UNKNOWN stands for "not chosen".
 */
enum class QualificationType(@StringRes val labelRes: Int) {
    UNKNOWN(R.string.qualificationTypeUnknown),
    GCSE(R.string.qualificationTypeGcse),
    A_LEVEL(R.string.qualificationTypeALevel),
    UNIVERSITY_DEGREE(R.string.qualificationTypeUniversityDegree),
    MASTERS_DEGREE(R.string.qualificationTypeMastersDegree),
    PHD(R.string.qualificationTypePhd),
    OTHER(R.string.qualificationTypeOther);

    companion object
}
