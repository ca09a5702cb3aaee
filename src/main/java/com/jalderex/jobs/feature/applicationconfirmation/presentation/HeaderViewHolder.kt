/*
 * Binds a recommended-jobs header row by resolving the header's text with the row view's context
 * and writing the result into its header text view.
 */
package com.jalderex.jobs.feature.applicationconfirmation.presentation

import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.databinding.ItemRecommendedJobsHeaderBinding
import com.jalderex.jobs.feature.applicationconfirmation.domain.models.RecommendedJobsHeader

class HeaderViewHolder(private val binding: ItemRecommendedJobsHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(header: RecommendedJobsHeader) {
        binding.headerTextView.text = header.text.asString(binding.root.context)
    }
}
