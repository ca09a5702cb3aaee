/*
 * Reads the current-position length limit from remote config; a stored 0 counts as unset and gives
 * 150 instead.
 */
package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.components.thirdparty.RemoteConfig

class CurrentPositionConfigImpl(val appConfig: RemoteConfig) : TimeoutProvider {
    override fun currentPositionMaxLength(): Long {
        return appConfig.getLong("current_position_max_length")
            .takeIf { it != 0L }
            ?: 150L
    }
}
