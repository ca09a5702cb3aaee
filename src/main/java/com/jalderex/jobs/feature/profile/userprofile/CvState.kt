package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.feature.profile.cv.CvData

sealed class CvState {
    object Idle : CvState()
    /**
     * Success may hold null CvData, so success does not guarantee a CV.
     */
    data class Success(val result: CvData?) : CvState()
}
