/*
 * Renders the empty job-alerts screen from a UiState: either a button that leads to search, or a
 * list of recent searches inflated into a container. render toggles visibility and the body text
 * for each state, then rebuilds the rows for the recent-searches state. Each row passes its search
 * to onRecentSearchClick when clicked.
 */
package com.jalderex.jobs.feature.alerts.empty

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.EmptyJobAlertsBinding
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.feature.search.entity.describe

class EmptyJobAlertsView(val viewBindings: EmptyJobAlertsBinding) {

    /**
     * Read when a row is clicked, not when the row is built, so it can be assigned before or after
     * render; by default a click does nothing.
     */
    var onRecentSearchClick: (SearchDetails) -> Unit = {}

    fun render(state: JobAlertsEmptyViewModel.UiState) {
        when (state) {
            JobAlertsEmptyViewModel.UiState.GoToSearchState -> {
                viewBindings.goToSearchButton.isVisible = true
                viewBindings.noAlertsBody.setText(R.string.noJobAlertsBody)
                viewBindings.recentSearchesLayout.isVisible = false
            }

            is JobAlertsEmptyViewModel.UiState.WithRecentSearchesState -> {
                viewBindings.goToSearchButton.isVisible = false
                viewBindings.noAlertsBody.setText(R.string.noJobAlertsWithRecentSearchesBody)
                viewBindings.recentSearchesLayout.isVisible = true
                renderRecentSearches(viewBindings.recentSearchesLayout, state.recentSearches)
            }
        }
    }

    private fun renderRecentSearches(
        recentSearchesLayout: ViewGroup,
        searches: List<SearchDetails>,
    ) {
        // Clearing first stops repeated renders from adding duplicate rows; an empty list leaves
        // the container empty but still visible.
        recentSearchesLayout.removeAllViews()
        for (search in searches) {
            // Inflated with no parent, so the row is attached only by the addView call below.
            val view = View.inflate(recentSearchesLayout.context, R.layout.layout_job_alert_recent_search, null).apply {
                val labelView = findViewById<TextView>(R.id.jobAlertRecentSearchLabelTextView)
                val formattedSearch = search.describe(recentSearchesLayout.context)
                labelView.text = formattedSearch
                setOnClickListener { onRecentSearchClick(search) }
            }
            recentSearchesLayout.addView(view)
        }
    }
}
