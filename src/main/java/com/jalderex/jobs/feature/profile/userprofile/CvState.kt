package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.feature.profile.cv.CVData

sealed class CvState {
    object Idle : CvState()
    /**
     * Success may hold null CVData, so success does not guarantee a CV.
     */
    data class Success(val result: CVData?) : CvState()
}
