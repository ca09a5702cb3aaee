package com.jalderex.jobs.feature.cv.preview;

/**
 * Builds a hash string for a CV preview from its Base64 text and raw bytes.
 */
public interface PreviewHasher {
    String hash(String base64CV, byte[] bytes);
}
