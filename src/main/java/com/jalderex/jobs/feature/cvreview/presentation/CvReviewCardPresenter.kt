/*
 * Drives a CV review card's views from a view-model state. The constructor applies vertical
 * padding once, and render is the only public entry point. render works in two passes:
 * updateVisibility first decides which parts of the card show, then a per-state helper fills in
 * the title, description and icon. Because the helpers run second, they may override visibility
 * that the first pass set. The same views are reused across renders, so each helper resets what
 * another may have left behind.
 */
package com.jalderex.jobs.feature.cvreview.presentation

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.ClickableTextSpan
import com.jalderex.jobs.components.ui.setSpannableText
import com.jalderex.jobs.databinding.CvReviewCardBinding
import com.jalderex.jobs.utils.extensions.dpToPx
import com.jalderex.jobs.utils.kotlin.Do

class CvReviewCardPresenter(
    private val binding: CvReviewCardBinding,
    paddingDp: Int,
    private val onPolicyLinkClicked: () -> Unit
) {
    init {
        // Padding is converted from dp to pixels once and applied to top and bottom only. Left and
        // right are forced to 0, so any horizontal padding from the layout is dropped.
        val paddingPx = dpToPx(paddingDp)
        binding.root.setPadding(0, paddingPx, 0, paddingPx)
    }
    
    private fun showPolicyDescription() {
        val context = binding.root.context
        val policyText = context.getString(R.string.cvReviewProfileCardPrivacyPolicy)
        // policyText is both the format argument and the span's text, so the clickable text is
        // always a substring of fullText.
        val fullText = context.getString(R.string.cvReviewProfileCardDescriptionNotRequested, policyText)
        
        binding.descriptionTextView.setSpannableText(
            fullText, 
            ClickableTextSpan(
                policyText, 
                context.getColor(R.color.brand_03_100_brand_03_80), 
                onPolicyLinkClicked
            )
        )
        binding.requestReviewButton.isVisible = true
        binding.titleTextView.setText(R.string.cvReviewProfileCardTitleNotRequested)
        // Clears the check icon that showRequestedState may have set on an earlier render of the
        // same views.
        binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
    
    private fun showRequestedState() {
        binding.descriptionTextView.setText(R.string.cvReviewProfileCardDescriptionRequested)
        binding.titleTextView.setText(R.string.cvReviewProfileCardTitleRequested)
        // This relies on running after updateVisibility. For Pending, that pass makes the button
        // visible, and this line hides it again.
        binding.requestReviewButton.isVisible = false
        binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ic_check
            ), null, null, null
        )
    }
    
    /**
     * Example for Loading: the root and card group show, the description and button hide, and
     * processingGroup shows. For Hidden the root is hidden, so the other flags have no visible
     * effect.
     */
    private fun updateVisibility(state: CvReviewViewModel.CvReviewState) {
        binding.root.isVisible = state != CvReviewViewModel.CvReviewState.Hidden
        binding.loadingBinding.root.isVisible = (state == CvReviewViewModel.CvReviewState.Error)
        binding.cvReviewCardGroup.isVisible =
            (state != CvReviewViewModel.CvReviewState.Error && state != CvReviewViewModel.CvReviewState.Hidden)
        binding.descriptionTextView.isVisible =
            (state != CvReviewViewModel.CvReviewState.Error && CvReviewViewModel.CvReviewState.Loading != state && CvReviewViewModel.CvReviewState.Hidden != state)
        binding.requestReviewButton.isVisible =
            (state != CvReviewViewModel.CvReviewState.Error && CvReviewViewModel.CvReviewState.Loading != state && CvReviewViewModel.CvReviewState.Hidden != state)
        binding.processingGroup.isVisible =
            (state == CvReviewViewModel.CvReviewState.Loading)
    }

    fun render(state: CvReviewViewModel.CvReviewState) {
        updateVisibility(state)
        // Error and Hidden change only visibility. Their title and description keep whatever an
        // earlier render set.
        Do exhaustive when (state) {
            CvReviewViewModel.CvReviewState.Error,
            CvReviewViewModel.CvReviewState.Hidden -> Unit

            CvReviewViewModel.CvReviewState.Loading -> {
                binding.titleTextView.setText(R.string.cvReviewProfileCardTitleNotRequested)
            }

            CvReviewViewModel.CvReviewState.PromptToEnable -> {
                showPolicyDescription()
            }

            CvReviewViewModel.CvReviewState.Pending -> {
                showRequestedState()
            }
        }
    }
}
