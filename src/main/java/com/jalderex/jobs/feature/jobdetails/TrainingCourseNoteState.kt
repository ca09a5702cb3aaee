/*
 * The training course note is either hidden, or shown and then collapsed or expanded.
 */
package com.jalderex.jobs.feature.jobdetails

sealed class TrainingCourseNoteState {
    sealed class NoteState : TrainingCourseNoteState() {
        object Collapsed : NoteState()
        object Expanded : NoteState()
    }

    object Hidden : TrainingCourseNoteState()
}
