/*
 * Shows the fragment_empty layout, and the showBackArrow navigation argument decides its back
 * button: it either navigates up or is hidden. The binding is read only inside onViewCreated,
 * after the view exists, so the view binding delegate can bind it.
 */
package com.jalderex.jobs.feature.empty

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.FragmentEmptyBinding

class EmptyFragment : Fragment(R.layout.fragment_empty) {

    private val navArgs by navArgs<EmptyFragmentArgs>()
    private val bindingDelegate = viewBinding<EmptyFragment, FragmentEmptyBinding>(FragmentEmptyBinding::bind)
    private val binding by bindingDelegate

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        if (navArgs.showBackArrow) {
            binding.backButton.setOnClickListener {
                findNavController().navigateUp()
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            binding.backButton.visibility = View.GONE
        }
    }
}
