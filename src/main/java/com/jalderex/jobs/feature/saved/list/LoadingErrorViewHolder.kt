/*
 * Renders the saved jobs list's error row: create inflates it and bind wires its retry button to
 * the item's retry callback.
 */
package com.jalderex.jobs.feature.saved.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.JobLoadingErrorBinding

class LoadingErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: JobLoadingErrorBinding by viewBinding { viewHolder: RecyclerView.ViewHolder ->
        JobLoadingErrorBinding.bind(viewHolder.itemView)
    }

    fun bind(item: LoadingErrorItem) {
        // Set anew on each bind, so a recycled holder retries for its latest item.
        binding.jobsLoadingErrorRetryButton.setOnClickListener { item.retry() }
    }

    companion object {
        fun create(parent: ViewGroup): LoadingErrorViewHolder {
            // Not attached here; RecyclerView adds the row itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_jobs_loading_error, parent, false)
            return LoadingErrorViewHolder(view)
        }
    }
}
