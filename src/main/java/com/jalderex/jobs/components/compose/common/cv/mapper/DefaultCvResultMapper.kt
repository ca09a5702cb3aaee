/*
 * Converts the profile CV upload state into the UI CvUploadState, imported as CvModel.
 */
package com.jalderex.jobs.components.compose.common.cv.mapper

import com.jalderex.jobs.components.compose.common.cv.model.CvUploadState as CvModel
import com.jalderex.jobs.feature.profile.cv.CvUploadState

class DefaultCvResultMapper : CvModelMapper{
    override fun toCvModel(getCvResult: CvUploadState) = when(getCvResult){
        CvUploadState.Empty -> CvModel.Upload
        // Error is grouped with the in-progress states, so the UI shows it as Processing.
        CvUploadState.Processing, CvUploadState.Uploading, is CvUploadState.Error -> CvModel.Processing
        is CvUploadState.Success -> CvModel.Present(getCvResult.cvData.cvName ?: "")
    }
}
