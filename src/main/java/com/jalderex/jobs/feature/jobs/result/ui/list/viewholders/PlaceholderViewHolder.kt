/*
 * Gives the list a row built from the new-jobs separator layout. create inflates it through its
 * generated binding without attaching it to the parent, and the holder keeps only the root view,
 * with no bind step.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.databinding.JobListNewJobsSeparatorBinding

class PlaceholderViewHolder(
    binding: JobListNewJobsSeparatorBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup
        ): PlaceholderViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val headerLayoutBinding =
                JobListNewJobsSeparatorBinding.inflate(layoutInflater, parent, false)
            return PlaceholderViewHolder(headerLayoutBinding)
        }
    }
}
