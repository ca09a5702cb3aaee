package com.jalderex.jobs.feature.cv.preview;

/**
 * Writes a CV preview file under the given file name and returns the directory it is in.
 */
public interface PreviewHasher {
    String saveCvFile(String fileName, byte[] bytes);
}
