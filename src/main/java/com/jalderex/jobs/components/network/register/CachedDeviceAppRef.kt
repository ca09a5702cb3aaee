/*
 * Pairs a device app reference with the Environment it was obtained for.
 */
package com.jalderex.jobs.components.network.register

import com.jalderex.jobs.components.environment.Environment

internal data class CachedDeviceAppRef(
  val deviceAppRef: String,
  val environment: Environment
)
