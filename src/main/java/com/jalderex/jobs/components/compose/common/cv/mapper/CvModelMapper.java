package com.jalderex.jobs.components.compose.common.cv.mapper;

import com.jalderex.jobs.components.compose.common.cv.model.CvUploadState;

/**
 * Implementations map profile CV details to the upload state shown in the UI.
 */
public interface CvModelMapper {

    /** Maps the profile CV data to the CV UI model. */
    CvUploadState toCvModel(com.jalderex.jobs.feature.profile.cv.CvUploadState cv);
}
