/*
 * Shows a loading-error row with a retry button. create inflates the row without attaching it, and
 * bind points the button at the retry function of the given RetryViewObject.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.JobLoadingErrorBinding
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.RetryViewObject

class LoadingErrorViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(
            parent: ViewGroup
        ): LoadingErrorViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val item = layoutInflater.inflate(
                R.layout.view_jobs_loading_error,
                parent,
                false
            )

            return LoadingErrorViewHolder(item)
        }
    }

    private val binding by viewBinding { JobLoadingErrorBinding.bind(it.itemView) }

    fun bind(
        item: RetryViewObject
    ) {
        // Each bind replaces the previous listener, so a recycled holder only ever calls the retry
        // of the item it last bound.
        binding.jobsLoadingErrorRetryButton.setOnClickListener {
            item.retry()
        }
    }
}
