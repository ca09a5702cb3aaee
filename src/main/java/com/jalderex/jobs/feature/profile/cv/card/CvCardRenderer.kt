/*
 * Shows a CV card's views for each view-model state: render picks which view groups are visible,
 * the edit icon's image and the divider color. Every state except CvLoadFailed goes through
 * updateVisibility, which sets all five groups and the edit icon on each call, so those views
 * never keep a previous state's visibility; cvCardTitle and the divider are only ever made
 * visible, by CvProcessing.
 */
package com.jalderex.jobs.feature.profile.cv.card

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.CvCardBinding
import com.jalderex.jobs.utils.extensions.formatDayMonthYear

class CvCardRenderer(
    private val binding: CvCardBinding
) {

    /**
     * Resolves the color resource through the divider's context, so that context's resource
     * qualifiers apply, then paints the divider with it.
     */
    fun applyBackgroundColorRes(@ColorRes colorResId: Int) {
        val color = ContextCompat.getColor(binding.cvCardTitleDivider.context, colorResId)
        binding.cvCardTitleDivider.setBackgroundColor(color)
    }

    /**
     * All flags default to false, so each caller names only the group it wants; e.g. showEmpty =
     * true shows the empty group and the title group, hides the loading, uploading and card
     * groups, and leaves the edit icon visible but not clickable.
     */
    fun updateVisibility(
        showCard: Boolean = false,
        showUploading: Boolean = false,
        showEmpty: Boolean = false,
        showCardGroup: Boolean = false
    ) {
        binding.cvCardLoading.root.visibility = if (showCard) View.VISIBLE else View.GONE
        binding.cvCardGroupTitle.visibility = if (!showCard) View.VISIBLE else View.GONE
        binding.cvCardUploadingGroup.visibility = if (showUploading) View.VISIBLE else View.GONE
        binding.cvCardGroupEmpty.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.cvCardGroup.visibility = if (showCardGroup) View.VISIBLE else View.GONE
        binding.cvCardEditIcon.visibility = if (!showUploading) View.VISIBLE else View.GONE
        binding.cvCardEditIcon.isClickable = showCardGroup
    }

    fun render(state: CvCardViewModel.CvCardState) = when (state) {
        is CvCardViewModel.CvCardState.Ready -> {
            updateVisibility(showCardGroup = true)
            binding.cvCardEditIcon.setImageResource(R.drawable.ic_edit)
            applyBackgroundColorRes(R.color.neutrals_60_neutrals_100)

            binding.cvCardCVNameTitle.text = state.cvData.cvName
            // A null upload date sets null text, which leaves the label empty.
            binding.cvCardCVUploadedDateLabel.text = state.cvData.cvUploadedOn?.formatDayMonthYear()
        }

        // Does no work: the views keep whatever the previous state set.
        CvCardViewModel.CvCardState.CvLoadFailed -> {}
        CvCardViewModel.CvCardState.CvLoading -> {
            updateVisibility(showCard = true)
        }
        CvCardViewModel.CvCardState.CvProcessing -> {
            updateVisibility(showUploading = true)
            binding.cvCardTitle.visibility = View.VISIBLE
            binding.cvCardTitleDivider.visibility = View.VISIBLE
            applyBackgroundColorRes(R.color.neutrals_40_neutrals_110)
        }
        CvCardViewModel.CvCardState.CvNotSet -> {
            updateVisibility(showEmpty = true)
            binding.cvCardEditIcon.setImageResource(R.drawable.ic_plus)
            applyBackgroundColorRes(R.color.neutrals_60_neutrals_100)
        }
    }
}
