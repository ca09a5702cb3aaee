/*
 * Classifies a location as TooLong when its character count exceeds the config's delayMillis, and
 * as Valid otherwise, including at exactly that length.
 */
package com.jalderex.jobs.feature.inlinesearch

class LocationValidator(
  private val locationValidationConfig: InlineSearchDelay
) {
  sealed class LocationValidationResult {
    object TooLong : LocationValidationResult()
    object Valid : LocationValidationResult()
  }

  fun validate(
    location: String
  ): LocationValidationResult =
    if (location.length > locationValidationConfig.delayMillis) {
      LocationValidationResult.TooLong
    } else {
      LocationValidationResult.Valid
    }
}
