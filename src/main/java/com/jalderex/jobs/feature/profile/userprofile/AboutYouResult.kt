/*
 * Idle until About You data is loaded, then Success carrying it.
 */
package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.feature.profile.aboutyou.AboutYou

sealed class AboutYouResult {
    object Idle : AboutYouResult()
    data class Success(val aboutYou: AboutYou) : AboutYouResult()
}
