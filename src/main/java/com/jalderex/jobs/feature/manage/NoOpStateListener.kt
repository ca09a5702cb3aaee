/*
 * Implements ManageSelectionListener by ignoring every selection state it receives.
 */
package com.jalderex.jobs.feature.manage

class NoOpStateListener : ManageSelectionListener {

    override fun onSelection(state: ManageViewModel.ManageState) {
        // no-op
    }
}
