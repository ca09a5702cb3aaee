package com.jalderex.jobs.feature.cv.upload;

import com.jalderex.jobs.feature.profile.storage.CvUploadReason;

import java.io.InputStream;

import kotlin.coroutines.Continuation;

/**
 * Suspend upload carrying the file name and the reason for the upload.
 */
public interface CvFileUploadService {
    Object uploadCv(String fileName, InputStream inputStream, CvUploadReason cvUploadReason, Continuation continuation);
}
