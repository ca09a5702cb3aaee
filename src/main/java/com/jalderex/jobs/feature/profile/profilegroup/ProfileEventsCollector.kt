/*
 * Acts as the handler given to collectConsumable for the view model's storeState, turning each
 * nullable NavigationEvent into a fragment action: going back, or a snackbar on the fragment's
 * root view.
 */
package com.jalderex.jobs.feature.profile.profilegroup

import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong

internal class ProfileEventsCollector(
    private val fragment: ProfileGroupFragment,
) : (ProfileGroupViewModel.NavigationEvent?) -> Unit {

    override fun invoke(event: ProfileGroupViewModel.NavigationEvent?) {
        when (event) {
            ProfileGroupViewModel.NavigationEvent.NavigateBack ->
                fragment.navigateBack()
            ProfileGroupViewModel.NavigationEvent.NavigateToStatus ->
                showNoInternet(fragment.binding.root)
            ProfileGroupViewModel.NavigationEvent.NavigateToSkills ->
                showSomethingWrong(fragment.binding.root)
            // A null event does nothing.
            null -> Unit
        }
    }
}
