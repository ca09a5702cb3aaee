/*
 * A suspend load of the CV preview that returns a CV save result.
 */
package com.jalderex.jobs.feature.cv.preview

interface PreviewLoader {
    suspend fun loadPreview(): CvSaveResult
}
