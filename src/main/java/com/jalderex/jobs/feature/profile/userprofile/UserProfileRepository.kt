package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.feature.profile.cv.CvStatusData
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * CV status and CV data are observed as two separate flows.
 */
interface UserProfileRepository {
    fun observeCvStatus(): Flow<CvResult>

    suspend fun saveCvUpload(cvName: String?, uploadDate: Date?)

    suspend fun saveCv(cvStatusData: CvStatusData)

    fun observeCv(): Flow<CvState>
}
