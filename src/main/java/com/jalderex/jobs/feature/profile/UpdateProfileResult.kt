/*
 * Outcome of a profile update: success, or one of three failure kinds.
 */
package com.jalderex.jobs.feature.profile

sealed class UpdateProfileResult {
  object Success : UpdateProfileResult()

  sealed class Failure : UpdateProfileResult() {
    object OtherError : Failure()
    object NetworkError : Failure()
    object UserSignedOut : Failure()
  }
}
