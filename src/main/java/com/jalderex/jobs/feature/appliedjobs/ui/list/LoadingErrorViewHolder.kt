/*
 * Holder for the loading error row. bind wires the retry button to the item's retry action and
 * shows the top spacer only when asked. Factory.create inflates the layout without attaching it to
 * the parent.
 */
package com.jalderex.jobs.feature.appliedjobs.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.AppliedJobsErrorBinding

class LoadingErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding by viewBinding(AppliedJobsErrorBinding::bind)

    fun bind(item: LoadingErrorItem, showTopMargin: Boolean) {
        // The listener is replaced on every bind, so the button always retries through the latest
        // item.
        binding.loadingErrorLayout.jobsLoadingErrorRetryButton.setOnClickListener {
            item.retry()
        }

        binding.topMarginView.visibility = if (showTopMargin) View.VISIBLE else View.GONE
    }

    companion object Factory {

        fun create(parent: ViewGroup): LoadingErrorViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val viewBinding = layoutInflater.inflate(
                R.layout.view_applied_jobs_loading_error,
                parent, false
            )

            return LoadingErrorViewHolder(viewBinding)
        }
    }
}
