/*
 * Lists the three outcomes of resolving a link string: no usable target, deliberately excluded, or
 * a target.
 */
package com.jalderex.jobs.feature.main.deeplink.domain

import com.jalderex.jobs.feature.main.deeplink.domain.model.DeepLinkTarget

sealed interface DeepLinkResolution {

    data object Failure : DeepLinkResolution

    data object Excluded : DeepLinkResolution

    data class Success(val target: DeepLinkTarget) : DeepLinkResolution
}
