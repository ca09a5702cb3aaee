/*
 * The encoding outcome: the encoded string, a too-large size, or empty content.
 */
package com.jalderex.jobs.feature.cv.upload

sealed class CvEncodedContent {
    data class Encoded(val encodedContent: String) : CvEncodedContent()
    data class TooLarge(val size: Int) : CvEncodedContent()
    object Empty : CvEncodedContent()
}
