/*
 * Shows a full-screen confirmation dialog that carries a DiscardReason supplied through
 * newInstance arguments. Its modal's two buttons report back to the parent fragment if that parent
 * implements DiscardPopupListener. The negative button calls onDismissed, and the positive button
 * hands over the reason; both then close the dialog.
 */
package com.jalderex.jobs.feature.profile.ui.discardpopup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.DiscardModalBinding

class DiscardPopupFragment : DialogFragment() {

    private val binding by viewBinding(DiscardModalBinding::bind)
    /**
     * This is resolved once, on the first click. It is null when there is no parent fragment or
     * the parent is not a DiscardPopupListener, so the buttons then only dismiss.
     */
    private val parentCallback by lazy { parentFragment as? DiscardPopupListener }

    companion object {

        private const val REASON = "reason"
        fun newInstance(reason: DiscardReason): DiscardPopupFragment {
            val fragment = DiscardPopupFragment()
            val bundle = Bundle()
            // Arguments keep the reason across fragment recreation, and onViewCreated reads it
            // back from there.
            bundle.putParcelable(REASON, reason)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Overriding getTheme() to set the custom style
    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_discard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws if the arguments lack the reason, that is, if the fragment was not built
        // through newInstance.
        val discardReason = requireArguments().getParcelable<DiscardReason>(REASON)!!

        with(binding) {
            discardModal.setOnNegativeButtonClick {
                parentCallback?.onDismissed()
                dismiss()
            }
            discardModal.setOnPositiveButtonClick {
                parentCallback?.onDiscardReasonSelected(discardReason)
                dismiss()
            }
        }
    }
}
