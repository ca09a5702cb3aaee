package com.jalderex.jobs.feature.cv.upload;

import java.io.InputStream;

import kotlin.coroutines.Continuation;

/**
 * Suspend upload of a CV stream; returns the result or the suspension marker.
 */
public interface CvUploader {
    Object upload(InputStream inputStream, Continuation continuation);
}
