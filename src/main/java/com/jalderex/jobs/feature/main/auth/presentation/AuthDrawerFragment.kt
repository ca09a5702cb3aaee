/*
 * Shows a bottom sheet that offers sign-in or registration. Either choice passes the sign-in type
 * and the navigation argument for where the user came from to a view model shared with the host
 * activity, then dismisses the sheet. Once the fragment starts, the sheet is forced fully expanded
 * and its collapsed state is skipped.
 */
package com.jalderex.jobs.feature.main.auth.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalderex.jobs.components.compose.createBottomSheetDialog
import com.jalderex.jobs.feature.auth.AuthenticationSignInType
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthDrawerFragment : BottomSheetDialogFragment() {

    /**
     * ownerProducer scopes the view model to the activity, so the instance that receives the click
     * outlives this dismissed sheet.
     */
    private val viewModel: AuthViewModel by viewModel(
        ownerProducer = { requireActivity() }
    )

    private val navArgs by navArgs<AuthDrawerFragmentArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        createBottomSheetDialog {
            ScreenContent(
                onClose = ::dismiss,
                onSignIn = {
                    viewModel.onSignInClicked(
                        userCameToAuthFrom = navArgs.userCameToAuthFrom,
                        signInType = AuthenticationSignInType.SIGN_IN
                    )
                    dismiss()
                },
                onRegister = {
                    viewModel.onSignInClicked(
                        userCameToAuthFrom = navArgs.userCameToAuthFrom,
                        signInType = AuthenticationSignInType.REGISTER
                    )
                    dismiss()
                }
            )
        }

    override fun onStart() {
        super.onStart()
        // The dialog exists here even when the fragment has no view of its own.
        configureBottomSheet()
    }

    private fun configureBottomSheet() {
        // The cast throws ClassCastException if the dialog is not a BottomSheetDialog.
        val behavior = (dialog as BottomSheetDialog).behavior
        behavior.state = STATE_EXPANDED
        // With skipCollapsed set, dragging down hides the sheet instead of stopping at the peek
        // height.
        behavior.skipCollapsed = true
    }
}
