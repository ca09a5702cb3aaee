/*
 * Fills one recent-search row from its view object. The new-jobs badge is shown only when there is
 * a count to display.
 */
package com.jalderex.jobs.feature.search

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.databinding.RecentSearchBinding
import com.jalderex.jobs.feature.search.viewobjects.RecentSearchViewObject

class RecentSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding by viewBinding(RecentSearchBinding::bind)

    fun bind(item: RecentSearchViewObject) {
        binding.newJobsCount.text = item.newJobsCount
        // A blank count, including whitespace only, hides the badge, so an empty string from the
        // view object means nothing to show.
        binding.newJobsCount.isVisible = item.newJobsCount.isNotBlank()
        binding.title.text = item.details
        binding.miles.text = item.distance
    }
}
