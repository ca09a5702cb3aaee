package com.jalderex.jobs.feature.aboutyouself.common.presentation.model

/**
 * Outcome of submitting a step: Completed when it went through, Idle when the user stays on it.
 */
sealed interface AboutYourselfResult

object Idle : AboutYourselfResult

object Completed : AboutYourselfResult
