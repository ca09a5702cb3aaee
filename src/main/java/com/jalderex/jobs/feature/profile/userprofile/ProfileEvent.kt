package com.jalderex.jobs.feature.profile.userprofile

/**
 * Events carry no fields, so they are told apart by type alone.
 */
sealed interface ProfileEvent {
    object ProfileEventUnknown : ProfileEvent
}

/**
 * Singleton with no fields; told apart from ProfileEventDismiss by type only.
 */
object ProfileEventClose : ProfileEvent

/**
 * Stateless; the shared instance carries no per-event data.
 */
object ProfileEventDismiss : ProfileEvent

/**
 * Stateless like the others; a retry event says nothing about what failed.
 */
object ProfileEventRetry : ProfileEvent

/**
 * Carries no data.
 */
object ProfileEventSave : ProfileEvent
