/*
 * Reads the remote-config long "location_max_name_size" once, on first access, and exposes it as
 * delayMillis, using 100 when the config returns 0.
 */
package com.jalderex.jobs.feature.inlinesearch

import com.jalderex.jobs.components.thirdparty.RemoteConfig

class AppConfigLocationValidationConfig(
  private val appConfig: RemoteConfig
) : InlineSearchDelay {
  override val delayMillis: Long by lazy {
    val value =
      appConfig.getLong(
        "location_max_name_size"
      )
    if (value == 0L) {
      100
    } else {
      value
    }
  }

  companion object
}
