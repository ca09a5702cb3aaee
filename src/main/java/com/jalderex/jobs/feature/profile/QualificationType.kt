package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.UiText

/**
 * Wire and database form of an education's qualification. UNKNOWN stands for "not chosen".
 */
enum class QualificationType(val displayText: UiText) {
    UNKNOWN(UiText.fromResource(R.string.qualificationTypeUnknown)),
    GCSE(UiText.fromResource(R.string.qualificationTypeGcse)),
    A_LEVEL(UiText.fromResource(R.string.qualificationTypeALevel)),
    UNIVERSITY_DEGREE(UiText.fromResource(R.string.qualificationTypeUniversityDegree)),
    MASTERS_DEGREE(UiText.fromResource(R.string.qualificationTypeMastersDegree)),
    PHD(UiText.fromResource(R.string.qualificationTypePhd)),
    OTHER(UiText.fromResource(R.string.qualificationTypeOther));

    fun toUiText(): UiText = displayText

    companion object {
        fun mapToQualification(text: UiText): QualificationType =
            values().firstOrNull { it.displayText == text } ?: UNKNOWN
    }
}
