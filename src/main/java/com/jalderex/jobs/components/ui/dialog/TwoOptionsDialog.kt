/*
 * Shows a frameless full-screen modal whose title, description and two button labels come from
 * navigation arguments. onViewCreated fills in the texts from args.params and wires up both
 * buttons. Each button stores its TwoOptionsDialogResult through setBackStackResult on the nav
 * controller and then dismisses the dialog.
 */
package com.jalderex.jobs.components.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.result.setBackStackResult
import com.jalderex.jobs.databinding.DialogTwoOptionsModalBinding

class TwoOptionsDialog : DialogFragment() {
    private val args by navArgs<TwoOptionsDialogArgs>()
    /**
     * Binds to the already inflated root through requireView, so it can only be used from
     * onViewCreated on, after onCreateView has returned.
     */
    private val binding by viewBinding(BindingProvider())

    private class BindingProvider : (Fragment) -> DialogTwoOptionsModalBinding {
        override fun invoke(fragment: Fragment): DialogTwoOptionsModalBinding =
            DialogTwoOptionsModalBinding.bind(fragment.requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog window is built, so that the style takes effect.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_two_options_modal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindParameters(args.params)
        binding.modal.setOnNegativeButtonClick {
            deliverResult(TwoOptionsDialogResult.OnNegativeButtonClicked)
        }
        binding.modal.setOnPositiveButtonClick {
            deliverResult(TwoOptionsDialogResult.OnPositiveButtonClicked)
        }
    }

    private fun bindParameters(parameters: TwoOptionsDialogParameters) {
        binding.modal.setTitle(parameters.titleText)
        binding.modal.setDescription(parameters.descriptionText)
        binding.modal.setNegativeButtonText(parameters.negativeButtonText)
        binding.modal.setPositiveButtonText(parameters.positiveButtonText)
    }

    /**
     * Both buttons end here: the result is stored on the back stack first, and then dismiss closes
     * the dialog.
     */
    private fun deliverResult(twoOptionsDialogResult: TwoOptionsDialogResult) {
        findNavController().setBackStackResult(twoOptionsDialogResult)
        dismiss()
    }
}
