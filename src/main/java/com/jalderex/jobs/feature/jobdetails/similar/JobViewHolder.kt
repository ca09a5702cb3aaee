/*
 * Renders one job as a tappable card in the similar-jobs list and reports taps with the job it
 * shows. The factory inflates the row layout and builds the holder. For each position the adapter
 * calls bind, which stores the job and fills the card's text and visibility. The click listener is
 * set once in init and reads the job stored by the latest bind, so a recycled holder reports
 * whichever job it shows now.
 */
package com.jalderex.jobs.feature.jobdetails.similar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.JobCardBinding
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.getWorkPatterns
import com.jalderex.jobs.feature.jobs.getJobTypeLabel
import com.jalderex.jobs.feature.jobs.getPostedDateText

class JobViewHolder(view: View, onJobClicked: (Job) -> Unit) : RecyclerView.ViewHolder(view) {
    private val binding: JobCardBinding by viewBinding { JobCardBinding.bind(it.itemView) }
    private val context = view.context
    /**
     * Null until the first bind, so a tap before then does nothing.
     */
    private var currentJob: Job? = null

    init {
        binding.similarJobsCard.contentDescription =
            context.getString(R.string.contentDescriptionJobDetailsSimilarJobs)
        binding.similarJobsCard.setOnClickListener {
            currentJob?.let(onJobClicked)
        }
    }

    fun bind(job: Job) {
        currentJob = job
        binding.jobTitle.text = job.jobTitle
        binding.companyName.text = job.companyName
        binding.jobTitle.text = job.jobTitle
        binding.jobLocation.text = job.displayLocation
        binding.companyName.text = job.companyName
        binding.jobSalary.text = job.shortDisplaySalary

        binding.jobType.text = context.getJobTypeLabel(
            jobType = job.jobType,
            employmentFrom = getWorkPatterns(job)
        )

        // The posted label shows only when getPostedDaysAgo returns a value. On null it is set to
        // GONE so a recycled row does not keep the previous job's date.
        job.getPostedDaysAgo()?.let { daysAgo ->
            binding.posted.text = context.getPostedDateText(daysAgo)
            binding.posted.visibility = View.VISIBLE
        } ?: run {
            binding.posted.visibility = View.GONE
        }
        binding.endingSoon.visibility = if (job.hasEndingSoon()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            onJobClicked: (Job) -> Unit
        ): JobViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_similar_job,
                parent,
                false
            )
            return JobViewHolder(view, onJobClicked)
        }
    }
}
