/*
 * Names the four states a profile CV can be in as a closed set of singletons.
 */
package com.jalderex.jobs.feature.profile.cv

sealed class CvProfileState {
    data object Empty : CvProfileState()
    data object CvUploaded : CvProfileState()
    data object CvReplaced : CvProfileState()
    data object ProcessingFailed : CvProfileState()
}
