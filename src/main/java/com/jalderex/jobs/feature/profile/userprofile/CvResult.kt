/*
 * Idle before the CV status is known, then Success wrapping CvStatusData.
 */
package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.feature.profile.cv.CvStatusData

sealed class CvResult {
    object Idle : CvResult()
    data class Success(val result: CvStatusData) : CvResult()
}
