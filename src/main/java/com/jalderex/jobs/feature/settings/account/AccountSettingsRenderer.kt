/*
 * Applies a State to the account settings view binding; only the delete button's visibility is
 * drawn here.
 */
package com.jalderex.jobs.feature.settings.account

import android.view.View
import com.jalderex.jobs.databinding.AccountSettingsBinding

class AccountSettingsRenderer(private val binding: AccountSettingsBinding) {
    fun render(state: State) {
        renderDeleteButton(state.deleteButtonVisibilityState)
    }

    fun renderDeleteButton(visibility: DeleteButtonVisibility) {
        when (visibility) {
            DeleteButtonVisibility.Hidden -> {
                // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
                binding.accountSettingsDeleteAccountButton.visibility = View.GONE
            }
            DeleteButtonVisibility.Visible -> {
                binding.accountSettingsDeleteAccountButton.visibility = View.VISIBLE
            }
        }
    }
}
