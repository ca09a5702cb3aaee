/*
 * Outcome of a profile update: success, or one of three kinds of failure.
 */
package com.jalderex.jobs.core.profile

sealed class UpdateProfileResult {
  object Success : UpdateProfileResult()

  sealed class Failure : UpdateProfileResult() {
    object NetworkError : Failure()

    object OtherError : Failure()

    object UserSignedOut : Failure()
  }
}
