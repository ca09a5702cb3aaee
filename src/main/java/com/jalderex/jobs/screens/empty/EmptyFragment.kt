/*
 * Shows the fragment_empty layout and uses the showBackButton navigation argument to decide about
 * its back button: when true, a tap navigates up the nav stack; when false, the button is hidden.
 */
package com.jalderex.jobs.screens.empty

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalderex.jobs.R
import com.jalderex.jobs.ViewIds

class EmptyFragment : Fragment(R.layout.fragment_empty) {

    private val navArgs by navArgs<EmptyFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backButton = requireView().findViewById<TextView>(ViewIds.backBtn)
        if (navArgs.showBackButton) {
            backButton.setOnClickListener(::navigateBack)
        } else {
            // GONE also frees the space the button would take in the layout.
            backButton.visibility = View.GONE
        }
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

}
