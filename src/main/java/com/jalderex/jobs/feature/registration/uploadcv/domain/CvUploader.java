package com.jalderex.jobs.feature.registration.uploadcv.domain;

import java.io.InputStream;

import kotlin.coroutines.Continuation;

public interface CvUploader {
    /**
     * extension is passed separately because an InputStream carries no file name.
     */
    Object upload(String extension, InputStream inputStream, Continuation continuation);
}
