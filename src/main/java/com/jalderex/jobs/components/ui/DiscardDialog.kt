/*
 * Full-screen confirmation dialog that passes the user's choice back as a DiscardResult through
 * the navigation controller's back-stack result, then closes itself. The layout is inflated in
 * onCreateView, and the binding is first used in onViewCreated, once that view exists.
 */
package com.jalderex.jobs.components.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.result.setBackStackResult
import com.jalderex.jobs.databinding.DiscardModalBinding

class DiscardDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which is why it is set in onCreate
        // rather than in a later callback.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    private val binding by viewBinding(DiscardModalBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_discard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The negative button maps to Cancel and the positive button to Discard; both go through
        // dispatchResult.
        binding.discardModal.setOnNegativeButtonClick { dispatchResult(DiscardResult.Cancel) }
        binding.discardModal.setOnPositiveButtonClick { dispatchResult(DiscardResult.Discard) }
    }

    private fun dispatchResult(result: DiscardResult) {
        // The result is stored before dismissing, so the screen underneath can read it once it is
        // back on top.
        findNavController().setBackStackResult(result)
        dismiss()
    }
}
