/*
 * Hosts the CV review card and builds its view model from the input state stored in the fragment
 * arguments. Every uiState emission is rendered through a CvReviewCardPresenter, and one-shot
 * events from the view model are handled in the same view scope. The close and request clicks are
 * forwarded to the view model. All setup happens in onViewCreated, where the inflated view and its
 * binding exist. Instances are meant to come from newInstance so that the argument is present.
 */
package com.jalderex.jobs.feature.cvreview.presentation

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.utils.openUri
import com.jalderex.jobs.databinding.CvReviewCardBinding
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupFragment
import com.jalderex.jobs.feature.profile.profilegroup.sendChildrenEvent
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.kotlin.Do
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CvReviewFragment : Fragment(R.layout.fragment_profile_card_cv_review) {

    private val binding: CvReviewCardBinding by viewBinding(CvReviewCardBinding::bind)
    private val viewModel: CvReviewViewModel by viewModel {
        // The same argument is passed to the view model as a Koin parameter. A fragment built
        // without newInstance passes null.
        parametersOf(arguments?.get(ARG_CV_REVIEW_STATE))
    }

    private fun onDismissClick(view: View) {
        viewModel.dismiss()
    }

    private fun onRequestClick(view: View) {
        viewModel.runThrottled()
    }

    private fun observeEvents() {
        viewLifecycle.launch {
            // With receiveAsFlow, each event is consumed once by this collector and is not
            // delivered again to a later collector.
            viewModel.events.receiveAsFlow().collect { event ->
                Do exhaustive when (event) {
                    CvReviewViewModel.ConnectivityAction.Unknown -> {
                        sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.SomethingWentWrong)
                    }

                    CvReviewViewModel.ConnectivityAction.Reconnected -> {
                        sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.NetworkError)
                    }

                    is CvReviewViewModel.ConnectivityAction.Disconnected -> {
                        openUri(
                            Uri.parse(
                                resources.getString(
                                    R.string.privacyPolicyExternalUrl
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    private fun bindState() {
        // A new presenter is built on each onViewCreated and tied to that view's binding.
        val presenter = CvReviewCardPresenter(
            binding,
            (arguments?.get(ARG_CV_REVIEW_STATE) as? CvReviewInputState)?.code ?: 0,
            viewModel::onPrivacyPolicyClicked
        )

        viewLifecycle.launch {
            viewModel.uiState.collect { state ->
                presenter.render(state)
            }
        }
    }

    private fun setClickListeners() {
        binding.closeIcon.setOnClickListener { onDismissClick(it) }
        binding.requestReviewButton.setOnClickListener { onRequestClick(it) }
    }

    companion object {
        const val ARG_CV_REVIEW_STATE = "ARG_CV_REVIEW_STATE"

        fun newInstance(cvReviewInputState: CvReviewInputState) =
            CvReviewFragment().apply {
                // The Parcelable state lives in arguments, which the framework restores when it
                // recreates the fragment.
                arguments = bundleOf(ARG_CV_REVIEW_STATE to cvReviewInputState)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindState()
        observeEvents()
        setClickListeners()
    }
}
