/*
 * Screen that edits a cover letter, with CoverLetterViewModel holding the text. Each text change
 * goes to the view model through updateText, and the view model's state flow redraws the text, the
 * remaining-character count and the loading indicator. Save hides the keyboard and calls submit.
 * The view model answers with one-shot effects that either finish with the saved letter or show a
 * snackbar. Cancel, system back and the finish effect all go through finishWithResult, which picks
 * the next screen from the navigation argument.
 */
package com.jalderex.jobs.feature.application.coverletter

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.setResultAndPop
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSmallSnackbar
import com.jalderex.jobs.databinding.CoverLetterEditBinding
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.utils.extensions.hideKeyboard
import com.jalderex.jobs.utils.extensions.observeConsumable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditCoverLetterFragment : BaseFragment(), BottomNavVisibility {
    override val layoutId: Int
        get() = R.layout.fragment_edit_cover_letter

    private val binding by viewBinding(CoverLetterEditBinding::bind)
    private val navArgs: EditCoverLetterFragmentArgs by navArgs()

    private val viewModel: CoverLetterViewModel by viewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The scope belongs to the view's lifecycle, so collection stops once the view is
        // destroyed; each emitted state goes to renderState.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.state.collect { state -> renderState(state) }
        }

        viewModel.events.observeConsumable(viewLifecycleOwner, ::handleEvent)

        // Typed or pasted text is cut to maxCoverLetterLength characters by the filter before
        // onTextChanged sees it.
        binding.coverLetterText.filters = arrayOf(InputFilter.LengthFilter(viewModel.maxCoverLetterLength))
        binding.coverLetterText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // This also fires for text set by setTextIfChanged, so the view model receives
                    // its own value back; the equality check there stops this from looping.
                    viewModel.updateText(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )

        // Cancel and system back both finish with no letter, so a registration journey just goes
        // back without a result.
        binding.cancelCoverLetterEditingButton.setOnClickListener { finishWithResult() }
        binding.saveCoverLetterButton.setOnClickListener {
            hideKeyboard()
            viewModel.submit()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { finishWithResult() }
    }

    override fun isBottomNavVisible() = super.isBottomNavVisible()

    private fun handleEvent(effect: CoverLetterViewModel.CoverLetterEffect) =
        when (effect) {
            is CoverLetterViewModel.CoverLetterEffect.FinishWithResult -> finishWithResult(effect.letter)
            CoverLetterViewModel.CoverLetterEffect.ShowUnavailable -> showSmallSnackbar(requireView(), getString(R.string.coverLetterFailedToSave))
            CoverLetterViewModel.CoverLetterEffect.ShowFailure -> showNoInternet(requireView())
        }

    private fun finishWithResult(result: String? = null) {
        // From SubmitApplication, any letter is ignored and the editor navigates forward with the
        // original parameter. From RegistrationJourney, a saved letter is returned to the previous
        // destination; with no letter, it only navigates back.
        when (val from = navArgs.userCameToCoverLetterFrom) {
            is UserCameToCoverLetterFrom.SubmitApplication ->
                findNavController().navigateSafeDirections(
                    CoverLetterFragmentDirections.actionToSubmitApplication(
                        from.submitApplicationParameter,
                    ),
                )
            UserCameToCoverLetterFrom.RegistrationJourney ->
                when {
                    result != null -> findNavController().setResultAndPop(CoverLetterResult(result))
                    else -> navigateBack()
                }
        }
    }

    private fun renderState(state: CoverLetterViewModel.CoverLetterUiState) {
        // Any state other than Editing draws nothing and leaves the views as they are.
        if (state is CoverLetterViewModel.CoverLetterUiState.Editing) {
            setTextIfChanged(state.coverLetterText)
            binding.charactersRemaining.text =
                resources.getQuantityString(R.plurals.charactersRemaining, state.remainingSymbols, state.remainingSymbols)
            binding.loadingView.isVisible = state.loading
        }
    }

    private fun setTextIfChanged(text: String) {
        // The text is replaced only when it differs, so the cursor isn't reset on every keystroke
        // and the same text isn't echoed back through the TextWatcher.
        if (binding.coverLetterText.text.toString() != text) {
            binding.coverLetterText.setText(text)
        }
    }
}
