/*
 * Binds the header above the job results: a jobs-count line and an average salary graph card.
 * create inflates the header layout and wraps its root in a second binding for the graph's loading
 * views, and the holder hands both to an AverageSalaryViewHolder. bind stores the header view
 * object, writes the count text, and shows, hides or renders the graph from its chart state.
 * Tapping the graph area flips a ready chart between collapsed and expanded on the stored object,
 * re-renders it and reports the new state to the callback given to the constructor.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.ClickableTextSpan
import com.jalderex.jobs.components.ui.SpannableTextHelper
import com.jalderex.jobs.databinding.AverageSalaryHeaderBinding
import com.jalderex.jobs.databinding.JobListHeaderBinding
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobsHeaderViewObject
import com.jalderex.jobs.feature.jobs.result.ui.salary.AverageSalaryViewHolder
import com.jalderex.jobs.feature.jobs.result.ui.salary.ChartState
import com.jalderex.jobs.feature.jobs.result.ui.salary.ExpandState
import com.jalderex.jobs.utils.extensions.formatInteger

class JobListHeaderViewHolder(
    private val binding: JobListHeaderBinding,
    loadingBinding: AverageSalaryHeaderBinding,
    private val onGraphHeaderBackgroundClicked: (ExpandState) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the header from the latest bind; the click listener reads it, so taps before any bind
     * do nothing.
     */
    private var currentHeader : JobsHeaderViewObject? = null

    companion object {
        fun create(
            parent: ViewGroup,
            onItemSelectedCallback: (ExpandState) -> Unit
        ): JobListHeaderViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val headerLayoutBinding =
                JobListHeaderBinding.inflate(layoutInflater, parent, false)
            val graphLoadingBinding = AverageSalaryHeaderBinding.bind(headerLayoutBinding.root)
            return JobListHeaderViewHolder(
                headerLayoutBinding,
                graphLoadingBinding,
                onItemSelectedCallback
            )
        }
    }

    // Toggles a ready salary graph between collapsed and expanded
    private val graphHeaderClickListener : (View) -> Unit = {
        currentHeader?.let { viewObject ->
            viewObject.averageSalaryGraphState.let { state ->
                if(state is ChartState.Ready) {
                    // The toggle writes into the ChartState.Ready held by the stored header
                    // object, so a later bind with that same object renders the chosen state. For
                    // example, Collapsed becomes Expanded, is drawn, and is then passed to
                    // onGraphHeaderBackgroundClicked.
                    state.chartContentState = when(state.chartContentState) {
                        ExpandState.Collapsed -> {
                            ExpandState.Expanded
                        }
                        ExpandState.Expanded -> {
                            ExpandState.Collapsed
                        }
                    }

                    graphView.render(state)
                    onGraphHeaderBackgroundClicked(state.chartContentState)
                }
            }
        }
    }

    /**
     * Declared after graphHeaderClickListener because property initializers run in order, and the
     * listener must already hold a value when it is passed here.
     */
    private val graphView = AverageSalaryViewHolder(binding.jobListHeaderGraphContainer, loadingBinding, graphHeaderClickListener)

    fun bind(
        headerViewObject: JobsHeaderViewObject
    ) {
        currentHeader = headerViewObject

        bindJobsCount(
            headerViewObject.jobCount,
            headerViewObject.newJobsCount
        )
        headerViewObject.averageSalaryGraphState?.let {
            when (it) {
                // An error hides only the card; the state is still rendered and the container
                // stays visible.
                ChartState.Error -> {
                    binding.jobListHeaderGraphCard.visibility = View.GONE
                } else -> {
                    binding.jobListHeaderGraphCard.visibility = View.VISIBLE
                }
            }
            graphView.render(it)
            binding.jobListHeaderGraphContainer.root.visibility = View.VISIBLE
        }?:let {
            binding.jobListHeaderGraphContainer.root.visibility = View.GONE
        }
    }

    fun bindJobsCount(
        totalJobsCount: Int,
        newJobsCount: Int
    ) {
        binding.jobListHeaderJobsCount.let { textView ->
            val resources = textView.resources
            // The plural form is picked by the raw count, while the number shown goes through
            // formatInteger.
            val totalJobsCountText = resources.getQuantityString(
                R.plurals.totalJobsCountIn,
                totalJobsCount,
                formatInteger(totalJobsCount),
            )

            // With new jobs, both counts are joined by the header format and the new-jobs part is
            // coloured shade_02 through a span whose click does nothing. With zero or a negative
            // count, only the total is shown.
            if (newJobsCount > 0) {
                val newJobsText =
                    resources.getString(R.string.newJobs, newJobsCount)
                val text = resources.getString(
                    R.string.jobsCountHeaderFormat,
                    totalJobsCountText, newJobsText
                )

                textView.text = text

                SpannableTextHelper.applySpans(
                    textView,
                    textView.text.toString(),
                    arrayOf(
                        ClickableTextSpan(
                            newJobsText,
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.shade_02
                            ),
                            { }
                        ),
                    ),
                )
            } else {
                textView.text = totalJobsCountText
            }
        }
    }
}
