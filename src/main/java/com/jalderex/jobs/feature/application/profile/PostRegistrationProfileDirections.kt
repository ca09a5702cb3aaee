/*
 * Exposes the one navigation action from the post-registration profile screen, which opens the
 * why-you-asking info screen. The action passes no arguments.
 */
package com.jalderex.jobs.feature.application.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R

sealed class PostRegistrationProfileDirections private constructor() {
  companion object {
    fun toWhyYouAskingInfoScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_postRegistrationProfile_to_whyYouAskingInfoScreen)
  }
}
